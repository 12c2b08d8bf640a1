package app.languageid.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.tasks.Task;

import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.io.Closeable;
import java.util.List;

/**
 * To identify languages for a given text.
 */
public interface LanguageIdentifierClient extends Closeable, LifecycleObserver {

    /**
     * Identifies possible languages of the supplied text.
     *
     * @param text Block of text to be detected for languages.
     * @return A task yielding the list of {@link IdentifiedLanguage} objects.
     */
    Task<List<IdentifiedLanguage>> identifyPossibleLanguages(@RecentlyNonNull String text);

    /**
     * Tied to ON_DESTROY, so a client registered as a lifecycle listener is closed when its owner
     * is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    void close();
}
