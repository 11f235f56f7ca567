/*
 * Implements ISdk for banner and splash ads as QQSdk does, but fills the spot slot with rewarded
 * video ads, recorded under Type.SpotVideo. Ids are reread from MySDK.getIdModel each time they
 * are needed. Besides the immediate clears in its callbacks, showSplash schedules a delayed clear
 * of its container. loadSpot preloads a video that showSpot plays once it is marked ready;
 * otherwise loadShow loads a video and plays it on arrival. The state shared between calls is
 * mAct, adv, rewardVideoAD and isReady.
 */
package com.callevex.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callevex.manager.RecordAd.Action;
import com.callevex.manager.RecordAd.Type;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class QQSdkV implements ISdk{

	private static  QQSdkV qqSdk;
	private static  String TAG = "gdt-my";
	
	private Activity mAct ;
	private UnifiedBannerView adv;
	private QQSdkV(){
	}
	
	/**
	 * A lazily created instance of its own, separate from QQSdk's.
	 */
	public static QQSdkV getInstance(){
		if (qqSdk == null)
			qqSdk = new QQSdkV();
		return qqSdk;
	}

	@Override
	public void init(Activity act) {
		// Must be set before any show or load method, because every ad constructor and RecordAd
		// call uses mAct.
		this.mAct = act;
	}
	
	void log(String msg){
		Log.d(TAG, msg);
	}
	@Override
	public void showBanner(ViewGroup viewGroup) {
		try {
			RecordAd.record(mAct, Type.Banner, Action.req);
	        FrameLayout adContainer = new FrameLayout(mAct); 
	        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			viewGroup.addView(adContainer, lp);
			if (adv != null){
				adv.destroy();
				adv = null;
			}
			// Ids are read from the model here and again in onNoAD, so the logged id is whatever
			// the model returns at the time of failure.
			if (adv == null)
			adv = new UnifiedBannerView(mAct, MySDK.getIdModel(PChannel.TAG_GDT).getAppid(), 
					MySDK.getIdModel(PChannel.TAG_GDT).getStringV("b2id"), new UnifiedBannerADListener() {
				
			
		        @Override
		        public void onNoAD(AdError error) {
		        	RecordAd.record(mAct, Type.Banner, Action.fail);
		        	log("banner-onNoAD  code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg()+
		        			"   bid:" + MySDK.getIdModel(PChannel.TAG_GDT).getStringV("b2id"));
		        }
		        
		        @Override
		        public void onADReceive() {
		        	RecordAd.record(mAct, Type.Banner, Action.ready);
		        }
		        
		        @Override
		        public void onADOpenOverlay() {

		        }
		
				@Override
				public void onADExposure() {
					RecordAd.record(mAct, Type.Banner, Action.show);
				}
		
				@Override
				public void onADClosed() {
					SdkManager.getInstance().errorOrClickNextBanner(true);
				}
		
				@Override
				public void onADCloseOverlay() {
					
				}
		
				@Override
				public void onADLeftApplication() {
		
				}
		
				@Override
				public void onADClicked() { 
					// Reloads through the adv field, so whichever banner is current at click time
					// gets reloaded.
					RecordAd.record(mAct, Type.Banner, Action.click);
					//重新拉取广告
					adv.loadAD();
				}
			});
			
			adv.loadAD();
			adContainer.addView(adv, getUnifiedBannerLayoutParams());
			log("showBanner");
		} catch (Exception e) {
			log(e.getMessage());
			e.printStackTrace();
		}
	}
	
	@SuppressLint("NewApi")
	private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(){
		Point screenSize = new Point();
		mAct.getWindowManager().getDefaultDisplay().getSize(screenSize);
		return new FrameLayout.LayoutParams(
			screenSize.x,
			Math.round(screenSize.x / 6.4f));
	}

	@Override
	public void closeBanner(ViewGroup viewGroup) {
		// Clears every child of viewGroup, including all earlier banner containers, then destroys
		// the current banner.
		viewGroup.removeAllViews();
		if (adv != null){
			adv.destroy();
			adv = null;
		}
	}


	@Override
	public void showSplash(final ViewGroup view) {
		log("showSplash");
		try {
			RecordAd.record(mAct, Type.Splash, Action.req);
			new SplashAD(mAct, view, MySDK.getIdModel(PChannel.TAG_GDT).getAppid(), MySDK.getIdModel(PChannel.TAG_GDT).getSpsid(), new SplashADListener() {
				
				@Override
				public void onADTick(long millisUntilFinished) {
				}
				
				@Override
				public void onADPresent() { 
					close = false;
				}
				
				@Override
				public void onADExposure() {
					RecordAd.record(mAct, Type.Splash, Action.show);
				}
				
				@Override
				public void onNoAD(AdError error) {
					RecordAd.record(mAct, Type.Splash, Action.fail);
					view.removeAllViews();
					close = true;
					log("splash-onNoAD  code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
				}
				
				@Override
				public void onADDismissed() {
					view.removeAllViews();
					close = true;
				}
				
				@Override
				public void onADClicked() {
					view.removeAllViews();
					close = true;
					RecordAd.record(mAct, Type.Splash, Action.click);
				}
				
			});
			// Posts a clear of view 5000 ms after this call, whatever the splash callbacks have
			// done, so a splash still on screen at that moment loses its views.
			removeAd(view, true);
		} catch (Exception e) {
		}
	}
	boolean close;
	boolean isReady = false;
	long times = 0;
	@Override
	public void loadSpot() {
		try {
			// Cleared first, so a showSpot that runs while this load is pending falls back to
			// loadShow.
			isReady = false;
			RecordAd.record(mAct, Type.SpotVideo, Action.req);
			// The video is marked ready only if it is still the current one, has not been shown and
			// is more than delta short of expiry.
			final RewardVideoAD[] ad = new RewardVideoAD[1];
			rewardVideoAD = ad[0] = new RewardVideoAD(mAct, MySDK.getIdModel(PChannel.TAG_GDT).getAppid(), MySDK.getIdModel(PChannel.TAG_GDT).getStringV("spovid"), new RewardVideoADListener() {
					@Override
					public void onADLoad() {
						RecordAd.record(mAct, Type.SpotVideo, Action.ready);
						if (!ad[0].hasShown()) {
							long delta = 1000; // 过期时间前留出的余量，单位ms
							// The expiry is compared against SystemClock.elapsedRealtime(). For
							// example, with an expiry of 60000 and a current time of 59500, 59500
							// < 60000 - 1000 is false, so the video is logged as expired and not
							// marked ready.
							if (SystemClock.elapsedRealtime() < ad[0].getExpireTimestamp() - delta) {
								if (rewardVideoAD == ad[0])
									isReady = true;
							} else {
								log("激励视频广告已过期，请再次请求广告后进行广告展示！");
							}
						} else {
							log("此条广告已经展示过，请再次请求广告后进行广告展示！");
						}
					}
					
					@Override
					public void onADShow() {
						RecordAd.record(mAct, Type.SpotVideo, Action.show);
					}
					
					@Override
					public void onVideoComplete() {
						
					}
					
					@Override
					public void onReward() {
						
					}
					
					@Override
					public void onError(AdError adError) {
						RecordAd.record(mAct, Type.SpotVideo, Action.fail);
						log("视频广告加载失败  code:" + adError.getErrorCode() + "    msg:" + adError.getErrorMsg());
					}
					
					@Override
					public void onVideoCached() {
						
					}
					
					@Override
					public void onADExpose() {
						
					}
					
					@Override
					public void onADClose() {
							
					}
					
					@Override
					public void onADClick() {
						RecordAd.record(mAct, Type.SpotVideo, Action.click);
					}
				});
			// On any exception, isReady stays false, so showSpot uses loadShow.
			rewardVideoAD.loadAD();
		} catch (Exception e) {
		}
	}
	/**
	 * The current video; each loadSpot and loadShow replaces it, and a preload's onADLoad checks
	 * against it.
	 */
	RewardVideoAD rewardVideoAD;
	@Override
	public void showSpot(ViewGroup viewGroup) {
		log("showSpot video isReady:"+isReady);
		if (rewardVideoAD == null) {
			times = System.currentTimeMillis();
			loadShow();
		}else if (isReady){
			isReady = false;
			rewardVideoAD.showAD();
		}else{
			loadShow();
		}
	}
	
	/**
	 * Plays the video as soon as it loads, without the hasShown or expiry checks that loadSpot
	 * makes, and never sets isReady.
	 */
	void loadShow(){
		try {
			RecordAd.record(mAct, Type.SpotVideo, Action.req);
			final RewardVideoAD[] ad = new RewardVideoAD[1];
			rewardVideoAD = ad[0] = new RewardVideoAD(mAct, MySDK.getIdModel(PChannel.TAG_GDT).getAppid(), 
					MySDK.getIdModel(PChannel.TAG_GDT).getStringV("spovid"), new RewardVideoADListener() {
					@Override
					public void onADLoad() {
						ad[0].showAD();
						RecordAd.record(mAct, Type.SpotVideo, Action.ready);
					}
					
					@Override
					public void onADShow() {
						RecordAd.record(mAct, Type.SpotVideo, Action.show);
					}
					
					@Override
					public void onVideoComplete() {
						
					}
					
					@Override
					public void onReward() {
						
					}
					
					@Override
					public void onError(AdError adError) {
						RecordAd.record(mAct, Type.SpotVideo, Action.fail);
						log("视频广告加载失败  code:" + adError.getErrorCode() + "    msg:" + adError.getErrorMsg());
					}
					
					@Override
					public void onVideoCached() {
						
					}
					
					@Override
					public void onADExpose() {
						
					}
					
					@Override
					public void onADClose() {
						
					}
					
					@Override
					public void onADClick() {
						RecordAd.record(mAct, Type.SpotVideo, Action.click);
					}
				});
			rewardVideoAD.loadAD();
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestory() {
	}


	/**
	 * The only call in this class passes true, from showSplash. The no-argument Handler binds to
	 * the calling thread's Looper, so the delayed clear runs on that thread after 5000 ms.
	 */
	private void removeAd(final ViewGroup view, boolean isDelay) {
		log("removeAd splashad isDelay:" + isDelay);
		if (!isDelay) {
			view.removeAllViews();
		} else {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					log("removeAd splashad");
					view.removeAllViews();
				}
			}, 5 * 1000);
		}
	}

}
