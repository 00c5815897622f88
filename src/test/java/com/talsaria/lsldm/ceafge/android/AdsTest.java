/*
 * Runs the ad stack under Robolectric with a real host Activity: every network listener on its own
 * through the nine factories, GoAdMgr's fall-through, and AdManager's retry and close behaviour.
 * setUp builds and resumes the host and copies GoConfig.slots; restoreSlots writes the copy back
 * after each test, so slot changes made with failing() or put() never reach the next test.
 * Flow.idle is given milliseconds to let pass, and Flow.events is asked with the event words
 * AdTracking logs, such as "load start", and a slot id.
 */
package com.talsaria.lsldm.ceafge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.go.R;
import com.facebook.ads.internal.pub.mediation.AdNetworkListeners;
import com.facebook.ads.internal.pub.mediation.NativeViewBuilder;
import com.google.android.gms.ads.AdRequest;
import com.mopub.android.ads.normal.AdListenerContract;
import com.mopub.android.ads.normal.GoAdMgr;
import com.mopub.android.ads.normal.GoConfig;
import com.mopub.android.ads.normal.GoogleAdBean;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;
import com.talsaria.lsldm.ceafge.android.util.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"unchecked", "rawtypes"})
public class AdsTest {
    // Not one of the configured slots, so it has networks only where a test puts them; the
    // directly built listeners use it as their slot label.
    private static final String SLOT = "test-slot";
    private ActivityController<Activity> controller;
    private Activity host;
    private Map<String, List<GoConfig.Dsp>> slots;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        host = controller.get();
        // A copy, because restoreSlots clears the live map and would otherwise clear the snapshot
        // with it.
        slots = new HashMap<>(GoConfig.Companion.getSlots());
    }

    @After
    public void restoreSlots() {
        // Clearing first also removes slots a test added, such as SLOT, not just the ones it
        // changed.
        GoConfig.Companion.getSlots().clear();
        GoConfig.Companion.getSlots().putAll(slots);
    }

    // Gives slotId two networks, facebook then admob, both of which the tests expect to fail.
    private static void failing(String slotId) {
        GoConfig.Companion.getSlots().put(slotId,
                List.of(new GoConfig.Dsp(GoConfig.FACEBOOK, ""), new GoConfig.Dsp(GoConfig.ADMOB, "")));
    }

    // The box becomes the host's content view and so is attached to its window, unlike a box made
    // only with new FrameLayout(host).
    private FrameLayout container() {
        FrameLayout container = new FrameLayout(host);
        host.setContentView(container);
        return container;
    }

    /**
     * What a listener reported, as the Go SDK's AdCallback.
     */
    static class Recorder implements AdNetworkListeners.AdCallback {
        Object loaded;
        int clicks;
        int closes;
        /**
         * Messages are kept rather than counted, so a failed assertion can print them, as
         * errors.toString() does in the loaded test.
         */
        final List<String> errors = new ArrayList<>();

        @Override public void onAdLoaded(Object ad) {
            loaded = ad;
        }

        @Override public void onAdClick() {
            clicks++;
        }

        @Override public void onAdClose() {
            closes++;
        }

        @Override public void onAdError(String message, String slotId, String type) {
            errors.add(message);
        }
    }

    // One type through which the test drives all nine listener classes: load() starts a load, and
    // failAgain() replays the network's failure callback as if the SDK had failed again.
    private interface Listener {
        void load();

        void failAgain();
    }

    private interface Factory {
        Listener make(String adUnitId, AdNetworkListeners.AdCallback callback);
    }

    private static Listener listener(Runnable load, Runnable failAgain) {
        return new Listener() {
            @Override public void load() {
                load.run();
            }

            @Override public void failAgain() {
                failAgain.run();
            }
        };
    }

    /**
     * The nine listeners as GoAdMgr builds them, each with a second failure report of its network.
     */
    private List<Factory> nine() {
        // The same layout and Default builder that GoAdMgr.loadNative passes, so Default's titleId
        // finds the title in a shown native ad.
        int layout = R.layout.go_native_ad;
        NativeViewBuilder views = NativeViewBuilder.Default.INSTANCE;
        return List.of(
                (id, cb) -> {
                    AdNetworkListeners.MoPubInterstitialListener l =
                            new AdNetworkListeners.MoPubInterstitialListener(host, id, "mopub", SLOT, cb);
                    // Each replayed failure uses the network's own error callback:
                    // MISSING_AD_UNIT_ID for MoPub, ERROR_CODE_INVALID_REQUEST for AdMob, and for
                    // Facebook nulls, or an AdError for the native listener.
                    return listener(l::load, () -> l.onInterstitialFailed(null, MoPubErrorCode.MISSING_AD_UNIT_ID));
                },
                (id, cb) -> {
                    AdNetworkListeners.MoPubBannerListener l =
                            new AdNetworkListeners.MoPubBannerListener(host, id, "mopub", SLOT, cb);
                    return listener(l::load, () -> l.onBannerFailed(null, MoPubErrorCode.MISSING_AD_UNIT_ID));
                },
                (id, cb) -> {
                    AdNetworkListeners.MoPubNativeListener l =
                            new AdNetworkListeners.MoPubNativeListener(host, id, "mopub", layout, views, SLOT, cb);
                    return listener(l::load, () -> l.onNativeFail(NativeErrorCode.MISSING_AD_UNIT_ID));
                },
                (id, cb) -> {
                    AdNetworkListeners.FacebookInterstitialListener l =
                            new AdNetworkListeners.FacebookInterstitialListener(host, id, "facebook", SLOT, cb);
                    return listener(l::load, () -> l.onError(null, null));
                },
                (id, cb) -> {
                    AdNetworkListeners.FacebookBannerListener l =
                            new AdNetworkListeners.FacebookBannerListener(host, id, "facebook", SLOT, cb);
                    return listener(l::load, () -> l.onError(null, null));
                },
                (id, cb) -> {
                    AdNetworkListeners.FacebookNativeListener l = new AdNetworkListeners.FacebookNativeListener(
                            host, id, "facebook", layout, views, SLOT, cb);
                    return listener(l::load, () -> l.onError(null, new com.facebook.ads.AdError("again")));
                },
                (id, cb) -> {
                    AdNetworkListeners.AdMobInterstitialListener l =
                            new AdNetworkListeners.AdMobInterstitialListener(host, id, "admob", SLOT, cb);
                    return listener(l::load, () -> l.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
                },
                (id, cb) -> {
                    AdNetworkListeners.AdMobBannerListener l =
                            new AdNetworkListeners.AdMobBannerListener(host, id, "admob", SLOT, cb);
                    return listener(l::load, () -> l.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
                },
                (id, cb) -> {
                    AdNetworkListeners.AdMobNativeListener l =
                            new AdNetworkListeners.AdMobNativeListener(host, id, "admob", layout, views, SLOT, cb);
                    return listener(l::load, () -> l.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST));
                });
    }

    // Depth-first, a view before its children: returns the first view with a click listener, or
    // null when there is none. The loaded test clicks that view in place of a user's tap on the
    // ad.
    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // All three formats through AdManager with the default slot table. Right after the calls the
    // native box is still empty, so delivery waits for idling. After 100 ms each box holds exactly
    // one view and the interstitial's close callback has already run.
    @Test
    public void adManagerShowsNativeAndBannerAndClosesTheInterstitial() {
        FrameLayout nativeBox = container();
        FrameLayout bannerBox = new FrameLayout(host);
        boolean[] closed = {false};
        AdManager.getInstance().loadNativeAd(host, nativeBox, null);
        AdManager.getInstance().loadBannerAd(host, bannerBox, null);
        AdManager.getInstance().loadInterstitialAd(host, () -> closed[0] = true, null);
        assertEquals(0, nativeBox.getChildCount());
        Flow.idle(100);
        assertEquals(1, nativeBox.getChildCount());
        assertEquals(1, bannerBox.getChildCount());
        assertTrue(closed[0]);
        assertTrue("shown once", ShadowLog.getLogsForTag("MoPub").isEmpty());
    }

    // Each listener loads with a unit id and must deliver a bean with no error. An interstitial
    // bean is shown and must report exactly one close. A native or banner bean is placed in a box,
    // its first clickable view is clicked, and exactly one click must come back.
    @Test
    public void everyListenerReportsLoadedAndItsClickOrClose() {
        for (Factory factory : nine()) {
            Recorder recorder = new Recorder();
            factory.make("unit", recorder).load();
            Flow.idle(10);
            assertTrue(recorder.errors.toString(), recorder.errors.isEmpty());
            if (recorder.loaded instanceof GoogleAdBean.InterstitialAd) {
                ((GoogleAdBean.InterstitialAd) recorder.loaded).show();
                Flow.idle(10);
                assertEquals(1, recorder.closes);
                continue;
            }
            FrameLayout box = new FrameLayout(host);
            if (recorder.loaded instanceof GoogleAdBean.NativeAd) {
                ((GoogleAdBean.NativeAd) recorder.loaded).show(box);
                // The title must hold text, which shows the native listener filled the view that
                // Default's titleId names.
                TextView title = box.findViewById(NativeViewBuilder.Default.INSTANCE.titleId());
                assertTrue(recorder.loaded.toString(), title.getText().length() > 0);
            } else {
                ((GoogleAdBean.BannerAd) recorder.loaded).show(box);
            }
            firstClickable(box).performClick();
            assertEquals(1, recorder.clicks);
        }
        // Nine listeners, one load start and one loaded each, all under SLOT.
        assertEquals(9, Flow.events("loaded", SLOT));
        assertEquals(9, Flow.events("load start", SLOT));
    }

    // Checks the per-load gate that GoAdMgr depends on, since GoAdMgr starts the next network on
    // every onAdError. Each listener's first load is expected to fail once. A replayed failure
    // right after must add nothing, and a fresh load() must let exactly one more error through.
    @Test
    public void everyGateLetsOneErrorThroughPerLoad() {
        for (Factory factory : nine()) {
            Recorder recorder = new Recorder();
            Listener listener = factory.make("", recorder);
            listener.load();
            Flow.idle(10);
            listener.failAgain();
            assertEquals(1, recorder.errors.size());
            // A failed load must not leave a bean behind.
            assertNull(recorder.loaded);
            listener.load();
            Flow.idle(10);
            assertEquals(2, recorder.errors.size());
        }
    }

    // After pause the host is no longer the resumed activity, and the MoPub interstitial fails at
    // once, with no idling, with this fixed message.
    @Test
    public void moPubInterstitialNeedsAResumedActivity() {
        controller.pause();
        Recorder recorder = new Recorder();
        new AdNetworkListeners.MoPubInterstitialListener(host, "unit", "mopub", SLOT, recorder).load();
        assertEquals(List.of("MoPub no activity"), recorder.errors);
    }

    // Traces GoAdMgr's chain for SLOT. First run: facebook at index 0 is expected to fail and
    // admob at index 1 loads, so the listener gets an AdMobNativeAd and no error.
    @Test
    public void goAdMgrFallsThroughToTheNextNetworkAndReportsTheLastError() {
        List<Object> loaded = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        AdListenerContract.NativeLoadListener listener = new AdListenerContract.NativeLoadListener() {
            @Override public void onAdLoaded(GoogleAdBean.NativeAd ad) {
                loaded.add(ad);
            }

            @Override public void onAdError(String errorCode) {
                errors.add(errorCode);
            }

            @Override public void onAdClick() {
            }
        };
        GoConfig.Companion.getSlots().put(SLOT,
                List.of(new GoConfig.Dsp(GoConfig.FACEBOOK, ""), new GoConfig.Dsp(GoConfig.ADMOB, "unit")));
        GoAdMgr.Companion.getInstance().loadNative(host, SLOT, 0, listener);
        Flow.idle(10);
        assertTrue(loaded.get(0) instanceof GoogleAdBean.AdMobNativeAd);
        assertTrue(errors.isEmpty());

        // Second run: both networks fail, so nothing new is loaded and exactly one error arrives.
        // That error is the AdMob code as a string, because only the last network's message is
        // passed on.
        failing(SLOT);
        GoAdMgr.Companion.getInstance().loadNative(host, SLOT, 0, listener);
        Flow.idle(10);
        assertEquals(1, loaded.size());
        assertEquals(List.of(String.valueOf(AdRequest.ERROR_CODE_INVALID_REQUEST)), errors);
    }

    // All three default slots are set to fail. Native and banner each start two networks at once,
    // facebook then admob. The interstitial reports a close instead of retrying, and the box never
    // gets a view.
    @Test
    public void whenAllNetworksFailNativeAndBannerRetryAfter2sAndTheInterstitialCloses() {
        failing("720001");
        failing("730001");
        failing("710001");
        FrameLayout box = container();
        boolean[] closed = {false};
        AdManager.getInstance().loadNativeAd(host, box, null);
        AdManager.getInstance().loadBannerAd(host, box, null);
        AdManager.getInstance().loadInterstitialAd(host, () -> closed[0] = true, null);
        Flow.idle(100);
        assertTrue(closed[0]);
        assertEquals(2, Flow.events("load start", "720001"));
        assertEquals(2, Flow.events("load start", "730001"));
        // 1950 ms in, still two load starts each: no retry yet.
        Flow.idle(1850);
        assertEquals(2, Flow.events("load start", "720001"));
        // 2050 ms in, each chain has run once more, so 2 + 2 = 4 load starts for both slots.
        Flow.idle(100);
        assertEquals(4, Flow.events("load start", "720001"));
        assertEquals(4, Flow.events("load start", "730001"));
        assertEquals(0, box.getChildCount());
    }
}
