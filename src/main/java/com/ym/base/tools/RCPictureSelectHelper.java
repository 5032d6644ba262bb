/*
 * Starts the system content picker or the camera app for a result, then turns the returned Intent
 * into LocalMedia items backed by copies in the app cache. It also has helpers that classify,
 * size-check, view and save media. The pick and capture entry points set two static fields,
 * sMaxCount and sCaptureUri, which translate later reads and clears. So a start call must come
 * before its translate, and only one pick or capture should be running at a time. translate
 * collects URIs and copies each one through toLocalMedia and copy. saveFile runs on a background
 * thread and writes into MediaStore.
 */
package com.ym.base.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ym.base.BaseControlCenter;
import com.ym.base.tools.toast.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picking and taking photos/videos through the system picker and camera, and turning the result
 * Intent into LocalMedia items. Picked content is copied into the app's cache, so each item has a
 * readable file path (path and androidQToPath).
 */
public class RCPictureSelectHelper {
    /** What a release page lets the user pick. */
    public enum SelectType {
        ALL, VIDEO, SINGLE
    }

    /** Larger media files are refused: 200 MB. */
    private static final long MAX_MEDIA_SIZE = 200L * 1024 * 1024;

    /** The most items the running pick may return. */
    private static int sMaxCount = 9;
    /** Where the running camera capture writes its photo. */
    private static Uri sCaptureUri;

    // ---------------------------------------------------------------- picking

    private static Intent pickIntent(int mimeType, int maxCount) {
        // The count is clamped to at least 1. A maxCount of 0 or -3 becomes 1, which turns
        // EXTRA_ALLOW_MULTIPLE off and lets translate keep one item.
        sMaxCount = Math.max(1, maxCount);
        // Drops any capture Uri left by an earlier takeImage, so a gallery pick that returns
        // nothing does not fall back to that photo in translate.
        sCaptureUri = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Limits the picker to URIs that can be opened as streams, which toLocalMedia needs for
        // openInputStream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any mimeType other than ofVideo or ofImage, ofAll included, takes the last branch, which
        // accepts both kinds through EXTRA_MIME_TYPES.
        if (mimeType == PictureMimeType.ofVideo()) {
            intent.setType("video/*");
        } else if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // Multi-select is only a hint to the picker, so translate still trims what comes back to
        // sMaxCount.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, sMaxCount > 1);
        return intent;
    }

    /**
     * With no app for the Intent, ActivityNotFoundException is turned into a toast instead of a
     * crash.
     */
    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可用的相册");
        }
    }

    /**
     * Same as the Activity form, except the result arrives in the fragment's onActivityResult.
     */
    private static void start(Fragment fragment, Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可用的相册");
        }
    }

    /**
     * Up to maxCount images and/or videos; mimeType is one of PictureMimeType.ofAll/ofImage/ofVideo.
     */
    public static void selectAll(Activity activity, int requestCode, int mimeType, int maxCount) {
        start(activity, pickIntent(mimeType, maxCount), requestCode);
    }

    /**
     * Up to 9 images or videos.
     */
    public static void selectAll(Activity activity, int requestCode) {
        selectAll(activity, requestCode, PictureMimeType.ofAll(), 9);
    }

    /**
     * One image or video.
     */
    public static void selectSingle(Activity activity, int requestCode) {
        selectAll(activity, requestCode, PictureMimeType.ofAll(), 1);
    }

    public static void selectMaxLimit(Activity activity, int requestCode, int maxCount) {
        // Images only. The Activity and Fragment variants differ only in who receives the result.
        start(activity, pickIntent(PictureMimeType.ofImage(), maxCount), requestCode);
    }

    public static void selectMaxLimit(Fragment fragment, int requestCode, int maxCount) {
        start(fragment, pickIntent(PictureMimeType.ofImage(), maxCount), requestCode);
    }

    public static void select9Images(Activity activity, int requestCode) {
        selectMaxLimit(activity, requestCode, 9);
    }

    public static void selectSingleImg(Fragment fragment, int requestCode) {
        selectMaxLimit(fragment, requestCode, 1);
    }

    public static void selectUserAvatar(Activity activity, int requestCode) {
        // Behaves like any single-image pick; no avatar-specific handling is done here.
        selectMaxLimit(activity, requestCode, 1);
    }

    /**
     * Takes a photo with the camera app; the photo goes into the gallery.
     */
    public static void takeImage(Fragment fragment, int requestCode) {
        Context context = fragment.requireContext();
        ContentValues values = new ContentValues();
        // The gallery row is created before the camera starts, so the camera can write straight
        // into it through EXTRA_OUTPUT.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the provider refuses the row. Nothing has been started yet, so
        // returning is enough.
        if (uri == null) {
            ToastUtil.showToast("无法创建照片文件");
            return;
        }
        // A capture yields one photo, so translate keeps at most one item.
        sMaxCount = 1;
        sCaptureUri = uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to a MediaStore Uri it does not own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no camera to fill it, the empty gallery row just inserted is removed and the
            // capture Uri dropped.
            context.getContentResolver().delete(uri, null, null);
            sCaptureUri = null;
            ToastUtil.showToast("没有可用的相机");
        }
    }

    // ---------------------------------------------------------------- results

    /**
     * The picked or taken media of a result Intent (the camera's photo when the Intent carries
     * none), at most as many as the pick allowed. Empty when nothing came back.
     */
    public static List<LocalMedia> translate(Intent data) {
        // ClipData from a multi-select is read first, then getData for a single result. Null items
        // are skipped, and getData is ignored whenever ClipData exists.
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        // With EXTRA_OUTPUT set, the photo is in sCaptureUri rather than in the Intent, so that
        // Uri is used only when the Intent yields nothing.
        if (uris.isEmpty() && sCaptureUri != null) {
            uris.add(sCaptureUri);
        }
        // Cleared on every call, so the next result cannot pick up this capture.
        sCaptureUri = null;

        List<LocalMedia> result = new ArrayList<>();
        Context context = BaseControlCenter.getContext();
        // Without a context no copies can be made, so an empty list is returned; the capture Uri
        // has already been cleared.
        if (context == null) {
            return result;
        }
        for (Uri uri : uris) {
            // Only copies that succeed count toward the cap; a failed URI lets the next one be
            // tried. For example, 12 URIs with sMaxCount 9 give at most 9 items.
            if (result.size() >= sMaxCount) {
                break;
            }
            LocalMedia media = toLocalMedia(context, uri);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // A file: Uri has no provider type, so its type is guessed from the path's extension;
        // other schemes ask the resolver.
        String mimeType = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? mimeOfName(uri.getPath()) : resolver.getType(uri);
        // An unknown type is treated as JPEG, so isImageMedias counts such an item as an image.
        if (mimeType == null) {
            mimeType = "image/jpeg";
        }
        // The copy's suffix follows its MIME type, so video/mp4 gives .mp4; jpg is used when the
        // map knows no extension.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(context.getCacheDir(), "picture_select");
        // If the folder can't be created there is nowhere to copy, and the item is skipped.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // nanoTime keeps the names apart within a run. This class never removes the copies.
        File file = new File(dir, System.nanoTime() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
        } catch (IOException | SecurityException e) {
            LogUtil.printStackTrace(e);
            return null;
        }
        LocalMedia media = new LocalMedia();
        // Both path fields point at the cache copy, so callers read a plain file on every Android
        // version.
        media.setPath(file.getAbsolutePath());
        media.setAndroidQToPath(file.getAbsolutePath());
        media.setMimeType(mimeType);
        return media;
    }

    private static String mimeOfName(String name) {
        // The extension is lowercased so that .JPG and .jpg map to the same type. A name with no
        // extension gives a null type, which toLocalMedia turns into image/jpeg.
        String extension = MimeTypeMap.getFileExtensionFromUrl(name == null ? "" : name);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    private static boolean isVideo(LocalMedia media) {
        String mime = media.getMimeType();
        // This is a prefix test, so video/mp4 and video/3gpp both count; a null type is not a
        // video.
        return mime != null && mime.startsWith("video");
    }

    /**
     * True when the selection holds a video.
     */
    public static boolean isVideoMedias(List<LocalMedia> medias) {
        if (medias == null) {
            return false;
        }
        // One video anywhere makes the whole selection a video selection.
        for (LocalMedia media : medias) {
            if (isVideo(media)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the selection is not empty and holds images only.
     */
    public static boolean isImageMedias(List<LocalMedia> medias) {
        // An empty list is not an image selection, whereas isVideoMedias just finds no video in
        // it.
        if (medias == null || medias.isEmpty()) {
            return false;
        }
        for (LocalMedia media : medias) {
            String mime = media.getMimeType();
            // A single item with a null or non-image type is enough to return false.
            if (mime == null || !mime.startsWith("image")) {
                return false;
            }
        }
        return true;
    }

    /**
     * True (and the user is told) when a picked file is over the size limit.
     */
    public static boolean isOverMediaSize(List<LocalMedia> medias) {
        if (medias == null) {
            return false;
        }
        for (LocalMedia media : medias) {
            String path = media.getPath();
            // A missing file reports length 0 and passes. The toast appears once, for the first
            // oversized item.
            if (path != null && new File(path).length() > MAX_MEDIA_SIZE) {
                ToastUtil.showToast("所选文件不能超过200M");
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the picture or plays the video in a viewer app.
     */
    public static void openMediaDetail(Activity activity, LocalMedia media) {
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return;
        }
        String path = media.getPath();
        try {
            // content: and http paths are handed over as they are. A plain path goes through the
            // FileProvider authority packageName plus ".fileProviderRcat", which throws
            // IllegalArgumentException for a file outside that provider's roots.
            Uri uri = path.startsWith("content:") || path.startsWith("http") ? Uri.parse(path)
                    : FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProviderRcat", new File(path));
            String mime = media.getMimeType();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mime == null ? (isVideo(media) ? "video/*" : "image/*") : mime);
            // The viewer app needs this read grant to open a FileProvider Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtil.showToast("无法打开该文件");
        }
    }

    /**
     * Copies a picture or video (a local path or an http(s) URL) into the gallery, in the
     * background.
     */
    public static void saveFile(Context context, String path, boolean isVideo) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Keeps the application context so the background task does not hold on to an Activity.
        final Context app = context.getApplicationContext();
        ThreadUtil.async(() -> {
            // The name and type depend only on isVideo. Every video is labelled .mp4 and
            // video/mp4, and every picture .jpg and image/jpeg, whatever the source format.
            String name = (isVideo ? "VID_" : "IMG_") + System.currentTimeMillis() + (isVideo ? ".mp4" : ".jpg");
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
            // RELATIVE_PATH exists from Android 10 (Q) on; older versions let MediaStore choose
            // the folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            }
            Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri target = app.getContentResolver().insert(collection, values);
            if (target == null) {
                LogUtil.e("RCPictureSelectHelper: cannot create " + name);
                return;
            }
            // A path starting with http is downloaded with URL.openStream; anything else is opened
            // as a local file, and if that fails the IOException is caught below.
            try (InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path);
                 OutputStream out = app.getContentResolver().openOutputStream(target)) {
                // openOutputStream can return null. Throwing here sends that case to the same
                // cleanup as other I/O errors.
                if (out == null) {
                    throw new IOException("no output stream for " + target);
                }
                copy(in, out);
            } catch (IOException e) {
                LogUtil.printStackTrace(e);
                // Deletes the empty or half-written gallery row so no broken item appears in the
                // gallery.
                app.getContentResolver().delete(target, null, null);
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks. Neither stream is closed here; the callers' try-with-resources
        // close them.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
