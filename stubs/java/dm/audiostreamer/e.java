// Stand-in for the audio streamer library's song item (not served), under the name the list
// holds: a() id, b() media URL, c() title, d() artist, e() album, f() duration in seconds,
// g() art URL, h() play state (2 paused, 3 playing).
package dm.audiostreamer;

public class e {
    private final String id, url, title, artist, album, duration, art;
    private int playState;

    public e(String id, String url, String title, String artist, String album, String duration, String art) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.art = art;
    }

    public String a() { return id; }
    public String b() { return url; }
    public String c() { return title; }
    public String d() { return artist; }
    public String e() { return album; }
    public String f() { return duration; }
    public String g() { return art; }
    public int h() { return playState; }

    public void a(int playState) { this.playState = playState; }
}
