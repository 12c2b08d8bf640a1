/*
 * Unpacks a downloaded model archive into a folder named after the model key, beside the
 * downloaded file. Each entry is checked to stay inside that folder and is then written with a
 * buffered copy. Any IOException is logged, and the caller gets null instead of the folder.
 */
package app.download.core;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import model.remote.download.ModelFileLocator;
import vellebex.internal.CommonModelComponent;

/** Unpacks a downloaded translate model archive into a folder named after the model key. */
public final class ModelFileStore implements ModelFileLocator {
    public final CommonModelComponent component;
    public final String modelKey;

    public ModelFileStore(CommonModelComponent component, String modelKey) {
        this.component = component;
        this.modelKey = modelKey;
    }

    @Override
    public File resolveFile(File downloadedFile) {
        // The folder is a sibling of the archive: a file in /x/models with key "k" unpacks into
        // /x/models/k.
        File dir = new File(downloadedFile.getParentFile(), modelKey);
        try {
            DirectoryUtils.ensureDirectory(dir);
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(downloadedFile))) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    // The check below adds a separator to the folder's path, so a sibling such as
                    // "k2" does not pass as being inside "k". An entry like "../a" stops the whole
                    // unpack with null, and files already written stay on disk.
                    File out = new File(dir, entry.getName());
                    // Entries may not leave the model folder.
                    if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        throw new IOException("Bad entry in model archive: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        DirectoryUtils.ensureDirectory(out);
                    } else {
                        // The parent folder is created for each file, since an archive may list a
                        // file before its folder entry, or have no folder entry at all.
                        DirectoryUtils.ensureDirectory(out.getParentFile());
                        copy(zip, out);
                    }
                }
            }
            // The folder is returned, not a file inside it.
            return dir;
        } catch (IOException e) {
            Log.e("ModelFileStore", "Unzipping the model " + modelKey + " failed", e);
            return null;
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // The ZipInputStream is read only up to the end of the current entry and is not closed
            // here, so the caller can move on to the next entry.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
