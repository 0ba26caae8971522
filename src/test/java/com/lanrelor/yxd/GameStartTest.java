/*
 * Tests the gameStart activity under Robolectric. launch signs the package with the test
 * certificate, builds and sets up the activity, then sets the SIM operator. The other helpers
 * flush the main looper and search captured logs, and PaymentsTest reuses them. Since analytics,
 * engine and native calls only log here, most assertions look for an exact log line.
 */
package com.lanrelor.yxd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.Signature;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    // the host's part: the package is signed with the test certificate, as an installed APK is
    static ActivityController<gameStart> launch(String simOperator) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The signature goes in before the activity is built, so the key read during launch comes
        // from the test certificate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(certificate())};
        ActivityController<gameStart> controller = Robolectric.buildActivity(gameStart.class).setup();
        // The SIM is set only after setup, yet later sim() calls still change the results, so the
        // operator is read on each call.
        sim(controller.get(), simOperator);
        return controller;
    }

    static void sim(gameStart game, String operator) {
        shadowOf(game.getSystemService(TelephonyManager.class)).setSimOperator(operator);
    }

    static byte[] certificate() throws Exception {
        // The path is relative to the working directory, so the tests must run from the module
        // root.
        return Files.readAllBytes(Paths.get("src/test/resources/cert.der"));
    }

    static void idle() {
        // Messages sent through paySends are handled only when the main looper is idled, so every
        // paySends is followed by idle().
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean logged(String tag, String msg) {
        // True if any entry under the tag has exactly this message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchBuildsTheGameViewAndReadsTheSigningKey() throws Exception {
        gameStart game = launch("46000").get();
        // The engine view is the content root's first child.
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(logged("DCAgent", "setReportMode 1"));
        RSAPublicKey key = (RSAPublicKey) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(certificate())).getPublicKey();
        // getKey must be the certificate's RSA modulus as hex. Parsing with radix 16 compares it
        // numerically, so letter case and leading zeros don't matter.
        assertEquals(key.getModulus(), new BigInteger(gameStart.getKey(), 16));
    }

    @Test
    public void resumeAndPauseAreReported() throws Exception {
        ActivityController<gameStart> controller = launch("46000");
        assertTrue(logged("DCAgent", "onResume gameStart"));
        controller.pause();
        assertTrue(logged("DCAgent", "onPause gameStart"));
    }

    @Test
    public void simOperatorGivesTheOperatorAndTheSound() throws Exception {
        gameStart game = launch("46000").get();
        // These are parallel tables: 46002 maps to 1 like 46000, and an empty operator maps to 0.
        String[] operators = {"46000", "46002", "46001", "46003", ""};
        int[] types = {1, 1, 2, 3, 0};
        for (int i = 0; i < operators.length; i++) {
            sim(game, operators[i]);
            assertEquals(operators[i], types[i], gameStart.getSimOperatorInfo());
        }
        // 46000 and 46002 share type 1 but give sounds 1 and 0, so getSound depends on the code
        // itself.
        assertEquals(1, gameStart.getSound());
        sim(game, "46002");
        assertEquals(0, gameStart.getSound());
    }

    @Test
    public void exitDialogConfirmsOrCancels() throws Exception {
        launch("46000");
        // HANDLE_EXIT opens the confirmation dialog once the looper runs.
        gameStart.paySends(gameStart.HANDLE_EXIT, 0);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出游戏吗?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Cancelling only closes the dialog and never calls the native exit.
        assertFalse(logged("cocos2dcpp", "nativeOnExit"));

        gameStart.paySends(gameStart.HANDLE_EXIT, 0);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(logged("cocos2dcpp", "nativeOnExit"));
    }

    @Test
    public void nativeCallsReachTheActivityAndTheSignatureCheck() throws Exception {
        gameStart game = launch("46000").get();
        assertSame(game, gameStart.rtnActivity());
        gameStart.paySends(1011, 0);
        idle();
        // Code 1011 runs the online check, which is logged under CMGECALLBACK.
        assertTrue(logged("CMGECALLBACK", "onlinecheck"));
        assertTrue(game.parserSigna("81a518d1e4c4bf5b71cbd43959322032"));
        // parserSigna accepts the fixed value and rejects the certificate's own modulus, so it
        // does not simply compare against getKey.
        assertFalse(game.parserSigna(gameStart.getKey()));
    }
}
