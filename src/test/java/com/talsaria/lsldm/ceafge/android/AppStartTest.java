/*
 * Checks what app start has done before any screen exists: Robolectric creates the application,
 * which must be MyApp. By then it must have posted exactly one notification and initialised GoSdk.
 */
package com.talsaria.lsldm.ceafge.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.love.tester.android.R;
import com.mopub.android.ads.normal.GoSdk;
import com.talsaria.lsldm.ceafge.android.activity.HomeActivity;
import com.talsaria.lsldm.ceafge.android.application.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startPostsKeepAliveNotificationAndInitsTheSdk() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // Title, text, channel name and tap target are what the AliveConfig given to GoLive.init
        // must carry: app_name, notification_content, app_name again, and HomeActivity.
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notification_content),
                notification.extras.getString(Notification.EXTRA_TEXT));
        // FLAG_ONGOING_EVENT is the flag that setOngoing(true) in GoLive sets.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Both icons are compared by resource id, which Icon.createWithResource in GoLive keeps.
        assertEquals(R.mipmap.ic_notification, notification.getSmallIcon().getResId());
        assertEquals(R.mipmap.ic_launcher, notification.getLargeIcon().getResId());
        assertEquals(app.getString(R.string.app_name),
                manager.getNotificationChannel(notification.getChannelId()).getName().toString());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // assertSame: GoSdk must hold this very application object, not just an equal one, and the
        // key must be the flurry_key string.
        assertSame(app, GoSdk.Companion.getInstance().getApplication());
        assertEquals(app.getString(R.string.flurry_key), GoSdk.Companion.getInstance().getKey());
    }
}
