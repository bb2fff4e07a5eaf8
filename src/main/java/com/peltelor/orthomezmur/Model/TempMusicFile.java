/*
 * Flat variant of the track record, also a SugarRecord stored through Sugar ORM. Here album,
 * artist and gallery are single strings rather than nested objects, and the record has no separate
 * id fields for them and no download or play counts.
 */
package com.peltelor.orthomezmur.Model;

import com.orm.SugarRecord;

public class TempMusicFile extends SugarRecord {
    /**
     * A single string where MusicFile keeps both an Album object and a separate album_id; artist
     * and gallery below follow the same pattern.
     */
    private String album;
    private String artist;
    private String category_id;
    private String composer;
    private String created_at;
    /**
     * Text, as in MusicFile, so it must be parsed before it can be used as a number.
     */
    private String duration;
    private String gallery;
    /**
     * Server track id, named apart from SugarRecord's own id and getId(), which key the local
     * table.
     */
    private int musicId;
    /**
     * A double, matching MusicFile's size, so a value copied across keeps its fractional part.
     */
    private double size;
    private String tags;
    private String title;
    private String url;

    public String getAlbum() {
        return this.album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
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

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getGallery() {
        return this.gallery;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public int getMusicId() {
        return this.musicId;
    }

    public void setMusicId(int id) {
        this.musicId = id;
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
