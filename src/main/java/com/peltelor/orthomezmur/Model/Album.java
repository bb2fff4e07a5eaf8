/*
 * Plain data holder for one album, with two nested callback interfaces that hand a listener either
 * one clicked album or a whole loaded list of albums.
 */
package com.peltelor.orthomezmur.Model;

import java.util.List;

public class Album {
    private Artist artist;
    private String artist_id;
    private Gallery gallery;
    private String gallery_id;
    /**
     * Primitive int, so an album that is never given an id reads as 0.
     */
    private int id;
    private String music_count;
    private String name;
    /**
     * Kept as text, like the counts. ProcessRequestResponse stores an empty string here, and in
     * name, when the album's JSON year or name is null or absent.
     */
    private String year;

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public interface OnAlbumClicked {
        void albumsClicked(Album album);
    }

    /**
     * Receives the whole list in one call, not one album per call.
     */
    public interface OnAlbumtLoad {
        void loaded(List<Album> albums);
    }
}
