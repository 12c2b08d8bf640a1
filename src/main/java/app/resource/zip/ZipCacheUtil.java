package app.resource.zip;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prefetches gift animation archives into the app cache folder, one file per URL, so they are on
 * disk before a gift is shown.
 */
public class ZipCacheUtil {
    private static final OkHttpClient client = new OkHttpClient();

    /** The cache file of a URL (it may not exist yet). */
    public static File cacheFile(Context context, String url) {
        return new File(new File(context.getCacheDir(), "zip"), Integer.toHexString(url.hashCode()) + ".zip");
    }

    /** Downloads the archive in the background unless it is already cached. */
    public static void cacheZip(final Context context, final String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        final File file = cacheFile(context, url);
        if (file.exists()) {
            return;
        }
        new Thread(() -> {
            File tmp = new File(file.getPath() + ".part");
            try {
                file.getParentFile().mkdirs();
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                if (!response.isSuccessful()) {
                    response.body().close();
                    return;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                tmp.renameTo(file);
            } catch (Exception e) {
                tmp.delete();
            }
        }).start();
    }
}
