/*
 * Resolves the activity that the manifest marks as launcher through the package manager's launch
 * intent, rather than naming a class. It builds that activity with the same intent, and draws its
 * decor view into a bitmap of the view's measured size. It asserts nothing: it only writes the
 * picture and prints which activity it drew.
 */
package ua.com.lanvaza.a4pic_1_fr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

// Starts the game as the launcher does and draws its first screen to target/start.png:
// mvn -B test -Dtest=StartScreen
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher entry does not name an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();

        // createBitmap rejects a width or height of 0, so this relies on setup() having laid out
        // the window.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory and needs an existing target folder, or
        // opening the stream fails with FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen: " + launcher.getSimpleName() + ", drawn to target/start.png");
    }
}
