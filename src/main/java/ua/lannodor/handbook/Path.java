/*
 * Builds the path of an images folder under the JVM's temporary directory, ending in a separator,
 * and creates that folder once, when the class first loads.
 */
package ua.lannodor.handbook;

import java.io.File;

public final class Path {
    /**
     * The book's images, saved by the splash. On Android java.io.tmpdir is the app's cache
     * folder, which the app can always write.
     */
    public static final String IMAGE_DIR =
            System.getProperty("java.io.tmpdir") + File.separator + "images" + File.separator;

    static {
        new File(IMAGE_DIR).mkdirs();
    }
}
