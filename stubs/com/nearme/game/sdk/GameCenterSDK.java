// Stand-in for the OPPO game center SDK (not served by any registry; its server can't be had).
// It answers as the service would, posting each answer to the main thread: login succeeds and
// makes a token and ssoid; the token reply is {"token":..,"ssoid":..}; user info answers for that
// token and ssoid only; the age is an adult's; the exit is confirmed at once. The static settings
// below are for tests only, to reach the failure branches.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class GameCenterSDK {

    private static final String TAG = "gamecenter";

    /** Tests only: the player refuses the login. */
    public static boolean login_refused = false;
    /** Tests only: the verified age reply; null gives an adult's age. */
    public static String age_reply = null;
    /** Tests only: the token reply; null gives the real one. */
    public static String token_reply = null;

    private static GameCenterSDK instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String token;
    private String ssoid;

    public static void init(String app_secret, Context context) {
        Log.i(TAG, "gamecenter init");
        // The app secret and context are ignored here and no service is contacted; the game center
        // SDK's real init uses them to set the game up with the service.
        instance = new GameCenterSDK();
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Activity activity, final ApiCallback callback) {
        Log.i(TAG, "doLogin");
        main.post(new Runnable() {
            @Override
            public void run() {
                if (login_refused) {
                    callback.onFailure("login refused", -1);
                    return;
                }
                token = UUID.randomUUID().toString();
                ssoid = String.valueOf(Math.abs(token.hashCode()));
                callback.onSuccess("login success");
            }
        });
    }

    public void doGetTokenAndSsoid(final ApiCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    callback.onFailure("not logged in", -1);
                    return;
                }
                try {
                    String reply = token_reply != null ? token_reply
                            : new JSONObject().put("token", token).put("ssoid", ssoid).toString();
                    Log.i(TAG, "doGetTokenAndSsoid: " + reply);
                    callback.onSuccess(reply);
                } catch (JSONException e) {
                    callback.onFailure(e.getMessage(), -1);
                }
            }
        });
    }

    public void doGetUserInfo(final ReqUserInfoParam param, final ApiCallback callback) {
        Log.i(TAG, "doGetUserInfo: token=" + param.token + " ssoid=" + param.ssoid);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (token == null || !token.equals(param.token) || !ssoid.equals(param.ssoid)) {
                    callback.onFailure("invalid token", -1);
                    return;
                }
                callback.onSuccess("{\"ssoid\":\"" + ssoid + "\",\"userName\":\"player" + ssoid + "\"}");
            }
        });
    }

    public void doGetVerifiedInfo(final ApiCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                String age = age_reply != null ? age_reply : "30";
                Log.i(TAG, "doGetVerifiedInfo: " + age);
                callback.onSuccess(age);
            }
        });
    }

    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject");
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        Log.i(TAG, "onExit");
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.exitGame();
            }
        });
    }
}
