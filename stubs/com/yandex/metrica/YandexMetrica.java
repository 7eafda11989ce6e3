/*
 * All three methods are empty and ignore their arguments.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for Yandex Metrica: its server can't be had here and the served library refuses the
 * placeholder key, so these calls send nothing.
 */
public final class YandexMetrica {

    public static void activate(Context context, String apiKey) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void setTrackLocationEnabled(boolean enabled) {
    }
}
