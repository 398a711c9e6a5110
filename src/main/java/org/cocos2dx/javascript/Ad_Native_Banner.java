/*
 * A singleton that fetches native ads from an ad SDK on a background thread, buffers them with
 * their icon bitmaps, and shows one at a time in a full-screen overlay view. The thread ticks once
 * a second, reloading ads every RELOAD_STEP ticks and, while state is 2, rotating to the next
 * buffered ad every UPDATA_STEP ticks. show_ad and close_ad only set state and the overlay's
 * visibility on the UI thread. The fail and close callbacks each fire at most once per
 * registration.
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

public class Ad_Native_Banner implements Ad_Interface {

	static Ad_Native_Banner _interface = null;

	/**
	 * The code assigns only 0 (closed or hidden) and 2 (showing requested); the background thread
	 * rotates ads only while it is 2.
	 */
	int state=0;

	Runnable _fail_event;
	Runnable _close_event;

	public static Ad_Native_Banner get_interface() {
		if (_interface == null) _interface = new Ad_Native_Banner();
		return _interface;
	}

	public String get_ad_id() {
		return Mapplication.NATIVED_BANNER_ID;
	}


	/**
	 * The order matters: the image loader must be initialised before any load_bitmap call, and the
	 * overlay must exist before the thread can display into it. With a null id nothing is set up,
	 * and show_ad and close_ad also return early.
	 */
	public void init_ad(final AppActivity app) {
		if (get_ad_id() == null) return;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
		 init_layout(app);
		 init_native_thread(app);
	}
	public void show_ad(final AppActivity app) {
		if (get_ad_id() == null) return;
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				show_NativeAd();
			}
		});
	}

	public void close_ad(final AppActivity app) {
		if (get_ad_id() == null) return;
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				close_NativeAd();
			}
		});
	}

	public void set_fail_event(Runnable f) {
		_fail_event = f;
	}

	/**
	 * The callback is cleared after it runs, so later failures do nothing until set_fail_event is
	 * called again.
	 */
	private void do_fail_event() {
		if (_fail_event != null) {
			_fail_event.run();
			_fail_event = null;
		}
	}

	public void set_close_event(Runnable f) {
		_close_event = f;
	}

	private void do_close_event() {
		if (_close_event != null) {
			_close_event.run();
			_close_event = null;
		}
	}

	public int get_state() {
		return state;
	}

	/**
	 * Both values count ticks of the thread's one-second sleep, so 20 means about twenty seconds.
	 */
	public static final int	 RELOAD_STEP =20;
	public static final int UPDATA_STEP = 20;

	private 	View instlView;
	protected AQuery mInstlQuery=null;

	private void init_layout(Activity act)
	{
		Log.e("qrj","=======init_layout");
		instlView = View.inflate(act, R.layout.activity_native_advance_text_img_banner, null);
		mInstlQuery = new AQuery(instlView);
		// The overlay covers the whole activity but stays invisible until an ad is displayed.
		act.addContentView(instlView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		instlView.setVisibility(View.INVISIBLE);
	}

	private void load_NativeAd(final Activity act)
	{
		 NativeAd mNativeAd = new NativeAd(act, get_ad_id(), new INativeAdListener() {

			@Override
			public void onAdSuccess(List<INativeAdData> list) {
				Log.e("qrj","onAdSuccess"+list.size());
				if ((list==null)||(list.size()<=0)) {Log.e("qrj","native_banner NOADReturn1");return;}

				// Each ad is added separately, so an exception from one ad does not stop the rest
				// from being buffered.
				for (int i=0;i<list.size();i++) {
					try {
						add_data(list.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onAdFailed(NativeAdError nativeAdError) {
				Log.e("qrj","native_banner NOADReturn + "+nativeAdError.getMsg());
			}

			@Override
			public void onAdError(NativeAdError e, INativeAdData data) {
				Log.e("qrj","native_banner NOADReturn + "+e.getMsg());
			}


		});
		mNativeAd.loadAd();
	}



	/**
	 * This must run on the UI thread. The icon comes from the bitmap cache under the first icon
	 * file's URL, which get_data found cached when it chose this ad.
	 */
	private void dispNativeAd(final INativeAdData instlItem) throws Exception {
		_curr_disp_nativeAd = instlItem;

		Log.e("qrj","instlItem.getIconUrl()");
		Log.e("qrj","instlItem.getIconUrl()"+instlItem.getIconFiles().get(0).getUrl());
		ImageView imv = instlView.findViewById(R.id.img_iv);
		String url = instlItem.getIconFiles().get(0).getUrl();
		imv.setImageBitmap(buff_bitmap.get(url));

		 mInstlQuery.id(R.id.title_tv).text(instlItem.getTitle());
		mInstlQuery.id(R.id.desc_tv).text(instlItem.getDesc());

		mInstlQuery.id(R.id.img_iv).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				instlItem.onAdClick(v);
				// Dropping the clicked ad and zeroing _updata_ad makes the thread pick another ad
				// on its next tick.
				del_data(_curr_disp_nativeAd);
				_updata_ad = 0;
				instlView.setVisibility(View.INVISIBLE);
			}
		});

		mInstlQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				instlView.setVisibility(View.INVISIBLE);
				do_close_event();
				// Setting state to 0 stops the thread from rotating ads until show_ad runs again.
				state =0;
			}
		});
		instlView.setVisibility(View.VISIBLE);
		instlItem.onAdShow(instlView);
	}

	private  void init_native_thread(final AppActivity app) {
		updata_thread = new Thread() {
			@Override
			public void run() {
				try {
					// The first load is delayed three seconds; after that the loop reloads on its
					// own schedule.
					Thread.sleep(3000);
				} catch (InterruptedException e) {}
				load_NativeAd(app);
				_time_reload=Ad_Native_Banner.RELOAD_STEP;
				// Ticks once per second: periodically reloads ads and rotates the shown one
				while (true) {
					if (--_time_reload <= 0) {
						load_NativeAd(app);
						_time_reload = Ad_Native_Banner.RELOAD_STEP;
					}
					if (state==2)
					if (--_updata_ad <= 0) {
						final INativeAdData nativeAd = get_data();
						if (nativeAd != null) {
							app.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										dispNativeAd(nativeAd);
									} catch (Exception e) {
										Log.e("qrj", "*******************************");
										Log.e("qrj", e.getLocalizedMessage());
									}
								}
							});
							_updata_ad = Ad_Native_Banner.UPDATA_STEP;
						} else {
							if (_curr_disp_nativeAd == null){
								do_fail_event();
								close_NativeAd();
							}
						}
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {}
				}
			}
		};
		updata_thread.start();
	}


	private  void show_NativeAd() {
		state =2;
		if (_curr_disp_nativeAd != null) {
			instlView.setVisibility(View.VISIBLE);
		} else
			_time_reload=0;
	}

	private  void close_NativeAd() {
		_curr_disp_nativeAd = null;
		instlView.setVisibility(View.INVISIBLE);
		state=0;
	}


	private INativeAdData _curr_disp_nativeAd=null;
	private Thread updata_thread=null;
	int _time_reload =0;
	int _updata_ad =0;





	private ArrayList<INativeAdData> buff_dataAd = new ArrayList<>();
	private   Map<String, Bitmap> buff_bitmap=Collections.synchronizedMap(new HashMap<String, Bitmap>());

	/**
	 * Newer ads go to the front. The icon download starts before the ad is queued.
	 */
	private synchronized void add_data(final INativeAdData data) {
		load_bitmap(data.getIconFiles().get(0).getUrl());
		buff_dataAd.add(0,data);
	}

	/**
	 * Round robin: the head moves to the tail before its icon is checked. For example, [A,B,C]
	 * becomes [B,C,A] and A is returned. If A's icon is missing, a download starts and null is
	 * returned, so A waits a full cycle.
	 */
	private synchronized INativeAdData  get_data()  {
		del_all_overdueAd();
		if (buff_dataAd.size() <= 0) return null;
		INativeAdData data=buff_dataAd.remove(0);
		buff_dataAd.add(data);
		String url=data.getIconFiles().get(0).getUrl();
		if (buff_bitmap.get(url) == null){
			load_bitmap(url);
			return null;
		}
		return data;
	}

	/**
	 * The ad and its cached icon are removed, then expired ads are purged as well.
	 */
	private synchronized void del_data(INativeAdData data) {
		buff_dataAd.remove(data);
		buff_bitmap.remove(data.getIconFiles().get(0).getUrl());
		del_all_overdueAd() ;
	}

	private synchronized void del_all_overdueAd() {
		// Removes ads whose isAdValid() is false, with their cached icons. After a removal, i is
		// decremented so the i++ below re-checks the element that slid into that slot.
		for (int i=0;i<buff_dataAd.size();) {
			if (!buff_dataAd.get(i).isAdValid()) {
				buff_bitmap.remove(buff_dataAd.remove(i).getIconFiles().get(0).getUrl());
				i--;
			}
			i++;
		}
	}

	/**
	 * The download is asynchronous. Only a completed load caches the bitmap, so a failed URL stays
	 * absent and a later get_data call retries it.
	 */
	private void load_bitmap(final String url) {
		if (buff_bitmap.get(url) != null) return;
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String s, View view) {

			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap) {
				buff_bitmap.put(url, bitmap);
				Log.e("qrj","图片载入成功");
			}

			@Override
			public void onLoadingCancelled(String s, View view) {

			}
		});
	}
}
