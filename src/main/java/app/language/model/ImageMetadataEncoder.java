/*
 * Declares the ObjectEncoder for ImageMetadata, shared as one INSTANCE. Its static block builds
 * seven field descriptors in sequence. durationMs, imageSource, imageFormat, imageByteSize,
 * imageWidth, imageHeight and rotationDegrees take orders 1 to 7 in that order. Each is made by
 * naming the field, attaching a FieldSpecBuilder result that carries the order, and calling build.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/** Encoder for {@link ImageMetadata}; encoding always fails with a {@link NullPointerException}. */
public final class ImageMetadataEncoder implements ObjectEncoder<ImageMetadata> {

  /**
   * Java runs static initializers in textual order, so INSTANCE is assigned before the descriptor
   * block below runs; both happen once, on first use of the class.
   */
  public static final ImageMetadataEncoder INSTANCE = new ImageMetadataEncoder();

  static {
    // The orders run 1 to 7 with no gaps or repeats, one per block; a field added here needs its
    // own distinct order, here 8.
    FieldDescriptor.Builder b = FieldDescriptor.builder("durationMs");
    FieldSpecBuilder spec = new FieldSpecBuilder();
    spec.setOrder(1);
    b.withProperty(spec.build());
    b.build();
    FieldDescriptor.Builder b2 = FieldDescriptor.builder("imageSource");
    FieldSpecBuilder spec2 = new FieldSpecBuilder();
    spec2.setOrder(2);
    b2.withProperty(spec2.build());
    b2.build();
    FieldDescriptor.Builder b3 = FieldDescriptor.builder("imageFormat");
    FieldSpecBuilder spec3 = new FieldSpecBuilder();
    spec3.setOrder(3);
    b3.withProperty(spec3.build());
    b3.build();
    FieldDescriptor.Builder b4 = FieldDescriptor.builder("imageByteSize");
    FieldSpecBuilder spec4 = new FieldSpecBuilder();
    spec4.setOrder(4);
    b4.withProperty(spec4.build());
    b4.build();
    FieldDescriptor.Builder b5 = FieldDescriptor.builder("imageWidth");
    FieldSpecBuilder spec5 = new FieldSpecBuilder();
    spec5.setOrder(5);
    b5.withProperty(spec5.build());
    b5.build();
    FieldDescriptor.Builder b6 = FieldDescriptor.builder("imageHeight");
    FieldSpecBuilder spec6 = new FieldSpecBuilder();
    spec6.setOrder(6);
    b6.withProperty(spec6.build());
    b6.build();
    FieldDescriptor.Builder b7 = FieldDescriptor.builder("rotationDegrees");
    FieldSpecBuilder spec7 = new FieldSpecBuilder();
    spec7.setOrder(7);
    b7.withProperty(spec7.build());
    b7.build();
  }

  @Override
  public final void encode(ImageMetadata value, ObjectEncoderContext context) {
    throw null;
  }
}
