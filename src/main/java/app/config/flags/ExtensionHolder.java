package app.config.flags;

import java.util.ArrayList;
import java.util.List;

/** The extensions set on a message. */
public final class ExtensionHolder {
    public final List<Object> extensions = new ArrayList<>();
}
