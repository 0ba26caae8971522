// Stand-in for the China Mobile MM billing SDK's result listener (not rebuilt here).
package mm.purchasesdk;

public interface OnPurchaseListener {
    void onInit(String desc);

    void onResult(boolean paid, String desc);
}
