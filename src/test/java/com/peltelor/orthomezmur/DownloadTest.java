/*
 * Runs the song download flow on the detail screen against the test server and checks the confirm
 * dialog, the progress dialog, the saved file's name and bytes, and the log the server receives.
 * It also covers the prompt that opens the Downloads screen, cancelling, a failing second download
 * and a song without an artist. Without storage permission, only a permission request may happen.
 * The Downloads screen is tested on files written by saved(): it lists them, plays and stops them,
 * deletes them, and copes with unreadable tags. Every test starts from an empty download folder.
 */
package com.peltelor.orthomezmur;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelor.orthomezmur.Model.Artist;
import com.peltelor.orthomezmur.Model.MusicFile;
import com.peltelor.orthomezmur.activity.Downloads;
import com.peltelor.orthomezmur.activity.MusicDetail;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Downloading a song and the Downloads screen. */
public class DownloadTest extends AppTest {
    /**
     * This is the folder the download manager writes to, so file counts and names seen here are
     * the app's own output.
     */
    private File folder;

    @Before
    public void emptyFolder() {
        // listFiles returns null when the folder is missing, which the null check allows for.
        // Files left by an earlier test would break the exact file counts and first-file checks
        // below.
        folder = MyDownloadManager.getDownloadDirectory(app);
        File[] files = folder.listFiles();
        if (files != null) for (File file : files) file.delete();
    }

    private MusicDetail detailWithStorage() {
        // The permission is granted before the screen starts, so the download goes on to its
        // dialogs instead of stopping at a permission request, as in the last download test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MusicDetail detail = Robolectric.buildActivity(MusicDetail.class, new Intent(app, MusicDetail.class).putExtra("id", "101")).setup().get();
        // The test waits for the title to load, so the song data that the download dialogs read is
        // present before any click.
        Wait.until("the song", () -> ((TextView) detail.findViewById(R.id.tv_detail_title)).length() > 0);
        return detail;
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The song is built directly with a chosen URL, so tests can call the manager without the
     * detail screen's own data, including a URL the server does not serve.
     */
    private static MusicFile song(String url) {
        MusicFile song = new MusicFile();
        song.setMusicId(102);
        song.setTitle("Enate Hoy");
        song.setDuration("180");
        Artist artist = new Artist();
        artist.setFull_name("Zemari Tewodros Yosef");
        song.setArtist(artist);
        song.setUrl(url);
        return song;
    }

    @Test
    public void aConfirmedDownloadIsSavedAndListed() throws Exception {
        MusicDetail detail = detailWithStorage();
        // The log count is read before the download, so the new entry is the one at index logs.
        int logs = server.musicLogs.size();
        detail.findViewById(R.id.btn_detail_download).performClick();
        AlertDialog confirm = latestDialog();
        assertEquals("Are you sure you want to download Amlak Hoy",
                ((TextView) confirm.findViewById(R.id.tv_confirm_download_title)).getText().toString());
        assertEquals("4 min 5 sec", ((TextView) confirm.findViewById(R.id.tv_duration)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The completion toast marks the end of the download; the file is checked only after it.
        Wait.until("the download", () -> "Download is complete".equals(ShadowToast.getTextOfLatestToast()));
        // shown after the confirm dialog
        TextView progress = ShadowDialog.getShownDialogs().get(1).findViewById(R.id.tv_downloading_num);
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // The progress text ends with the file size as a float number of megabytes; a 1234567-byte
        // file, for example, would show " MB of 1.234567 MB".
        assertTrue(progress.getText().toString().contains(" MB of " + (float) files[0].length() / 1000000 + " MB"));
        // The server receives the download log separately from the file, so the test waits for it
        // before reading it.
        Wait.until("the download log", () -> server.musicLogs.size() > logs);
        assertEquals("101", server.musicLogs.get(logs).get("music_id"));
        assertEquals("1", server.musicLogs.get(logs).get("type"));
        // The file is named from the title and the artist, followed by more text after the last
        // dash, so only the prefix is checked.
        assertTrue(files[0].getName().startsWith("Amlak Hoy-Zemari Tewodros Yosef-"));
        // The saved bytes must equal the resource the server sends, which rules out a truncated or
        // partial file.
        try (InputStream served = getClass().getResourceAsStream("/media/audio/tone.wav")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(files[0].toPath()));
        }

        AlertDialog openDownloads = latestDialog();
        assertTrue(message(openDownloads).startsWith("Do you want to go to the downloads page?"));
        openDownloads.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the button click before the test checks which
        // activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(Downloads.class.getName(), next.getComponent().getClassName());
        // The Downloads screen is built from the intent the app started, so it reads the folder
        // just as it would after a real navigation.
        Downloads downloads = Robolectric.buildActivity(Downloads.class, next).setup().get();
        RecyclerView list = downloads.findViewById(R.id.rv_downloads);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(files[0].getName(), text(list.getChildAt(0), R.id.tv_downloads_title));
    }

    @Test
    public void cancelRemovesThePartialFile() {
        MusicDetail detail = detailWithStorage();
        // downloadMusic skips the confirm dialog, so the latest dialog is the progress dialog, and
        // its negative button cancels.
        new MyDownloadManager(detail).downloadMusic(song(server.url() + "/media/audio/tone.wav"));
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling must delete the partly written file; the null check covers a folder that is
        // missing.
        Wait.until("the cancel", () -> {
            File[] files = folder.listFiles();
            return files != null && files.length == 0;
        });
    }

    @Test
    public void aFailedDownloadLeavesTheEarlierOneAlone() {
        MusicDetail detail = detailWithStorage();
        new MyDownloadManager(detail).downloadMusic(song(server.url() + "/media/audio/tone.wav"));
        // One toast means the first download completed, and that file is kept to check against the
        // failure.
        Wait.until("the download", () -> ShadowToast.shownToastCount() == 1);
        File done = folder.listFiles()[0];

        new MyDownloadManager(detail).downloadMusic(song(server.url() + "/media/audio/missing.wav"));
        String error = app.getString(R.string.download_error);
        // The second URL is not served, so the download ends in the error dialog.
        Wait.until("the error", () -> latestDialog().isShowing() && message(latestDialog()).equals(error));
        // A failed download must not delete the earlier file, show a success toast, or show the
        // error dialog more than once.
        assertTrue(done.exists());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(dialog -> message((AlertDialog) dialog).equals(error)).count());
    }

    @Test
    public void aSongWithoutArtistIsDownloaded() {
        MusicDetail detail = detailWithStorage();
        MusicFile song = song(server.url() + "/media/audio/tone.wav");
        song.setArtist(null);
        new MyDownloadManager(detail).confirmDownload(song);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until("the download", () -> "Download is complete".equals(ShadowToast.getTextOfLatestToast()));
        // With no artist, the artist part of the name is empty, so the title is followed directly
        // by the dashes.
        assertTrue(folder.listFiles()[0].getName().startsWith("Enate Hoy---"));
    }

    @Test
    public void withoutStoragePermissionItAsksAndShowsNoDialog() {
        // No permission is granted here, so the manager has to ask for storage access first.
        MusicDetail detail = Robolectric.buildActivity(MusicDetail.class, new Intent(app, MusicDetail.class).putExtra("id", "101")).setup().get();
        new MyDownloadManager(detail).confirmDownload(song(server.url() + "/media/audio/tone.wav"));
        // No dialog at all may appear before the permission is granted.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(detail).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /** A song in the downloads folder that the media player can play. */
    private File saved(String name) throws Exception {
        File song = new File(folder, name);
        try (InputStream served = getClass().getResourceAsStream("/media/audio/tone.wav")) {
            Files.write(song.toPath(), served.readAllBytes());
        }
        // ShadowMediaPlayer can only prepare paths it knows about; this registers the file with a
        // 1000 ms duration and no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(song.getPath()),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        return song;
    }

    @Test
    public void theDownloadsScreenPlaysAndDeletes() throws Exception {
        // The name ends in .mp3 while the bytes come from a WAV resource; only the name and the
        // registered media info matter here.
        File song = saved("Mesgana.mp3");
        Downloads downloads = Robolectric.buildActivity(Downloads.class).setup().get();
        RecyclerView list = downloads.findViewById(R.id.rv_downloads);

        // The first click plays row 0, and a second click on the same row stops it, which resets
        // playingPosition to -1.
        list.getChildAt(0).findViewById(R.id.btn_downloads_play).performClick();
        assertEquals(0, (int) field(downloads, "playingPosition"));
        list.getChildAt(0).findViewById(R.id.btn_downloads_play).performClick();
        assertEquals(-1, (int) field(downloads, "playingPosition"));

        // The more-options icon opens a popup list; item 0 leads to a confirm dialog whose
        // positive button deletes the file. The looper is idled after each step so the posted work
        // runs.
        list.getChildAt(0).findViewById(R.id.iv_more_options).performClick();
        ListView items = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting must remove both the file and its row.
        assertFalse(song.exists());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aSongWithUnreadableTagsIsListedAndPlays() throws Exception {
        File song = saved("Mesgana.mp3");
        // Reading this file's tags now throws, so the screen must fall back to the file name and
        // still let it play.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addException(
                org.robolectric.shadows.util.DataSource.toDataSource(song.getPath()), new IllegalArgumentException("unreadable"));
        Downloads downloads = Robolectric.buildActivity(Downloads.class).setup().get();
        View row = ((RecyclerView) downloads.findViewById(R.id.rv_downloads)).getChildAt(0);
        assertEquals("Mesgana.mp3", text(row, R.id.tv_downloads_title));
        row.findViewById(R.id.btn_downloads_play).performClick();
        assertEquals(0, (int) field(downloads, "playingPosition"));
    }
}
