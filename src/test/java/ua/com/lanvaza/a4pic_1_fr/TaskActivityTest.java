/*
 * Plays the first level, whose word is "rouge", by tapping letter buttons through a helper. One
 * test spells the word and expects ResultActivity with the task screen finishing. Another spells a
 * wrong word, expects the toast, then frees two slots and refills them. A third stores a level
 * past the end and expects FinalActivity.
 */
package ua.com.lanvaza.a4pic_1_fr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    /**
     * For each character, clicks the first visible letter button whose tag matches. Hidden buttons
     * are skipped, so a repeated letter uses a different button each time; a character with no
     * visible match is skipped silently.
     */
    void tap(TaskActivity activity, String word) {
        ViewGroup letters = (ViewGroup) activity.findViewById(R.id.letters);
        for (char c : word.toCharArray()) {
            for (int i = 0; i < letters.getChildCount(); i++) {
                View letter = letters.getChildAt(i);
                if (letter.getTag().equals(String.valueOf(c)) && letter.getVisibility() == View.VISIBLE) {
                    letter.performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void spellingTheWordOpensTheResult() {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        tap(activity, "rouge");
        assertEquals(ResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongWordShowsTheToastAndFilledSlotsGiveTheirLettersBack() {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // "goure" fills slots 0 to 4 with g, o, u, r, e, which does not match the word, so the
        // toast appears and every slot stays filled.
        tap(activity, "goure");
        assertEquals("Ce n'est pas le bon mot, essaie encore !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ViewGroup answer = (ViewGroup) activity.findViewById(R.id.answer);
        // Freeing slot 0 (g) and slot 3 (r) shows both buttons again and leaves the gaps at 0 and
        // 3.
        answer.getChildAt(0).performClick();
        answer.getChildAt(3).performClick();
        // Letters fill the first empty slot, so r goes to slot 0 and g to slot 3, giving r, o, u,
        // g, e, which is "rouge".
        tap(activity, "rg");
        assertEquals(ResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterTheLastLevelTheFinalScreenOpens() {
        // Level "200" is enough to take the early branch in TaskActivity.onCreate that skips to
        // FinalActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                .edit().putString("level", "200").commit();
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
