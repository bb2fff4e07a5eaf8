/*
 * Drives the main screen under Robolectric against the test server: each test opens the activity
 * from an intent, waits until the list's adapter holds songs, then taps rows, menu items or the
 * telephony shadow and checks the adapter's items, the player, the next started activity, the
 * latest dialog or the log. The helpers build on each other: list finds the RecyclerView, songs
 * reads its adapter's items through field, titles and playState read each e from that list, and
 * row picks a child through rows. Tap helpers advance the main looper, so click handlers and
 * player callbacks have run before the asserts.
 */
package com.peltelor.orthomezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelor.orthomezmur.activity.BrowseByArtist;
import com.peltelor.orthomezmur.activity.MusicActivity;
import com.peltelor.orthomezmur.activity.MusicDetail;

import dm.audiostreamer.e;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The main screen: the song list, playing, the detail, the browse results and the message. */
public class MusicActivityTest extends AppTest {

    @Before
    public void mediaIsPlayable() {
        // Registers the tone's URL with ShadowMediaPlayer as 1000 ms long with a 10 ms preparation
        // delay, so a player pointed at it prepares and plays instead of failing on unknown media;
        // it runs before every test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/media/audio/tone.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 10));
    }

    private MusicActivity open(Intent intent) {
        // setup drives the activity through create, start and resume, so its own loading starts
        // here, but the list stays empty until the server's answer arrives; that is why open
        // waits, and Wait.until fails the test after 200 rounds of about 100 ms.
        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        Wait.until("the songs", () -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(MusicActivity activity) {
        return activity.findViewById(R.id.recycleView_browse_artist);
    }

    /** The songs the list holds. */
    @SuppressWarnings("unchecked")
    private static List<e> songs(MusicActivity activity) throws Exception {
        // The cast is unchecked, and the test depends on the adapter holding its items under the
        // name musicList.
        return (List<e>) field(list(activity).getAdapter(), "musicList");
    }

    private static List<String> titles(MusicActivity activity) throws Exception {
        List<String> titles = new ArrayList<>();
        // Keeps the adapter's order, so the equality checks on titles also check the order.
        for (e media : songs(activity)) titles.add(media.c());
        return titles;
    }

    private static View row(MusicActivity activity, int position) {
        return rows(list(activity)).get(position);
    }

    private static MediaPlayer player(MusicActivity activity) throws Exception {
        // Reads the activity's own mediaPlayer field, so the asserts see the player the activity
        // drives rather than one of their own.
        return (MediaPlayer) field(activity, "mediaPlayer");
    }

    private void tapPlay(MusicActivity activity, int position) {
        row(activity, position).findViewById(R.id.img_playState).performClick();
        // Advancing the clock by 100 ms passes the 10 ms preparation delay set in mediaIsPlayable,
        // so the prepared callback has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void listsTheServersSongs() throws Exception {
        MusicActivity activity = open(new Intent(app, MusicActivity.class));
        assertEquals(List.of("Amlak Hoy", "Enate Hoy", "Yared Zema", "Mesgana"), titles(activity));
        View row = row(activity, 0);
        assertEquals("Zemari Tewodros Yosef", text(row, R.id.text_media_artist));
        // 245 seconds shows as 4 min 5 sec, since 245 = 4 × 60 + 5.
        assertEquals("4 min 5 sec", text(row, R.id.text_mediaDuration));
    }

    @Test
    public void playThenPause() throws Exception {
        MusicActivity activity = open(new Intent(app, MusicActivity.class));
        // Tapping the same row toggles it: the first tap plays it and h() reads 3, and the second
        // stops the player with h() at 2.
        tapPlay(activity, 1);
        assertTrue(player(activity).isPlaying());
        assertEquals(3, playState(activity, 1));

        tapPlay(activity, 1);
        assertEquals(false, player(activity).isPlaying());
        assertEquals(2, playState(activity, 1));

        // Tapping another row moves the 3 to row 0, and row 1 drops to 0 rather than keeping its
        // paused 2.
        tapPlay(activity, 0);
        assertEquals(0, playState(activity, 1));
        assertEquals(3, playState(activity, 0));
    }

    private static int playState(MusicActivity activity, int position) throws Exception {
        // Returns h() of the song at that position; the tests only compare it with 0, 2 and 3.
        return songs(activity).get(position).h();
    }

    @Test
    public void theSixthPlayPassesTheInterstitialAndStillPlays() throws Exception {
        MusicActivity activity = open(new Intent(app, MusicActivity.class));
        PrefManager prefs = new PrefManager(app);
        // Five taps on one row alternate play and pause, yet each raises the stored ad count by
        // one, so the count follows taps and not plays.
        for (int i = 0; i < 5; i++) tapPlay(activity, 2);
        assertEquals(5, prefs.getAdCount());

        // Reaching 6 does not block playback: the tap on row 3 still ends in state 3 with the
        // player running.
        tapPlay(activity, 3);
        assertEquals(6, prefs.getAdCount());
        assertEquals(3, playState(activity, 3));
        assertTrue(player(activity).isPlaying());
    }

    @Test
    public void aRowTapOpensTheSongsDetail() {
        MusicActivity activity = open(new Intent(app, MusicActivity.class));
        // Clicking the row body, not its play image, starts MusicDetail with the third row's id;
        // the test reads the intent without launching the screen.
        row(activity, 2).findViewById(R.id.inflate_allsong_row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("id"));
    }

    @Test
    public void browseResultsReloadTheArtistsOrAlbumsSongs() throws Exception {
        MusicActivity activity = open(new Intent(app, MusicActivity.class));
        shadowOf(activity).clickMenuItem(R.id.action_browse);
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseByArtist.class.getName(), browse.getComponent().getClassName());

        // The result is fed back without running BrowseByArtist: code 201 with artist_id 3 reloads
        // the list to that artist's single song.
        shadowOf(activity).receiveResult(browse, 201, new Intent().putExtra("artist_id", "3"));
        Wait.until("the artist's songs", () -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(List.of("Yared Zema"), titles(activity));

        shadowOf(activity).clickMenuItem(R.id.action_browse);
        // Code 202 carries album_id instead of artist_id and reloads the list to the album's
        // songs.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 202, new Intent().putExtra("album_id", "22"));
        Wait.until("the album's songs", () -> {
            // titles declares Exception, which a BooleanSupplier cannot throw, so any failure
            // during the reload counts as not yet.
            try {
                return titles(activity).equals(List.of("Enate Hoy"));
            } catch (Exception ex) {
                return false;
            }
        });
    }

    @Test
    public void openTypeOneShowsTheMessage() {
        // open_type 1 with a title and a description makes the activity show a dialog whose
        // message is the description.
        open(new Intent(app, MusicActivity.class).putExtra("open_type", 1)
                .putExtra("title", "Feast").putExtra("description", "Service at six"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Service at six", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aCallStateChangeIsLogged() {
        open(new Intent(app, MusicActivity.class));
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the ringing state with a number and then idling the main looper lets the
        // activity's listener run before the log is searched.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "0911223344");
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        // The expected entry under the DownloadPhone tag joins the state name and the number with
        // no space between them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DownloadPhone")) logged |= item.msg.equals("State RINGING0911223344");
        assertTrue(logged);
    }
}
