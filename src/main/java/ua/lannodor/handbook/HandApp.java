/*
 * Starts the Dexter permission library and Yandex Metrica analytics once per process, with
 * automatic activity tracking on and location tracking turned off.
 */
package ua.lannodor.handbook;

import android.app.Application;

import com.karumi.dexter.Dexter;
import com.yandex.metrica.YandexMetrica;

public class HandApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Dexter.initialize(this);
        YandexMetrica.activate(getApplicationContext(), BuildConfig.YANDEX);

        // Отслеживание активности пользователей
        YandexMetrica.enableActivityAutoTracking(this);
        YandexMetrica.setTrackLocationEnabled(false);
    }
}
