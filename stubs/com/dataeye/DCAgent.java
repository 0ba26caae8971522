// Stand-in for DataEye analytics, which is not rebuilt here: each call logs what it was told.
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {
    private static final String TAG = "DCAgent";

    public static void setReportMode(int mode) {
        Log.i(TAG, "setReportMode " + mode);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }
}
