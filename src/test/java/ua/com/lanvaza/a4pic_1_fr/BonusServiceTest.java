/*
 * Calls onHandleIntent directly with a time extra of 0, so the service finishes on the test thread
 * and its notification can be read at once. The test checks the notification's title, text and the
 * activity it opens. It then creates a second BonusService and expects the notification list to be
 * empty, which shows that creating the service cancels a pending notification.
 */
package ua.com.lanvaza.a4pic_1_fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BonusServiceTest {

    @Test
    public void waitsThenPostsTheNotificationThatOpensTheStartScreenAndANewStartCancelsIt() {
        BonusService service = Robolectric.buildService(BonusService.class).create().get();
        service.onHandleIntent(new Intent().putExtra("time", 0L));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks the notification up by tag equal to the package name and id 101, so the service
        // must post it under both.
        Notification notification = shadowOf(manager).getNotification(service.getPackageName(), 101);
        assertEquals("4 images 1 mot", shadowOf(notification).getContentTitle());
        assertEquals("Reviens jouer : des pièces d'or t'attendent !", shadowOf(notification).getContentText());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), opens.getComponent().getClassName());

        // The NotificationManager is shared app-wide, so the empty list after this create shows
        // that creation itself clears the earlier notification.
        Robolectric.buildService(BonusService.class).create();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
