/*
 * Wraps android.util.Log with a fixed tag and an optional prefix added to each message. Each level
 * method checks isLoggable against this logger's own tag, but writes under the tag passed to that
 * call, so the two may differ.
 */
package app.auth.parcel;

import android.util.Log;

import androidx.annotation.RecentlyNonNull;

public final class TaggedLogger
{
    public final String tag;
    public final String messagePrefix;

    public TaggedLogger(@RecentlyNonNull String tag)
    {
        this(tag, null);
    }

    public TaggedLogger(@RecentlyNonNull String tag, String messagePrefix)
    {
        Preconditions.checkNotNull(tag, "log tag cannot be null");
        // Tags longer than 23 characters are rejected here; a 24-character tag fails this check
        // with the message naming the limit.
        Preconditions.checkArgument(tag.length() <= 23,
                "tag \"%s\" is longer than the %d character maximum", tag, 23);
        this.tag = tag;
        // A null or empty prefix is stored as null, so prefixMessage returns messages unchanged.
        if ((messagePrefix != null) && (messagePrefix.length() > 0)) {
            this.messagePrefix = messagePrefix;
            return;
        }
        this.messagePrefix = null;
    }

    public boolean isLoggable(int level)
    {
        return Log.isLoggable(this.tag, level);
    }

    public void debug(@RecentlyNonNull String tag, @RecentlyNonNull String msg)
    {
        // Levels 2, 3, 5 and 6 are Log.VERBOSE, DEBUG, WARN and ERROR.
        if (isLoggable(3))
            Log.d(tag, prefixMessage(msg));
    }

    public void debugWithThrowable(@RecentlyNonNull String tag, @RecentlyNonNull String msg, @RecentlyNonNull Throwable t)
    {
        if (isLoggable(3))
            Log.d(tag, prefixMessage(msg), t);
    }

    public void error(@RecentlyNonNull String fromString, @RecentlyNonNull String msg)
    {
        if (isLoggable(6))
            Log.e(fromString, prefixMessage(msg));
    }

    public void verbose(@RecentlyNonNull String fromString, @RecentlyNonNull String msg)
    {
        if (isLoggable(2))
            Log.v(fromString, prefixMessage(msg));
    }

    public void errorWithThrowable(@RecentlyNonNull String tag, @RecentlyNonNull String msg, @RecentlyNonNull Throwable t)
    {
        if (isLoggable(6))
            Log.e(tag, prefixMessage(msg), t);
    }

    public void warn(@RecentlyNonNull String tag, @RecentlyNonNull String msg)
    {
        if (isLoggable(5))
            Log.w(tag, prefixMessage(msg));
    }

    /**
     * With prefix "[x] " and message "hi" this returns "[x] hi"; without a prefix it returns the
     * message object itself.
     */
    public final String prefixMessage(String str)
    {
        if (null == messagePrefix)
            return str;
        return messagePrefix.concat(str);
    }
}
