/*
 * Supplies one shared Transformer that returns its input unchanged after a cast to byte array;
 * null passes through.
 */
package app.language.model;

import com.google.android.datatransport.Transformer;

/**
 * Passes byte arrays through unchanged.
 */
public final class ByteArrayPassthrough implements Transformer {

  public static final ByteArrayPassthrough INSTANCE = new ByteArrayPassthrough();

  @Override
  public final Object apply(Object obj) {
    return (byte[]) obj;
  }
}
