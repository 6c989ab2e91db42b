// Stand-in for the Adjust SDK (attribution service, its servers cannot be had here); only what the Lanvotec SDK calls.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
