/*
 * Checks ResultActivity against the "Preferences" file that the app reads. With nothing stored,
 * opening the result must set gold to "104" and the level to "1", lay out five letter views, and
 * on next open TaskActivity and finish. A second test stores levels 3 and 6 before opening
 * ResultActivity and counts log lines under the "InterstitialAd" tag, which InterstitialAd.show
 * writes.
 */
package ua.com.lanvaza.a4pic_1_fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /**
     * Built per test instance; Robolectric gives each test a fresh application, so values written
     * in one test do not reach the other.
     */
    SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);

    @Test
    public void givesGoldMovesTheLevelOnShowsTheWordAndNextOpensTheNextLevel() {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();

        assertEquals("104", preferences.getString("gold", null));
        assertEquals("1", preferences.getString("level", null));
        // Five children matches "rouge", the word TaskActivityTest spells for the first level.
        assertEquals(5, ((LinearLayout) activity.findViewById(R.id.letters)).getChildCount());
        activity.findViewById(R.id.next).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsAnAdFromLevelSixOnEveryThirdLevel() {
        preferences.edit().putString("level", "3").commit();
        Robolectric.buildActivity(ResultActivity.class).setup();
        // No log line after level 3 means no interstitial was shown there.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        preferences.edit().putString("level", "6").commit();
        Robolectric.buildActivity(ResultActivity.class).setup();
        // Exactly one line across both runs: the level 6 run showed one ad and the level 3 run
        // showed none.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
