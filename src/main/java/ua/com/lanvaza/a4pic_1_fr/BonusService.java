/*
 * Waits, on the IntentService worker thread, for the number of seconds given in the "time" extra,
 * then posts one notification that opens StartActivity when tapped. onCreate cancels any earlier
 * notification first. That notification used the same package-name tag and NOTIFY_ID that
 * sendNotif posts under, so only one such notification exists at a time. ParentActivity starts
 * this service with timeForBonus when it grants a return bonus, so the notification appears about
 * when the next bonus becomes available.
 */
package ua.com.lanvaza.a4pic_1_fr;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public class BonusService extends IntentService {

    /**
     * Paired with the package name as tag in both cancel and notify, so each new post replaces the
     * previous one.
     */
    private static final int NOTIFY_ID = 101;
    NotificationManager nm;
    long time;
    NotificationManagerCompat notificationManager;

    public BonusService() {
        super("BonusService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager =  NotificationManagerCompat.from(getApplicationContext());
        // Clears the notification from a previous run before a new wait begins.
        notificationManager.cancel(getPackageName(), NOTIFY_ID);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("BonusService", "Start");
        // A missing extra yields 0, so the sleep returns at once and the notification is posted
        // immediately.
        time = intent.getLongExtra("time", 0);
        try {
            // Blocking here is acceptable because onHandleIntent runs off the main thread; further
            // intents queue behind it. Example: ParentActivity passes 3600, so this waits about
            // one hour.
            TimeUnit.SECONDS.sleep(time);
            Log.d("BonusService", "Time " + System.currentTimeMillis()/1000);
        } catch (InterruptedException e) {
            // An interrupt only ends the wait early; the notification is still sent below.
            e.printStackTrace();
        }
        sendNotif();
        Log.d("BonusService", "Fin");
    }

    void sendNotif() {
        Notification notification = null;
        Intent notificationIntent = new Intent(getApplicationContext(), StartActivity.class);
        // FLAG_CANCEL_CURRENT discards an existing matching PendingIntent, so a tap uses this
        // freshly built intent.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(),
                0, notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.coin)
                .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.ic_launcher))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.notification_message))
                .setDefaults(Notification.DEFAULT_ALL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        }
        notificationManager.notify(getPackageName(), NOTIFY_ID, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("BonusService", "Destroy");
    }

    long getTimeStamp() {
        SharedPreferences mSharedPreference = getSharedPreferences("Preferences", MODE_PRIVATE);
        // Reads the "timestamp" preference that ParentActivity writes as seconds-since-epoch text;
        // "0" is returned when it is unset.
        String savedText = mSharedPreference.getString("timestamp", "0");
        return Long.valueOf(savedText);
    }

}
