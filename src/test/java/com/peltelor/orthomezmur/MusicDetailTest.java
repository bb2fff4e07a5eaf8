/*
 * Checks the song detail screen, the image viewer it opens and the web page screen, each built
 * with Robolectric from an intent whose extras carry the song id or the URL. open waits until the
 * title field fills, because the detail arrives from the test server after setup; the comment list
 * loads later still and is waited for on its own. The image viewer is built from the very intent
 * the detail starts, and the web screen from an intent made in the test.
 */
package com.peltelor.orthomezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelor.orthomezmur.activity.ImageViewer;
import com.peltelor.orthomezmur.activity.MusicDetail;
import com.peltelor.orthomezmur.activity.MyWebView;

import me.relex.photodraweeview.PhotoDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A song's detail screen, its image viewer and the web page screen. */
public class MusicDetailTest extends AppTest {

    private MusicDetail open(String id) {
        MusicDetail detail = Robolectric.buildActivity(MusicDetail.class, new Intent(app, MusicDetail.class).putExtra("id", id)).setup().get();
        Wait.until("the song", () -> text(detail, R.id.tv_detail_title).length() > 0);
        return detail;
    }

    @Test
    public void showsTheSongAndItsComments() {
        MusicDetail detail = open("101");
        assertEquals("Amlak Hoy", text(detail, R.id.tv_detail_title));
        assertEquals("Zemari Tewodros Yosef", text(detail, R.id.tv_detail_artist));
        assertEquals("Kidist Dingel", text(detail, R.id.tv_detail_album));
        assertEquals("4 min 5 sec", text(detail, R.id.tv_detail_duration));
        assertEquals("4.568 MB", text(detail, R.id.tv_detail_size));
        assertEquals("praise, kidane mihret", text(detail, R.id.tv_detail_tags));

        RecyclerView comments = detail.findViewById(R.id.rv_comments);
        // Both counts are awaited, since the adapter can hold items before the RecyclerView has
        // laid out their rows, and getChildAt needs the laid-out children.
        Wait.until("the comments", () -> comments.getAdapter().getItemCount() == 2 && comments.getChildCount() == 2);
        View first = comments.getChildAt(0);
        assertEquals("Abebe", text(first, R.id.tv_comment_name));
        assertEquals("Beautiful mezmur", text(first, R.id.tv_comment_text));
    }

    @Test
    public void aSongWithoutAlbumOrGalleryShowsItsOtherFields() {
        MusicDetail detail = open("104");
        assertEquals("Mesgana", text(detail, R.id.tv_detail_title));
        assertEquals("-", text(detail, R.id.tv_detail_album));
        // 95 seconds shows as 1 min 35 sec, since 95 = 60 + 35; with no album the album field
        // falls back to a dash.
        assertEquals("1 min 35 sec", text(detail, R.id.tv_detail_duration));
        assertEquals("thanks", text(detail, R.id.tv_detail_tags));
        assertEquals("Downloaded 0", text(detail, R.id.tv_detail_downloads));
    }

    @Test
    public void upClosesTheDetail() {
        MusicDetail detail = open("101");
        // android.R.id.home is the up button's item id; clicking it must leave the detail
        // finishing.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anUnknownSongShowsRetry() {
        // Built without open, because open waits for a title that an unknown id never fills; this
        // test waits for the retry layout to show instead.
        MusicDetail detail = Robolectric.buildActivity(MusicDetail.class, new Intent(app, MusicDetail.class).putExtra("id", "999")).setup().get();
        Wait.until("retry", () -> detail.findViewById(R.id.retry_layout).isShown());
    }

    @Test
    public void theImageOpensInTheViewer() {
        MusicDetail detail = open("102");
        detail.findViewById(R.id.iv_detail_image).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), next.getComponent().getClassName());
        String url = server.url() + "/media/img/placeholder.png";
        // The viewer gets the image's full URL, the test server's address joined to the image
        // path.
        assertEquals(url, next.getStringExtra("url"));

        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, next).setup().get();
        PhotoDraweeView photo = viewer.findViewById(R.id.photo_drawee_view);
        // The only check on the loaded image is that the controller's toString contains the URL.
        assertTrue(photo.getController().toString().contains(url));
    }

    @Test
    public void theWebScreenLoadsItsUrl() {
        Intent intent = new Intent(app, MyWebView.class).putExtra("url", "https://ads.example/fasting").putExtra("title", "Tsome Nebiyat");
        MyWebView screen = Robolectric.buildActivity(MyWebView.class, intent).setup().get();
        // The WebView is taken as the first child of the content frame, so the screen must set it
        // directly as its content view and not inside a layout.
        WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Under Robolectric, getLastLoadedUrl records what was passed to loadUrl; no page is
        // fetched.
        assertEquals("https://ads.example/fasting", shadowOf(web).getLastLoadedUrl());
        assertEquals("Tsome Nebiyat", screen.getSupportActionBar().getTitle());
    }
}
