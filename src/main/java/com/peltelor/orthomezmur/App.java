/*
 * Sets up app-wide libraries when the process starts: Universal Image Loader, Fresco and the Sugar
 * ORM context.
 */
package com.peltelor.orthomezmur;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orm.SugarContext;
import com.facebook.drawee.backends.pipeline.Fresco;

public class App extends Application {

    /**
     * Configures the shared ImageLoader with a disk cache of 50 * 1024 * 1024 bytes (50 MB) whose
     * files are named by MD5 hashes. It keeps one size per image in memory, serves the newest
     * requests first (LIFO) and writes debug logs. init must run before any image is loaded.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();
        ImageLoader.getInstance().init(config.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
        Fresco.initialize(getApplicationContext());

        SugarContext.init(this);


    }
}
