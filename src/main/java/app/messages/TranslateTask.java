/*
 * Callable shared as INSTANCE whose call reads TranslationRequester.CONFIG, which initializes that
 * class, then returns the version LibraryVersion reports for translate.
 */
package app.messages;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.firebase.components.Component;
import java.util.concurrent.Callable;

public final class TranslateTask implements Callable {
    public static final Callable INSTANCE = new TranslateTask();

    @Override
    public final Object call() {
        Component<?> component = TranslationRequester.CONFIG;
        return LibraryVersion.getInstance().getVersion("translate");
    }
}
