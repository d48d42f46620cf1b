/*
 * Base activity for the game screens. Its onCreate initializes mobile ads, loads the MARKET and
 * LINC strings and runs the hourly return-bonus check, so every subclass gets all three by calling
 * super.onCreate. Progress lives in the "Preferences" SharedPreferences under "level", "gold" and
 * "timestamp". Every value is stored as a string and parsed back on read, so a non-numeric stored
 * value makes the getters throw NumberFormatException. Further helpers show the bonus dialog, load
 * asset bitmaps and render text into a bitmap.
 */
package ua.com.lanvaza.a4pic_1_fr;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;

public class ParentActivity extends AppCompatActivity {
    String MARKET, LINC;
    /**
     * Gold added per return bonus; also substituted into the bonus dialog text.
     */
    int bonusGold = 5;
    /**
     * Seconds that must pass after the stored timestamp before the next bonus; also the wait
     * handed to BonusService.
     */
    long timeForBonus = 3600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        MARKET = getString(R.string.MARKET);
        LINC = getString(R.string.LINC);

        // Seconds since epoch, the same unit stored under "timestamp".
        long timestamp = System.currentTimeMillis() / 1000;
        // On first run only the time is recorded, with no bonus. Example: stored 1000 and now 4700
        // gives 1000+3600=4600<4700, so the bonus is granted and the timestamp moves to 4700. At
        // now 4600 the strict comparison grants nothing.
        if (getTimeStamp() == 0) setTimeStamp(timestamp);
        else if ((getTimeStamp() + timeForBonus) < timestamp) {
            setTimeStamp(timestamp);
            setGold(getGold() + bonusGold);
            bonusDialog();
            // BonusService sleeps timeForBonus seconds and then notifies, roughly when the next
            // bonus can be claimed.
            startService(new Intent(this, BonusService.class).putExtra("time", timeForBonus));
        }
    }

    void clearLevel() {
        SharedPreferences mSharedPreference = getSharedPreferences("Preferences", MODE_PRIVATE);
        SharedPreferences.Editor ed = mSharedPreference.edit();
        ed.putString("level", "0");
        // commit writes synchronously, so a getLevel call right afterwards already reads "0".
        ed.commit();
    }

    int getLevel() {
        SharedPreferences mSharedPreference = getSharedPreferences("Preferences", MODE_PRIVATE);
        String savedText = mSharedPreference.getString("level", "0");
        return Integer.valueOf(savedText);
    }

    int getGold() {
        SharedPreferences mSharedPreference = getSharedPreferences("Preferences", MODE_PRIVATE);
        // A player with no saved gold starts with 100.
        String savedText = mSharedPreference.getString("gold", "100");
        return Integer.valueOf(savedText);
    }

    boolean setGold(int sum) {
        SharedPreferences mSharedPreference = getSharedPreferences("Preferences", MODE_PRIVATE);
        SharedPreferences.Editor ed = mSharedPreference.edit();
        ed.putString("gold", String.valueOf(sum));
        ed.commit();
        // Returns true whatever commit reports.
        return true;
    }

    long getTimeStamp() {
        SharedPreferences mSharedPreference = getSharedPreferences("Preferences", MODE_PRIVATE);
        String savedText = mSharedPreference.getString("timestamp", "0");
        return Long.valueOf(savedText);
    }

    boolean setTimeStamp(long timestamp) {
        SharedPreferences mSharedPreference = getSharedPreferences("Preferences", MODE_PRIVATE);
        SharedPreferences.Editor ed = mSharedPreference.edit();
        ed.putString("timestamp", String.valueOf(timestamp));
        ed.commit();
        return true;
    }

    public void bonusDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder
                .setTitle(R.string.bonus_dialog_title)
                .setMessage(getString(R.string.bonus_for_return)
                        .replace("%", bonusGold + ""))
                .setIcon(R.drawable.coin)
                .setCancelable(false)
                .setNegativeButton(R.string.bonus_dialog_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    Bitmap getBitmapImage(String src) {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        try {
            // The path is relative to the assets folder, e.g. "letters/l/a.png"; on IOException
            // the stack trace is printed and istr stays null.
            istr = assetManager.open(src);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeStream(istr);
    }

    public Bitmap textAsBitmap(String text, float textSize, int textColor) {

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 0.5f); // round
        // Height spans ascent plus descent, rounded by adding 0.5 before truncation: ascent -74.2
        // and descent 19.5 give 93.7+0.5 = 94.2, so 94 px. Width rounds the same way, so 180.3
        // becomes 180.
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // Drawing at x=0 on the baseline puts the tallest glyphs at the top edge and descenders at
        // the bottom.
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
}
