/*
 * Declares the calls a language identifier answers: start, release, and identify for a text.
 */
package languageid.aidl;

import android.os.IInterface;

import java.util.List;

public interface LanguageIdentifier extends IInterface {
    void start();
    void release();
    List<LanguageScore> identify(String text, float confidenceThreshold);
}
