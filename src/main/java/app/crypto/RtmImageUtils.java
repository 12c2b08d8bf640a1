/*
 * Moves chat images through an RTM client. Uploading turns a local file into an image message with
 * a small JPEG thumbnail. Downloading saves a message's media into a cache folder, under a file
 * named after its media id. Thumbnails are loaded through Glide at a fifth of the image's size and
 * compressed heavily. Both flows report their result through the caller's ResultCallback.
 */
package app.crypto;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmRequestId;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class RtmImageUtils {

    /**
     * Quality 10 on Bitmap.compress's 0 to 100 scale, which trades detail for a small byte array.
     */
    public static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * A file already at the cache path is returned at once without a network call. Otherwise the
     * client downloads into that path, and the callback receives the path on success.
     */
    public static void downloadImage(Context context, RtmClient rtmClient, RtmImageMessage message, ResultCallback<String> callback) {
        if (rtmClient == null) return;
        String path =  getCachePath(context, message.getMediaId());
        if (path == null) return;
        if (new File(path).exists()) {
            callback.onSuccess(path);
            return;
        }

        rtmClient.downloadMediaToFile(message.getMediaId(), path, new RtmRequestId(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess(path);
            }
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                callback.onFailure(errorInfo);
            }
        });
    }

    /**
     * Returns null when the media id would place the file outside the cache folder, e.g. an id
     * with ../ segments, or when canonical paths cannot be resolved.
     */
    public static String getCachePath(Context context, String mediaId) {
        File cachePath = new File(context.getCacheDir(), "rtm_image_disk_cache");
        if (!cachePath.exists()) {
            cachePath.mkdirs();
        }
        File file = new File(cachePath, mediaId);
        try {
            // The trailing separator stops a sibling folder whose name starts with the same text,
            // such as rtm_image_disk_cache2, from passing the prefix check.
            String base = cachePath.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(base)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
    /**
     * Blocks the calling thread until Glide delivers a bitmap at the requested size, then returns
     * it as low-quality JPEG bytes. Returns null if loading fails or the wait is interrupted.
     */
    public static byte[] loadThumbnail(Context context, String url, int width, int height) {
        try {

            RequestOptions imageOptions = new RequestOptions().encodeQuality(10);
            RequestBuilder request = Glide.with(context).asBitmap()
                    .apply(imageOptions);
            request.load(url);
            Bitmap bitmap = (Bitmap) request.submit(width, height).get();
            return compressToJpeg(bitmap);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void uploadImage(Context context, RtmClient rtmClient, String url, ResultCallback<RtmImageMessage> callback) {
        if (rtmClient == null) return;
        rtmClient.createImageMessageByUploading(url, new RtmRequestId(), new ResultCallback<RtmImageMessage>() {
            @Override
            public void onSuccess(RtmImageMessage message) {
                // Each thumbnail side is a fifth of the uploaded side, e.g. 1000 by 800
                // gives 200 by 160.
                int width = message.getWidth() / 5;
                int height = message.getHeight() / 5;
                // The thumbnail is loaded synchronously inside the upload callback, so that
                // callback's thread waits for Glide before the caller is notified.
                message.setThumbnail(loadThumbnail(context, url, width, height));
                message.setThumbnailWidth(width);
                message.setThumbnailHeight(height);
                callback.onSuccess(message);
            }
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                callback.onFailure(errorInfo);
            }
        });
    }
}
