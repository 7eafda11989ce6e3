/*
 * A Robolectric run that reads the launcher intent from the package manager and builds that
 * activity. It then advances the main looper two seconds so that the splash starts the next
 * activity, builds that activity from the recorded intent, and prints the toolbar title and every
 * row of the first child of the content frame. It asserts nothing.
 */
package ua.lannodor.handbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app from the manifest's launcher activity, lets the splash pass and prints what the
 * main screen shows: `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // SplashActivityTest shows the splash starting the next activity after more than 1900 ms
        // and by 2000 ms, so two seconds is enough.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // getNextStartedActivity gives null if nothing was started, and launch needs a non-null
        // intent.
        Activity main = launch(shadowOf(splash).getNextStartedActivity());

        System.out.println("Title: " + ((TextView) main.findViewById(R.id.title)).getText());
        // The main screen's list is the first child of the content frame.
        ListView headings = (ListView) ((ViewGroup) main.findViewById(R.id.content)).getChildAt(0);
        for (int i = 0; i < headings.getCount(); i++) {
            System.out.println("  " + headings.getItemAtPosition(i));
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent; asSubclass throws ClassCastException if it is not
        // an Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
