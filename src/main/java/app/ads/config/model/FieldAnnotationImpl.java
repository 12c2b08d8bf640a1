/*
 * Implements FieldAnnotation as a plain object holding a key and an encoding, with equals,
 * hashCode and toString shaped like those of a real annotation instance.
 */
package app.ads.config.model;

import java.lang.annotation.Annotation;

/** A {@link FieldAnnotation} made at run time by {@link FieldDescriptorBuilder}. */
public final class FieldAnnotationImpl implements FieldAnnotation {
    public final int key;
    public final Encoding encoding;

    public FieldAnnotationImpl(int key, Encoding encoding) {
        this.key = key;
        this.encoding = encoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldAnnotation.class;
    }

    @Override
    public int key() {
        return key;
    }

    @Override
    public Encoding encoding() {
        return encoding;
    }

    @Override
    public boolean equals(Object other) {
        // Any FieldAnnotation is compared by its key() and encoding(), so an instance of this
        // class can equal a declared annotation with the same values.
        if (!(other instanceof FieldAnnotation)) {
            return false;
        }
        FieldAnnotation that = (FieldAnnotation) other;
        // A null encoding would throw NullPointerException here and in hashCode.
        return key == that.key() && encoding.equals(that.encoding());
    }

    @Override
    public int hashCode() {
        // As an annotation computes it: the sum of (127 * member name hash) ^ member value hash.
        return (127 * "key".hashCode() ^ key) + (127 * "encoding".hashCode() ^ encoding.hashCode());
    }

    @Override
    public String toString() {
        return "@" + FieldAnnotation.class.getName() + "(key=" + key + ", encoding=" + encoding + ")";
    }
}
