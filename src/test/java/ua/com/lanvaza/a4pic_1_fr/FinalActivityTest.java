/*
 * Seeds a stored level, opens FinalActivity and presses its two buttons. The clear button must
 * reset the level to "0" and open TaskActivity. The back button must open StartActivity with
 * FLAG_ACTIVITY_CLEAR_TOP set.
 */
package ua.com.lanvaza.a4pic_1_fr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {

    @Test
    public void clearStartsOverAndBackReturnsToTheStartScreen() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        // Levels are stored as strings; "200" puts the game past its last level, the same value
        // TaskActivityTest uses to reach FinalActivity.
        preferences.edit().putString("level", "200").commit();
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class).setup().get();

        activity.findViewById(R.id.clear).performClick();
        assertEquals("0", preferences.getString("level", null));
        assertEquals(TaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.back).performClick();
        // getNextStartedActivity removes intents from the queue as it reads them, so this call
        // returns the intent from the back button, not the earlier TaskActivity one.
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        // Masking keeps only the CLEAR_TOP bit, so the check still passes if other flags are also
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
