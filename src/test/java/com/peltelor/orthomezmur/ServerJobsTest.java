/*
 * Checks the calls that only report to the test server: MusicLogHandler sending a song log, and
 * MyAdsManager fetching an ad unit and logging an ad click. Each test notes the size of a server
 * record list first, waits until it grows, and reads the entry at the old size. Answer collects
 * whatever the ads listener receives, an ad or a failure message, so a test can wait on its list.
 */
package com.peltelor.orthomezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltelor.orthomezmur.Model.MyAds;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The calls that only report to the servers: song logs and the ad network. */
public class ServerJobsTest extends AppTest {

    @Test
    public void aSongLogReachesTheServer() throws Exception {
        PrefManager prefs = new PrefManager(app);
        // The log carries the stored email and phone, so both are set before it is sent.
        prefs.setUserEmail("abebe@mail.example");
        prefs.setUserPhone("0911223344");
        int before = server.musicLogs.size();
        // The download count is read first, so the test can check that one log adds exactly one
        // download.
        int downloads = server.song(103).getInt("downloads_count");

        new MusicLogHandler(app).log("103", "1");

        Wait.until("the log", () -> server.musicLogs.size() > before);
        assertEquals("103", server.musicLogs.get(before).get("music_id"));
        assertEquals("0911223344", server.musicLogs.get(before).get("phone"));
        assertEquals("abebe@mail.example", server.musicLogs.get(before).get("email"));
        assertEquals(downloads + 1, server.song(103).getInt("downloads_count"));
    }

    private static class Answer implements MyAds.MyAdsListener {
        /**
         * Holds a MyAds on success or the message String on failure, in the order they arrive; the
         * tests read only item 0.
         */
        final List<Object> got = new ArrayList<>();

        public void onAdLoaded(MyAds ad) {
            got.add(ad);
        }

        public void onFailed(String msg) {
            got.add(msg);
        }
    }

    @Test
    public void anAdComesWithItsGalleryAndAUnitWithoutAdsFails() {
        Answer answer = new Answer();
        new MyAdsManager(app).getAds(answer, "unit-with-ads");
        Wait.until("the ad", () -> !answer.got.isEmpty());
        MyAds ad = (MyAds) answer.got.get(0);
        assertEquals("7", ad.getId());
        assertEquals("https://ads.example/fasting", ad.getLink_url());
        // The gallery's image path is made absolute with the test server's URL.
        assertEquals(server.url() + "/media/img/placeholder.png", ad.getGallery().getImg_url());

        Answer none = new Answer();
        new MyAdsManager(app).getAds(none, "unit-without-ads");
        Wait.until("the answer", () -> !none.got.isEmpty());
        // A unit with no ads fails with this fixed message rather than handing over an empty ad.
        assertEquals("No Data From Server", none.got.get(0));
    }

    @Test
    public void anAdClickIsRecorded() {
        int before = server.adClicks.size();
        new MyAdsManager(app).logAdClick("7", "unit-with-ads");
        Wait.until("the click", () -> server.adClicks.size() > before);
        assertEquals("7", server.adClicks.get(before).get("ad_id"));
        assertTrue(server.adClicks.get(before).get("ad_unit_id").equals("unit-with-ads"));
    }
}
