/*
 * Shows a native interstitial ad from the heytap mobad SDK as an overlay laid over the game's
 * content. init_ad inflates a hidden full-screen layout, then starts a background thread that
 * begins loading after a delay. Each load keeps one valid ad in ad_data and prefetches its first
 * image into buff_bitmap. Empty, invalid or failed loads schedule another attempt through
 * load_nativeAd_data. show_ad runs on the UI thread: with no ad ready it fires the one-shot fail
 * event and requests a load; otherwise it fills the view, shows it, sets state to 2, drops the ad
 * and requests the next one.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.xr.hprwzjcdj.nearme.gamecenter.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ad_Native_Interst implements Ad_Interface
{
    /**
     * Single shared instance, created on the first get_interface call and reused after that.
     */
    static Ad_Native_Interst _interface; // 单例模式
    public Ad_Native_Interst()
    {

    }
    public static Ad_Native_Interst get_interface()
    {
        if(_interface == null)_interface = new Ad_Native_Interst();
        return _interface;
    }

    @Override
    public void init_ad(AppActivity app)
    {
        // A null ad id turns this ad type off: no layout and no loader are created, and show_ad
        // and close_ad return early for the same reason.
        if(get_ad_id() == null) return;
        // 初始化加载库
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        // 创建布局
        init_layout(app);
        //初始化广告数据
        new Thread() {
            public void run() {
                // Sleeps 2000 ms on a background thread, not the UI thread. load_nativeAd_data
                // then waits another 2000 ms, so the first request goes out about 4 s after init.
                try {Thread.sleep(2000);}
                catch (InterruptedException e) {e.printStackTrace();}
                //启动加载广告线程
                load_nativeAd_data(app);
            };
        } .start();
    }

    @Override
    public void show_ad(AppActivity app)
    {
        if(get_ad_id() == null)return;
        // Showing touches views, so the work is posted to the UI thread.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show_NativeAd(app);
            }
        });
    }

    @Override
    public void close_ad(AppActivity app)
    {
        if(get_ad_id() == null)return;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                close_NativeAd();
            }
        });
    }

    //设置加载失败事件
    public void set_fail_event(Runnable event)
    {
        _fail_event = event;
    }
    Runnable _fail_event;    //加载失败事件
    /**
     * The fail event is one-shot: it runs at most once and is then cleared, so the caller must set
     * it again before the next show.
     */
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
    Runnable _close_event;  //关闭事件
    /**
     * The close event is also one-shot. Only the overlay's close button runs it; close_ad does
     * not.
     */
    private void do_close_event()
    {
        if(_close_event != null)
        {
            _close_event.run();
            _close_event = null;
        }
    }

    public int get_state(){return state;}
    /**
     * Only 0 and 2 are used here. show_NativeAd ignores requests while the value is 2.
     */
    int state = 0;   //0未初始化/初始化完成/广告关闭, 2广告展示中

    private View instlView;
    protected AQuery mInstlQuery = null;

    private INativeAdData ad_data = null;
    private Thread load_nativeAd_Thread = null;
    /**
     * Holds prefetched bitmaps keyed by image URL. It is written from the image loader callback
     * and read by dispNativeAd.
     */
    private Map<String, Bitmap> buff_bitmap = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    private void init_layout(Activity app)
    {
        Log.e("vivo native ad","==========================showInstlAd");

        WindowManager windowManager = (WindowManager) app.getSystemService(Activity.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        instlView = View.inflate(app, R.layout.activity_native_advance_text_img_640_320, null);
        View kuang = instlView.findViewById(R.id.native_kuang);
        ViewGroup.LayoutParams layoutParams = kuang.getLayoutParams();
        mInstlQuery = new AQuery(instlView);

        int orientation = app.getResources().getConfiguration().orientation;
        // The ad frame is a square at 90% of the shorter screen side. For example, a 1080x2340
        // portrait screen gives floor(1080*0.9) = 972, so the frame is 972x972. Any other
        // orientation value keeps the inflated layout size.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏的代码实现
            double k = height * 0.9;
            layoutParams.width = (int) Math.floor(k); //根据屏幕高度设置
            layoutParams.height = (int) Math.floor(k); //根据屏幕高度设置
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏的代码实现
            double k = width * 0.9;
            layoutParams.width = (int) Math.floor(k); //根据屏幕宽度设置
            layoutParams.height = (int) Math.floor(k); //根据屏幕宽度设置
        }
        // The overlay covers the whole content area. It is added hidden and appears only on show.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // addContentView stacks the overlay on top of the existing content instead of replacing
        // it.
        app.addContentView(instlView, params);
        instlView.setVisibility(View.INVISIBLE);
    }

    private void _load_NativeAd(Activity app)
    {
        Log.v("qrj", "=== native_interst loadAd ===");
        NativeAd nativeAd = new NativeAd(app, get_ad_id(), new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                Log.e("vivo native ad", "onAdSuccess" + list.size());
                // Only the first item of a batch is used. An empty batch, or a first item that is
                // null or invalid, triggers another load about 2 s later.
                if (list != null && list.size() > 0) {
                    INativeAdData nativeAdData = list.get(0);
                    if (nativeAdData != null && nativeAdData.isAdValid()) {
                        // Replaces any earlier unshown ad; only one ad is held at a time.
                        ad_data = nativeAdData;
                        List<INativeAdFile> icons = ad_data.getImgFiles();

                        // The image is prefetched at load time so it can come from buff_bitmap on
                        // show. If it is not cached yet, dispNativeAd loads it straight into the
                        // view. An ad with no image is kept, and dispNativeAd drops it on show.
                        if (icons != null && icons.size() > 0) load_bitmap(icons.get(0).getUrl());
                    }
                    else
                    {
                        load_nativeAd_data(app);
                    }
                } else {
                    load_nativeAd_data(app);
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                // Failures retry with no limit, one request about every 2 s, through the same
                // delayed loader.
                load_nativeAd_data(app);
                Log.e("qrj", "native_interst NOADReturn + " + nativeAdError.getMsg());
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData nativeAdData) {
                load_nativeAd_data(app);
                Log.e("qrj", "native_interst NOADReturn + " + nativeAdError.getMsg());
            }
        });
        nativeAd.loadAd();
    }

    private void dispNativeAd(INativeAdData instlItem) throws Exception
    {
        // An ad with no image files throws here. show_NativeAd catches that, discards the ad and
        // requests another.
        if (instlItem.getImgFiles() != null && instlItem.getImgFiles().size() > 0) {
            List<INativeAdFile> icons = instlItem.getImgFiles();
            String f_url = icons.get(0).getUrl();

            ImageView imgIv = instlView.findViewById(R.id.img_iv);

            // On a cache miss the image loads straight into the view, so the overlay can appear
            // before its picture does.
            if(buff_bitmap.get(f_url) == null)
            {
                try
                {
                    ImageLoader.getInstance().displayImage(f_url, imgIv);
                }
                catch (Exception e)
                {
                    System.out.println("******************************");
                    e.printStackTrace();
                    System.out.println("******************************");
                }

            }
            else
            {
                imgIv.setImageBitmap(buff_bitmap.get(f_url));
            }
        } else {
            throw new Exception();
        }

        // 显示文本信息
        this.mInstlQuery.id(R.id.title_tv).text(instlItem.getTitle());
        this.mInstlQuery.id(R.id.desc_tv).text(instlItem.getDesc());
        // A null button text is shown as an empty label.
        this.mInstlQuery.id(R.id.click_bn).text(instlItem.getClickBnText() != null ? instlItem.getClickBnText() : "");

        // 绑定曝光事件
        instlItem.onAdShow(instlView);
        // 绑定点击事件
        this.mInstlQuery.id(R.id.click_bn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击隐藏模板广告
                instlView.setVisibility(View.INVISIBLE);
                instlItem.onAdClick(view);
                state = 0;
            }
        });

        this.mInstlQuery.id(R.id.native_kuang).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击隐藏模板广告
                instlView.setVisibility(View.INVISIBLE);
                instlItem.onAdClick(view);
                state = 0;
            }
        });

        //关闭按钮
        this.mInstlQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                instlView.setVisibility(View.INVISIBLE);
                do_close_event();
                state = 0;
            }
        });
    }

    private void load_nativeAd_data(Activity app)
    {
        // Does not start a second loader thread while one is still pending.
        if(load_nativeAd_Thread != null)return;
        load_nativeAd_Thread = new Thread()
        {
            public void run()
            {
                try {sleep(2000);}
                catch (InterruptedException e) {e.printStackTrace();}

                _load_NativeAd(app);
                // Cleared once _load_NativeAd returns, which is right after loadAd is issued and
                // before the SDK callbacks arrive.
                load_nativeAd_Thread = null;
            }
        };
        load_nativeAd_Thread.start();
    }

    private void show_NativeAd(AppActivity app)
    {
        // Ignores a show request while the overlay is already showing.
        if(state != 0)return;
        // No ad is ready: fire the fail event once and request a load for later.
        if(ad_data == null)
        {
            do_fail_event();
            load_nativeAd_data(app);
        }
        else
        {
            try
            {
                // The view is filled before it is made visible. If dispNativeAd throws, the
                // overlay stays hidden.
                dispNativeAd(ad_data);
                instlView.setVisibility(View.VISIBLE);
                state = 2;
                //请求新广告
                _fail_event = null; //取消失败事件
                // Each ad is shown only once. It is dropped right away and the next one is
                // requested, so repeated shows need a finished reload in between.
                ad_data = null;
                load_nativeAd_data(app);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                ad_data = null;
                load_nativeAd_data(app);
            }
        }
    }

    private void close_NativeAd()
    {
        // Hides the overlay and resets state without running the close event.
        instlView.setVisibility(View.INVISIBLE);
        state = 0;
    }

    private void load_bitmap(String url)
    {
        // Skips URLs already cached. A failed load stores nothing, so the next call with that URL
        // tries again.
        if(buff_bitmap.get(url) != null) return;
        ImageLoader.getInstance().loadImage(url,new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }
            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // Stored under the requested URL, which is the same key dispNativeAd looks up.
                buff_bitmap.put(url, bitmap);
                Log.e("qrj", "图片载入成功");
            }
            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    public String get_ad_id()
    {
        return Mapplication.NATIVED_INSTERST; // 广告id
    }
}
