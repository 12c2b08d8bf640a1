/*
 * Declares a factory call that builds a LanguageIdentifier from a wrapped object and a
 * ConfidenceThreshold.
 */
package languageid.aidl;

import android.os.IInterface;

import app.dynamic.ObjectWrapper;

public interface LanguageIdentifierCreator extends IInterface {
    LanguageIdentifier newLanguageIdentifier(ObjectWrapper objectWrapper, ConfidenceThreshold confidenceThreshold);
}
