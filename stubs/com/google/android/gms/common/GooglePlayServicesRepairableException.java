// Stand-in for Google Play services (not had here); only what the Lanvotec SDK calls.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
