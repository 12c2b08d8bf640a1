package app.language.model;

import java.lang.annotation.Annotation;

/** A {@link FieldOrder} made at run time, for a field descriptor built in code. */
public final class FieldOrderImpl implements FieldOrder {
  public final int index;
  public final IntegerEncoding integerEncoding;

  public FieldOrderImpl(int index, IntegerEncoding integerEncoding) {
    this.index = index;
    this.integerEncoding = integerEncoding;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return FieldOrder.class;
  }

  @Override
  public int index() {
    return index;
  }

  @Override
  public IntegerEncoding integerEncoding() {
    return integerEncoding;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof FieldOrder)) {
      return false;
    }
    FieldOrder that = (FieldOrder) other;
    return index == that.index() && integerEncoding.equals(that.integerEncoding());
  }

  @Override
  public int hashCode() {
    // As an annotation computes it: the sum of (127 * member name hash) ^ member value hash.
    return (127 * "index".hashCode() ^ index) + (127 * "integerEncoding".hashCode() ^ integerEncoding.hashCode());
  }

  @Override
  public String toString() {
    return "@" + FieldOrder.class.getName() + "(index=" + index + ", integerEncoding=" + integerEncoding + ")";
  }
}
