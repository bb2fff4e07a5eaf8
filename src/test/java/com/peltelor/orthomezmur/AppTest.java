package com.peltelor.orthomezmur;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltelor.orthomezmur.host.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What every test shares: the app, the server stand-in it talks to, and ways to read its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    protected final Application app = RuntimeEnvironment.getApplication();

    // PrefManager reads the server's address once, when the app's classes load, so every test
    // class starts the stand-in first, whichever class runs first.
    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** Lays the list out on a 320-pixel-wide screen and returns its rows. */
    protected static List<View> rows(RecyclerView list) {
        // EXACTLY fixes the list at 320 by 3000 pixels. RecyclerView creates children only for
        // rows that fit, and 3000 is tall enough for every row of these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 3000);
        List<View> rows = new ArrayList<>();
        // Only laid-out children are returned; rows below 3000 pixels would be missing.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Reads a private field the app keeps. */
    protected static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
