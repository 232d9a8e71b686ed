/*
 * Stand-in for GooglePlayServicesUtil (shrunk name): the services count as available here.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class g {

    public static int a(Context context) {
        return 0;
    }

    public static boolean b(int status) {
        return false;
    }

    public static Dialog a(int status, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services: " + status).create();
    }
}
