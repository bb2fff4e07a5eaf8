/*
 * Fetches a random house ad for an ad unit from a separate ad server, and logs clicks on it.
 * getAds sends a GET request, parses the JSON reply into a MyAds with an optional Gallery, and
 * reports the outcome through MyAdsListener. logAdClick sends a GET request and ignores the reply.
 * The server base URL comes from the ads.url system property, with a built-in default.
 */
package com.peltelor.orthomezmur;

import android.content.Context;

import kotlin.Pair;

import com.peltelor.orthomezmur.Model.Gallery;
import com.peltelor.orthomezmur.Model.MyAds;
import com.peltelor.orthomezmur.Service.RequestCallBack;
import com.peltelor.orthomezmur.Service.RequestServices;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyAdsManager {

    /**
     * Read once when the class loads; it is also put in front of gallery image paths.
     */
    private static final String AD_SERVER_URL = System.getProperty("ads.url", "http://api.adnetwork.example");

    private Context context;
    private PrefManager prefManager;

    public MyAdsManager(Context context){
        this.context = context;
        prefManager = new PrefManager(this.context);
    }

    /**
     * The result arrives through the listener: onAdLoaded with the parsed ad, or onFailed with the
     * request error, a JSON error message, or "No Data From Server" when result is missing or
     * null. If building or sending the request throws, the exception is swallowed and the listener
     * is never called.
     */
    public void getAds(final MyAds.MyAdsListener listener,String adUnitId){
        try{
            ArrayList<Pair<String,String>> param = new ArrayList<>();
            String url = AD_SERVER_URL + "/api/ad/random?ad_unit_id="+adUnitId;
            RequestServices requestServices = new RequestServices(param,url);
            requestServices.sendGetRequest(new RequestCallBack() {
                @Override
                public void successCallback(String msg) {
                    try {
                        MyAds ad= new MyAds();
                        JSONObject res=new JSONObject(msg);
                        if(!res.isNull("result")){
                            JSONObject result = res.getJSONObject("result");
                            // id is required: a missing or non-integer id throws, and the catch
                            // below turns that into onFailed. The other fields are optional and
                            // stay unset when they are null or absent.
                            ad.setId(""+ result.getInt("id"));
                            if(!result.isNull("title")){
                                ad.setTitle(result.getString("title"));
                            }
                            if(!result.isNull("description")){
                                ad.setDescription(result.getString("description"));
                            }
                            if(!result.isNull("link_url")){
                                ad.setLink_url(result.getString("link_url"));
                            }
                            if(!result.isNull("open_type")){
                                ad.setType(result.getString("open_type"));
                            }
                            if(!result.isNull("status")){
                                ad.setStatus(result.getString("status"));
                            }
                            if(!result.isNull("priority")){
                                ad.setPriority(result.getString("priority"));
                            }

                            String galleryId = "";
                            if (result.isNull("gallery_id")){

                            }else
                                galleryId=result.getString("gallery_id");
                            final String id = galleryId;
                            // A gallery is attached only when gallery_id is non-empty and gallery
                            // is present; a null gallery_id leaves the empty default, so the
                            // gallery is skipped.
                            if(!(id.equals("") || result.isNull("gallery"))){
                                JSONObject galleryObj = result.getJSONObject("gallery");
                                Gallery gallery = new Gallery();
                                int imgid=galleryObj.getInt("id");
                                // Image paths are read as server-relative, so the base is put in
                                // front: an img_url of /uploads/a.jpg becomes AD_SERVER_URL
                                // followed by /uploads/a.jpg.
                                String img_url=AD_SERVER_URL+galleryObj.getString("img_url");
                                String thumb_url=AD_SERVER_URL+galleryObj.getString("thumbnail_url");
                                gallery.setId(imgid);
                                gallery.setImg_url(img_url);
                                gallery.setThumbnail_url(thumb_url);
                                ad.setGallery(gallery);
                            }
                            listener.onAdLoaded(ad);
                        }else {
                            listener.onFailed("No Data From Server");
                        }

                    }catch (Exception e){
                        listener.onFailed(e.getMessage());
                    }
                }

                @Override
                public void failedCallback(String msg) {
                    listener.onFailed(msg);
                }
            });

        }catch (Exception e){

        }
    }

    /**
     * Both ids go into the query string as given. The reply and any failure are ignored, and
     * exceptions while sending are swallowed.
     */
    public void logAdClick(String ad_id,String adUnitId){
        try{
            ArrayList<Pair<String,String>> param = new ArrayList<>();
            String url = AD_SERVER_URL + "/api/ad/click?ad_unit_id="+adUnitId+"&ad_id="+ad_id;
            new RequestServices(param,url).sendGetRequest(new RequestCallBack() {
                @Override
                public void successCallback(String msg) {

                }

                @Override
                public void failedCallback(String msg) {

                }
            });
        }catch (Exception e){

        }
    }
}
