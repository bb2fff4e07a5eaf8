package com.peltelor.orthomezmur.Model;

/**
 * What is known of a downloaded song; url is the downloaded file.
 */
public class Downloads {
    private String album;
    private String art;
    private String artist;
    private String duration;
    private double size;
    private String url;

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArt(String art) {
        this.art = art;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Receives the position of the downloaded song the user tapped.
     */
    public interface OnSongClick {
        void onSongClicked(int position);
    }
}
