/*
 * Wraps the ad SDK singletons (GoLive, GoSdk and GoAdMgr) behind one lazily created instance.
 * initLive and initSdk pass app resources to the SDK. The three load methods each request one
 * fixed placement and report success through the optional AdLoadedCallback. Native and banner
 * loads retry themselves on error every two seconds. Interstitial loads never retry; they run the
 * caller's closeAction when the ad closes or when loading fails, so the caller's flow always
 * continues.
 */
package com.talsaria.lsldm.ceafge.android.util;

import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.android.go.R;
import com.mopub.android.ads.normal.AdListenerContract;
import com.mopub.android.ads.normal.GoAdMgr;
import com.mopub.android.ads.normal.GoConfig;
import com.mopub.android.ads.normal.GoLive;
import com.mopub.android.ads.normal.GoSdk;
import com.mopub.android.ads.normal.GoogleAdBean;
import com.talsaria.lsldm.ceafge.android.activity.HomeActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 广告初始化与加载
 */

public class AdManager {

    /**
     * The JVM initializes this nested class only on its first use, so the AdManager is created on
     * the first getInstance call and is created once.
     */
    static class SingletonHolder {
        static AdManager instance = new AdManager();
    }

    public static AdManager getInstance() {

        return SingletonHolder.instance;
    }

    /**
     * Builds the keep-alive config from the app name, a notification text, two mipmap icons and
     * HomeActivity as the target class, then hands it to GoLive together with the context.
     */
    public void initLive(Context context) {
        GoConfig.AliveConfig aliveConfig = new GoConfig.AliveConfig(
                false,
                context.getString(R.string.app_name),
                context.getString(com.love.tester.android.R.string.notification_content),
                com.love.tester.android.R.mipmap.ic_notification,
                HomeActivity.class,
                com.love.tester.android.R.mipmap.ic_launcher,
                context.getString(R.string.app_name)
        );
        GoLive.Companion.getInstance().init(context, aliveConfig);
    }

    public void initSdk(Application application) {
        // The analytics key comes from a string resource, so changing it needs no code change
        // here.
        String flurryKey = application.getString(com.love.tester.android.R.string.flurry_key);
        GoSdk.Companion.getInstance().init(application, flurryKey);
    }

    public void loadNativeAd(final Context context, final ViewGroup nativeContainer, final AdLoadedCallback callback) {

        // Placement "720001" is requested with an extra argument of 0. The container is cleared
        // before each result is shown, so a retry never stacks a second ad on top of an old one.
        GoAdMgr.Companion.getInstance().loadNative(context, "720001", 0, new AdListenerContract.NativeLoadListener() {
            @Override
            public void onAdLoaded(@Nullable GoogleAdBean.NativeAd ad) {
                if (nativeContainer != null) {
                    nativeContainer.removeAllViews();
                }
                if (ad != null) {
                    ad.show(nativeContainer);
                }
                // The callback fires even when the delivered ad is null, so it means that loading
                // finished, not that an ad is visible.
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdError(@NotNull String errorCode) {
                // Each error schedules a new attempt 2000 ms later on the container's handler, and
                // there is no cap on the number of attempts. A failing placement therefore keeps
                // requesting every two seconds for as long as the view can run posted work.
                nativeContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNativeAd(context, nativeContainer, callback);
                    }
                }, 2000L);
            }

            @Override
            public void onAdClick() {

            }
        });
    }

    public void loadBannerAd(final Context context, final ViewGroup bannerContainer, final AdLoadedCallback callback) {

        GoAdMgr.Companion.getInstance().loadBanner(context, "730001", new AdListenerContract.BannerLoadListener() {
            @Override
            public void onAdLoaded(@Nullable GoogleAdBean.BannerAd ad) {

                // Unlike the native path, a null banner returns here, leaving the old container
                // content in place and skipping the callback.
                if (ad == null) {
                    return;
                }
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }

                if (ad != null) {
                    ad.show(bannerContainer);
                }
                if (callback != null) {
                    callback.onAdLoaded();
                }

            }

            @Override
            public void onAdError(@NotNull String errorCode) {
                // Retries on the same two-second schedule as loadNativeAd, with the same container
                // and callback.
                bannerContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBannerAd(context, bannerContainer, callback);
                    }
                }, 2000L);
            }

            @Override
            public void onAdClick() {

            }
        });
    }

    public void loadInterstitialAd(final Context context, final Runnable closeAction, final AdLoadedCallback callback) {

        // The interstitial is shown as soon as it loads, so callers should request it only at the
        // moment it should appear.
        GoAdMgr.Companion.getInstance().loadInterstitial(context, "710001", new AdListenerContract.InterstitialLoadListener() {

            @Override
            public void onAdClose() {

                if (closeAction != null) {
                    closeAction.run();
                }
            }

            @Override
            public void onAdLoaded(@Nullable GoogleAdBean.InterstitialAd ad) {
                if (ad != null) {
                    ad.show();
                }
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdError(@NotNull String errorCode) {

                // Running closeAction on failure, not only on close, keeps the caller from waiting
                // forever when no ad arrives.
                if (closeAction != null) {
                    closeAction.run();
                }
            }

            @Override
            public void onAdClick() {

            }
        });
    }


    public interface AdLoadedCallback {
        void onAdLoaded();
    }
}
