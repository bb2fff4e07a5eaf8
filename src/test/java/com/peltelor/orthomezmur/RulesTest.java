/*
 * Checks the helpers other code relies on: Utils formatting, ProcessRequestResponse parsing a
 * payload with one song, PrefManager restoring its URLs, and AdService's ad count when a detail
 * opens. parse wraps one song object in a data array, the shape processMusic_Detail reads. The ad
 * test uses the shared interstitial fill switch, which noAds turns off after every test so a
 * filled ad does not carry into the next one.
 */
package com.peltelor.orthomezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.peltelor.orthomezmur.Model.MusicFile;
import com.peltelor.orthomezmur.Service.ProcessRequestResponse;
import com.peltelor.orthomezmur.activity.MusicDetail;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The rules the jobs rest on: formats, parsing, settings and the ad count. */
public class RulesTest extends AppTest {

    @After
    public void noAds() {
        InterstitialAd.setFillForTest(false);
    }

    @Test
    public void utilsFormatsNumbersTimesAndUrls() {
        // Rounds half up to the given places: 4.56789 to 3 places is 4.568, 2.5 to 0 places is 3.0
        // and not 2.0, and negative places throw.
        assertEquals(4.568, Utils.round(4.56789, 3), 0);
        assertEquals(3.0, Utils.round(2.5, 0), 0);
        assertThrows(IllegalArgumentException.class, () -> Utils.round(1, -1));
        assertEquals("4 min 5 sec", Utils.getSecondInTimeFormat(245));
        // A space becomes %20, and a string that is not a URL gives an empty string rather than
        // null.
        assertEquals("http://media.example/audio/Amlak%20Hoy.mp3", Utils.getEscapedURL("http://media.example/audio/Amlak Hoy.mp3"));
        assertEquals("", Utils.getEscapedURL("not a url"));
        // Takes the text after the last dot in lower case, so Amlak.Hoy.MP3 gives mp3; a name with
        // no dot gives null.
        assertEquals("mp3", Utils.getFileExtension("Amlak.Hoy.MP3"));
        assertNull(Utils.getFileExtension("noextension"));
        // Joins the parts with ? and then &; an empty list leaves the base URL unchanged, with no
        // trailing ?.
        assertEquals("http://media.example/api?a=1&b=2", Utils.buildUrl("http://media.example/api", List.of("a=1", "b=2")));
        assertEquals("http://media.example/api", Utils.buildUrl("http://media.example/api", List.of()));
    }

    private MusicFile parse(String song) {
        return new ProcessRequestResponse(app).processMusic_Detail("{\"data\":[" + song + "]}");
    }

    @Test
    public void aSongIsParsedWithAndWithoutAlbumAndGallery() {
        String server = PrefManager.DEFAULT_SERVER_URL;
        MusicFile song = parse("{\"id\":5,\"title\":\"Amlak\",\"gallery_id\":3,\"gallery\":{\"id\":3,\"img_url\":\"/i.png\",\"thumbnail_url\":\"/t.png\"},"
                + "\"artist\":{\"id\":12,\"full_name\":\"Tewodros\"},\"album\":{\"id\":7,\"name\":\"Kidist\",\"year\":\"2015\"},"
                + "\"duration\":\"245.7\",\"size\":4567890,\"tags\":\"praise\",\"url\":\"/a.mp3\",\"created_at\":\"2018\","
                + "\"played_count\":3,\"downloads_count\":4}");
        // The duration string 245.7 is cut to 245, not rounded to 246; the size 4567890 divided by
        // 1,000,000 is 4.56789, which rounds to 4.568.
        assertEquals("245", song.getDuration());
        assertEquals(4.568, song.getSize(), 0);
        // Album and artist ids come back as strings taken from the nested objects, and relative
        // paths get the default server URL in front.
        assertEquals("7", song.getAlbum_id());
        assertEquals("12", song.getArtist_id());
        assertEquals(server + "/i.png", song.getGallery().getImg_url());
        assertEquals(server + "/a.mp3", song.getUrl());
        assertEquals("4", song.getDownloads_count());

        // The second song has null artist, album and gallery, and a numeric duration where the
        // first had a string.
        song = parse("{\"id\":6,\"title\":\"Mesgana\",\"gallery_id\":null,\"artist\":null,\"album\":null,"
                + "\"duration\":95,\"size\":1500000,\"tags\":\"thanks\",\"url\":\"/b.mp3\",\"created_at\":\"2020\","
                + "\"played_count\":1,\"downloads_count\":0}");
        assertNull(song.getAlbum_id());
        assertNull(song.getAlbum());
        assertNull(song.getGallery());
        // A null album and gallery stay null, but a null gallery_id becomes an empty string;
        // 1500000 bytes give 1.5.
        assertEquals("", song.getGallery_id());
        assertEquals(1.5, song.getSize(), 0);
        assertEquals("thanks", song.getTags());
    }

    @Test
    public void thePrefManagerPutsItsUrlsBackOnEveryBuild() {
        PrefManager prefs = new PrefManager(app);
        prefs.setApiHome("http://elsewhere.example/api");
        prefs.setServerUrl("http://elsewhere.example");
        // A new PrefManager writes the default API and server URLs back, so values set earlier
        // through the setters do not survive it.
        prefs = new PrefManager(app);
        assertEquals(PrefManager.DEFAULT_API_URL, prefs.getApiHome());
        assertEquals(PrefManager.DEFAULT_SERVER_URL, prefs.getServerUrl());
    }

    private String openDetail(Activity activity) {
        AdService.getAdIfVisibile(activity, "101");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Class name and id are joined into one string, so one assert checks both the screen and
        // the song.
        return next.getComponent().getClassName() + " " + next.getStringExtra("id");
    }

    @Test
    public void theSixthDetailOpenGoesThroughTheInterstitial() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefManager prefs = new PrefManager(app);
        String detail = MusicDetail.class.getName() + " 101";
        // Opens one to five go straight to the detail, and the count equals the number of opens so
        // far.
        for (int i = 1; i <= 5; i++) {
            assertEquals(detail, openDetail(activity));
            assertEquals(i, prefs.getAdCount());
        }

        // no ad comes: the detail still opens and the count keeps growing
        assertEquals(detail, openDetail(activity));
        assertEquals(6, prefs.getAdCount());

        // an ad is shown and closed: the count starts again
        InterstitialAd.setFillForTest(true);
        assertEquals(detail, openDetail(activity));
        // The count is 0 after this seventh open, not 1, so the closed ad resets it without
        // counting the open itself.
        assertEquals(0, prefs.getAdCount());
    }
}
