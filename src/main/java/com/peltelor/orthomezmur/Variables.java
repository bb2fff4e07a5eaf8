/*
 * Holds constant ad-server base URLs, routes and query fragments for ad requests, plus one mutable
 * token string.
 */
package com.peltelor.orthomezmur;

public class Variables {
    public static final String ADS_API_URL="http://api.ads.example/api",
            AD_API_SERVER="http://api.ads.example",
            ROUTE_ADS="/ad/random",
            ROUTE_AD_CLICK="/ad/click",
            ROUTE_AD_PARAMS="?ad_unit_id=",
            ROUTE_AD_PARAMS_2="&ad_id=";
    public static String USER_TOKEN = "token";
}
