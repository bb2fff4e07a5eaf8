/*
 * Shows a full-screen splash layout for 1.5 seconds, then opens the intro, the main music screen
 * or an external link, depending on the first-time flag and the extras the activity was started
 * with. onCreate copies the "type", "title" and "value" string extras into fields, updates a usage
 * counter in PrefManager, and posts postTask on the handler. postTask reads those fields when it
 * fires. Type "0" forwards title and value to MusicActivity, "4" opens this app's store page, "5"
 * opens the link in value, and any other type opens MusicActivity with no extras. onDestroy
 * removes the pending task.
 */
package com.peltelor.orthomezmur.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelor.orthomezmur.PrefManager;
import com.peltelor.orthomezmur.R;

import java.util.Iterator;
import java.util.Set;

public class SplashActivity extends AppCompatActivity {
    Handler handler = new Handler();
    /**
     * Delay in milliseconds between onCreate and postTask, so 1500 gives one and a half seconds of
     * splash.
     */
    private static final long delayTime = 1500;
    /**
     * Set to this in onCreate before the task is posted, so the intents built in postTask always
     * have a context.
     */
    private Context context = null;
    /**
     * The default "-1" matches none of the branches in postTask, so a launch without a "type"
     * extra falls through to the plain MusicActivity start.
     */
    public String type = "-1";
    private String value = "";
    private String title = "";
    private PrefManager prefManager;
    Runnable postTask = new Runnable() {
        @Override
        public void run() {
            // While the first-time flag is set, the extras are ignored and only Intro opens,
            // whatever type was passed.
            if (prefManager.getIsFirstTime()) {
                startActivity(new Intent(context, Intro.class));
                // Passing 0 for both animations suppresses the window transition, so the next
                // screen replaces the splash without animating.
                overridePendingTransition(0, 0);
            } else {
                if (type.equals("0")) {
                    Intent intent = new Intent(context, MusicActivity.class);
                    // The extra read in onCreate as "value" is passed on here under the key
                    // "description", together with open_type 1 and the title.
                    intent.putExtra("open_type", 1);
                    intent.putExtra("title", title);
                    intent.putExtra("description", value);
                    Log.i("SearchTest", "1 " + value + " - " + type);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (type.equals("4")) {
                    //new update available
                    updateThisApp();
                } else if (type.equals("5")) {
                    //other app
                    if (value.equals("")) {
                        // With no link to open, the main screen opens instead.
                        startActivity(new Intent(context, MusicActivity.class));
                    } else {
                        // value is first tried as a complete URI; installOther falls back to a
                        // store URL built from it.
                        installOther(value);
                    }
                } else {
                    Intent intent = new Intent(context, MusicActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }

            // Every branch ends here, so the splash never stays in the back stack.
            finish();
        }
    };

    /**
     * Opens package_link with ACTION_VIEW. If no activity can handle it, which can happen for a
     * bare package name such as com.example.app that has no scheme, the method retries with a Play
     * Store details URL ending in id=com.example.app.
     */
    public void installOther(String package_link) {
        Uri uri = Uri.parse(package_link);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(launchBrowser);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + package_link)));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the window is set up
        // before the layout is attached.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        context = this;

        // getExtras returns null when the intent carries no extras, and then type, title and value
        // keep their defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Set<String> ks = extras.keySet();

            Iterator<String> iterator = ks.iterator();

            // Only the keys "type", "title" and "value" are copied. Any other extra is ignored.
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals("type"))
                    this.type = extras.getString("type");
                if (key.equals("title"))
                    this.title = extras.getString("title");
                if (key.equals("value"))
                    this.value = extras.getString("value");
            }
        }
        prefManager = new PrefManager(this);
        // The usage count goes up by one on each splash launch only while getAppRate is false, so
        // it stops growing once that flag is set.
        if (prefManager.getAppRate() == false) {
            prefManager.setAppUsageCount(prefManager.getAppUsageCount() + 1);
        }
        // A Handler built with no arguments uses the looper of the thread that created it, here
        // the main thread, so postTask runs on the UI thread.
        handler.postDelayed(postTask, delayTime);

    }

    @Override
    protected void onDestroy() {
        // Removing the callback keeps postTask from starting an activity after the splash is
        // destroyed, for example when the user leaves within the 1.5 seconds.
        handler.removeCallbacks(postTask);
        super.onDestroy();
    }

    /**
     * Opens the share_app_link_playstore string resource, or share_app_link_2_web when no activity
     * handles the first link.
     */
    public void updateThisApp() {
        Uri uri = Uri.parse(getString(R.string.share_app_link_playstore));
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(launchBrowser);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.share_app_link_2_web))));
        }

    }

}
