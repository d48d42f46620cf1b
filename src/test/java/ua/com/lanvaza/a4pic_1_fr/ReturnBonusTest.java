/*
 * Drives StartActivity's return bonus through a "timestamp" preference that holds seconds since
 * the epoch. A stored start more than an hour old must add gold to reach "105", show the bonus
 * dialog, start BonusService with a time extra of 3600 and refresh the stored time to now. A first
 * start only records the current time, and a second start within the hour leaves that time alone
 * and grants nothing.
 */
package ua.com.lanvaza.a4pic_1_fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReturnBonusTest {
    SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);

    @Test
    public void comingBackAfterAnHourGivesGoldTheDialogAndTheNotificationService() {
        // 3601 seconds puts the last start one second past the hour.
        long hourAgo = System.currentTimeMillis() / 1000 - 3601;
        preferences.edit().putString("timestamp", String.valueOf(hourAgo)).commit();

        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals("105", preferences.getString("gold", null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Pour ton retour, tu reçois 5 pièces d'or.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(BonusService.class.getName(), service.getComponent().getClassName());
        // Expects 3600 even though 3601 seconds passed, so the extra is not the measured gap.
        assertEquals(3600, service.getLongExtra("time", 0));
        // hourAgo + 3601 is the time the test began; the delta of 5 allows for seconds passing
        // while it runs.
        assertEquals(hourAgo + 3601, Long.parseLong(preferences.getString("timestamp", null)), 5);
    }

    @Test
    public void firstStartOnlyStoresTheTimeAndAStartWithinTheHourGivesNothing() {
        Robolectric.buildActivity(StartActivity.class).setup();
        String firstStart = preferences.getString("timestamp", null);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        // The first start wrote the current time, within five seconds.
        assertEquals(System.currentTimeMillis() / 1000, Long.parseLong(firstStart), 5);
        // The second start, seconds later, kept the same string, so the timestamp is not refreshed
        // inside the hour.
        assertEquals(firstStart, preferences.getString("timestamp", null));
        // Gold is never written when no bonus is due.
        assertNull(preferences.getString("gold", null));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedService());
    }
}
