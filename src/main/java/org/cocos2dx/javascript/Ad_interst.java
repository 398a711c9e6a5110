/*
 * Shows a full-screen interstitial ad through the heytap mobad SDK using a singleton with the same
 * 0/1/2 state field as the banner. show_ad posts to the UI thread, where show_interst builds a new
 * InterstitialAd, requests a load and shows it as soon as it is ready. Failure and close callbacks
 * destroy the ad, run the caller's one-shot fail or close Runnable and return state to 0. init_ad
 * and close_ad do nothing, so dismissal is left to the ad itself.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class Ad_interst implements Ad_Interface{

    static Ad_interst _interface = null;
    static public Ad_interst get_interface(){
        if(_interface == null){
            _interface = new Ad_interst();
        }
        return _interface;
    }

    /**
     * The ID comes from Mapplication, so get_ad_id is never null and show_ad always proceeds.
     */
    private static final String INTERST_ID = Mapplication.INTERST_ID;

    Runnable _fail_event;
    Runnable _close_event;
    // 0: idle, 1: loading, 2: showing
    int state = 0;

    public String get_ad_id(){
        return INTERST_ID;
    }

    public void init_ad(AppActivity acti){

    }

    public void show_ad(AppActivity acti){
        if(get_ad_id() == null){
            return;
        }
        acti.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show_interst(acti);
            }
        });
    }

    public void close_ad(AppActivity acti){
    }

    public void set_fail_event(Runnable super_events){
        _fail_event = super_events;
    }

    private void do_fail_event(){
        if(_fail_event != null){
            _fail_event.run();
            _fail_event = null;
        }
    }

    public void set_close_event(Runnable super_events){
        _close_event = super_events;
    }

    private void do_close_event(){
        if(_close_event != null){
            _close_event.run();
            _close_event = null;
        }
    }

    public int get_state() {
        return state;
    }



    private InterstitialAd mInterstitialAd;
    private void show_interst(AppActivity acti){
        // A fresh InterstitialAd is built on every show_ad call.
        mInterstitialAd = new InterstitialAd(acti, get_ad_id());
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdShow() {
                Log.v("qrj", "Interst onAdShow");
                state = 2;
                // After the ad has appeared, later failures no longer trigger the caller's fail
                // handler.
                _fail_event = null;

            }

            @Override
            public void onAdFailed(String s) {
                Log.v("qrj", "Interst onAdFailed" + s);
                if (mInterstitialAd != null)
                {
                    mInterstitialAd.destroyAd();
                    mInterstitialAd = null;
                }
                do_fail_event();
                state = 0;
            }

            @Override
            public void onAdFailed(int i, String s) {
                Log.v("qrj", "Interst onAdFailed" + s);
                if (mInterstitialAd != null)
                {
                    mInterstitialAd.destroyAd();
                    mInterstitialAd = null;
                }
                do_fail_event();
                state = 0;
            }

            @Override
            public void onAdClick() {
                Log.v("qrj", "Interst onAdClick");
                // A click resets state to 0 while the ad may still be open; onAdClose later resets
                // it again and fires the close handler.
                state = 0;
            }

            @Override
            public void onAdReady() {
                Log.v("qrj", "Interst onAdReady");
                // Showing directly from the ready callback makes load-then-display a single step
                // for callers.
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdClose() {
                Log.v("qrj", "Interst onAdClose");
                if (mInterstitialAd != null)
                {
                    mInterstitialAd.destroyAd();
                    mInterstitialAd = null;
                }
                do_close_event();
                state = 0;
            }
        });


        mInterstitialAd.loadAd();
        // State 1 marks the load as in flight until onAdShow moves it to 2 or a failure resets it.
        state = 1;
    }

}
