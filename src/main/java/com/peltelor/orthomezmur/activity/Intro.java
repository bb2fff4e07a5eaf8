/*
 * First-run introduction built on the AppIntro library. It shows three slides, and the permission
 * request is tied to the third slide. When the user presses Done, it starts MusicActivity, records
 * in PrefManager that the intro has been seen, and finishes.
 */
package com.peltelor.orthomezmur.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;
import com.peltelor.orthomezmur.PrefManager;
import com.peltelor.orthomezmur.R;

public class Intro extends AppIntro {

    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These calls must come before super.onCreate, because AppIntro sets its content view
        // there.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        prefManager = new PrefManager(this);

        SliderPage sliderPage = new SliderPage();
        sliderPage.setBgColor(getResources().getColor(R.color.colorPrimary));
        sliderPage.setDescription(getString(R.string.intro_play));
        sliderPage.setTitle(getString(R.string.intro_welcome));
        sliderPage.setImageDrawable(R.drawable.bible);
        SliderPage sliderPage2 = new SliderPage();
        sliderPage2.setBgColor(getResources().getColor(R.color.colorPrimaryDark));
        sliderPage2.setTitle("Help እርዳታ");
        sliderPage2.setDescription("This picture explains how to use this app. \n" +
                "ከላይ ያለው ፎቶ ይሄን አፕሊኬሽን እንዴት መጠቀም እንደሚችሉ ያሳያል::");
        sliderPage2.setImageDrawable(R.drawable.help);

        // The third slide explains the permissions and, unlike the first two, has no image.
        SliderPage sliderPage3 = new SliderPage();
        sliderPage3.setBgColor(getResources().getColor(R.color.colorPrimaryDarker));
        sliderPage3.setDescription(getString(R.string.intro_permission_description));
        sliderPage3.setTitle(getString(R.string.intro_permission));

        setBarColor(this.getResources().getColor(R.color.colorPrimary));
        setSeparatorColor(this.getResources().getColor(R.color.white));

        // Hide Skip button.
        showSkipButton(false);
        setProgressButtonEnabled(true);
        // false leaves swiping between slides enabled.
        setSwipeLock(false);
        // to vibrate the device
        setVibrate(true);
        // by integer milliseconds
        setVibrateIntensity(30);

        // The permissions are requested when the user reaches slide number 3, which is the
        // permission slide added last below.
        askForPermissions(
                new String[]{Manifest.permission.GET_ACCOUNTS,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                },
                3);

        // The slides appear in the order they are added here.
        addSlide(AppIntroFragment.newInstance(sliderPage));
        addSlide(AppIntroFragment.newInstance(sliderPage2));
        addSlide(AppIntroFragment.newInstance(sliderPage3));

    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        Intent mainActivity = new Intent(this, MusicActivity.class);
        startActivity(mainActivity);

        // This is the only place the flag is cleared, so leaving the intro without pressing Done
        // leaves it unchanged.
        prefManager.setIsFirstTime(false);
        this.finish();
    }
}
