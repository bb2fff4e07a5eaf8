/*
 * Runs user registration against the backend. registrationStarter looks at the granted permissions
 * and the stored registered flag, then either refreshes device details and posts again, does
 * nothing, or opens the form. handleUserInit shows a non-cancelable form that saves name, phone
 * and email into PrefManager, and registerUser reads those stored values back and posts them.
 * PrefManager is the only state the steps share, so every value must be stored before registerUser
 * runs. Invalid input, or a failed post while the user is still unregistered, calls handleUserInit
 * again, which reopens the form.
 */
package com.peltelor.orthomezmur;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.Pair;

import com.peltelor.orthomezmur.Service.RequestCallBack;
import com.peltelor.orthomezmur.Service.RequestServices;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegistrationHandler
{
    public Activity activity;
    public PrefManager prefManager;
    /**
     * prefManager is built from the same activity, so both fields refer to one screen for the
     * object's whole life.
     */
    public RegistrationHandler(Activity activity) {
        this.activity = activity;
        this.prefManager = new PrefManager(activity);
    }

    /**
     * Reads every user and device field from PrefManager at call time, so callers must store them
     * first. The last three entries are constant values sent on every post.
     */
    private void registerUser(){
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair<String, String>("full_name", prefManager.getUsername()));
        params.add(new Pair<String, String>("email", prefManager.getUserEmail()));
        params.add(new Pair<String, String>("country", prefManager.getUserCountry()));
        params.add(new Pair<String, String>("ime", prefManager.getUserIME()));
        params.add(new Pair<String, String>("sim_operator", prefManager.getUserSimOperator()));
        params.add(new Pair<String, String>("phone", prefManager.getUserPhone()));
        params.add(new Pair<String, String>("password", "123456"));
        params.add(new Pair<String, String>("app_version", "2"));
        params.add(new Pair<String, String>("role_id", "3"));

        // The stored base is joined directly to the route, with no separator added or removed.
        String url = prefManager.getApiHome() + "/user/mobile";

        RequestServices request = new RequestServices(params, url);
        request.sendPostRequest(new RequestCallBack() {
            @Override
            public void successCallback(String resultStr)
            {
                // Setting the flag makes later calls to registrationStarter and handleUserInit
                // skip the form.
                Utils.showDialog(activity.getString(R.string.registration_finish), activity);
                // Remember that the user is registered
                prefManager.setUserIsRegistered(true);
            }
            @Override
            public void failedCallback(String resultStr)
            {
                // A body that parses with status false shows the error object as a toast and
                // reopens the form. A body that is not JSON, or has no boolean status, reopens it
                // through the catch. A body whose status is true does nothing.
                try{
                    JSONObject jObj = new JSONObject(resultStr);
                    boolean status = jObj.getBoolean("status");
                    if(!status){

                        Toast.makeText(activity, jObj.getJSONObject("error").toString(), Toast.LENGTH_SHORT).show();
                        handleUserInit();
                    }
                } catch (Exception ex){
                    handleUserInit();
                }
            }
        });
    }

    /**
     * Shows the form only while the registered flag is false, and otherwise returns at once.
     */
    public void handleUserInit(){
        String username = prefManager.getUsername();
        Boolean is_registered = prefManager.getUserIsRegistered();

        if (!is_registered) {
            LayoutInflater factory = LayoutInflater.from(activity);
            final View view = factory.inflate(R.layout.registration, null);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setView(view);


            final EditText et_name = (EditText) view.findViewById(R.id.et_registration_name);
            final EditText et_phone = (EditText) view.findViewById(R.id.et_registration_phone);
            final EditText et_email = (EditText) view.findViewById(R.id.et_registration_email);

            // Prefilling from stored values keeps what the user typed when the form is rebuilt
            // after a failed attempt.
            et_name.setText(prefManager.getUsername());
            et_phone.setText(prefManager.getUserPhone());
            String user_email = prefManager.getUserEmail();

            // With a non-blank stored email and account access granted, the device account email
            // replaces it and the field is locked. Without account access, the stored email is
            // shown and stays editable. A blank stored email leaves the field empty and editable.
            if(!user_email.equals("") && !user_email.equals(null) && !user_email.equals(" ")){
                if(!Utils.checkAccountsPermissionDenied(activity)){
                    prefManager.setUserEmail(Utils.getEmailAddress(activity));
                    et_email.setText(prefManager.getUserEmail());
                    et_email.setEnabled(false);
                } else {
                    et_email.setText(user_email);
                    et_email.setEnabled(true);
                }
            } else { // Set to Enable in other case
                et_email.setEnabled(true);
                et_email.setVisibility(View.VISIBLE);
            }

            // Now configure the dialog box
            dialogBuilder.setCancelable(false).setPositiveButton("SEND", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    // The name needs at least two characters, so "Al" passes and "A" fails.
                    if(et_name.length() >= 2 && !et_name.getText().toString().equals("")){
                        // The phone needs at least nine characters: "091234567" passes and
                        // "12345678" fails.
                        if(et_phone.length() >= 9){
                            // Store the entered details
                            prefManager.setUsername(et_name.getText().toString());
                            prefManager.setUserPhone(et_phone.getText().toString());
                            prefManager.setUserEmail(et_email.getText().toString());
                            // Now register the user
                            registerUser();
                            dialog.dismiss();
                        } else {
                            // Name and email are saved even when the phone is rejected, so the
                            // rebuilt form comes back with them filled in. The phone is not saved.
                            prefManager.setUsername(et_name.getText().toString());
                            prefManager.setUserEmail(et_email.getText().toString());
                            Toast.makeText(activity, activity.getString(R.string.toast_registration_error_phone), Toast.LENGTH_SHORT).show();
                            handleUserInit();
                        }
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.toast_registration_error_name), Toast.LENGTH_SHORT).show();
                        handleUserInit();
                    }
                }
            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                // Cancel stores nothing. The form can appear again the next time
                // registrationStarter runs and the user is still unregistered.
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });

            // Create the dailog now
            AlertDialog registrationDialog = dialogBuilder.create();
            registrationDialog.show(); // Shows the dlg
        }
    }

    /**
     * Entry point. With both account and phone-state permission granted, a registered user is
     * posted again once the usage count reaches 20, and an unregistered user has device details
     * gathered before the form. If either permission is missing, a registered user is left alone
     * and an unregistered user gets only the email before the form.
     */
    public void registrationStarter(){
        if(!Utils.checkAccountsPermissionDenied(activity) && !Utils.checkPhoneStatePermissionDenied(activity)){
            if(prefManager.getUserIsRegistered()){
                // User is registered, no need to open dialog.
                int count = prefManager.getAppUsageCount();

                // A count of 19 skips this block and 20 refreshes and posts. This method never
                // changes the count, so each call at 20 or above posts again.
                if(count >= 20){
                    // Refresh the device details and register again
                    prefManager.setUserEmail(Utils.getEmailAddress(activity));
                    prefManager.setUserIME(Utils.getDeviceIMEI(activity));
                    prefManager.setUserCountry(Utils.getCountryCodeFromSIM(activity));
                    prefManager.setUserSimOperator(Utils.getSIMOperator(activity));

                    registerUser();
                }
                return; // Don't do anything else.
            } else {
                // User is not registered, collect the device details first.
                prefManager.setUserEmail(Utils.getEmailAddress(activity));
                prefManager.setUserIME(Utils.getDeviceIMEI(activity));
                prefManager.setUserCountry(Utils.getCountryCodeFromSIM(activity));
                prefManager.setUserSimOperator(Utils.getSIMOperator(activity));
            }
        } else {
            // Don't do anything if the user registered in the past.
            if(prefManager.getUserIsRegistered()){
                Log.i("registration", "user is registered");
                return;
            } else {
                // getEmailAddress returns an empty string without GET_ACCOUNTS. A real email is
                // therefore stored here only when phone-state permission is the missing one.
                prefManager.setUserEmail(Utils.getEmailAddress(activity));
                // If not registered, show the UI for getting user details to register
            }
        }

        handleUserInit();
    }
}
