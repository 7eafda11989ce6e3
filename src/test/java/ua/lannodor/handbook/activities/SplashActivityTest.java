/*
 * Checks that the application is HandApp, and that the splash writes cover.jpg into Path.IMAGE_DIR
 * and shows it as a bitmap. It also checks that Back does not cut the delay short: nothing has
 * started by 1900 ms, MainActivity has started by 2000 ms, and the splash is finishing.
 */
package ua.lannodor.handbook.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ua.lannodor.handbook.HandApp;
import ua.lannodor.handbook.Path;
import ua.lannodor.handbook.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashSavesTheCoverShowsItAndOpensTheBook() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HandApp);
        File cover = new File(Path.IMAGE_DIR + "cover.jpg");
        // Deleting first means only this run's splash can make the size check pass; delete's false
        // for a missing file is ignored.
        cover.delete();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // length is 0 for a missing file, so this proves the file exists and is not empty.
        assertTrue(cover.length() > 0);
        assertTrue(((ImageView) splash.findViewById(R.id.image_splash)).getDrawable() instanceof BitmapDrawable);

        // Back during the splash must neither stop nor skip the timer.
        splash.onBackPressed();
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Together with the step above, this pins the start between 1900 and 2000 ms.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
