/*
 * Wraps the com.qq.e ad library behind ISdk for banner, splash and interstitial ("spot") ads, and
 * records each request, fill, failure, exposure and click through RecordAd. One lazily created
 * instance holds the Activity given to init, which every ad constructor and RecordAd call uses, so
 * init must run before any show or load method. For interstitials, loadSpot preloads an ad and
 * showSpot shows it once isReady is set; otherwise showSpot falls back to loadShow, which loads an
 * ad and shows it when it arrives. Both paths write the shared interstitialAd field, and the
 * preload listener compares against that field.
 */
package com.callevex.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.callevex.entry.AdIdModel;
import com.callevex.manager.RecordAd.Action;
import com.callevex.manager.RecordAd.Type;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class QQSdk implements ISdk{

	private static  QQSdk qqSdk;
	private static  String TAG = "gdt-my";
	
	private Activity mAct ;
	private UnifiedInterstitialAD interstitialAd;
	private UnifiedBannerView adv;
	
	private QQSdk(){
	}
	
	/**
	 * Creates the single instance on the first call; later calls return that same object.
	 */
	public static QQSdk getInstance(){
		if (qqSdk == null)
			qqSdk = new QQSdk();
		return qqSdk;
	}

	@Override
	public void init(Activity act) {
		// The stored Activity is the context for every ad view, ad request and RecordAd call in
		// this class.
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
			// Releases the previous banner before a replacement is built, so adv refers only to
			// the newest view.
			if (adv != null){
				adv.destroy();
				adv = null;
			}
			// adIdModel is captured once, so the listener logs the same banner id the view was built
			// with.
			final AdIdModel adIdModel = MySDK.getIdModel(PChannel.TAG_GDT);
			if (adv == null)
			adv = new UnifiedBannerView(mAct, adIdModel.getAppid(), adIdModel.getStringV("b2id"), new UnifiedBannerADListener() {
				
			
		        @Override
		        public void onNoAD(AdError error) {
		        	RecordAd.record(mAct, Type.Banner, Action.fail);
		        	log("banner-onNoAD  code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg()+
		        			"   bid:" + adIdModel.getStringV("b2id"));
		        }
		        
		        @Override
		        public void onADReceive() {
		        	log("onADReceive");
		        	RecordAd.record(mAct, Type.Banner, Action.ready);
		        }
		        
		        @Override
		        public void onADOpenOverlay() {

		        }
		
				@Override
				public void onADExposure() {
					log("onADExposure");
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
					log("onADClicked");
					// The reload goes through the adv field, not a captured reference, so it
					// reloads whichever banner adv holds when the click arrives.
					RecordAd.record(mAct, Type.Banner, Action.click);
					//重新拉取广告
					adv.loadAD();
				}
			});
			
			// Loading starts before the view is attached; the view then goes into the container,
			// sized by getUnifiedBannerLayoutParams.
			adv.loadAD();
			adContainer.addView(adv, getUnifiedBannerLayoutParams());
			log("showBanner :"+adIdModel.getStringV("b2id"));
		} catch (Exception e) {
			// Exceptions are logged and swallowed; if the failure comes after addView, the empty
			// container stays in viewGroup.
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
		// Removes every child of viewGroup, including containers from all earlier showBanner
		// calls, then destroys the current banner.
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
			// Captured once so that onNoAD logs the same splash id the ad was built with.
			final AdIdModel adIdModel = MySDK.getIdModel(PChannel.TAG_GDT);
			new SplashAD(mAct, view, adIdModel.getAppid(), adIdModel.getSpsid(), new SplashADListener() {
				
				@Override
				public void onADTick(long millisUntilFinished) {
				}
				
				@Override
				public void onADPresent() { 
					close = false;
					log("splash-onADPresent");
				}
				
				@Override
				public void onADExposure() {
					RecordAd.record(mAct, Type.Splash, Action.show);
					log("splash-onADExposure");
				}
				
				@Override
				public void onNoAD(AdError error) {
					RecordAd.record(mAct, Type.Splash, Action.fail);
					removeAd(view, false);
					close = true;
					log("splash-onNoAD  code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg()+"  id:"+adIdModel.getSpsid());
				}
				
				@Override
				public void onADDismissed() {
					removeAd(view, false);
					close = true;
					log("splash-onADDismissed");
				}
				
				@Override
				public void onADClicked() {
					removeAd(view, false);
					close = true;
					log("splash-onADClicked");
					RecordAd.record(mAct, Type.Splash, Action.click);
				}
				
			});
		} catch (Exception e) {
			// Exceptions are only logged, and view is left as it was.
			log("splash msg:" + e.getMessage() + "   err:" + e);
		}
	}
	/**
	 * close tracks the splash state; isReady marks a preloaded interstitial as showable; times
	 * holds a millisecond timestamp that is set when a preload arrives or when showSpot finds no
	 * ad.
	 */
	boolean close;
	boolean isReady = false;
	long times = 0;

	
	@Override
	public void loadSpot() {
		try {
			// This preloads an interstitial. showSpot shows it only after onADReceive has set
			// isReady, and only while it is still the current one.
			isReady = false;
			RecordAd.record(mAct, Type.Spot, Action.req);
			// The listener is a constructor argument, so it cannot capture the ad through a final
			// local. The one-element array receives the ad after construction, so the listener can
			// compare it with interstitialAd.
			final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
			interstitialAd = ad[0] = new UnifiedInterstitialAD(mAct, MySDK.getIdModel(PChannel.TAG_GDT).getAppid(), 
					MySDK.getIdModel(PChannel.TAG_GDT).getStringV("spo2id"), new UnifiedInterstitialADListener() {
	            @Override
	            public void onADReceive() {
	            	RecordAd.record(mAct, Type.Spot, Action.ready);
	            	log("spot-onADReceive");
	                if (interstitialAd == ad[0])
	                	isReady = true;
	                // Stamped on every arrival, even when a newer request has made this ad stale.
	                times = System.currentTimeMillis();
	            }
	            @Override
	            public void onNoAD(AdError error) {
	            	RecordAd.record(mAct, Type.Spot, Action.fail);
	            	log("spot-onNoAD  code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
	            }
	            @Override
	            public void onADOpened() {
	            	
	            }
	            @Override
	            public void onADExposure() {
	            	RecordAd.record(mAct, Type.Spot, Action.show);
	            }
	            @Override
	            public void onADClicked() { 
	            	log("spot-onADClicked");
	            	RecordAd.record(mAct, Type.Spot, Action.click);
	            }
	            @Override
	            public void onADLeftApplication() {
	            }
	            @Override
	            public void onADClosed() {
	                log("spot-onADClosed");
	            }
	        });
			// On any exception here, isReady stays false, so the next showSpot goes to loadShow
			// whether or not interstitialAd is null.
			interstitialAd.loadAD();
		} catch (Exception e) {
		}
	}

	@Override
	public void showSpot(ViewGroup viewGroup) {
		log("showSpot isReady:"+isReady);
		if (interstitialAd == null){
			times = System.currentTimeMillis();
			loadShow();
		}else if (isReady){
			isReady = false;
			interstitialAd.show();
		}else{
			loadShow();
		}
	}
	
	/**
	 * Load-and-show path. The listener shows its own ad through ad[0] when it arrives, even if a
	 * later call has replaced interstitialAd, and it never sets isReady.
	 */
	void loadShow(){
		try {
			RecordAd.record(mAct, Type.Spot, Action.req);
			// This overwrites interstitialAd, so a preload still in flight no longer sets isReady.
			final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
			interstitialAd = ad[0] = new UnifiedInterstitialAD(mAct, MySDK.getIdModel(PChannel.TAG_GDT).getAppid(), 
					MySDK.getIdModel(PChannel.TAG_GDT).getStringV("spo2id"), new UnifiedInterstitialADListener() {
	            @Override
	            public void onADReceive() {
	            	log("spot-onADReceive");
	                ad[0].show();
	                RecordAd.record(mAct, Type.Spot, Action.ready);
	            }
	            @Override
	            public void onNoAD(AdError error) {
	            	log("spot-onNoAD  code:" + error.getErrorCode() + "  msg:" + error.getErrorMsg());
	            	RecordAd.record(mAct, Type.Spot, Action.fail);
	            }
	            @Override
	            public void onADOpened() {
	            	
	            }
	            @Override
	            public void onADExposure() {
	            	RecordAd.record(mAct, Type.Spot, Action.show);
	            }
	            @Override
	            public void onADClicked() { 
	            	log("spot-onADClicked");
	            	RecordAd.record(mAct, Type.Spot, Action.click);
	            }
	            @Override
	            public void onADLeftApplication() {
	            }
	            @Override
	            public void onADClosed() {
	                log("spot-onADClosed");
	            }
	        });
			interstitialAd.loadAD();
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestory() {
	}


	/**
	 * If isDelay is false, view is cleared now. If true, the clear is posted 5 * 1000 = 5000 ms
	 * later on a Handler tied to the calling thread's Looper. Every call in this class passes
	 * false.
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
