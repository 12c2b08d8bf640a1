package app.languageid.api.components;

import android.content.Context;

/** The application context the language identifier is opened with. */
public final class MediaEngine {
    public final Context context;

    public MediaEngine(Context context) {
        this.context = context;
    }
}
