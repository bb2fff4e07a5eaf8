/*
 * Turns the JSON text of a music detail response into a MusicFile with nested Gallery, Artist and
 * Album models. It reads only the first element of the data array and replaces null optional
 * fields with defaults. It also puts the server URL held by PrefManager in front of the image and
 * audio paths. A parse error stops the filling at that point, and the partly filled object is
 * still returned.
 */
package com.peltelor.orthomezmur.Service;

import android.content.Context;
import android.util.Log;

import com.peltelor.orthomezmur.Model.Album;
import com.peltelor.orthomezmur.Model.Artist;
import com.peltelor.orthomezmur.Model.Gallery;
import com.peltelor.orthomezmur.Model.MusicFile;
import com.peltelor.orthomezmur.PrefManager;
import com.peltelor.orthomezmur.Utils;

import org.json.JSONObject;

public class ProcessRequestResponse {

    private PrefManager prefManager;

    /**
     * The Context is used only to create the PrefManager that supplies the server URL.
     */
    public ProcessRequestResponse(Context context) {
        prefManager = new PrefManager(context);
    }

    /**
     * Returns an empty MusicFile when the data key is null or absent.
     */
    public MusicFile processMusic_Detail(String json_str) {
        Gallery gallery;
        MusicFile filemodel = new MusicFile();
        try {
            JSONObject jsonObject = new JSONObject(json_str);
            if (!jsonObject.isNull("data")) {
                //Success Result
                Integer _toInteger, music_id;
                String _string_val, gallery_id;
                JSONObject obj;

                // Only the first entry of the data array is used. An empty array throws here, and
                // the model is returned empty.
                obj = jsonObject.getJSONArray("data").getJSONObject(0);

                // id is required: if it is missing or not numeric, none of the later fields are
                // set.
                music_id = obj.getInt("id");
                filemodel.setMusicId(music_id);

                // A null title becomes the string "0", not an empty string.
                _string_val = obj.isNull("title") ? "0" : obj.getString("title");
                filemodel.setTitle(_string_val);

                _string_val = obj.isNull("gallery_id") ? "" : obj.getString("gallery_id");
                gallery_id = _string_val;
                filemodel.setGallery_id(_string_val);

                // A non-empty gallery_id makes the gallery object mandatory. Both image paths are
                // appended to the server URL, so "/t/1.jpg" becomes that URL followed by
                // "/t/1.jpg".
                if (!gallery_id.equals("")) {
                    JSONObject galleryObj = obj.getJSONObject("gallery");
                    gallery = new Gallery();
                    _toInteger = galleryObj.getInt("id");
                    String img_url = prefManager.getServerUrl() + galleryObj.getString("img_url");
                    String thumbnail_url = prefManager.getServerUrl() + galleryObj.getString("thumbnail_url");
                    gallery.setId(_toInteger);
                    gallery.setImg_url(img_url);
                    gallery.setThumbnail_url(thumbnail_url);
                    filemodel.setGallery(gallery);
                } else {
                    filemodel.setGallery_id("");
                }

                //Extract Artist Data
                if (!obj.isNull("artist")) {
                    // Only full_name and id are copied into the Artist; its other fields are left
                    // unset.
                    JSONObject artistObj = obj.getJSONObject("artist");
                    Integer artist_id = artistObj.isNull("id") ? null : artistObj.getInt("id");
                    String artist;
                    artist = artistObj.isNull("full_name") ? "" : artistObj.getString("full_name");
                    _string_val = !artistObj.isNull("img_url") ? artistObj.getString("img_url") : null;
                    Artist artistModel = new Artist();
                    artistModel.setFull_name(artist);
                    artistModel.setId(artist_id);
                    filemodel.setArtist(artistModel);
                    filemodel.setArtist_id(artist_id == null ? null : "" + artist_id);
                }

                //Extract Album Data
                if (!obj.isNull("album")) {
                    // Only id, name and year reach the Album; a null name or year becomes an empty
                    // string.
                    JSONObject albumObj = obj.getJSONObject("album");
                    Integer album_id = albumObj.isNull("id") ? null : albumObj.getInt("id");
                    String album_name, year;
                    album_name = albumObj.isNull("name") ? "" : albumObj.getString("name");
                    year = albumObj.isNull("year") ? "" : albumObj.getString("year");
                    _string_val = !albumObj.isNull("img_url") ? albumObj.getString("img_url") : null;
                    Album albumModel = new Album();
                    albumModel.setId(album_id);
                    albumModel.setName(album_name);
                    albumModel.setYear(year);
                    filemodel.setAlbum(albumModel);
                    filemodel.setAlbum_id(album_id == null ? null : "" + album_id);
                } else {
                    // With no album object, both the album and its id are null, unlike missing
                    // text fields, which become empty strings.
                    filemodel.setAlbum_id(null);
                    filemodel.setAlbum(null);
                }

                //start normal data
                _string_val = !obj.isNull("category_id") ? obj.getString("category_id") : "";
                filemodel.setCategory_id(_string_val);

                _string_val = !obj.isNull("composer") ? obj.getString("composer") : "";
                filemodel.setComposer(_string_val);

                // Duration may arrive as a fractional number. The int cast truncates it toward
                // zero, so 245.7 is stored as "245", and a null duration is stored as "0".
                _string_val = !obj.isNull("duration") ? "" + (int) Double.parseDouble(obj.getString("duration")) : "0";
                filemodel.setDuration(_string_val);

                // size is required. It is divided by 1,000,000 before Utils.round with 3, so
                // 1,234,567 becomes 1.234567 before rounding.
                double size = Utils.round(obj.getDouble("size") / 1000000, 3);
                filemodel.setSize(size);

                // From here on, each key is read with getString and is therefore required. A
                // missing key throws, and the fields already set stay in the returned model.
                _string_val = obj.getString("tags");
                filemodel.setTags(_string_val);

                // The audio path gets the same server URL prefix as the gallery images.
                _string_val = prefManager.getServerUrl() + obj.getString("url");
                filemodel.setUrl(_string_val);

                _string_val = obj.getString("created_at");
                filemodel.setCreated_at(_string_val);

                _string_val = obj.getString("played_count");
                filemodel.setPlayed_count(_string_val);

                _string_val = obj.getString("downloads_count");
                filemodel.setDownloads_count(_string_val);
            }
        } catch (Exception e) {
            // Errors are only logged. The caller receives whatever was filled before the failure,
            // for example a model with an id and title but no url.
            Log.i("Error:", e.getMessage());
        }

        return filemodel;
    }
}
