/*
 * Mutable box holding one Cursor; neither constructor sets the field.
 */
package app.dynamite;

import android.database.Cursor;

public final class CursorHolder {
  public Cursor cursor;

  public CursorHolder() {}

  public CursorHolder(ZeroLongThreadLocal threadLocal) {}
}
