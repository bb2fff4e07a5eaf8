/*
 * Uses the Fuel HTTP library to send a GET or POST to one fixed URL with fixed name/value
 * parameters, and reports the outcome through a RequestCallBack. The constructor stores the
 * parameter list and the URL. Each send method starts the request and returns at once, and Fuel's
 * response handler fires the callback later.
 */
package com.peltelor.orthomezmur.Service;

import android.util.Log;

import kotlin.Pair;

import com.github.kittinunf.fuel.Fuel;
import com.github.kittinunf.fuel.core.FuelError;
import com.github.kittinunf.fuel.core.ResponseHandler;
import com.github.kittinunf.fuel.core.Request;
import com.github.kittinunf.fuel.core.Response;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RequestServices {
    /**
     * Stored by reference, not copied, so changes the caller makes to the list before a send are
     * included in that request.
     */
    private List<Pair<String, String>> SendParam;
    private String API_URL;

    public RequestServices(List<Pair<String, String>> sParams, String url) {
        this.SendParam = sParams;
        this.API_URL = url;
    }

    public void sendGetRequest(final RequestCallBack callback) {
        try {
            // For GET, Fuel appends the pairs to the URL as a query string.
            Fuel.INSTANCE.get(API_URL, this.SendParam).responseString(new ResponseHandler<String>() {

                @Override
                public void failure(@NotNull Request request, @NotNull Response response, @NotNull FuelError fuelError) {
                    Log.e("APITestERROR", fuelError.toString());
                    callback.failedCallback(fuelError.toString());

                }

                @Override
                public void success(@NotNull Request request, @NotNull Response response, String resPonse) {
                    Log.i("APITestRes", resPonse);
                    callback.successCallback(resPonse);
                }
            });
        } catch (Exception e) {
            // Catches only errors raised while building or starting the request; network and HTTP
            // failures arrive through failure() instead.
            Log.e("APITestERROR", e.getMessage());
            callback.failedCallback(e.getMessage());
        }

    }

    public void sendPostRequest(final RequestCallBack callback) {
        try {
            // For POST, Fuel sends the pairs as a form-encoded body rather than a query string.
            Fuel.INSTANCE.post(API_URL, this.SendParam).responseString(new ResponseHandler<String>() {

                @Override
                public void failure(@NotNull Request request, @NotNull Response response, @NotNull FuelError fuelError) {
                    Log.i("Comment", fuelError.toString());
                    callback.failedCallback(fuelError.toString());
                }

                @Override
                public void success(@NotNull Request request, @NotNull Response response, String resPonse) {
                    Log.i("Comment", resPonse);
                    callback.successCallback(resPonse);
                }
            });
        } catch (Exception e) {
            // Unlike the GET path, this passes toString(), so the text includes the exception
            // class name, and nothing is logged.
            callback.failedCallback(e.toString());
        }

    }
}
