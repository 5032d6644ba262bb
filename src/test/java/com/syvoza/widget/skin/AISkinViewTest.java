package com.syvoza.widget.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AISkinViewTest {

    private static final List<List<Double>> FACE = List.of(List.of(0.1, 0.9));

    private static AISkinView shown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AISkinView view = new AISkinView(activity);
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        return view;
    }

    /**
     * The first circle that the view places within this time, or null. Tasks run one at a time: here the
     * animators end as soon as their frames run, so a batch's circles are only seen right after the batch.
     */
    private static WaitingCircle firstCircle(AISkinView view, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (view.getCircleList$app().isEmpty()) {
            if (System.currentTimeMillis() > end) {
                return null;
            }
            ShadowLooper.runMainLooperOneTask();
            Thread.sleep(5);
        }
        return view.getCircleList$app().get(0);
    }

    /** Face data that the analysis returns while the photo is still loading waits for the photo. */
    @Test
    public void faceDataBeforeThePhotoWaitsForIt() throws Exception {
        AISkinView view = shown();
        view.bindFaceData(FACE);
        // A schedule places its first circles at once.
        assertNull(firstCircle(view, 1500));
    }

    /** Face data bound while the photo loads places the circles on the face once the photo is there. */
    @Test
    public void faceDataBeforeThePhotoPlacesTheCirclesOnTheFace() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(230, 190, 170));
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AISkinView view = shown();
        view.bindFaceData(FACE);
        Bitmap[] loaded = new Bitmap[1];
        view.bindData(file.getPath(), bitmap -> loaded[0] = bitmap);
        WaitingCircle circle = firstCircle(view, 10000);
        assertNotNull(circle);
        assertEquals(loaded[0].getWidth() * 0.1f, circle.getCircleX(), 0.01f);
        assertEquals(loaded[0].getHeight() * 0.9f, circle.getCircleY(), 0.01f);
    }
}
