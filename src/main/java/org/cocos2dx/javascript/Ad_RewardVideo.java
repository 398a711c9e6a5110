/*
 * Plays a rewarded video ad from the heytap mobad SDK. init_ad does no loading; each show_ad
 * builds a fresh RewardVideoAd on the UI thread, loads it with a 3 s fetch timeout and sets state
 * 1, and onAdSuccess plays it if it is ready. Results go to JS through
 * AppActivity.callJs_video_end: true on reward, false on failure, play error or close. The fail
 * and close events are one-shot. state is 2 during playback and returns to 0 on completion, click,
 * close or error.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class Ad_RewardVideo implements Ad_Interface 
{
    /**
     * Single shared instance, created on the first get_interface call.
     */
    static Ad_RewardVideo _interface; // 单例模式
    public Ad_RewardVideo()
    {

    }
    public static Ad_RewardVideo get_interface()
    {
        if(_interface == null)_interface = new Ad_RewardVideo();
        return _interface;
    }
    
    @Override
    public void init_ad(AppActivity app)
    {
        // Nothing is created here; the ad object is rebuilt on each show.
        if(get_ad_id() == null)return;
    }

    @Override
    public void show_ad(AppActivity app)
    {
        if(get_ad_id() == null)return;
        app.runOnUiThread(new Runnable() {
            @Override public void run() {
                // Each show destroys mRewardVideoAd and replaces it with a fresh instance and
                // listener. Callbacks reach JS through AppActivity.callJs_video_end.
                init_videoAd(app);
                load_videoAd();
            }
        });
    }

    @Override
    public void close_ad(AppActivity app)
    {
       
    }

    //设置加载失败事件
    public void set_fail_event(Runnable event)
    {
        _fail_event = event;
    }
    Runnable _fail_event = null;    //加载失败事件
    private void do_fail_event() //执行失败事件
    {
        if(_fail_event != null)
        {
            _fail_event.run();
            _fail_event = null;
        }
    }
    public void set_close_event(Runnable event)
    {
        _close_event = event;
    }
    Runnable _close_event = null;  //关闭事件
    public void do_close_event()
    {
        if(_close_event != null)
        {
            _close_event.run();
            _close_event = null;
        }
    }
    
    public int get_state(){return state;}
    /**
     * 1 is set once loadAd has been called, and 2 when playback starts.
     */
    int state = 0;   //0未初始化/初始化完成/广告关闭, 1正在加载广告, 2广告展示中

    private void init_videoAd(AppActivity app)
    {
        // Releases the previous ad before replacing it, so only the newest listener is live.
        if (mRewardVideoAd != null) mRewardVideoAd.destroyAd();
        mRewardVideoAd = new RewardVideoAd(app, get_ad_id(), new IRewardVideoAdListener() {
            @Override
            public void onReward(Object... args) {
                AppActivity.callJs_video_end(true);
            }

            @Override
            public void onAdSuccess() {
                // If the ad is not ready, nothing is shown, no callback runs here, and state stays
                // 1.
                if (mRewardVideoAd.isReady()) {
                    mRewardVideoAd.showAd();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                Log.v("qrj", "onAdFailed : " + msg);
                AppActivity.callJs_video_end(false);
                do_fail_event();
                state = 0;
            }

            @Override
            public void onAdFailed(int errorCode, String msg) {
                Log.v("qrj", "onAdFailed : " + errorCode + "  \n" + msg);
                AppActivity.callJs_video_end(false);
                do_fail_event();
                Toast.makeText(app, "暂无广告,请稍后再试", Toast.LENGTH_LONG).show();
                state = 0;
            }

            @Override
            public void onAdClick(long arg) {
                state = 0;
            }

            @Override
            public void onVideoPlayStart() {
                // Once playback starts, the fail event is cleared, so a later play error no longer
                // runs it.
                state = 2;
                _fail_event = null;
            }

            @Override
            public void onVideoPlayComplete() {
                state = 0;
            }

            @Override
            public void onVideoPlayError(String msg) {
                Log.v("qrj", "onVideoPlayError : " + msg);
                AppActivity.callJs_video_end(false);
                do_fail_event();
                Toast.makeText(app, "暂无广告,请稍后再试", Toast.LENGTH_LONG).show();
                state = 0;
            }

            @Override
            public void onVideoPlayClose(long arg) {
                // Closing reports false even when onReward has already reported true, so JS
                // receives both calls.
                AppActivity.callJs_video_end(false);
                state = 0;
                do_close_event();
            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {
                state = 0;
            }

        });
    }
    
    private void load_videoAd()
    {
        // The fetch timeout is 3000 ms.
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
        mRewardVideoAd.loadAd(params);
        // Set after loadAd returns.
        state = 1;
    }

    public String get_ad_id()
    {
        return Mapplication.VIDEO_ID; // 广告id 
    }

    private RewardVideoAd mRewardVideoAd;
}
