/*
 * Starts the activity that the manifest declares as launcher and checks where it leads: the intro
 * on first run, the main screen on later runs, and the screens picked by a type extra. It also
 * runs the intro to the end, checking which permissions done requests and that the first-run flag
 * clears only once they are granted. The last test checks that launches are counted in prefs only
 * while the app is not marked rated.
 */
package com.peltelor.orthomezmur;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.peltelor.orthomezmur.activity.Intro;
import com.peltelor.orthomezmur.activity.MusicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The app's start: the manifest's launcher activity and where it leads. */
public class LaunchTest extends AppTest {

    /** Starts the launcher activity with the given extras and lets its delay pass. */
    private Activity launch(String... extras) throws Exception {
        // The launcher is found through the package manager rather than named in the test, so the
        // test follows whatever activity the manifest declares.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // Extras are passed as key and value pairs; an odd number of arguments throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < extras.length; i += 2) main.putExtra(extras[i], extras[i + 1]);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, main).setup();
        // Advancing the main looper by 1.5 s runs the launcher's delayed start of the next screen;
        // a delay longer than that would leave nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return controller.get();
    }

    private void notFirstRun() {
        // With the first-run flag cleared, the launcher skips the intro.
        new PrefManager(app).setIsFirstTime(false);
    }

    @Test
    public void firstRunOpensIntroAndLaterRunsTheMainScreen() throws Exception {
        Activity splash = launch();
        // With fresh prefs, the launcher starts the intro and finishes itself.
        assertEquals(Intro.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        notFirstRun();
        // The second launch in the same test reads the flag set just before it.
        splash = launch();
        assertEquals(MusicActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introHasThreeSlidesAndDoneAsksForThePermissionsThenOpensTheMainScreen() {
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        ViewPager pager = intro.findViewById(com.github.paolorotolo.appintro.R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager moves to the last slide and the looper is idled so the page change settles
        // before done is clicked.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        // Done requests three permissions, and until they are granted the intro stays open and the
        // first-run flag stays set.
        ShadowActivity.PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertFalse(intro.isFinishing());
        assertTrue(new PrefManager(app).getIsFirstTime());

        // The permissions are granted in the shadow and the result is delivered by hand, since no
        // system dialog answers in this test.
        shadowOf(intro).grantPermissions(request.requestedPermissions);
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MusicActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // The first-run flag clears only after the grant, together with opening the main screen.
        assertFalse(new PrefManager(app).getIsFirstTime());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void typeZeroPassesTheMessageToTheMainScreen() throws Exception {
        notFirstRun();
        // Type 0 opens the main screen with open_type 1, and the value extra is passed on as
        // description.
        Intent next = shadowOf(launch("type", "0", "title", "Feast", "value", "Service at six")).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("open_type", 0));
        assertEquals("Feast", next.getStringExtra("title"));
        assertEquals("Service at six", next.getStringExtra("description"));
    }

    @Test
    public void typeFourOpensTheStoreAndFiveItsLink() throws Exception {
        notFirstRun();
        // Type 4 opens a view intent for the store link from the app's strings.
        Intent next = shadowOf(launch("type", "4")).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse(app.getString(R.string.share_app_link_playstore)), next.getData());

        // Type 5 opens the link given in its value.
        next = shadowOf(launch("type", "5", "value", "https://apps.example/other")).getNextStartedActivity();
        assertEquals(Uri.parse("https://apps.example/other"), next.getData());
    }

    @Test
    public void typeFiveWithoutLinkOpensTheMainScreen() throws Exception {
        notFirstRun();
        // Type 5 without a value falls back to the main screen, and the launcher still finishes.
        Activity splash = launch("type", "5");
        assertEquals(MusicActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void otherTypesOpenTheMainScreen() throws Exception {
        notFirstRun();
        // An unknown type opens the main screen without open_type, so no message is shown.
        Intent next = shadowOf(launch("type", "9")).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("open_type"));
    }

    @Test
    public void launchesAreCountedOnlyWhileTheAppIsNotRated() throws Exception {
        // Robolectric starts each test with empty prefs, so two launches count to 2; once the app
        // is marked rated, a third launch leaves the count at 2.
        PrefManager prefs = new PrefManager(app);
        launch();
        launch();
        assertEquals(2, prefs.getAppUsageCount());
        prefs.setAppRate(true);
        launch();
        assertEquals(2, prefs.getAppUsageCount());
    }
}
