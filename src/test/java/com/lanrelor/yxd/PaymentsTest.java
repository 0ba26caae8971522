/*
 * Drives the purchase flow through gameStart's message codes: 1010 initialises the channel chosen
 * from the SIM, and 1012 orders an item id. The billing SDK classes here log each call and never
 * answer paid. Each test therefore checks which SDK was called and that the failure toast shows.
 */
package com.lanrelor.yxd;

import static com.lanrelor.yxd.GameStartTest.idle;
import static com.lanrelor.yxd.GameStartTest.launch;
import static com.lanrelor.yxd.GameStartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import com.rennonix.buy.RennonixManager;
import com.rennonix.buy.a.PayCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {
    private static final String FAILED = "领取失败！订单已取消";
    private static final String NO_CHANNEL = "没有找到支付通道,操作已取消！";

    /**
     * Init must be handled before the order, so the looper is idled after each message.
     */
    private static void initAndBuy(int id) {
        gameStart.paySends(1010, 0);
        idle();
        gameStart.paySends(1012, id);
        idle();
    }

    @Test
    public void chinaMobileInitsAndOrdersThroughMM() throws Exception {
        launch("46000");
        initAndBuy(2);
        assertTrue(logged("MMPurchase", "setAppInfo 300000000000"));
        assertTrue(logged("RennonixManager", "init: init finished"));
        // Item 2 is ordered once through its MM code.
        assertTrue(logged("MMPurchase", "order 30000000000002 x1"));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chinaUnicomInitsAndPaysThroughUtils() throws Exception {
        launch("46001");
        initAndBuy(3);
        // Item 3 goes through Unicom code 003 after initSDK in mode 0.
        assertTrue(logged("UnicomUtils", "initSDK 0"));
        assertTrue(logged("UnicomUtils", "pay 003"));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownIdOrNoSimFindsNoChannel() throws Exception {
        launch("46000");
        initAndBuy(99);
        // An id missing from the list shows the no-channel toast, then the failure toast last.
        assertTrue(ShadowToast.showedToast(NO_CHANNEL));
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // With no SIM operator, even a listed id finds no channel.
        launch("");
        initAndBuy(1);
        assertTrue(ShadowToast.showedToast(NO_CHANNEL));
    }

    @Test
    public void paidResultCreditsTheGame() throws Exception {
        gameStart game = launch("46000").get();
        // The private handler is read by reflection so a result can be posted the way the SDK
        // callback would post it.
        Handler handler = ReflectionHelpers.getField(game, "mHandler");
        // only a test answers paid, as the SDK would
        new PayCallback(game, handler, RennonixManager.WHAT_BUY_CALLBACK_DEFAULT, 6).onResult(true, "paid");
        idle();
        // The paid money, 6, reaches the native side unchanged.
        assertTrue(logged("cocos2dcpp", "nativePaySuccess 6"));
    }
}
