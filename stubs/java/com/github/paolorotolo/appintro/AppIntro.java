// Stand-in: replaces the served appintro 4.1.0 AppIntro (javac's class overwrites it in
// target/classes). In 4.1.0 only Next asks for the permissions that askForPermissions names, and
// the last slide has Done instead; here Done on such a slide asks for them first and goes on to
// onDonePressed once the user has answered, whatever the answer. The rest is the served base.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public abstract class AppIntro extends AppIntroBase {
    private static final int DONE_PERMISSIONS_REQUEST = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVibrateOn) mVibrator.vibrate(vibrateIntensity);
                // askForPermissions counts slides from 1
                int slide = pager.getCurrentItem() + 1;
                for (PermissionObject permissions : permissionsArray) {
                    if (permissions.getPosition() == slide) {
                        permissionsArray.remove(permissions);
                        ActivityCompat.requestPermissions(AppIntro.this, permissions.getPermission(), DONE_PERMISSIONS_REQUEST);
                        return;
                    }
                }
                onDonePressed(mPagerAdapter.getItem(pager.getCurrentItem()));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == DONE_PERMISSIONS_REQUEST) onDonePressed(mPagerAdapter.getItem(pager.getCurrentItem()));
        else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.intro_layout;
    }

    public void setBarColor(int color) {
        findViewById(R.id.bottom).setBackgroundColor(color);
    }

    public void setSeparatorColor(int color) {
        findViewById(R.id.bottom_separator).setBackgroundColor(color);
    }
}
