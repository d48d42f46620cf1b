/*
 * Runs one level of the word game. It shows the level's picture and the gold count, builds a row
 * of empty answer slots sized to the word, builds a row of letter buttons from the level's letter
 * set, and checks what the player spells. Every button shares one click handler. The slots and
 * answer arrays run in parallel: answer[i] holds the letter button placed in slot i, or null while
 * that slot is empty. A correct word opens ResultActivity, a wrong one shows a toast, and a level
 * at or past the end of Task.data opens FinalActivity.
 */
package ua.com.lanvaza.a4pic_1_fr;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Arrays;
import java.util.HashMap;

public class TaskActivity extends ParentActivity implements View.OnClickListener {
    ImageView image, gold;
    LinearLayout answerView, lettersView;
    ImageButton[] slots, letters, answer;
    HashMap<String, String> task;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView and Task.get, so no layout or task lookup happens for a
        // level that has no task data.
        if (getLevel() >= Task.data.length) {
            intent = new Intent(getApplicationContext(), FinalActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_task);
        task = Task.get(getLevel());

        image = (ImageView) findViewById(R.id.image);
        image.setImageBitmap(getBitmapImage("images/" + task.get("image") + ".png"));
        gold = (ImageView) findViewById(R.id.gold);
        gold.setImageBitmap(textAsBitmap(String.valueOf(getGold()), 100, Color.WHITE));

        answerView = (LinearLayout) findViewById(R.id.answer);
        lettersView = (LinearLayout) findViewById(R.id.letters);
        slots = addLetters(answerView, task.get("word").length());
        // Same length as slots, so one index names the same position in both arrays; every entry
        // starts null, meaning the slot is empty.
        answer = new ImageButton[slots.length];
        char[] chars = task.get("letters").toCharArray();
        letters = addLetters(lettersView, chars.length);
        for (int i = 0; i < chars.length; i++) {
            // The tag is the letter as a one-character string; onClick joins these tags to rebuild
            // the spelled word, so they must match the characters of the stored word.
            letters[i].setTag(String.valueOf(chars[i]));
            letters[i].setImageDrawable(new BitmapDrawable(getResources(), getBitmapImage("letters/l/" + chars[i] + ".png")));
        }
    }

    ImageButton[] addLetters(LinearLayout view, int count) {
        int mWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        int width;
        // Rows of fewer than ten buttons still get a tenth of the screen width. On a 1080 px
        // screen, 5 letters get 108 px squares, while 12 letters shrink to 1080 / 12 = 90 px so
        // the row fits.
        if (count < 10) width = (mWindowWidth / 10);
        else width = mWindowWidth / count;

        ImageButton[] buttons = new ImageButton[count];
        for (int i = 0; i < count; i++) {
            buttons[i] = (ImageButton) Button.inflate(getApplicationContext(), R.layout.letter, null);
            buttons[i].setLayoutParams(new LinearLayout.LayoutParams(width, width));
            buttons[i].setOnClickListener(this);
            view.addView(buttons[i]);
        }
        return buttons;
    }

    @Override
    public void onClick(View view) {
        // Tells the two rows apart: an index of 0 or more means a slot was tapped, and -1 means
        // the tap came from a letter button.
        int slot = Arrays.asList(slots).indexOf(view);
        if (slot >= 0) {
            // Tapping an empty slot does nothing. A filled slot shows its letter button again and
            // clears itself.
            if (answer[slot] != null) {
                answer[slot].setVisibility(View.VISIBLE);
                answer[slot] = null;
                slots[slot].setImageDrawable(null);
            }
            return;
        }
        // Takes the first empty slot, so gaps left by removed letters fill before later slots.
        // With slots 0 and 3 emptied, the next two letters go to 0 and then to 3.
        slot = Arrays.asList(answer).indexOf(null);
        // All slots stay full after a wrong word, so letter taps are ignored until the player taps
        // a slot to free it.
        if (slot < 0) return;
        answer[slot] = (ImageButton) view;
        slots[slot].setImageDrawable(answer[slot].getDrawable());
        // INVISIBLE rather than GONE keeps the row's spacing, and lets the slot tap bring the
        // button back in its old place.
        view.setVisibility(View.INVISIBLE);
        if (Arrays.asList(answer).contains(null)) return;

        String word = "";
        // Tags are joined in slot order and compared case-sensitively with the stored word.
        for (ImageButton letter : answer) word += letter.getTag();
        if (word.equals(task.get("word"))) {
            intent = new Intent(getApplicationContext(), ResultActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), R.string.wrong_word, Toast.LENGTH_SHORT).show();
        }
    }
}
