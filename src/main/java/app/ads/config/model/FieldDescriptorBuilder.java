/*
 * Builds a FieldAnnotation from a key set through setKey, which stays 0 if never set; the encoding
 * is always DEFAULT.
 */
package app.ads.config.model;

public final class FieldDescriptorBuilder {
    public int key;
    public final Encoding encoding;

    public FieldDescriptorBuilder() {
        encoding = Encoding.DEFAULT;
    }

    public final FieldDescriptorBuilder setKey(int key) {
        this.key = key;
        return this;
    }

    public final FieldAnnotation build() {
        return new FieldAnnotationImpl(key, encoding);
    }
}
