/*
 * Drives each list adapter through a real RecyclerView on a Robolectric activity, then checks the
 * text its rows show and what its click callbacks report. Each adapter gets the shared clicked
 * list as its listener, so every reported click is appended in the order it fired. rows() attaches
 * the list and lays it out so that row views exist before they are read or clicked. The
 * last-requests adapter is also checked through its item list, which shows its ordering and size
 * cap without any views.
 */
package com.peltelor.orthomezmur;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.adapter.BaseSuggestionsAdapter;
import com.mancj.materialsearchbar.adapter.LastRequestsAdapter;
import com.peltelor.orthomezmur.Model.Album;
import com.peltelor.orthomezmur.Model.Artist;
import com.peltelor.orthomezmur.Model.Category;
import com.peltelor.orthomezmur.Model.Gallery;
import com.peltelor.orthomezmur.adapter.AlbumAdapter;
import com.peltelor.orthomezmur.adapter.ArtistAdapter;
import com.peltelor.orthomezmur.adapter.BrowseAdapter;
import com.peltelor.orthomezmur.adapter.CategoryAdapter;
import com.peltelor.orthomezmur.adapter.MusicAdapter;

import dm.audiostreamer.e;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The adapters' rows: what they show and the clicks they report. */
public class AdaptersTest extends AppTest {
    /**
     * JUnit 4 makes a new instance of the class for each test, so neither this activity nor
     * clicked carries over from one test to the next.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The tests compare this list with an exact expected list, so an extra, missing or reordered
     * callback fails them.
     */
    private final List<Object> clicked = new ArrayList<>();

    /** Shows the adapter in a list on screen and returns its rows. */
    private List<View> rows(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Making the list the content view attaches it to the window before the inherited
        // rows(list) measures it and lays it out, which is when the adapter binds its rows.
        activity.setContentView(list);
        // This calls the AppTest overload, which returns only the rows that fit on its 320 by 3000
        // pixel layout.
        return rows(list);
    }

    private static Category category(String name, String description) {
        Category category = new Category();
        category.setName(name);
        category.setDescription(description);
        return category;
    }

    @Test
    public void categoryRowsReportTheirCategory() {
        // There are two items, and the second one is clicked, so a row that reported the first
        // item, or a fixed index, would fail.
        List<Category> categories = List.of(category("Kidase", "Liturgy"), category("Wereb", "Hymns of praise"));
        List<View> rows = rows(new CategoryAdapter(activity, categories, clicked::add));
        assertEquals("Wereb", text(rows.get(1), R.id.tv_browse_title));
        assertEquals("Hymns of praise", text(rows.get(1), R.id.tv_browse_description));
        // The click goes to the relativeLayoutBrowse child rather than the row root, because that
        // is the view whose click the adapter reports.
        rows.get(1).findViewById(R.id.relativeLayoutBrowse).performClick();
        assertEquals(List.of(categories.get(1)), clicked);
    }

    @Test
    public void browseRowsReportTheirText() {
        List<View> rows = rows(new BrowseAdapter(activity, List.of("Artists", "Albums"), clicked::add));
        assertEquals("Albums", text(rows.get(1), R.id.tv_browse_title));
        rows.get(0).findViewById(R.id.relativeLayoutBrowse).performClick();
        assertEquals(List.of("Artists"), clicked);
    }

    @Test
    public void lastRequestsKeepTheNewestFirstAndAtMostMaxItems() {
        LastRequestsAdapter adapter = new LastRequestsAdapter(LayoutInflater.from(activity));
        adapter.addItem("mariam");
        adapter.addItem("kidus");
        adapter.addItem("mariam");
        assertEquals(List.of("mariam", "kidus"), adapter.getItems());

        // With the cap at 2, adding yared pushes out the oldest entry: mariam, kidus becomes
        // yared, mariam.
        adapter.setMaxItems(2);
        adapter.addItem("yared");
        assertEquals(List.of("yared", "mariam"), adapter.getItems());

        // The second call passes position 0 with a text that is not in the list, and yared stays,
        // so an item is removed only when its text matches.
        adapter.removeItem(1, "mariam");
        adapter.removeItem(0, "absent");
        assertEquals(List.of("yared"), adapter.getItems());
    }

    @Test
    public void lastRequestRowsReportClicksAndDeletes() {
        LastRequestsAdapter adapter = new LastRequestsAdapter(LayoutInflater.from(activity));
        adapter.addItem("kidus");
        adapter.addItem("mariam");
        // The listener records the position and the view's tag; the expected strings show that the
        // tag holds the row's text.
        adapter.setListener(new BaseSuggestionsAdapter.ItemActionListener() {
            public void onItemClick(int position, View view) {
                clicked.add("click " + position + " " + view.getTag());
            }

            public void onItemDelete(int position, View view) {
                clicked.add("delete " + position + " " + view.getTag());
            }
        });
        List<View> rows = rows(adapter);
        // Newest first: mariam was added last, so it is bound to row 0.
        assertEquals("mariam", text(rows.get(0), R.id.text));
        // A click on the whole row reports a click, and a click on its delete icon reports a
        // delete, each with its own row's position and text.
        rows.get(1).performClick();
        rows.get(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(List.of("click 1 kidus", "delete 0 mariam"), clicked);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void rowsWithoutAThumbnailShowTheDefaultImage() {
        // Neither item has a thumbnail to load: the artist's gallery id is empty and the album's
        // gallery is a bare Gallery.
        Artist artist = new Artist();
        artist.setGallery_id("");
        Album album = new Album();
        album.setGallery(new Gallery());
        // The listener is null, so creating and binding a row must not need a listener.
        ArtistAdapter artists = new ArtistAdapter(activity, List.of(artist), null);
        AlbumAdapter albums = new AlbumAdapter(activity, List.of(album), null);
        for (RecyclerView.Adapter adapter : List.of(artists, albums)) {
            // The view holder is created by hand with a throwaway parent and view type 0, so
            // binding can be tested on a row that already holds an old image.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            ImageView image = row.itemView.findViewById(R.id.imageView_artist_single);
            // the thumbnail of the item this row showed before
            image.setImageResource(R.drawable.help);
            // Binding must set the default image itself; otherwise a recycled row would keep the
            // image of the item it showed before.
            adapter.onBindViewHolder(row, 0);
            // getCreatedFromResId tells which resource the drawable was loaded from, so this
            // checks the bible image rather than just any drawable.
            assertEquals(R.drawable.bible, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aSongWithoutANumericDurationStillOpens() {
        // The item carries 3:45 rather than a plain number; opening it and playing it must still
        // reach the listener.
        e song = new e("7", "/media/audio/tone.wav", "Amlak", "Zemari", "Mezmur", "3:45", null);
        List<View> rows = rows(new MusicAdapter(activity, List.of(song), new MusicAdapter.PlayItemListener() {
            public void onItemClickListener(e media) {
                clicked.add("play " + media.c());
            }

            public void onMusicOpenedListener(e media) {
                clicked.add("open " + media.c());
            }
        }));
        // A click on the row body is expected to open the item, and a click on the play-state icon
        // to play it.
        rows.get(0).findViewById(R.id.inflate_allsong_row).performClick();
        rows.get(0).findViewById(R.id.img_playState).performClick();
        // Open comes first and play second, and each click fires only its own callback.
        assertEquals(List.of("open Amlak", "play Amlak"), clicked);
    }
}
