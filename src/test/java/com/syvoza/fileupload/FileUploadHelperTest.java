/*
 * Runs FileUploadHelper.uploadImage twice against a local ApiServer from Api.start, first with the
 * server up and then after stopping it. Results arrive on two paths: a LiveData observed forever
 * collects each ImageUploadBean, and this test, registered on EventBus, collects each
 * ImageUploadEvent's result code. The first upload must return the local path and a server URL
 * serving the file's exact bytes, with code 1. The second must return the path, no URL and code
 * -1.
 */
package com.syvoza.fileupload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.fileupload.event.ImageUploadEvent;
import com.syvoza.testing.Api;
import com.syvoza.testing.Screens;
import com.ym.base.bean.ImageUploadBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FileUploadHelperTest {

    /**
     * Filled by onEvent, which EventBus calls once this test registers itself.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ImageUploadEvent event) {
        events.add(event.getResultCode());
    }

    @Test
    public void anUploadedImageIsStoredAndItsUrlHandedBackAndAFailureHandsBackOnlyThePath() throws Exception {
        ApiServer server = Api.start("{}");
        EventBus.getDefault().register(this);
        // Uses a non-ASCII file name, and the returned upload_file_name must still equal the full
        // path.
        File image = new File(Files.createTempDirectory("up").toFile(), "照片.jpg");
        byte[] bytes = "jpeg bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(image.toPath(), bytes);
        List<ImageUploadBean> results = new ArrayList<>();
        MutableLiveData<ImageUploadBean> liveData = new MutableLiveData<>();
        liveData.observeForever(results::add);

        FileUploadHelper.uploadImage(image.getPath(), null, liveData, true);
        // The upload completes on other threads, so waitFor polls until both the LiveData value
        // and the event have arrived, within a limit of 10000.
        Screens.waitFor(() -> results.size() == 1 && events.size() == 1, 10000);
        ImageUploadBean uploaded = results.get(0);
        assertEquals(image.getPath(), uploaded.getUpload_file_name());
        assertTrue(uploaded.getImage_url(), uploaded.getImage_url().startsWith(server.baseUrl()));
        // Downloads the returned URL and compares it with the bytes written, which shows the
        // server stored the upload.
        try (InputStream in = new URL(uploaded.getImage_url()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        assertEquals(1, (int) events.get(0));

        server.stop();
        // The same upload with the server stopped, so the request fails. The wait allows a longer
        // limit for the connection failure to surface.
        FileUploadHelper.uploadImage(image.getPath(), null, liveData, true);
        Screens.waitFor(() -> results.size() == 2 && events.size() == 2, 20000);
        assertEquals(image.getPath(), results.get(1).getUpload_file_name());
        assertNull(results.get(1).getImage_url());
        assertEquals(-1, (int) events.get(1));
    }
}
