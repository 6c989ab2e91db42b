/*
 * Outcome of a login: user id, numeric status code and error text.
 */
package com.lanvotec.sdk;

public class LoginResult {
    public String uid;
    //1: 成功
    public int code;
    public String error;
}
