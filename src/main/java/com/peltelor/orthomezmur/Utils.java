/*
 * Static helpers used across the app. They cover runtime permission checks and requests, device
 * and SIM details from TelephonyManager and AccountManager, screen size and unit conversion, URL
 * building and escaping, and opening the store or the in-app web view. They also cover storage and
 * network state, number and time formatting, and dialogs and toasts. The methods share no state;
 * the constants give request codes that tell the calling activity which permission request a
 * result belongs to. getDeviceIMEI, getEmailAddress and getSIMOperator catch exceptions and return
 * an empty string, so callers can store the result directly.
 */
package com.peltelor.orthomezmur;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.peltelor.orthomezmur.Model.MyAds;
import com.peltelor.orthomezmur.activity.MyWebView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URL;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class Utils {
    public static final int ADMOB_COUNT_MAX = 5;
    /**
     * Account requests and contact requests both use 101, so a result with that code can come from
     * either one.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 101,
            MY_PERMISSIONS_REQUEST_STORAGE = 102;

    public static String buildUrl(String url, List<String> urlParams){
        StringBuilder fullUrl = new StringBuilder(url);
        if (urlParams != null && urlParams.size() > 0) {
            fullUrl.append("?");
            Iterator it = urlParams.iterator();
            while (it.hasNext()) {
                fullUrl.append(it.next());
                if(it.hasNext())
                    fullUrl.append("&");
            }
        }

        return fullUrl.toString();
    }

    /**
     * Both branches make the same request, so the rationale check does not change the outcome. The
     * user's answer arrives later in the activity's permission callback with code 101.
     */
    public static void checkAccountPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.GET_ACCOUNTS)) {
                String[] permissions = new String[]{Manifest.permission.GET_ACCOUNTS};
                ActivityCompat.requestPermissions(activity, permissions, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            } else {
                // Request permission by showing pop up
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.GET_ACCOUNTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    /**
     * Casts the context to Activity, so it must be called with an Activity. When a rationale
     * should be shown, it shows a toast and makes no request.
     */
    public static void checkAccountPermission(Context context)
    {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, Manifest.permission.GET_ACCOUNTS)) Utils.showToastMessageLong(context, "Permission required.");
            else ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.GET_ACCOUNTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
        }
    }

    /**
     * Returns true when GET_ACCOUNTS is not granted. checkPermissionDenied below runs the same
     * check.
     */
    public static boolean checkAccountsPermissionDenied(Activity activity) {
        boolean permissionDenied = false;
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED){
            permissionDenied = true;
        }
        return permissionDenied;
    }

    /**
     * When a rationale should be shown, nothing is requested and the method returns quietly.
     */
    public static void checkContactPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
                // No explanation is shown
            } else {
                // Request permission by showing pop up
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    public static boolean checkPermissionDenied(Activity activity) {
        boolean permissionDenied = false;
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED){
            permissionDenied = true;
        }
        return permissionDenied;
    }

    /**
     * Returns true when READ_PHONE_STATE is not granted. RegistrationHandler uses this with the
     * account check to decide whether device details can be read.
     */
    public static boolean checkPhoneStatePermissionDenied(Activity activity) {
        boolean permissionDenied = false;
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            permissionDenied = true;
        }
        return permissionDenied;
    }

    /**
     * Works like the Context overload of checkAccountPermission, but for WRITE_EXTERNAL_STORAGE
     * with request code 102.
     */
    public static void checkStoragePermission(Context context)
    {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) Utils.showToastMessageLong(context, "Permission required.");
            else ActivityCompat.requestPermissions((Activity)context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_STORAGE);
        }
    }

    public static boolean checkStoragePermissionDenied(Activity activity) {
        boolean permissionDenied = false;
        if(ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            permissionDenied = true;
        }
        return permissionDenied;
    }

    /**
     * Multiplies by the display density and rounds. For example, 16 dp at density 2.75 gives 44
     * px.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    public static String getCountryCodeFromSIM(Context context){
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telMgr.getSimCountryIso();
    }

    /**
     * Calendar.getInstance uses the default time zone, so the same instant can give different days
     * on different devices. Example: 0 ms in UTC gives "01-01-1970".
     */
    public static String getDate(long milliSeconds) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(milliSeconds);
        return android.text.format.DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

    /**
     * Uses the telephony device ID when it is non-empty, and otherwise falls back to
     * Settings.Secure.ANDROID_ID. Any exception, such as a SecurityException without phone-state
     * permission, yields "".
     */
    public static String getDeviceIMEI(Context context){
        TelephonyManager telephonyManager;

        try {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imeiSIM = telephonyManager != null ? telephonyManager.getDeviceId() : null;

            if (!TextUtils.isEmpty(imeiSIM))
                return imeiSIM;
            else return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex){
            return "";
        }
    }

    /**
     * Returns the name of the first account of type "com.google". It returns "" when GET_ACCOUNTS
     * is not granted, when there is no such account, or when an exception is thrown.
     */
    public static String getEmailAddress(Context context){
        try {
            AccountManager accountManager = AccountManager.get(context);

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED)
                return "";

            Account[] accounts = accountManager.getAccountsByType("com.google");
            List<String> possibleEmails = new LinkedList<String>();
            for (Account account : accounts) {
                possibleEmails.add(account.name);
            }

            if (!possibleEmails.isEmpty() && possibleEmails.get(0) != null) {
                return possibleEmails.get(0);
            } else {
                return "";
            }
        } catch (Exception ex)
        {
            return "";
        }
    }

    public static String getEscapedURL(String url) {
        try {
            URL parsed = new URL(url);
            URI escaped = new URI(parsed.getProtocol(), parsed.getUserInfo(), parsed.getHost(), parsed.getPort(), parsed.getPath(), parsed.getQuery(), parsed.getRef());
            return escaped.toASCIIString();
        } catch (Exception ex){
            return "";
        }
    }

    /**
     * Returns the text after the last dot in lower case, so "y.PNG" gives "png". It returns null
     * when there is no dot or the only dot is the first character.
     */
    public static String getFileExtension(String url){
        // Get the dot string
        int i = url.lastIndexOf(".");
        if (i > 0) {
            return url.substring(i+1).toLowerCase();
        } else {
            return null;
        }
    }

    /**
     * Returns the SIM operator name, or "" when it is empty or the lookup throws.
     */
    public static String getSIMOperator(Context context){
        TelephonyManager telephonyManager;
        try
        {
            // This is used to get the SIM Operator
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager!=null ? telephonyManager.getSimOperatorName() : null;

            if (!TextUtils.isEmpty(simOperator))
                return simOperator;
            else return "";
        } catch (Exception ex){
            return "";
        }
    }

    /**
     * Converts the display height to dp by dividing pixels by density. For example, 1920 px at
     * density 3.0 gives 640 dp.
     */
    public static float getScreenHeight(Activity activity){
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = activity.getResources().getDisplayMetrics().density;
        float dpHeight = outMetrics.heightPixels / density;

        return dpHeight;
    }

    /**
     * Returns raw pixels from the system resources, without needing an Activity.
     */
    public static int getScreenHeight(){
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Same calculation as the Activity overload of getScreenHeight, applied to width. For example,
     * 1080 px at density 3.0 gives 360 dp.
     */
    public static float getScreenWidth(Activity activity){
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics (outMetrics);

        float density  = activity.getResources().getDisplayMetrics().density;
        float dpWidth  = outMetrics.widthPixels / density;

        return dpWidth;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Whole minutes plus the leftover seconds. For example, 125 gives "2 min 5 sec".
     */
    public static String getSecondInTimeFormat(long seconds){
        long min = seconds/60;
        return min + " min " + (seconds % 60) + " sec";
    }

    /**
     * Uses the horizontal dpi divided by 160 as the scale instead of density, then integer-divides
     * the rounded dp width by 170. Example: 1080 px at xdpi 480 gives scale 3, which gives 360 dp,
     * and 360 / 170 = 2.
     */
    public static int getWidthDP(Context context){
        Resources resources = context.getResources();
        float imageWidthPixels = resources.getDisplayMetrics().widthPixels;

        // get screen pixel density
        float scaleFactor = resources.getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;

        // convert image width to density pixel
        float imageWidthDp = imageWidthPixels / scaleFactor;

        return Math.round(imageWidthDp) / 170;
    }

    // Open the store page of an application
    public static void installApp(Context context, String packageName)
    {
        // The market scheme opens the store app. If no app handles it, the catch opens the same
        // page as a web URL instead.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try
        {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e)
        {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    // =============== Device methods done =====================
    // Other application Util methods
    public static boolean isExternalStorageReadable() {
        // Mounted storage counts as readable even when it is mounted read-only.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Only fully mounted storage counts as writable.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no active network, and that case returns
        // false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void openURL(Context context, MyAds ad){
        // The ad's link and title are passed under the keys "url" and "title".
        Intent intent = new Intent(context, MyWebView.class);
        Bundle b = new Bundle(); //Use bundle to pass data
        b.putString("url", ad.getLink_url());
        b.putString("title", ad.getTitle());
        intent.putExtras(b);

        context.startActivity(intent);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value before rounding. So 2.675, stored as
     * 2.67499…, rounds to 2.67 at two places rather than 2.68. Negative places throw.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public static void showDialog(String msg, Context ctx){
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing to do, the dialog just closes
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // The title is the app name and there is a single OK button. AlertDialog closes itself
        // when the button is clicked, so the empty listener is enough.
        builder.setTitle(R.string.app_name).setMessage(msg)
                .setPositiveButton(ctx.getResources().getString(R.string.ok), dialogClickListener).show();
    }

    /**
     * Uses LENGTH_LONG, so it behaves exactly like showToastMessageLong.
     */
    public static void showToastMessage(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToastMessageLong(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToastMessageShort(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
