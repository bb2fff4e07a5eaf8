/*
 * Reports a music event to the app's API. It posts the stored user email and phone, with the music
 * id and event type, to the /music/log path under the API home stored in PrefManager.
 */
package com.peltelor.orthomezmur;

import android.content.Context;

import kotlin.Pair;

import com.peltelor.orthomezmur.Service.RequestCallBack;
import com.peltelor.orthomezmur.Service.RequestServices;

import java.util.ArrayList;
import java.util.List;

public class MusicLogHandler {

    private Context context;
    private PrefManager prefManager;

    public MusicLogHandler(Context context){
        this.context = context;
        prefManager = new PrefManager(this.context);
    }

    /**
     * The result is never used: both callbacks are empty, so neither the caller nor the user
     * learns whether the log reached the server.
     */
    public void log(String id, String type){

        List<Pair<String,String>> param = new ArrayList<Pair<String,String>>();
        param.add(new Pair<String, String>("email",prefManager.getUserEmail()));
        param.add(new Pair<String, String>("phone",prefManager.getUserPhone()));
        param.add(new Pair<String, String>("music_id",id));
        param.add(new Pair<String, String>("type",type));

        String url = prefManager.getApiHome() + "/music/log";
        RequestServices requestServices = new RequestServices(param,url);
        requestServices.sendPostRequest(new RequestCallBack() {
            @Override
            public void successCallback(String response) {
            }

            @Override
            public void failedCallback(String msg) {
            }
        });
    }
}
