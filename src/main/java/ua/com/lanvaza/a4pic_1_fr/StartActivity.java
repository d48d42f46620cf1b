/*
 * Home screen that draws the current level number as a white text bitmap and routes clicks by view
 * id. The start button opens TaskActivity, two buttons open external links, and one shares text
 * through a chooser. The bonus check and the string loading inherited from ParentActivity run in
 * super.onCreate, before the layout is set.
 */
package ua.com.lanvaza.a4pic_1_fr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class StartActivity extends ParentActivity implements View.OnClickListener {
    ImageButton start, rating, shared, fb;
    ImageView level;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        start = (ImageButton) findViewById(R.id.start);
        start.setOnClickListener(this);

        rating = (ImageButton) findViewById(R.id.rating);
        shared = (ImageButton) findViewById(R.id.shared);
        fb = (ImageButton) findViewById(R.id.fb);
        rating.setOnClickListener(this);
        shared.setOnClickListener(this);
        fb.setOnClickListener(this);

        level =(ImageView)findViewById(R.id.level);
        // Renders the level with textAsBitmap at 100 px text size, so a bitmap is sized to the
        // digits, e.g. "7".
        level.setImageBitmap(textAsBitmap(String.valueOf(getLevel()), 100, Color.WHITE));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                intent = new Intent(getApplicationContext(), TaskActivity.class);
                startActivity(intent);
                break;
            case R.id.rating:
                Uri address = Uri.parse(MARKET);
                intent = new Intent(Intent.ACTION_VIEW, address);
                startActivity(intent);
                break;
            case R.id.fb:
                Uri fb_address = Uri.parse(getString(R.string.FB_LINC));
                intent = new Intent(Intent.ACTION_VIEW, fb_address);
                startActivity(intent);
                break;
            case R.id.shared:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Every "%" in the share text is replaced by LINC.
                String textToSend = getString(R.string.start_shared_text).replace("%", LINC);
                intent.putExtra(Intent.EXTRA_TEXT, textToSend);
                try {
                    // If no app can handle ACTION_SEND, the exception is swallowed and the click
                    // does nothing.
                    startActivity(Intent.createChooser(intent, getString(R.string.text_to_send)));
                } catch (ActivityNotFoundException ex) {

                }
                break;
        }
    }
}
