// Stand-in for lib_zxing (com.uuzuche.lib_zxing, not served by the registry): only the members this app calls;
// decoding is done by the served com.google.zxing:core.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumSet;

/**
 * Camera preview with a framing box; preview frames are decoded as QR codes on a worker thread until one
 * is read, which goes to the AnalyzeCallback on the main thread.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    /** The open camera, for CodeUtils.isLightEnable. */
    static Camera camera;

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private SurfaceHolder holder;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean decoded;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only QR codes are decoded in this stub, whereas the library's fragment, when given no
        // formats, also reads one-dimensional barcodes and Data Matrix codes.
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE)));
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        SurfaceView preview = new SurfaceView(context);
        root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(new FinderView(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle args = getArguments();
        // A layout given under CodeUtils.LAYOUT_ID is inflated on top of this stub's own preview
        // and finder box, whereas the library's fragment uses that layout in place of its default
        // one and finds the preview surface and finder view in it by id.
        int layoutId = args != null ? args.getInt(CodeUtils.LAYOUT_ID, -1) : -1;
        if (layoutId != -1) inflater.inflate(layoutId, root, true);
        preview.getHolder().addCallback(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        decoded = false;
        if (holder != null) openCamera();
    }

    @Override
    public void onPause() {
        closeCamera();
        decodeThread.quitSafely();
        super.onPause();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        this.holder = holder;
        if (isResumed()) openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        this.holder = null;
        closeCamera();
    }

    private void openCamera() {
        if (camera != null) return;
        try {
            camera = Camera.open();
            if (camera == null) return;
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            requestFrame();
        } catch (Exception e) { // no camera, no permission yet, or the surface went away
            e.printStackTrace();
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera == null) return;
        camera.setOneShotPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void requestFrame() {
        if (camera == null || decoded) return;
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size;
            try {
                size = cam.getParameters().getPreviewSize();
            } catch (RuntimeException e) {
                return;
            }
            decodeHandler.post(() -> decode(data, size.width, size.height));
        });
    }

    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException ignored) {
            // no code in this frame
        } finally {
            reader.reset();
        }
        final Result found = result;
        mainHandler.post(() -> {
            if (found == null) {
                requestFrame();
                return;
            }
            decoded = true;
            if (analyzeCallback == null) return;
            if (found.getText() == null || found.getText().isEmpty()) {
                analyzeCallback.onAnalyzeFailed();
            } else {
                int[] pixels = source.renderThumbnail();
                Bitmap bitmap = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                analyzeCallback.onAnalyzeSuccess(bitmap, found.getText());
            }
        });
    }

    /** Dims everything but a centred square and outlines it. */
    private static class FinderView extends View {
        private final Paint paint = new Paint();
        private final Rect frame = new Rect();

        FinderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            int side = Math.min(w, h) * 5 / 8;
            frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x60000000);
            canvas.drawRect(0, 0, w, frame.top, paint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
            canvas.drawRect(0, frame.bottom, w, h, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(0xff00ff00);
            canvas.drawRect(frame, paint);
        }
    }
}
