package com.peltelor.orthomezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.peltelor.orthomezmur.activity.About;
import com.peltelor.orthomezmur.activity.BrowseByAlbum;
import com.peltelor.orthomezmur.activity.BrowseByArtist;
import com.peltelor.orthomezmur.activity.MusicActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The About screen's list of more apps, and the banner switch, both read from the database. */
public class AboutTest extends AppTest {
    private final DatabaseReference moreApps = FirebaseDatabase.getInstance().getReference("more_apps");

    private static Map<String, Object> app(String title, String description, String image, String appId) {
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("title", title);
        app.put("description", description);
        app.put("imgURL", image);
        app.put("appID", appId);
        return app;
    }

    // what a test changes in the database is put back as it was seeded
    @After
    public void restoreTheDatabase() {
        moreApps.child("bible_app").setValue(app("Amharic Bible", "The Bible in Amharic, offline",
                "android.resource://com.peltelor.orthomezmur/drawable/bible", "market://details?id=com.peltelor.amharicbible"));
        moreApps.child("calendar_app").setValue(app("Ethiopian Calendar", "Feasts and fasts of the year",
                "android.resource://com.peltelor.orthomezmur/drawable/help", "market://details?id=com.peltelor.calendar"));
        FirebaseDatabase.getInstance().getReference("is_on_orthodox").child("is_on").setValue(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> titles(About about) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(about.findViewById(R.id.more_apps_recycler))) titles.add(text(row, R.id.more_apps_tv_title));
        return titles;
    }

    private About open() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return about;
    }

    @Test
    public void listsTheAppsAndFollowsTheirChanges() {
        About about = open();
        assertEquals(List.of("Amharic Bible", "Ethiopian Calendar"), titles(about));

        moreApps.child("calendar_app").setValue(app("Bahire Hasab", "Feasts and fasts of the year",
                "android.resource://com.peltelor.orthomezmur/drawable/help", "market://details?id=com.peltelor.calendar"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Amharic Bible", "Bahire Hasab"), titles(about));

        moreApps.child("bible_app").setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Bahire Hasab"), titles(about));
    }

    @Test
    public void installOpensTheAppsLink() {
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        About about = open();
        rows(about.findViewById(R.id.more_apps_recycler)).get(0).findViewById(R.id.more_apps_btn_install_app).performClick();
        assertEquals(Uri.parse("market://details?id=com.peltelor.amharicbible"), shadowOf(about).getNextStartedActivity().getData());
    }

    @Test
    public void theTelegramRowOpensTheChannel() {
        About about = open();
        about.findViewById(R.id.layout_telegram).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("https://telegram.me/example_channel"), next.getData());
    }

    @Test
    public void upReturnsToTheMainScreen() {
        About about = open();
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertEquals(MusicActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void theArtistScreensBannerFollowsTheSwitch() {
        BrowseByArtist artists = Robolectric.buildActivity(BrowseByArtist.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View banner = artists.findViewById(R.id.adBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());

        FirebaseDatabase.getInstance().getReference("is_on_orthodox").child("is_on").setValue(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void closedScreensNoLongerFollowTheDatabase() {
        ActivityController<About> about = Robolectric.buildActivity(About.class).setup();
        ActivityController<BrowseByArtist> artists = Robolectric.buildActivity(BrowseByArtist.class).setup();
        ActivityController<BrowseByAlbum> albums = Robolectric.buildActivity(BrowseByAlbum.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        about.destroy();
        artists.destroy();
        albums.destroy();

        moreApps.child("bible_app").setValue(null);
        FirebaseDatabase.getInstance().getReference("is_on_orthodox").child("is_on").setValue(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, about.get().moreApps.size());
        assertEquals(View.VISIBLE, artists.get().mAdViewBanner.getVisibility());
        assertEquals(View.VISIBLE, albums.get().mAdViewBanner.getVisibility());
    }
}
