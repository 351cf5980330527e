/*
 * Application setup that runs before any activity: installs MultiDex, starts the Facebook SDK and
 * app-event logging, stores the application context, creates the analytics tracker and configures
 * the shared image loader. getTracker lazily builds one Tracker, and defaultImageOptions is a
 * static copy of the loader's default options without the fade-in. Images decode as RGB_565, two
 * bytes per pixel, so a 1280x720 bitmap takes 1,843,200 bytes and about five fit the 10 MB memory
 * cache, which evicts the largest bitmap first. The disk cache holds up to 1000 files or 50 MB,
 * and the newest requests load first.
 */
package com.renmetix.settv;

import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.memory.impl.LargestLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.renmetix.settv.common.ContextProvider;
import com.renmetix.settv.vidol.R;

public class SetApplication extends MultiDexApplication {

    private Tracker tracker;
    /**
     * synchronized so concurrent first calls share one Tracker; later calls return the cached
     * instance.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker("UA-XXXXXXXX-X");
            tracker.enableExceptionReporting(true);
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }

    /**
     * Assigned in onCreate, so it is null until the application has started.
     */
    public static DisplayImageOptions defaultImageOptions;

    @Override
    public void onCreate() {
        // MultiDex is installed before super.onCreate so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
        super.onCreate();

        // The SDK is initialised before activateApp logs the app start.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        ContextProvider.getInstance().context = getApplicationContext();

        // 建立 Tracker
        getTracker();

        // 建立預設插圖選項
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.color.transparent)
                .displayer(new FadeInBitmapDisplayer(500, true, false, false))
                .build();

        // Clones imageOptions but swaps its 500 ms fade, which the FadeInBitmapDisplayer flags
        // apply only to network loads, for the library's default displayer; imageOptions itself
        // stays the loader default.
        defaultImageOptions = new DisplayImageOptions.Builder().cloneFrom(imageOptions)
                .displayer(DefaultConfigurationFactory.createBitmapDisplayer())
                .build();

        // 建立插圖聯盟配置
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
                .Builder(getApplicationContext())
                .memoryCache(new LargestLimitedMemoryCache(10 * 1024 * 1024))
                .memoryCacheSize(10 * 1024 * 1024)
                .diskCacheFileCount(1000)
                .diskCacheSize(50 * 1024 * 1024)
                .defaultDisplayImageOptions(imageOptions)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();

        // 初始化插圖聯盟配置
        ImageLoader.getInstance().init(configuration);
    }
}
