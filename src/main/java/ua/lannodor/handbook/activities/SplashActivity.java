/*
 * Runs the launch screen. While the views are set up, every binary element of the fb2 book is
 * decoded from Base64 and saved as a JPEG under Path.IMAGE_DIR, named by its id, and cover.jpg is
 * shown if it was written. On a fresh start a 2000 ms timer then opens MainActivity and finishes
 * this screen, and the back button is ignored in the meantime.
 */
package ua.lannodor.handbook.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import ua.bugfreeadventure.activity.ParentActivity;
import ua.lannodor.handbook.BuildConfig;
import ua.lannodor.handbook.Path;
import ua.lannodor.handbook.R;

public class SplashActivity extends ParentActivity {

    /**
     * The same asset name that MainActivity opens; with the current flavor this is
     * persuasive_essays.fb2.
     */
    public static final String PATH_TO_FB2 = BuildConfig.ESSAY_NAME + ".fb2";
    private static final long SPLASH_TIME = 2000;

    private ImageView splashImage;

    @Override
    protected int getMainLayoutRes() {
        // Window features have to be requested before the content view is set, which is why they
        // are applied where the layout is chosen.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        return R.layout.activity_splash;
    }

    @Override
    protected int getThemeRes() {
        return R.style.ToolbarAppTheme;
    }

    @Override
    protected void setActionBarSettings() {

    }

    @Override
    protected void initViews() {
        splashImage = (ImageView) findViewById(R.id.image_splash);
        getImage();
    }

    @Override
    protected void initEventListeners() {

    }

    @Override
    protected void nullStartSavingState() {
        // The Handler is bound to the current thread's looper, so endSplash runs on the UI thread
        // once SPLASH_TIME has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                endSplash();
            }
        }, SPLASH_TIME);
    }
    
    @Override
    protected void notNullStartSavingState(Bundle savedInstanceState) {
        
    }
    
    @Override
    protected void saveInstanceState(Bundle outState) {
        
    }
    
    // Saves the images embedded in the fb2 file and shows the cover if there is one
    private void getImage() {
        try {
            //Создаем фабрику, которая создаст документ - "оболочку" xml документа
            DocumentBuilderFactory fabrika = DocumentBuilderFactory.newInstance();

            //Создаем саму "оболочку"
            DocumentBuilder builder = fabrika.newDocumentBuilder();
            //Загружаем наш документ в "оболочку"
            Document doc = builder.parse(getAssets().open(PATH_TO_FB2));

            NodeList data = doc.getElementsByTagName("binary");


            // Decoding runs on the calling thread for every image on every launch, and any
            // existing file with the same name is overwritten.
            for (int i = 0; i < data.getLength(); i++) {
                byte[] imageBytes = Base64.decode(data.item(i).getTextContent(), Base64.DEFAULT);
                // decodeByteArray returns null for data it cannot read. compress then throws, and
                // the catch below skips only that image; a missing id attribute or an unwritable
                // directory is handled the same way.
                Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                FileOutputStream out = null;

                try {
                    out = new FileOutputStream(Path.IMAGE_DIR + data.item(i).getAttributes().getNamedItem("id").getTextContent());
                    // Every image is re-encoded as JPEG at quality 100, whatever its source
                    // format.
                    image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only an image whose id is exactly cover.jpg becomes the splash picture; otherwise
            // the layout's own image stays.
            if (new File(Path.IMAGE_DIR + "cover.jpg").exists()) {
                splashImage.setImageDrawable(Drawable.createFromPath(Path.IMAGE_DIR + "cover.jpg"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    private void endSplash() {
        // isFinishing skips a screen that is already closing. Pressing Home does not finish the
        // activity, so MainActivity still opens after the delay.
        if (!isFinishing()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Left empty, so back cannot close the splash before the timer fires.
     */
    @Override
    public void onBackPressed() {

    }
}
