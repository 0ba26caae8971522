// Stand-in for the China Unicom billing SDK, which is not rebuilt here: it never answers paid.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
    private static final String TAG = "UnicomUtils";
    private static Utils instance;

    public interface PayResultListener {
        void onResult(boolean paid, String desc);
    }

    public static Utils getInstances() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    public void initSDK(Context context, int mode) {
        Log.i(TAG, "initSDK " + mode);
    }

    public void pay(Context context, String code, PayResultListener listener) {
        Log.i(TAG, "pay " + code);
        listener.onResult(false, "Unicom stand-in: " + code + " not paid");
    }
}
