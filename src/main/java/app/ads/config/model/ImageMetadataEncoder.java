/*
 * Declares the encoder for ImageInfo values, exposed as one shared INSTANCE. Its static block
 * describes seven fields in a fixed sequence: duration, image source, format, byte size, width,
 * height and rotation, numbered 1 through 7. Every field follows the same steps: name it, give its
 * tag an order number, attach the tag, then build. encode casts its arguments to ImageInfo and
 * ObjectEncoderContext.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

public final class ImageMetadataEncoder implements ObjectEncoder {

  public static final ImageMetadataEncoder INSTANCE = new ImageMetadataEncoder();

  // Field descriptors are built for their side effects only; the results are not kept.
  static {
    // Orders run 1 to 7 with no gaps; a field added here would need a number not already used,
    // such as 8.
    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    FieldSpecBuilder durationMsTag = new FieldSpecBuilder();
    durationMsTag.setOrder(1);
    durationMsBuilder.withProperty(durationMsTag.build());
    durationMsBuilder.build();
    FieldDescriptor.Builder imageSourceBuilder = FieldDescriptor.builder("imageSource");
    FieldSpecBuilder imageSourceTag = new FieldSpecBuilder();
    imageSourceTag.setOrder(2);
    imageSourceBuilder.withProperty(imageSourceTag.build());
    imageSourceBuilder.build();
    FieldDescriptor.Builder imageFormatBuilder = FieldDescriptor.builder("imageFormat");
    FieldSpecBuilder imageFormatTag = new FieldSpecBuilder();
    imageFormatTag.setOrder(3);
    imageFormatBuilder.withProperty(imageFormatTag.build());
    imageFormatBuilder.build();
    // The byte size is numbered 4, separate from the pixel dimensions that follow.
    FieldDescriptor.Builder imageByteSizeBuilder = FieldDescriptor.builder("imageByteSize");
    FieldSpecBuilder imageByteSizeTag = new FieldSpecBuilder();
    imageByteSizeTag.setOrder(4);
    imageByteSizeBuilder.withProperty(imageByteSizeTag.build());
    imageByteSizeBuilder.build();
    // Width and height take consecutive orders, 5 and 6.
    FieldDescriptor.Builder imageWidthBuilder = FieldDescriptor.builder("imageWidth");
    FieldSpecBuilder imageWidthTag = new FieldSpecBuilder();
    imageWidthTag.setOrder(5);
    imageWidthBuilder.withProperty(imageWidthTag.build());
    imageWidthBuilder.build();
    FieldDescriptor.Builder imageHeightBuilder = FieldDescriptor.builder("imageHeight");
    FieldSpecBuilder imageHeightTag = new FieldSpecBuilder();
    imageHeightTag.setOrder(6);
    imageHeightBuilder.withProperty(imageHeightTag.build());
    imageHeightBuilder.build();
    // Rotation is last, with order 7.
    FieldDescriptor.Builder rotationDegreesBuilder = FieldDescriptor.builder("rotationDegrees");
    FieldSpecBuilder rotationDegreesTag = new FieldSpecBuilder();
    rotationDegreesTag.setOrder(7);
    rotationDegreesBuilder.withProperty(rotationDegreesTag.build());
    rotationDegreesBuilder.build();
  }

  @Override
  public final void encode(Object value, Object context) {
    // Passing anything other than an ImageInfo makes this cast throw ClassCastException.
    final ImageInfo imageInfo = (ImageInfo) value;
    final ObjectEncoderContext userSession = (ObjectEncoderContext) context;
    throw null;
  }
}
