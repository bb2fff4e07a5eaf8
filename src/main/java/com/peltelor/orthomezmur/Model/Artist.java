/*
 * Plain data holder for one artist, with nested callbacks for a loaded artist list and for clicks
 * on an artist.
 */
package com.peltelor.orthomezmur.Model;

import java.util.List;

public class Artist {

    /**
     * Counts are held as strings, not numbers, so any arithmetic on them needs parsing first.
     */
    private String album_count;

    /**
     * ProcessRequestResponse fills this from the JSON full_name and uses an empty string when that
     * value is null.
     */
    private String full_name;

    private Gallery gallery;

    private String gallery_id;

    /**
     * Primitive int, so an artist that is never given an id reads as 0.
     */
    private int id;

    private String music_count;

    public String getAlbum_count() {
        return album_count;
    }

    public void setAlbum_count(String album_count) {
        this.album_count = album_count;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    public String getGallery_id() {
        return gallery_id;
    }

    public void setGallery_id(String gallery_id) {
        this.gallery_id = gallery_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMusic_count() {
        return music_count;
    }

    public void setMusic_count(String music_count) {
        this.music_count = music_count;
    }

    public interface OnArtistLoad {
        void loaded(List<Artist> list);
    }

    /**
     * One listener covers two separate actions on the same artist, so each implementer must handle
     * both methods.
     */
    public interface OnArtistClicked {
        void artistClicked(Artist artist);

        void albumsClicked(Artist artist);
    }
}
