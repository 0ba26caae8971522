/*
 * Hosts the Cocos2d-x game and bridges the native game code to Android services. Static methods
 * such as paySends, getSound, getKey and rtnActivity need no instance and rely on actInstance,
 * which onCreate sets. paySends posts a Message to mHandler, which shows the exit dialog, loads
 * payment data, or starts a purchase through RennonixManager. The purchase result comes back to
 * the same handler with what 113, and a success is passed to native code through nativePaySuccess.
 * onCreateView also reads the signing certificate's modulus into SignString, which getKey returns.
 */
package com.lanrelor.yxd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.dataeye.DCAgent;
import com.rennonix.buy.RennonixManager;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class gameStart extends Cocos2dxActivity{

    private static final String BANNER_AD_ID = "YOUR_BANNER_AD_ID";
    private static final String FULL_AD_ID = "YOUR_FULL_AD_ID";
    private static final String INSERT_AD_ID = "YOUR_INSERT_AD_ID";
    private static final String NOTIFICATION_AD_ID = "YOUR_NOTIFICATION_AD_ID";

    /**
     * Message codes for mHandler; paySends uses its id argument as msg.what, so native callers
     * must pass exactly these values.
     */
    public static final int HANDLE_EXIT = 1009;

    private static final int HANDLE_ONLINE = 1010;
    private static final int HANDLE_ONLINE_CHECK = 1011;

    private static final int HANDLE_BUY = 1012;

    private static final int HANDLER_SHOW_BANNER = 1;
    private static final int HANDLER_CLOSE_BANNER = 2;
    private static final int HANDLER_SHOW_PUSHADS = 3;
    private static final int HANDLER_SHOW_INSERTSCREEN = 4;
    private static final int HANDLER_SHOW_FULLSCREEN = 5;

    public static final String STRING_PAY_STATUS = "pay_status";
    public static final String STRING_ERROR_CODE = "error_code";
    public static final String STRING_PAY_PRICE = "pay_price";
    public static final String STRING_MSG_CODE = "msg_code";
    public static final String STRING_CHARGE_STATUS = "3rdpay_status";

    private String signEnCode = "81A518D1E4C4BF5B71CBD43959322032";

    /**
     * Holds the certificate modulus written by getPublicKey, so getKey is only meaningful after
     * onCreateView has run.
     */
    private static String SignString = "";
    private static RennonixManager sdkManager;



    /**
     * Set in onCreate; paySends and getSimOperatorInfo dereference it, so calling them before
     * onCreate throws NullPointerException.
     */
    public static gameStart actInstance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //第三方
        sdkManager = RennonixManager.getInstance(this);
        actInstance = this;

        //DC统计
        DCAgent.setReportMode(1);
    }


    @Override
    public void onResume(){
        super.onResume();
        DCAgent.onResume(this);
    }

    /**
     * Returns 0 only when getSimOperatorInfo reports type 1 (operator code 46000 or 46002);
     * otherwise it returns 1, e.g. 46001 gives type 2 and so sound style 1.
     */
    public static int getSound(){
        int soundStyle = 1;
       if(getSimOperatorInfo()==1){
           soundStyle = 0;
       }
       return soundStyle;
    }

    @Override
    public void onPause(){
        super.onPause();
        DCAgent.onPause(this);

    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView(){
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // Called only for its side effect of storing the modulus in SignString; the returned
        // string is discarded.
        getPublicKey();
        return glSurfaceView;
    }

    /**
     * The int argument is turned into a string in msg.obj so that HANDLE_BUY can use it as a
     * paycode, e.g. paySends(1012, 5) buys paycode "5". It always returns 0, because the actual
     * work happens later on the handler's thread.
     */
    public static int paySends(int id , int obj){
        Log.d("pppppp","paySends toast end");
        Message msg = new Message();
        msg.what = id;
        msg.obj = ""+obj;
        actInstance.mHandler.sendMessage(msg);
        return 0;
    }
    /**
     * Built during Activity construction, so it is bound to that thread's looper, and its dialogs
     * and toasts run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {

                case HANDLE_EXIT:
                    AlertDialog.Builder builder = new AlertDialog.Builder(gameStart.this);
                    builder.setMessage("确定要退出游戏吗?");
                    // Only the confirm button calls nativeOnExit; the cancel button just closes
                    // the dialog.
                    builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog,int which) {
                            dialog.dismiss();
                            nativeOnExit();
                        }
                    });
                    builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog,int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    break;


                case HANDLE_ONLINE_CHECK:
                    Log.d("CMGECALLBACK","onlinecheck");
                    break;

                case HANDLE_ONLINE:
                    Log.d("pppppppp","shwo dailog");
                    // Loads the paycode list and initialises the payment SDK; a HANDLE_BUY that
                    // arrives before this finds no localData and ends with resultCode -2.
                    sdkManager.datainit(gameStart.this);
                    break;


                case HANDLE_BUY:
                    Log.d("CMGECALLBACK","buy");
                    String paycode = String.valueOf(msg.obj);
                    // Passes this same handler with what 113, so the SDK's result comes back to
                    // case 113 below.
                    sdkManager.buy(gameStart.this, mHandler, 113, paycode);
                    break;




                case 113:

                    // Expects a JSON string with resultCode, desc and money; if a key is missing,
                    // JSONException is thrown and only logged, so nothing is credited.
                    String json = (String) msg.obj;
                    Log.d("CMGECALLBACK","json -->" + json);
                    try {
                        JSONObject payReult = new JSONObject(json);
                        int resulCode = payReult.getInt("resultCode");
                        String desc = payReult.getString("desc");
                        double money = payReult.getDouble("money");
                        // Only resultCode 0 credits the game, with money truncated to int (e.g.
                        // 6.0 gives 6); -1, and any other code such as -2, show the same toast.
                        if (resulCode == 0) {
                            Log.d("CMGECALLBACK","resuletcode = " + resulCode + "money" + money + "desc" +desc);
                            nativePaySuccess((int)money);
                            Log.d("CMGECALLBACK","调用添加结束");
                        }
                        else if (resulCode == -1) {
                        Toast.makeText(actInstance, "领取失败！订单已取消",
                                Toast.LENGTH_LONG).show();
                    }
                    else{
                        Toast.makeText(actInstance,
                                "领取失败！订单已取消", Toast.LENGTH_LONG).show();
                    }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    /**
     * Implemented in the cocos2dcpp library, which the static block loads.
     */
    private static native void nativeOnExit();
    private static native void nativePaySuccess(int money);


    //获取运营商
    public static int getSimOperatorInfo(){
        // getSimOperator returns the MCC+MNC code; an absent or unlisted code leaves phoneType at
        // 0.
        TelephonyManager telephonyManager = (TelephonyManager)actInstance.getSystemService(TELEPHONY_SERVICE);
        String iNumeric = telephonyManager.getSimOperator();
        int phoneType = 0;
        if (iNumeric != null){
            if (iNumeric.equals("46000") || iNumeric.equals("46002")){
                //中国移动
                phoneType = 1;
            }else if (iNumeric.equals("46001")){
                //中国联通
                phoneType = 2;
            }else if (iNumeric.equals("46003")){
                //中国电信
                phoneType = 3;
            }
        }
        return phoneType;
    }
    //返回当前activity
    public static Object rtnActivity(){
        Log.d("pppppp","return activity");
        // Returns null if onCreate has not run yet.
        return actInstance;
    }

    /**
     * Returns the encoded bytes of the first signing certificate, or null when the package lookup
     * fails.
     */
    public byte[] getSign(Context context) {
        PackageInfo sign = null;
        byte[] certificate = null;
        try {
            sign = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature sig = sign.signatures[0];

            certificate = sig.toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return certificate;
    }

    public String getPublicKey()
    {
        try
        {
            byte[] b_sign = getSign(this);
            CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
            X509Certificate x509Certificate = (X509Certificate) certificatefactory
                    .generateCertificate(new ByteArrayInputStream(b_sign));
            String pubKey = x509Certificate.getPublicKey().toString();
            String subStr = null;
            // the modulus is formatted differently depending on the key provider
            int s = pubKey.substring(0, 19).equals("OpenSSLRSAPublicKey") ? 0 : 1;
            if(s==0)
            {
                // The OpenSSL form skips "modulus" plus one separator character (8 characters) and
                // takes the text up to the next comma.
                subStr = pubKey.substring(pubKey.indexOf("modulus")+8, pubKey.indexOf(",",pubKey.indexOf("modulus")));
            }
            else
            {
                // The other form skips the 9 characters of "modulus: " and takes the text up to
                // the next line break.
                subStr = pubKey.substring(pubKey.indexOf("modulus: ")+9, pubKey.indexOf("\n",pubKey.indexOf("modulus:")));
            }

            // Stored statically so getKey can return it without an instance.
            SignString = subStr;

            return subStr ;
        }catch (CertificateException e) {

            e.printStackTrace();
        }

        // Reached only on CertificateException; SignString then keeps its previous value.
        return null;


    }

    public static String getKey()
    {
        return SignString;
    }


    public boolean  parserSigna(String key)
    {
        // Compares a key, e.g. the result of getKey, with signEnCode while ignoring letter case; a
        // null key throws NullPointerException.
        return key.equalsIgnoreCase(signEnCode);
    }

    static {
        // Runs when the class is initialised, so the library is loaded before any native method
        // can be called.
        System.loadLibrary("cocos2dcpp");
    }
}
