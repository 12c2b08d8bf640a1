/*
 * Keeps the last fetched remote config as a JSON file in the app's files directory and reads it
 * back. save writes one object with the config JSON under "config" and the timestamp in epoch
 * milliseconds under "timestamp"; load parses that same shape into a StoredConfig. Read and write
 * failures are logged and recorded as error events in the given LatencyMetrics rather than thrown,
 * and a failed load yields null.
 */
package app.messages;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** Saves the last fetched remote config in a file of the app, and reads it back. */
public final class FileStorage {
    public static final String FILE_NAME = "com.google.mlkit.remoteconfig.json";

    public final File file;

    public FileStorage(Context context) {
        this.file = new File(context.getFilesDir(), FILE_NAME);
    }

    /** The saved config, or null when there is none or it can't be read. */
    public final StoredConfig load(LatencyMetrics metrics) {
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than asked, so the loop keeps reading; if the
            // stream ends early it stops and only the bytes actually read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONObject saved = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            // A missing "config" or "timestamp" key throws JSONException, so a file of another
            // shape counts as malformed data and load returns null.
            return new StoredConfig(saved.getJSONObject("config"), new Date(saved.getLong("timestamp")));
        } catch (IOException | JSONException e) {
            Log.e("MLKit RemoteConfigRestC", "Reading the saved remote config failed", e);
            metrics.addErrorEvent(LatencyEvent.FILE_READ_RETURNED_MALFORMED_DATA);
            return null;
        }
    }

    public final void save(StoredConfig config, LatencyMetrics metrics) {
        // FileOutputStream truncates the file, so each save replaces the previous config entirely
        // rather than appending to it.
        try (OutputStream out = new FileOutputStream(file)) {
            JSONObject saved = new JSONObject();
            saved.put("config", config.getConfig());
            saved.put("timestamp", config.getTimestamp().getTime());
            out.write(saved.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e("MLKit RemoteConfigRestC", "Saving the remote config failed", e);
            metrics.addErrorEvent(LatencyEvent.UNKNOWN_ERROR);
        }
    }
}
