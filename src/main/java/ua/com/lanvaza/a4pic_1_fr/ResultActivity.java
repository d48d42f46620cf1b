/*
 * Shown after a level is solved. onCreate may load an interstitial ad on some levels and picks a
 * coin image for the fixed bonus. It lays out the solved word as letter images from assets, then
 * advances the stored level and adds the bonus gold. The word is read before nextLevel runs, so it
 * belongs to the level just solved. Because all of this happens in onCreate, each creation of this
 * screen advances the level once and adds the bonus once. The next button and back both lead to
 * TaskActivity.
 */
package ua.com.lanvaza.a4pic_1_fr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class ResultActivity extends ParentActivity implements View.OnClickListener {
    ImageButton next;
    ImageView gold;
    /**
     * Gold awarded per solved level; also selects the coin_N image for values 1 to 14, while any
     * other value leaves the layout's image in place.
     */
    int bonus = 4;
    HashMap<String, String> task;
    Intent intent;
    LinearLayout lettersView;
    InterstitialAd interstitial;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Levels 6, 9 and 12 qualify; 3 is too low and 7 is not a multiple of 3.
        if ((getLevel() > 5) && (getLevel()%3 == 0)) {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            // show waits for onAdLoaded, since an interstitial can only be displayed after its ad
            // has loaded.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Toast.makeText(getApplicationContext(), "Load", Toast.LENGTH_SHORT);
                    interstitial.show();

                }
            });
        }
        next = (ImageButton) findViewById(R.id.next);
        next.setOnClickListener(this);
        gold = (ImageView) findViewById(R.id.gold);
        if (bonus == 1) {
            gold.setImageResource(R.drawable.coin_1);
        } else if (bonus == 2) {
            gold.setImageResource(R.drawable.coin_2);
        } else if (bonus == 3) {
            gold.setImageResource(R.drawable.coin_3);
        } else if (bonus == 4) {
            gold.setImageResource(R.drawable.coin_4);
        } else if (bonus == 5) {
            gold.setImageResource(R.drawable.coin_5);
        } else if (bonus == 6) {
            gold.setImageResource(R.drawable.coin_6);
        } else if (bonus == 7) {
            gold.setImageResource(R.drawable.coin_7);
        } else if (bonus == 8) {
            gold.setImageResource(R.drawable.coin_8);
        } else if (bonus == 9) {
            gold.setImageResource(R.drawable.coin_9);
        } else if (bonus == 10) {
            gold.setImageResource(R.drawable.coin_10);
        } else if (bonus == 11) {
            gold.setImageResource(R.drawable.coin_11);
        } else if (bonus == 12) {
            gold.setImageResource(R.drawable.coin_12);
        } else if (bonus == 13) {
            gold.setImageResource(R.drawable.coin_13);
        } else if (bonus == 14) {
            gold.setImageResource(R.drawable.coin_14);
        }

        // The stored level is used as an index into Task's data, so it is only looked up while
        // below Task.data.length.
        if (getLevel() < Task.data.length) {
            task = Task.get(getLevel());
        }

        lettersView = (LinearLayout) findViewById(R.id.letters);

        // The task's "word" entry supplies the characters to display.
        char[] word = task.get("word").toCharArray();

        ImageButton[] letters = new ImageButton[word.length];
        int mWindowWidth;
        Point size = new Point();
        WindowManager windowManager = getWindowManager();

        // API 13 and later report the width through getSize; older versions use Display.getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            windowManager.getDefaultDisplay().getSize(size);
            mWindowWidth = size.x;
        } else {
            Display display = windowManager.getDefaultDisplay();
            mWindowWidth = display.getWidth();
        }
        int width;
        // Words shorter than 10 letters get a tenth of the screen width per letter; longer ones
        // share the full width. Example: at 1080 px, 6 letters are 108 px each and 12 letters are
        // 90 px each.
        if (word.length < 10) width = (mWindowWidth / 10);
        else width = mWindowWidth / word.length;

        // One square params object is shared by every letter button.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, width);
        for (int i = 0; i < word.length; i++) {
            letters[i] = (ImageButton) Button.inflate(getApplicationContext(), R.layout.letter, null);
            letters[i].setLayoutParams(params);
            // Each character maps to an asset file, e.g. 'a' loads "letters/l/a.png".
            letters[i].setImageDrawable(new BitmapDrawable(getResources(), getBitmapImage("letters/l/" + word[i] + ".png")));
            lettersView.addView(letters[i]);
        }

        // Runs after the current word has been read, so the next screen sees the following level.
        nextLevel();
        setGold(getGold() + bonus);
        // Logs the level that is now stored, one above the level just shown.
        Log.d("LEVEL", getLevel() + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                onBackPressed();
                break;
        }
    }

    int nextLevel() {
        SharedPreferences mSharedPreference = getSharedPreferences("Preferences", MODE_PRIVATE);
        SharedPreferences.Editor ed = mSharedPreference.edit();
        ed.putString("level", String.valueOf(getLevel() + 1));
        ed.commit();
        // getLevel now reads the incremented value, so the result is the old level plus two: a
        // stored 4 becomes 5, and 6 is returned.
        return getLevel() + 1;
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and TaskActivity then opens for the next task.
        super.onBackPressed();
        intent = new Intent(getApplicationContext(), TaskActivity.class);
        startActivity(intent);
    }
}
