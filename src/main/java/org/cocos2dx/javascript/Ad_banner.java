/*
 * Shows a banner ad from the heytap mobad SDK inside a layout, driven by a singleton whose state
 * field goes from 0 to 1 when show_ad starts a load, from 1 to 2 when the ready callback makes the
 * view visible, and back to 0 on failure, close or close_ad. The public show and close calls hop
 * onto the UI thread, where all view and BannerAd work happens. Caller-supplied fail and close
 * Runnables each run at most once per set call. Because get_ad_id returns null here, init_ad,
 * show_ad and close_ad all return without doing anything.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class Ad_banner implements Ad_Interface{

    static Ad_banner _interface = null;
    static public Ad_banner get_interface(){
        if(_interface == null){
            _interface = new Ad_banner();
        }
        return _interface;
    }

    /**
     * One-shot callbacks: do_fail_event and do_close_event run the Runnable and then null it, so a
     * second failure or close after one firing does nothing until a new Runnable is set.
     */
    Runnable _fail_event;
    Runnable _close_event;
    // 0: idle, 1: loading, 2: showing
    int state = 0;

    public String get_ad_id(){
        return null;
    }

    public void init_ad(AppActivity acti){
        if(get_ad_id() == null){
            return;
        }

        init_banner_layout(acti);
    }

    public void show_ad(AppActivity acti){
        if(get_ad_id() == null){
            return;
        }

        // Posting keeps BannerAd and view calls on the UI thread whatever thread show_ad is called
        // from.
        acti.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                begin_banner(acti);
            }
        });
    }

    public void close_ad(AppActivity acti){
        if(get_ad_id() == null){
            return;
        }

        acti.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                close_banner();
            }
        });
    }

    public void set_fail_event(Runnable super_events){
        _fail_event = super_events;
    }
    public void do_fail_event(){
        if(_fail_event != null){
            _fail_event.run();
            _fail_event = null;
        }
    }

    public void set_close_event(Runnable super_events){
        _close_event = super_events;
    }
    public void do_close_event(){
        if(_close_event != null){
            _close_event.run();
            _close_event = null;
        }
    }

    public int get_state() {
        return state;
    }



    private BannerAd mBannerAd;
    private LinearLayout adMiniLayout;
    private void init_banner_layout(Activity acti){
    }

    private void load_banner_ad(Activity acti ){
        Log.e("qrj", "bannber INIT");
        // Destroys any previous banner first, so repeated show_ad calls do not leave two BannerAd
        // objects with live listeners.
        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }

        mBannerAd = new BannerAd(acti, get_ad_id());
        mBannerAd.setAdListener(new IBannerAdListener() {
            /**
             * 广告显示回调
             */
            @Override
            public void onAdShow() {
                Log.e("qrj", "bannber onAdShow");
                // Once the ad is on screen, a later failure callback no longer fires the caller's
                // fail handler, so it is dropped here.
                _fail_event = null;
            }

            /**
             * 广告加载数据失败
             */
            @Override
            public void onAdFailed(String s) {
                Log.e("qrj", "bannber err :" + s);

                // The null check matters because close_banner or an earlier callback may already
                // have destroyed and nulled the ad.
                if (mBannerAd != null) {
                    mBannerAd.destroyAd();
                    mBannerAd = null;
                }

                do_fail_event();
                state = 0;
            }

            /**
             * 广告加载素材失败
             */
            @Override
            public void onAdFailed(int i, String s) {
                Log.e("qrj", "bannber err :" + i + " --- " + s);

                if (mBannerAd != null) {
                    mBannerAd.destroyAd();
                    mBannerAd = null;
                }

                do_fail_event();
                state = 0;
            }

            /**
             * 广告素材准备完毕回调
             */
            @Override
            public void onAdReady() {
                Log.e("qrj", "bannber onAdReady");
                // disp_banner decides between showing and discarding, depending on whether
                // close_ad ran while the load was in flight.
                disp_banner();
                _fail_event = null;
            }


            /**
             * 广告点击回调
             */
            @Override
            public void onAdClick() {
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onAdClose() {
                Log.e("qrj", "bannber onAdClose");
                if (mBannerAd != null) {
                    mBannerAd.destroyAd();
                    mBannerAd = null;
                }

                do_close_event();
                state = 0;
            }

        });
        // The view is attached hidden before loading, so it sits in the layout but becomes visible
        // only once onAdReady fires.
        View adView = mBannerAd.getAdView();
        if (adView != null) {
            adMiniLayout.removeAllViews();
            adMiniLayout.addView(adView);
            adView.setVisibility(View.INVISIBLE);
        }
        mBannerAd.loadAd();
    }


    private void disp_banner(){
        // state stays 1 only if nothing closed the banner during the load; close_banner sets 0, so
        // a late ready callback lands in the else branch and the fetched ad is destroyed instead
        // of shown.
        if(state == 1){
            View adView = mBannerAd.getAdView();
            if (adView != null)
            {
                adView.setVisibility(View.VISIBLE);
                adMiniLayout.setVisibility(View.VISIBLE);
                state = 2;
            }
        }else{
            if (mBannerAd != null) {
                mBannerAd.destroyAd();
                mBannerAd = null;
            }
        }
    }

    private void begin_banner(Activity acti){
        state = 1;
        load_banner_ad(acti );
    }

    private void close_banner(){
        // State is reset first so that an onAdReady still pending for this load sees 0 and
        // discards the ad.
        state = 0;

        adMiniLayout.setVisibility(View.INVISIBLE);

        // With no live ad, only the layout is hidden and there is nothing more to tear down.
        if (mBannerAd == null) return;

        View adView = mBannerAd.getAdView();
        if (adView != null) {
            adView.setVisibility(View.INVISIBLE);
        }

        if (mBannerAd != null) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }

        adMiniLayout.removeAllViews();
    }
}
