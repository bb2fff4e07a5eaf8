/*
 * Opens the artist and album browse screens against the test server, then checks the listed
 * titles, search filtering, the results each screen returns, the retry path after a failed load,
 * and back navigation. open() returns only once the list has an adapter or the retry layout is
 * shown, so checks run after a load has ended either way. Results go back through result codes
 * with id extras, or through a started album screen that forwards its result.
 */
package com.peltelor.orthomezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.kittinunf.fuel.core.FuelManager;
import com.peltelor.orthomezmur.activity.BrowseByAlbum;
import com.peltelor.orthomezmur.activity.BrowseByArtist;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Browsing by artist and by album. */
public class BrowseTest extends AppTest {

    // On a device the first frame, which builds the options menu and its search box, is drawn
    // long before a server across the network answers: answers come 100 ms later on the clock.
    @Before
    public void serverAnswersAfterTheFirstFrame() {
        // Fuel hands every response to this executor, which posts it to the main looper 100 ms
        // later instead of running it at once.
        FuelManager.Companion.getInstance().setCallbackExecutor(
                answer -> new Handler(Looper.getMainLooper()).postDelayed(answer, 100));
    }

    @After
    public void serverAnswersAtOnce() {
        // FuelManager's instance is shared across tests, so immediate delivery is restored here to
        // keep the delay from leaking into other test classes.
        FuelManager.Companion.getInstance().setCallbackExecutor(answer -> new Handler(Looper.getMainLooper()).post(answer));
    }

    private static RecyclerView list(Activity activity) {
        // Both the artist screen and the album screen use this same RecyclerView id, so the
        // helpers below serve both.
        return activity.findViewById(R.id.recycleView_browse_artist);
    }

    private static List<View> rows(Activity activity) {
        return rows(list(activity));
    }

    /**
     * Titles are returned in on-screen row order, which the assertions compare exactly.
     */
    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity)) titles.add(text(row, R.id.tv_browse_title));
        return titles;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Either condition ends the wait, so a failed load returns instead of hanging, and callers
        // must check which one happened.
        Wait.until("the list", () -> list(activity).getAdapter() != null || activity.findViewById(R.id.retry_layout).isShown());
        return activity;
    }

    // types into the search box of the screen's options menu
    private static void search(Activity activity, String text) throws Exception {
        ((SearchView) field(activity, "searchView")).setQuery(text, false);
    }

    @Test
    public void artistsAreListedAndFiltered() throws Exception {
        BrowseByArtist artists = open(BrowseByArtist.class, new Intent(app, BrowseByArtist.class));
        // The server's three artists appear in the order it serves them; the first one has two
        // songs and two albums.
        assertEquals(List.of("Zemari Tewodros Yosef", "Zemarit Lidya Tesfaye", "Kidus Yared Choir"), titles(artists));
        assertEquals("Songs (2)", text(rows(artists).get(0), R.id.btn_artist_play));
        assertEquals("Albums (2)", text(rows(artists).get(0), R.id.btn_artist_album));

        // An upper-case query still matches Lidya, so filtering ignores case.
        search(artists, "LIDYA");
        assertEquals(List.of("Zemarit Lidya Tesfaye"), titles(artists));
    }

    @Test
    public void theArtistDialogAnswersItsSongsOrOpensItsAlbums() {
        BrowseByArtist artists = open(BrowseByArtist.class, new Intent(app, BrowseByArtist.class));
        // Row 2 is Kidus Yared Choir, whose id the result below shows is 3; the play button opens
        // a dialog instead of playing directly.
        rows(artists).get(2).findViewById(R.id.btn_artist_play).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_play_song).performClick();
        // Choosing play songs sets result code 201 with the artist's id, for whoever started this
        // screen.
        assertEquals(201, shadowOf(artists).getResultCode());
        assertEquals("3", shadowOf(artists).getResultIntent().getStringExtra("artist_id"));

        artists = open(BrowseByArtist.class, new Intent(app, BrowseByArtist.class));
        // A click on the row itself, not only on its album button, opens the same dialog.
        rows(artists).get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_view_album).performClick();
        Intent albums = shadowOf(artists).getNextStartedActivity();
        assertEquals(BrowseByAlbum.class.getName(), albums.getComponent().getClassName());
        assertEquals("1", albums.getStringExtra("artist_id"));
        assertEquals("Zemari Tewodros Yosef", albums.getStringExtra("artist_name"));
        // The artist screen finishes after starting the album screen; this is why back from the
        // albums starts the artists again.
        assertTrue(artists.isFinishing());
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryLoadsAgain() {
        BrowseByArtist artists = open(BrowseByArtist.class, new Intent(app, BrowseByArtist.class));
        View retry = artists.findViewById(R.id.retry_layout);
        PrefManager prefs = new PrefManager(app);
        // Retry reads the API home from prefs, so pointing it at a path the server does not serve
        // makes the reload fail.
        prefs.setApiHome(server.url() + "/missing");
        retry.performClick();
        Wait.until("retry", () -> retry.getVisibility() == View.VISIBLE);

        prefs.setApiHome(server.url() + "/api");
        retry.performClick();
        // A successful reload must hide retry again and list all three artists, not just one of
        // the two.
        Wait.until("the artists", () -> retry.getVisibility() == View.GONE && titles(artists).size() == 3);
    }

    private BrowseByAlbum albums(String artistId, String name) {
        // The album screen reads the artist id to choose its albums and the name for its title.
        return open(BrowseByAlbum.class, new Intent(app, BrowseByAlbum.class).putExtra("artist_id", artistId).putExtra("artist_name", name));
    }

    @Test
    public void albumsAreListedFilteredAndAnswered() throws Exception {
        BrowseByAlbum albums = albums("1", "Zemari Tewodros Yosef");
        assertEquals("Select Album from Zemari Tewodros Yosef", albums.getSupportActionBar().getTitle());
        assertEquals(List.of("Kidist Dingel", "Selam Leki"), titles(albums));
        View noData = albums.findViewById(R.id.layout_no_data);

        // A lower-case query matches Selam Leki, and the other album is filtered out.
        search(albums, "selam");
        assertEquals(List.of("Selam Leki"), titles(albums));
        // A query with no match shows the no-data layout, and clearing the query hides it again.
        search(albums, "zzz");
        assertEquals(View.VISIBLE, noData.getVisibility());
        search(albums, "");
        assertEquals(View.GONE, noData.getVisibility());

        // After the query is cleared, row 1 is Selam Leki again; clicking it returns 202 with
        // album id 22.
        rows(albums).get(1).performClick();
        assertEquals(202, shadowOf(albums).getResultCode());
        assertEquals("22", shadowOf(albums).getResultIntent().getStringExtra("album_id"));
    }

    @Test
    public void anArtistWithoutAlbumsShowsNoData() {
        // The server lists no albums for artist 2, so the no-data layout shows straight after
        // loading.
        BrowseByAlbum albums = albums("2", "Zemarit Lidya Tesfaye");
        assertEquals(View.VISIBLE, albums.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void backFromAlbumsOpensTheArtists() {
        BrowseByAlbum albums = albums("1", "Zemari Tewodros Yosef");
        albums.onBackPressed();
        Intent next = shadowOf(albums).getNextStartedActivity();
        assertEquals(BrowseByArtist.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_FORWARD_RESULT sends the artist screen's later result to this screen's
        // caller, so a choice made after going back still reaches it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(albums.isFinishing());
    }
}
