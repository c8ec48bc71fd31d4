/*
 * Application class that enables multidex and sets the AppEnvironment to PRODUCTION before
 * anything else runs. It keeps a static reference to itself so the static FCM token methods can
 * reach preferences, and at startup it maps four system typeface families to one bundled font.
 */
package com.oblavel.univercellclub;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.oblavel.Payment.payu.AppEnvironment;
import com.oblavel.utils.FontsOverride;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.fcm.DataManagers;

public class MyApplication extends MultiDexApplication {
    IMessages messages;
    /**
     * Assigned only in onCreate, so setFCMToken and getFCMToken depend on onCreate having run.
     */
    private static MyApplication context;
    AppEnvironment appEnvironment;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        appEnvironment = AppEnvironment.PRODUCTION;
    }

    public AppEnvironment getAppEnvironment() {
        return appEnvironment;
    }

    public void setAppEnvironment(AppEnvironment appEnvironment) {
        this.appEnvironment = appEnvironment;
    }

    public static void setFCMToken(String token){
        DataManagers.saveToPrefs(context, "FCM_TOKEN",token);
    }

    public static String getFCMToken(){
        return DataManagers.getFromPrefs(context, "FCM_TOKEN","");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context =this;
        // All four families point at the same asset, so default, monospace, serif and sans-serif
        // text all render alike.
        FontsOverride.setDefaultFont(this, "DEFAULT", "font/trebuchetms.ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "font/trebuchetms.ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "font/trebuchetms.ttf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "font/trebuchetms.ttf");
    }
}
