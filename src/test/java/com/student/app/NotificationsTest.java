/*
 * Robolectric tests of ForegroundNotificationService. Messages with a notification part must post
 * notifications on one channel, and those notifications must open the app carrying the message
 * data. A new token must start a topic subscription. message builds a RemoteMessage straight from
 * a Bundle: the gcm.n keys supply the notification title, body and optional image, and two plain
 * keys supply the data.
 */
package com.student.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.student.app.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static RemoteMessage message(String title, String image) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", "Exams start on Monday");
        // The image key is added only when given, so one message carries a picture and the other
        // does not.
        if (image != null) {
            bundle.putString("gcm.n.image", image);
        }
        // These data entries must come back as extras of the intent the notification opens.
        bundle.putString("FullName", "Anu");
        bundle.putString("Roll", "12");
        return new RemoteMessage(bundle);
    }

    @Test
    public void aMessagePostsANotificationThatOpensTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        ForegroundNotificationService service = Robolectric.setupService(ForegroundNotificationService.class);
        service.onMessageReceived(message("Timetable", null));
        service.onMessageReceived(message("Results", "http://school.example/files/picture.png"));
        // A data-only message has no notification part, so the wait asks for exactly two
        // notifications, one for each message that has one.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("FullName", "Anu");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        until(() -> shadowOf(manager).getAllNotifications().size() == 2);

        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            assertEquals("FirstBell", notification.getChannelId());
            assertEquals("Exams start on Monday", notification.extras.getString(Notification.EXTRA_TEXT));
            String title = notification.extras.getString(Notification.EXTRA_TITLE);
            if (title.equals("Results")) {
                // Only the message with an image must get a large icon and a big picture.
                assertNotNull(notification.getLargeIcon());
                assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
            } else {
                assertEquals("Timetable", title);
            }
            // The content intent must be immutable, and the intent it saves must be limited to
            // this package and resolve to MainActivity.
            assertTrue(shadowOf(notification.contentIntent).isImmutable());
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(context.getPackageName(), open.getPackage());
            assertEquals("Anu", open.getStringExtra("FullName"));
            assertEquals("12", open.getStringExtra("Roll"));
            assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        }
    }

    @Test
    public void aNewTokenSubscribesToTheUsersTopic() {
        // On a phone FirebaseInitProvider does this; Robolectric starts no providers
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Robolectric.setupService(ForegroundNotificationService.class).onNewToken("token");
        // Firebase queues the subscription in its own store until it can reach its servers
        SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        // The wait passes once Firebase's stored operation queue mentions the users topic, which
        // shows that the subscription was requested.
        until(() -> store.getString("topic_operation_queue", "").contains("S!users"));
    }
}
