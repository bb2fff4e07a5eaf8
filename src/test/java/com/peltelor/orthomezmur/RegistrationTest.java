/*
 * Exercises the registration dialog that the main screen shows to a user who is not registered.
 * send fills the latest AlertDialog's name and phone fields, presses the positive button and idles
 * the looper. The tests then check the toast, which dialog is now the latest, the stored
 * registration flag and the users the test server recorded. A rejected entry brings up a new
 * dialog in place of the one sent, which is why tests compare dialog() with the sent one. The last
 * test seeds PrefManager to check registering again by launch count.
 */
package com.peltelor.orthomezmur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peltelor.orthomezmur.activity.MusicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The registration dialog the main screen opens for a user who is not registered. */
public class RegistrationTest extends AppTest {

    private static AlertDialog dialog() {
        // Takes the latest dialog shown, so it is the registration dialog only while nothing else
        // has opened a dialog since.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Fills the registration dialog on screen and presses SEND; returns that dialog. */
    private static AlertDialog send(String name, String phone) {
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_registration_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_registration_phone)).setText(phone);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the toast and any replacement dialog exist by
        // the time send returns.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void openMainScreen() {
        Robolectric.buildActivity(MusicActivity.class).setup();
    }

    @Test
    public void shortNamesAndPhonesAreAskedAgain() {
        openMainScreen();
        AlertDialog first = send("A", "0911223344");
        assertEquals(app.getString(R.string.toast_registration_error_name), ShadowToast.getTextOfLatestToast());
        // assertNotSame shows the dialog was rebuilt rather than left open.
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());

        // Five digits are refused for the phone while the name passes, so only the phone toast
        // shows and the new dialog comes prefilled with the typed name.
        AlertDialog second = send("Abebe", "09112");
        assertEquals(app.getString(R.string.toast_registration_error_phone), ShadowToast.getTextOfLatestToast());
        assertNotSame(second, dialog());
        assertEquals("Abebe", ((EditText) dialog().findViewById(R.id.et_registration_name)).getText().toString());
        // Neither refused attempt sets the registered flag.
        assertFalse(new PrefManager(app).getUserIsRegistered());
    }

    @Test
    public void goodDetailsRegisterTheUser() {
        openMainScreen();
        // server.users grows by one entry per registration, so index before is where the new user
        // lands.
        int before = server.users.size();
        send("Abebe Kebede", "0911223344");
        // The registration is answered on another thread, so the flag is polled.
        Wait.until("the registration", () -> new PrefManager(app).getUserIsRegistered());
        assertEquals("Abebe Kebede", server.users.get(before).get("full_name"));
        assertEquals("0911223344", server.users.get(before).get("phone"));
        assertEquals(app.getString(R.string.registration_finish),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aRefusalFromTheServerAsksAgain() {
        openMainScreen();
        int shown = ShadowDialog.getShownDialogs().size();
        // The wait accepts any newer dialog that has the name field; the extra idle and the count
        // then check that exactly one replacement was shown, not two.
        AlertDialog sent = send("  ", "0911223344");
        Wait.until("the dialog again", () -> dialog() != sent && dialog().findViewById(R.id.et_registration_name) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("one new dialog", shown + 1, ShadowDialog.getShownDialogs().size());
        assertFalse(new PrefManager(app).getUserIsRegistered());
    }

    @Test
    public void aRegisteredUserIsRegisteredAgainPastTwentyLaunches() {
        // Both permissions are granted up front, so launch code that needs accounts and phone
        // state can run without a request.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE);
        PrefManager prefs = new PrefManager(app);
        prefs.setUserIsRegistered(true);
        prefs.setUsername("Meron Alemu");
        prefs.setUserPhone("0922334455");
        // With 19 stored launches, opening the main screen adds no user on the server.
        prefs.setAppUsageCount(19);
        int before = server.users.size();
        openMainScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.users.size());

        // At 20 launches the same stored name is sent again as a new user.
        prefs.setAppUsageCount(20);
        openMainScreen();
        Wait.until("the new registration", () -> server.users.size() > before);
        assertEquals("Meron Alemu", server.users.get(before).get("full_name"));
    }
}
