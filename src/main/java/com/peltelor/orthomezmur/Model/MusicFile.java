/*
 * Data model for one music track, combining its own attributes with nested Album, Artist and
 * Gallery objects and their ids held as strings. It extends Sugar ORM's SugarRecord, so each
 * instance carries that library's save, find and delete operations against the local SQLite
 * database. ProcessRequestResponse builds one from a server detail response, filling the fields
 * its parser reads.
 */
package com.peltelor.orthomezmur.Model;

import com.orm.SugarRecord;

public class MusicFile extends SugarRecord {

    private Album album;
    /**
     * Null when the response has no album object; otherwise the album's numeric id as a decimal
     * string.
     */
    private String album_id;
    private Artist artist;
    private String artist_id;
    private String category_id;
    private String composer;
    private String created_at;
    private String downloads_count;
    /**
     * A whole number stored as text: the parser saves a JSON value of 245.7 as "245" and a missing
     * one as "0".
     */
    private String duration;
    private Gallery gallery;
    private String gallery_id;
    /**
     * The server's id for the track lives here because SugarRecord already owns id and getId() as
     * the local database key; the two values are separate.
     */
    private int musicId;
    private String played_count;
    /**
     * Filled with the JSON size divided by 1,000,000 and then passed through Utils.round with 3,
     * so 2,500,000 gives 2.5.
     */
    private double size;
    private String tags;
    private String title;
    /**
     * Already a full address when parsed, because the parser puts the server URL from PrefManager
     * in front of the JSON url.
     */
    private String url;

    public Album getAlbum() {
        return this.album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public String getAlbum_id() {
        return this.album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public Artist getArtist() {
        return this.artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public String getArtist_id() {
        return this.artist_id;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public String getCategory_id() {
        return this.category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getComposer() {
        return this.composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getDownloads_count() {
        return this.downloads_count;
    }

    public void setDownloads_count(String downloads_count) {
        this.downloads_count = downloads_count;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Gallery getGallery() {
        return this.gallery;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    public String getGallery_id() {
        return this.gallery_id;
    }

    public void setGallery_id(String gallery_id) {
        this.gallery_id = gallery_id;
    }

    public int getMusicId() {
        return this.musicId;
    }

    public void setMusicId(int id) {
        this.musicId = id;
    }

    public String getPlayed_count() {
        return this.played_count;
    }

    public void setPlayed_count(String played_count) {
        this.played_count = played_count;
    }

    public double getSize() {
        return this.size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public String getTags() {
        return this.tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
