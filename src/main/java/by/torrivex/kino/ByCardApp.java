/*
 * Application startup. It initializes the Metrica counter, then stores the app version string and
 * the application context in static fields, which hold values only once onCreate has run.
 */
package by.torrivex.kino;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.Counter;

public class ByCardApp extends Application{

    private static Context context;
    public static String appVersion;

    @Override
    public void onCreate() {
        super.onCreate();
        Counter.initialize(getApplicationContext());

        appVersion = getResources().getString(R.string.app_version_code_for_services);

        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return ByCardApp.context;
    }

}
