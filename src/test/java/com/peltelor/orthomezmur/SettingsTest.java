/*
 * Checks the editing of the user's name and phone on the settings screen. open stores a known name
 * and phone before building the activity, the edit icons open an AlertDialog, and save types into
 * that dialog, presses the positive button and idles. A refused value leaves the stored value
 * unchanged and the screen open. An accepted value is stored, and the screen finishes and starts
 * SettingsActivity again.
 */
package com.peltelor.orthomezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.peltelor.orthomezmur.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Editing the user's name and phone on the settings screen. */
public class SettingsTest extends AppTest {
    private final PrefManager prefs = new PrefManager(app);

    private SettingsActivity open() {
        prefs.setUsername("Abebe");
        prefs.setUserPhone("0911223344");
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Types into the edit dialog on screen and presses Save. */
    private static void save(int field, String text) {
        // Taking the latest dialog lets a second save run without clicking the edit icon again, so
        // after a refusal a dialog is still the latest.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStoredNameAndPhone() {
        SettingsActivity settings = open();
        assertEquals("Abebe", text(settings, R.id.tv_name));
        assertEquals("0911223344", text(settings, R.id.tv_phone));
    }

    @Test
    public void aNameOfTwoOrMoreIsKept() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.iv_edit_name).performClick();
        // A one-letter name is refused: the stored name stays and the screen does not finish.
        save(R.id.et_registration_name, "A");
        assertEquals("Abebe", prefs.getUsername());
        assertFalse(settings.isFinishing());

        // Five letters are accepted, and the screen restarts itself by finishing and starting
        // SettingsActivity.
        save(R.id.et_registration_name, "Meron");
        assertEquals("Meron", prefs.getUsername());
        assertTrue(settings.isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneOfNineToThirteenIsKept() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.iv_edit_phone).performClick();
        // 8 and 14 digits fall just outside nine to thirteen, so neither changes the stored phone.
        save(R.id.et_registration_phone, "09112233");
        save(R.id.et_registration_phone, "09112233445566");
        assertEquals("0911223344", prefs.getUserPhone());
        assertFalse(settings.isFinishing());

        // 13 digits is the upper bound and is kept.
        save(R.id.et_registration_phone, "0922334455667");
        assertEquals("0922334455667", prefs.getUserPhone());
        assertTrue(settings.isFinishing());
    }
}
