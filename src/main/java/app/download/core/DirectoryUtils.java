/*
 * Makes sure a path is a usable directory, creating it along with any missing parents, and throws
 * an IOException naming the path when it exists as a non-directory or cannot be created.
 */
package app.download.core;

import java.io.File;
import java.io.IOException;

public final class DirectoryUtils {
    /**
     * Synchronized on the class so concurrent callers cannot race between the exists check and
     * mkdirs.
     */
    public static synchronized void ensureDirectory(File dir) throws IOException {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                StringBuilder builder = new StringBuilder(
                        String.valueOf(dir).length() + 31
                );
                builder.append(dir);
                builder.append(" exists, but is not a directory");
                String string = builder.toString();
                
                throw new IOException(string);
            }
        }
        else if (!dir.mkdirs()) {
            StringBuilder builder = new StringBuilder(
                    String.valueOf(dir).length() + 25
            );
            builder.append("Can not create directory ");
            builder.append(dir);
            String string = builder.toString();
            
            throw new IOException(string);
        }
    }
}
