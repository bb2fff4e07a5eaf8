// Host stand-in: starts the app as a user does, under Robolectric. It starts the server stand-in,
// opens the manifest's launcher activity, follows it through the intro (Done, allowing the
// permissions it asks for) to the main screen, prints each screen and what it lists, and saves a
// PNG of each under target/screens/.
// Run: mvn -B -ntp test -Dtest=LaunchApp
package com.peltelor.orthomezmur.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.peltelor.orthomezmur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        System.out.println("Server stand-in at " + server.url());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        Activity splash = open(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Activity intro = open(shadowOf(splash).getNextStartedActivity());
        ViewPager pager = intro.findViewById(com.github.paolorotolo.appintro.R.id.view_pager);
        System.out.println("  slides: " + pager.getAdapter().getCount());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        System.out.println("  pressed Done");
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        System.out.println("  asked for " + String.join(", ", request.requestedPermissions) + "; answered Allow");
        shadowOf(intro).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length]; // each PERMISSION_GRANTED, 0
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        Activity music = open(shadowOf(intro).getNextStartedActivity());
        RecyclerView list = music.findViewById(R.id.recycleView_browse_artist);
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0 || list.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  song: " + text(row, R.id.text_mediaTitle) + " | " + text(row, R.id.text_media_artist)
                    + " | " + text(row, R.id.text_media_album) + " | " + text(row, R.id.text_mediaDuration));
        }
        save(music);
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getSimpleName());
        shadowOf(Looper.getMainLooper()).idle();
        if (!(activity instanceof com.peltelor.orthomezmur.activity.MusicActivity)) save(activity);
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void save(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File folder = new File("target/screens");
        folder.mkdirs();
        File file = new File(folder, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
