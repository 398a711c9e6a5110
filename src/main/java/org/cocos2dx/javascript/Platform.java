/*
 * Wraps the game center SDK, the mobad SDK and Umeng analytics behind static entry points. The
 * init_* methods run from Mapplication.onCreate and need its instance already set. onInit starts a
 * chain: login, then on success a token and ssoid request that feeds a user-info request. Login
 * success or failure both go on to shiMingRenZheng, whose age result can start a 90-minute timer
 * that exits the process. onExit passes the activity to the SDK exit flow, whose exitGame callback
 * finishes it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONException;
import org.json.JSONObject;

public class Platform {

    private static Platform instance;

    public static void init_game_core(){
        GameCenterSDK.init(Mapplication.APP_SECRET,Mapplication.getInstance());
    }
    public static void init_game_ad(){
        InitParams params = new InitParams.Builder().setDebug(true).build();
        MobAdManager.getInstance().init(Mapplication.getInstance(), Mapplication.APP_ID, params);
    }
    public static void init_um(){
        // Registers with the channel string "oppo" and the phone device type; the final null is
        // the push secret. AUTO page mode lets Umeng collect page statistics without manual calls.
        UMConfigure.init(Mapplication.getInstance(), Mapplication.UM_ID, "oppo", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void onInit(Activity acti){
        getInstance().login(acti);
    }

    public static void onExit(Activity acti){
        getInstance().close_yindao(acti);
    }

    public static void moreGame(Activity acti){
        getInstance().moreGame();
    }

    /**
     * Created lazily on first use by any of the static entry points.
     */
    public static Platform getInstance(){
        if(instance == null){
            instance = new Platform();
        }
        return instance;
    }


    public void login(Activity acti){
        GameCenterSDK.getInstance().doLogin(acti, new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                // Both requests are issued back to back; the age check does not wait for the token
                // and user-info chain.
                doGetTokenAndSsoid();
                shiMingRenZheng();
            }
            @Override
            public void onFailure(String msg, int code) {
                // 取消登录或登陆失败
                shiMingRenZheng();
            }
        });
    }

    public void doGetTokenAndSsoid(){
        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                JSONObject json;
                try {
                    // The success message is JSON carrying token and ssoid; a missing key throws
                    // JSONException, which is printed, and the user-info request is skipped.
                    json = new JSONObject(msg);
                    String token = json.getString("token");
                    String ssoid = json.getString("ssoid");
                    doGetUserInfo(token, ssoid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String msg, int code) {
            }
        });
    }

    public void doGetUserInfo(String token, String ssoid){
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(token,ssoid), new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
            }
            @Override
            public void onFailure(String msg, int code) {
            }
        });
    }

    public void shiMingRenZheng(){
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                // msg为用户的年龄
                try {

                    // A non-numeric msg throws NumberFormatException, caught below, so no timer
                    // starts; for example "16" starts the timer and "18" does not.
                    int age =  Integer.parseInt(msg);
                    if(age < 18)
                    {
                        new Thread(){
                            @Override
                            public void run() {
                                try {
                                    // 90 * 60 * 1000 = 5,400,000 ms, i.e. 90 minutes. The wait
                                    // runs on its own thread, so the callback thread is not
                                    // blocked. When it ends, the game ends.
                                    Thread.sleep(90 *  60 * 1000);
                                    System.exit(0);

                                } catch (InterruptedException e) {
                                    // If the thread is interrupted during the wait, control lands
                                    // here and the process is not exited.
                                    e.printStackTrace();
                                }

                            }
                        }.start();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String msg, int code) {
            }
        });
    }

    public void moreGame(){
        // Opens the SDK's leisure-game page; the Activity given to the static moreGame is not
        // passed on.
        GameCenterSDK.getInstance().jumpLeisureSubject();
    }


    public void close_yindao(final Activity acti){
        Log.v("qrj",  "run ---------> moreGame()" );
        // The SDK drives the exit; the activity is finished only when it calls exitGame, and
        // nothing else here closes the game.
        GameCenterSDK.getInstance().onExit(acti, new GameExitCallback() {
            @Override
            public void exitGame() {
                Log.v("qrj",   "callback ---------> exitGame()"  );
                // CP在对应的exitGame中执行游戏退出逻辑
                acti.finish();
            }
        });
    }

}
