/*
 * Shows rotating native icon ads from the heytap mobad SDK in a hidden overlay. init_ad inflates
 * the overlay and starts a background thread that never exits. After 3 s that thread loads a
 * batch, then ticks once a second: every RELOAD_STEP ticks it requests another batch, and while
 * state is 2, every UPDATA_STEP ticks it takes the next buffered ad and displays it on the UI
 * thread. Loaded ads go to the front of buff_dataAd with their first icon prefetched into
 * buff_bitmap. get_data rotates that list, removes expired ads and returns null until the chosen
 * ad's icon bitmap is cached. show_ad only sets state 2; the thread does the displaying.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.xr.hprwzjcdj.nearme.gamecenter.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Ad_Native_icon implements Ad_Interface
{
    /**
     * Single shared instance, created on the first get_interface call.
     */
    static Ad_Native_icon _interface; // 单例模式
    public Ad_Native_icon()
    {

    }
    public static Ad_Native_icon get_interface()
    {
        if(_interface == null)_interface = new Ad_Native_icon();
        return _interface;
    }

    @Override
    public void init_ad(AppActivity app)
    {
        // With a null ad id, no overlay and no update thread are created.
        if(get_ad_id() == null) return;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app)); // 初始化加载库
        // 创建布局
        init_layout(app);
        // 初始化原生数据
        init_native_thread(app);

    }

    @Override
    public void show_ad(AppActivity app)
    {
        if(get_ad_id() == null)return;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                show_NativeAd();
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
    private void do_close_event()
    {
        if(_close_event != null)
        {
            _close_event.run();
            _close_event = null;
        }
    }

    public int get_state(){return state;}
    int state = 0;   //0未初始化/初始化完成/广告关闭, 2广告展示中

    /**
     * Counted in ticks of the update thread's 1000 ms sleep, so 20 ticks is roughly 20 s.
     */
    public static final int UPDATA_STEP = 20;
    public static final int RELOAD_STEP = 20;

    private View instlView;
    protected AQuery mInstlQuery = null;

    // 广告部分数据

    private Thread updata_thread = null;
    /**
     * The last ad handed to dispNativeAd. show_NativeAd treats a non-null value as meaning the
     * overlay already has content.
     */
    private INativeAdData _curr_disp_nativeAd = null;
    /**
     * Decremented once per tick; a batch is requested each time it reaches 0.
     */
    int _time_reload = 0;  //数据重载计数器
    /**
     * Decremented only while state is 2. It starts at 0, so the first tick after show_ad displays
     * an ad as soon as one is ready.
     */
    int _updata_ad = 0;  //数据更新计数器
    /**
     * Newest ads sit at the front; get_data moves each returned ad to the back.
     */
    private ArrayList<INativeAdData> buff_dataAd = new ArrayList<INativeAdData>();
    private Map<String, Bitmap> buff_bitmap = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    private void init_layout(Activity app)
    {
        Log.e("qrj", "=======init_layout");

        instlView = View.inflate(app, R.layout.activity_native_advance_text_img_icon, null);
        this.mInstlQuery = new AQuery(instlView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        app.addContentView(instlView, params);
        instlView.setVisibility(View.INVISIBLE);
    }

    private void load_NativeAd(Activity app)
    {
        NativeAd nativeAd = new NativeAd(app, get_ad_id(), new INativeAdListener() {
            @Override
            public void onAdSuccess(List<INativeAdData> list) {
                Log.e("qrj", "onAdSuccess" + list.size());
                if (list != null && list.size() > 0) {
                    // Every item in the batch is offered to add_data; no validity check is done
                    // here.
                    for(int i = 0;i < list.size(); ++i)
                    {
                        try
                        {
                            // An item that throws (for example, one with no icon files) is left
                            // out, and the rest of the batch is still added.
                            add_data(list.get(i));
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    
                } else {
                    Log.e("qrj", "native_interst NOADReturn1");
                }
            }

            @Override
            public void onAdFailed(NativeAdError nativeAdError) {
                // No retry is scheduled; the next batch comes from the periodic reload in the
                // update thread.
                Log.e("qrj", "native_interst NOADReturn + " + nativeAdError.getMsg());
            }

            @Override
            public void onAdError(NativeAdError nativeAdError, INativeAdData nativeAdData) {
                Log.e("qrj", "native_interst NOADReturn + " + nativeAdError.getMsg());
            }
        });
        nativeAd.loadAd();
    }

    private void dispNativeAd(INativeAdData instlItem) throws Exception
    {
        // Recorded as current before the icon lookup, so it stays current even if the next lines
        // throw.
        _curr_disp_nativeAd = instlItem;
        Log.e("qrj", "instlItem.getIconUrl()");
        Log.e("qrj", "instlItem.getIconUrl()" + instlItem.getIconFiles().get(0).getUrl());
        ImageView imgIv = instlView.findViewById(R.id.img_iv);

        String f_url = instlItem.getIconFiles().get(0).getUrl();
        imgIv.setImageBitmap(buff_bitmap.get(f_url));

        // An icon click reports the click, removes the ad and its bitmap from the buffers, and
        // hides the overlay. Setting _updata_ad to 0 makes the next tick display another ad,
        // because state stays 2.
        this.mInstlQuery.id(R.id.icon_view).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                instlItem.onAdClick(view);
                del_data(_curr_disp_nativeAd);
                _updata_ad = 0;
                instlView.setVisibility(View.INVISIBLE);
                
            }
        });

        // The close button hides the overlay, runs the one-shot close event, and sets state to 0,
        // which stops the rotation.
        this.mInstlQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                instlView.setVisibility(View.INVISIBLE);
                do_close_event();
                state = 0;
            }
        });

        // Showing happens here, so each rotation makes the overlay visible again, including after
        // an icon click hid it.
        instlView.setVisibility(View.VISIBLE);
        instlItem.onAdShow(instlView);
    }

    private void init_native_thread(AppActivity app)
    {
        // Started only by init_ad; the loop has no exit.
        updata_thread = new Thread() {
            public void run()
            {
                try 
                {
                    sleep(3000);
                } 
                catch (InterruptedException e) {}

                //加载原生广告数据
                load_NativeAd(app);
                _time_reload = RELOAD_STEP;
                
                while(true)
                {
                    //计算数据重载
                    if(--_time_reload <= 0)
                    {
                        load_NativeAd(app);
                        _time_reload = RELOAD_STEP;
                    }

                    if(state == 2) //展示中
                    {
                        if(--_updata_ad <= 0)
                        {
                            final INativeAdData nativeAd = get_data();
                            // A null result (empty buffer or icon not cached yet) leaves the
                            // counter at or below 0, so the thread tries again on the next tick.
                            if(nativeAd != null)
                            {
                                app.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try
                                        {
                                            dispNativeAd(nativeAd);
                                        }
                                        catch (Exception e)
                                        {
                                            Log.e("qrj", "*******************************");
                                            Log.e("qrj", e.getLocalizedMessage());
                                        }
                                    }
                                });
                                // Reset right after posting, before the posted display has run.
                                _updata_ad = UPDATA_STEP;
                            }
                        }
                    }
                    try 
                    {
                        sleep(1000);
                    } catch (InterruptedException e) {}
                }
            }
        };
        updata_thread.start();
    }

    private void show_NativeAd()
    {
        // Sets state 2 even with no ad yet, so the update thread displays one as soon as data is
        // ready.
        state = 2;
        if(_curr_disp_nativeAd != null)
        {
            instlView.setVisibility(View.VISIBLE);
        }
    }

    private void close_NativeAd()
    {
        instlView.setVisibility(View.INVISIBLE);
        state = 0;
    }

    //添加数据到缓冲中
    private synchronized void add_data(INativeAdData data)
    {
        // Throws if the ad has no icon files. That happens before the add, so the onAdSuccess loop
        // catches it and leaves the item out.
        String d_url = data.getIconFiles().get(0).getUrl();
        load_bitmap(d_url);

        buff_dataAd.add(0, data);
    }
    //从缓冲中取得数据
    private synchronized INativeAdData get_data()
    {
        del_all_overdueAd();

        if(buff_dataAd.size() <= 0)return null;
        // Rotates the buffer: the front ad is moved to the back. For example, [A,B,C] returns A
        // and leaves [B,C,A].
        INativeAdData data = buff_dataAd.remove(0);
        buff_dataAd.add(data);

        String f_url = data.getIconFiles().get(0).getUrl();
        // If the icon is not cached yet, this starts its load and returns null; the ad stays at
        // the back until its turn comes again.
        if(buff_bitmap.get(f_url) == null)
        {
            load_bitmap(f_url);
            return null;
        }
        return data;
    }
    //移除指定的数据
    private synchronized void del_data(INativeAdData data)
    {
        buff_dataAd.remove(data);
        // The icon bitmap is dropped along with the ad.
        buff_bitmap.remove(data.getIconFiles().get(0).getUrl());
        del_all_overdueAd();
    }
    //清除过期数据
    private synchronized void del_all_overdueAd()
    {
        // Removes every ad whose isAdValid is false, along with its cached icon.
        for(int i = 0;i < buff_dataAd.size(); ++i)
        {
            if (!buff_dataAd.get(i).isAdValid())
            {
                buff_bitmap.remove(buff_dataAd.remove(i).getIconFiles().get(0).getUrl());
                // Steps back after a removal so the element that shifted into slot i is still
                // checked.
                i--;
            }
        }
    }

    private void load_bitmap(final String url)
    {
        // Skips URLs already cached. A failed load stores nothing, so a later call retries it.
        if(buff_bitmap.get(url) != null) return;
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }
            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                buff_bitmap.put(url,bitmap);
                Log.e("qrj", "图片载入成功");
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    public String get_ad_id()
    {
        return Mapplication.NATIVED_ICON; // 广告id
    }
}
