/*
 * End-of-game screen whose buttons all route through onClick by view id. The same intent field is
 * reused for each action. Two actions open external links, one shares text through a chooser, back
 * returns to StartActivity, and clear resets the stored level before opening TaskActivity. MARKET
 * and LINC come from ParentActivity, which loads them in its onCreate, so they are set before any
 * click can arrive.
 */
package ua.com.lanvaza.a4pic_1_fr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class FinalActivity extends ParentActivity implements View.OnClickListener {
    ImageButton back, clear, rating, shared, fb;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        back = (ImageButton) findViewById(R.id.back);
        clear = (ImageButton) findViewById(R.id.clear);
        back.setOnClickListener(this);
        clear.setOnClickListener(this);

        rating = (ImageButton) findViewById(R.id.rating);
        shared = (ImageButton) findViewById(R.id.shared);
        fb = (ImageButton) findViewById(R.id.fb);
        rating.setOnClickListener(this);
        shared.setOnClickListener(this);
        fb.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
                // Every "%" in the share text is replaced by LINC, so a template like "Play %"
                // carries the link inline.
                String textToSend = getString(R.string.final_shared_text).replace("%", LINC);
                intent.putExtra(Intent.EXTRA_TEXT, textToSend);
                try {
                    // The chooser lets the user pick a sending app; if nothing handles ACTION_SEND
                    // the exception is swallowed and the click does nothing.
                    startActivity(Intent.createChooser(intent, getString(R.string.text_to_send)));
                } catch (ActivityNotFoundException ex) {

                }
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.clear:
                // The stored level becomes "0" through a synchronous commit, so it is already
                // written when TaskActivity opens.
                clearLevel();
                intent = new Intent(getApplicationContext(), TaskActivity.class);
                startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; FLAG_ACTIVITY_CLEAR_TOP then brings an existing
        // StartActivity forward and closes the activities above it in the task.
        super.onBackPressed();
        Intent goToMainActivity = new Intent(getApplicationContext(), StartActivity.class);
        goToMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(goToMainActivity);
    }
}
