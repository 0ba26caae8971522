// Stand-in for the China Mobile MM billing SDK, which is not rebuilt here: it reports init finished and never answers paid.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase {
    private static final String TAG = "MMPurchase";
    private static Purchase instance;

    public static Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    public void setAppInfo(String appid, String appkey) {
        Log.i(TAG, "setAppInfo " + appid);
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInit("init finished");
    }

    public void order(Context context, String code, int count, String data, boolean next, OnPurchaseListener listener) {
        Log.i(TAG, "order " + code + " x" + count);
        listener.onResult(false, "MM stand-in: " + code + " not paid");
    }
}
