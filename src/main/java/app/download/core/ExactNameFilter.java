/*
 * Filename filter that accepts only entries whose name equals the given string exactly and
 * case-sensitively, ignoring the directory argument.
 */
package app.download.core;

import java.io.File;
import java.io.FilenameFilter;

public final class ExactNameFilter implements FilenameFilter {
    public final String expectedName;
    
    public ExactNameFilter(String string) {
        this.expectedName = string;
    }
    
    @Override
    public boolean accept(File dir, String name) {
        return name.equals(expectedName);
    }
    
}
