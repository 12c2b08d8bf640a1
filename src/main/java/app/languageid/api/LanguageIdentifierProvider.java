package app.languageid.api;

import vellebex.internal.CommonModelComponent;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

/**
 * Factory to create {@link LanguageIdentifierClient} instances.
 */
public class LanguageIdentifierProvider {

    /**
     * Creates a new instance of {@link LanguageIdentifierClient} which identifies possible
     * languages of the supplied text.
     */
    public static LanguageIdentifierClient getClient() {
        // Always passes DEFAULT, so a client from this method has no confidence threshold or
        // executor set.
        return CommonModelComponent.requireInstance()
                .get(LanguageIdentifierImpl.Factory.class)
                .create(LanguageIdentifierOptions.DEFAULT);
    }
}
