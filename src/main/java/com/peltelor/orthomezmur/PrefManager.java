package com.peltelor.orthomezmur;

import android.content.Context;
import android.content.SharedPreferences;

// It uses the shared preferences in the android device

public class PrefManager {
    // Shared Preferences
    private SharedPreferences pref;
    // Editor for Shared preferences
    private SharedPreferences.Editor editor;
    // Context
    private Context myContext;
    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Shared preferences file name
    private static final String PREFERENCE_NAME = "ethio_mezmur_orthodox_pref";
    private static final String IS_FIRST_TIME = "is_first_time";
    public static final String DEFAULT_API_URL = System.getProperty("api.url", "https://media-host.example/api");
    public static final String DEFAULT_SERVER_URL = System.getProperty("server.url", "https://media-host.example");
    public static final String DEFAULT_USERNAME = "";
    private static final String CACHE_ARTISTS = "cache_artists";
    private static final String API_HOME = "api_url";
    private static final String SERVER_URL = "server_url";
    private static final String CACHE_ALBUMS = "cache_albums";
    private static final String AD_COUNT = "ad_count";
    private static final String APP_USAGE_COUNT = "app_usage_count";
    private static final String APP_RATE = "app_rate";
    private static final String USERNAME = "username";
    private static final String USER_IS_REGISTERED = "user_is_registered";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_COUNTRY = "user_country";
    private static final String USER_IME = "user_ime";
    private static final String USER_SIM_OPERATOR = "user_sim_operator";

    /**
     * The server and API URLs are set back to their defaults on every build, so values saved with
     * the setters last only until the next PrefManager is made.
     */
    public PrefManager(Context myContext) {
        this.myContext = myContext;
        pref = this.myContext.getSharedPreferences(PREFERENCE_NAME, PRIVATE_MODE);
        editor = pref.edit();
        setServerUrl(DEFAULT_SERVER_URL); // always reset the server url to the default
        setApiHome(DEFAULT_API_URL); // same is true for this line
    }

    // check if the program is run for the first time
    public boolean getIsFirstTime(){
        // Defaults to true, so a fresh install counts as a first run until setIsFirstTime(false)
        // is called.
        return pref.getBoolean(IS_FIRST_TIME, true);
    }

    public void setIsFirstTime(boolean isFirstTime){
        // commit writes at once and blocks the calling thread; every setter here does the same.
        editor.putBoolean(IS_FIRST_TIME, isFirstTime);
        editor.commit();
    }
    // get and set the artist list from cache file
    public String getCacheArtists(){
        // An empty string means nothing is cached yet.
        return pref.getString(CACHE_ARTISTS, "");
    }

    public void setCacheArtists(String cacheFile){
        editor.putString(CACHE_ARTISTS, cacheFile);
        editor.commit();
    }
    // get and set the album list from cache file
    public String getCacheAlbums(){
        return pref.getString(CACHE_ALBUMS, "");
    }

    public void setCacheAlbums(String cacheFile){
        editor.putString(CACHE_ALBUMS, cacheFile);
        editor.commit();
    }
    // get and set the api link of the application
    public String getApiHome(){
        return pref.getString(API_HOME, DEFAULT_API_URL);
    }

    public void setApiHome(String apiUrl){
        editor.putString(API_HOME, apiUrl);
        editor.commit();
    }
    // get and set the server link of the application
    public String getServerUrl(){
        return pref.getString(SERVER_URL, DEFAULT_SERVER_URL);
    }

    public void setServerUrl(String serverUrl){
        editor.putString(SERVER_URL, serverUrl);
        editor.commit();
    }
    // get and set the ad count of the application
    public int getAdCount(){
        return pref.getInt(AD_COUNT, 0);
    }

    public void setAdCount(int adCount){
        editor.putInt(AD_COUNT, adCount);
        editor.commit();
    }
    // get and set the app launch count
    public int getAppUsageCount(){
        return pref.getInt(APP_USAGE_COUNT, 0);
    }

    public void setAppUsageCount(int appUsageCount){
        editor.putInt(APP_USAGE_COUNT, appUsageCount);
        editor.commit();
    }
    // get and set the app rating
    public boolean getAppRate(){
        return pref.getBoolean(APP_RATE, false);
    }

    public void setAppRate(boolean appRate){
        editor.putBoolean(APP_RATE, appRate);
        editor.commit();
    }

    /**
     * Only the ad count is reset; user and cache entries are kept.
     */
    public void clearPreference(){

        // clear the ad count
        setAdCount(0);
    }
    // get and set the user login details
    public String getUsername() {
        return pref.getString(USERNAME, DEFAULT_USERNAME);
    }

    public void setUsername(String username) {
        editor.putString(USERNAME, username);
        editor.commit();
    }

    public boolean getUserIsRegistered(){
        return pref.getBoolean(USER_IS_REGISTERED, false);
    }

    public void setUserIsRegistered(boolean userIsRegistered){
        editor.putBoolean(USER_IS_REGISTERED, userIsRegistered);
        editor.commit();
    }

    public String getUserPhone(){
        return pref.getString(USER_PHONE,"");
    }

    public void setUserPhone(String userPhone){
        editor.putString(USER_PHONE, userPhone);
        editor.commit();
    }

    public String getUserEmail(){
        return pref.getString(USER_EMAIL,"");
    }

    public void setUserEmail(String userEmail){
        editor.putString(USER_EMAIL, userEmail);
        editor.commit();
    }

    public String getUserCountry(){
        return pref.getString(USER_COUNTRY,"");
    }

    public void setUserCountry(String userCountry){
        editor.putString(USER_COUNTRY, userCountry);
        editor.commit();
    }

    public String getUserIME(){
        return pref.getString(USER_IME,"");
    }

    public void setUserIME(String userIME){
        editor.putString(USER_IME, userIME);
        editor.commit();
    }

    public String getUserSimOperator(){
        return pref.getString(USER_SIM_OPERATOR,"");
    }

    public void setUserSimOperator(String userSimOperator){
        editor.putString(USER_SIM_OPERATOR, userSimOperator);
        editor.commit();
    }

}
