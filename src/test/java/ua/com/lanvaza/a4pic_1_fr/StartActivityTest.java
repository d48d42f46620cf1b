/*
 * Opens StartActivity and clicks its four buttons in turn, reading each one's launch from the
 * started-activity queue. Start must open TaskActivity, rating must open the store page for the
 * app's package, the page button must open the FB_LINC string resource, and share must open a
 * chooser around a send intent that carries the invitation text with the store link.
 */
package ua.com.lanvaza.a4pic_1_fr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void buttonsOpenTheLevelTheStoreThePageAndTheSharing() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        activity.findViewById(R.id.start).performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rating).performClick();
        assertEquals("market://details?id=ua.com.lanvaza.a4pic_1_fr", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.fb).performClick();
        assertEquals(activity.getString(R.string.FB_LINC), shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.shared).performClick();
        // The share button starts a chooser, and the actual send intent sits inside it under
        // EXTRA_INTENT, so the test unwraps it before reading the text.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Joue avec moi à « 4 images 1 mot » : https://play.google.com/store/apps/details?id=ua.com.lanvaza.a4pic_1_fr",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
