/*
 * Shows the stored user name and phone number from PrefManager and lets the user edit each one in
 * a dialog. Each dialog inflates the shared registration_edit layout and reveals only its own
 * section. On Save it checks the value, writes it to PrefManager, then finishes and restarts this
 * activity so that onCreate reads the new values. An invalid entry shows a toast and opens a new
 * dialog through a recursive call. The permission methods deal with GET_ACCOUNTS using
 * Utils.MY_PERMISSIONS_REQUEST_READ_CONTACTS.
 */
package com.peltelor.orthomezmur.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.peltelor.orthomezmur.PrefManager;
import com.peltelor.orthomezmur.R;
import com.peltelor.orthomezmur.Utils;

public class SettingsActivity extends AppCompatActivity {

    private Context context;
    private PrefManager prefManager;
    private ImageView iv_edit_name;
    private ImageView iv_edit_phone;
    private TextView tv_name;
    private TextView tv_phone;
    private ProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.setting_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.context = this;
        this.prefManager = new PrefManager(this);
        this.iv_edit_name = (ImageView)findViewById(R.id.iv_edit_name);
        this.iv_edit_phone = (ImageView)findViewById(R.id.iv_edit_phone);
        this.tv_name = (TextView)findViewById(R.id.tv_name);
        this.tv_phone = (TextView)findViewById(R.id.tv_phone);

        this.tv_name.setText(this.prefManager.getUsername());
        this.tv_phone.setText(this.prefManager.getUserPhone());

        myProgressDialog = new ProgressDialog(this);

        this.iv_edit_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editName();
            }
        });

        this.iv_edit_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPhone();
            }
        });
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the bar shows only the Up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen, returning to whatever started it.
        finish();
    }


    /**
     * Asks for GET_ACCOUNTS with request code MY_PERMISSIONS_REQUEST_READ_CONTACTS. If a rationale is due, it only shows a toast
     * and does not request.
     */
    public void checkAccountPermission() {
        // Nothing happens when the permission is already granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.GET_ACCOUNTS)) {
                Utils.showToastMessageShort(this,"Permission required.");
            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.GET_ACCOUNTS},
                        Utils.MY_PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        }
    }

    public void startMainActivity() {

        finish();

    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so it closes only through Save or
     * Cancel.
     */
    public void editName(){
        String name = prefManager.getUsername();

        LayoutInflater inflater = LayoutInflater.from(context);
        View subView = inflater.inflate(R.layout.registration_edit, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setView(subView);

        final LinearLayout layout_edit_name = (LinearLayout)subView.findViewById(R.id.layout_edit_name);
        final EditText et_name = (EditText)subView.findViewById(R.id.et_registration_name);

        // Only the name section is made visible here; the phone section is left as the layout
        // declares it.
        layout_edit_name.setVisibility(View.VISIBLE);
        et_name.setVisibility(View.VISIBLE);

        et_name.setText(name);

        alert
                .setCancelable(false)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Names shorter than two characters are rejected: "A" fails and "Ab"
                        // passes.
                        if(et_name.length() < 2){
                            Toast.makeText(context, "please Enter your name properly", Toast.LENGTH_SHORT).show();
                            // The new dialog is filled from PrefManager, so the text the user had
                            // typed is discarded.
                            editName();
                        } else {
                            prefManager.setUsername(et_name.getText().toString());
                            Utils.showToastMessageShort(context, "Settings Changes!");

                            // Finishing and then starting a new instance rebuilds the screen, so
                            // tv_name shows the saved value.
                            finishClass();

                            Intent intent = new Intent(context, SettingsActivity.class);
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        AlertDialog xAlert = alert.create();
        xAlert.show();
    }

    /**
     * Works like editName but for the phone number, using its own section of the layout and a
     * length rule.
     */
    public void editPhone(){
        String phone = prefManager.getUserPhone();

        LayoutInflater inflater = LayoutInflater.from(context);
        View subView = inflater.inflate(R.layout.registration_edit, null);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setView(subView);

        final LinearLayout layout_edit_phone = (LinearLayout)subView.findViewById(R.id.layout_edit_phone);
        final EditText et_phone = (EditText)subView.findViewById(R.id.et_registration_phone);

        layout_edit_phone.setVisibility(View.VISIBLE);
        et_phone.setVisibility(View.VISIBLE);

        et_phone.setText(phone);

        alert
                .setCancelable(false)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A length from 9 to 13 characters inclusive is accepted: 9 and 13 pass,
                        // while 8 and 14 show the toast.
                        if(et_phone.length() < 9 || et_phone.length() > 13){
                            Toast.makeText(context, "please Enter your phone properly", Toast.LENGTH_SHORT).show();
                            // The new dialog is refilled with the stored phone number, not the
                            // rejected input.
                            editPhone();
                        }
                        else {
                            prefManager.setUserPhone(et_phone.getText().toString());
                            Utils.showToastMessageShort(context, "Settings Changes!");

                            finishClass();

                            Intent intent = new Intent(context, SettingsActivity.class);
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        AlertDialog xAlert = alert.create();
        xAlert.show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Matches the code used in checkAccountPermission. An empty result array means the
            // request was cancelled and counts as denied.
            case Utils.MY_PERMISSIONS_REQUEST_READ_CONTACTS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Utils.showToastMessageShort(this,"Permission Granted for sending comments.  Thank you.");
                } else {
                    Utils.showToastMessageShort(this,"Permission denied. You are not able to send comments. Please enable permission.");
                }
                return;
            }
        }
    }

    /**
     * Rebuilds the screen by finishing it and starting a new instance, the same sequence the Save
     * handlers use.
     */
    public void restartActivity(){

        this.finish();
        Intent passingIntent = new Intent(this, SettingsActivity.class);

        startActivity(passingIntent);
    }

    public void finishClass(){
        this.finish();
    }
}
