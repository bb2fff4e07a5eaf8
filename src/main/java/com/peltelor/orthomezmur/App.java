package com.peltelor.orthomezmur;

import android.app.Application;
import android.content.Context;

import com.b.a.a.a.b.c_2;
import com.b.a.b.a.g;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.c.b_2;
import com.facebook.drawee.backends.pipeline.Fresco;

public class App extends Application {

    public static void initImageLoader(Context context) {
        e_2.a_2 config = new e_2.a_2(context);
        config.a(3);
        config.a();
        config.a(new c_2());
        config.b(50 * 1024 * 1024);
        config.a(g.LIFO);
        config.b();
        d_2.a().a(config.c());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
        Fresco.initialize(getApplicationContext());

        b_2.a(this);


    }
}
