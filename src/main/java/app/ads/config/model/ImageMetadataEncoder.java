package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Singleton encoder for ImageInfo, reached through INSTANCE; it holds no per-call state.
 */
public final class ImageMetadataEncoder implements ObjectEncoder {

  public static final ImageMetadataEncoder INSTANCE = new ImageMetadataEncoder();

  // Field descriptors are built for their side effects only; the results are not kept.
  static {
    FieldDescriptor.Builder durationMsBuilder = FieldDescriptor.builder("durationMs");
    AtProtobuf durationMsTag = new AtProtobuf();
    // Seven fields carry tags 1 to 7, one each, in the order they are declared.
    durationMsTag.tag(1);
    durationMsBuilder.withProperty(durationMsTag.build());
    durationMsBuilder.build();
    FieldDescriptor.Builder imageSourceBuilder = FieldDescriptor.builder("imageSource");
    AtProtobuf imageSourceTag = new AtProtobuf();
    imageSourceTag.tag(2);
    imageSourceBuilder.withProperty(imageSourceTag.build());
    imageSourceBuilder.build();
    FieldDescriptor.Builder imageFormatBuilder = FieldDescriptor.builder("imageFormat");
    AtProtobuf imageFormatTag = new AtProtobuf();
    imageFormatTag.tag(3);
    imageFormatBuilder.withProperty(imageFormatTag.build());
    imageFormatBuilder.build();
    FieldDescriptor.Builder imageByteSizeBuilder = FieldDescriptor.builder("imageByteSize");
    AtProtobuf imageByteSizeTag = new AtProtobuf();
    imageByteSizeTag.tag(4);
    imageByteSizeBuilder.withProperty(imageByteSizeTag.build());
    imageByteSizeBuilder.build();
    FieldDescriptor.Builder imageWidthBuilder = FieldDescriptor.builder("imageWidth");
    AtProtobuf imageWidthTag = new AtProtobuf();
    imageWidthTag.tag(5);
    imageWidthBuilder.withProperty(imageWidthTag.build());
    imageWidthBuilder.build();
    FieldDescriptor.Builder imageHeightBuilder = FieldDescriptor.builder("imageHeight");
    AtProtobuf imageHeightTag = new AtProtobuf();
    imageHeightTag.tag(6);
    imageHeightBuilder.withProperty(imageHeightTag.build());
    imageHeightBuilder.build();
    // rotationDegrees holds the highest tag, 7. Any added field must take an unused number, such
    // as 8, so tags stay distinct.
    FieldDescriptor.Builder rotationDegreesBuilder = FieldDescriptor.builder("rotationDegrees");
    AtProtobuf rotationDegreesTag = new AtProtobuf();
    rotationDegreesTag.tag(7);
    rotationDegreesBuilder.withProperty(rotationDegreesTag.build());
    rotationDegreesBuilder.build();
  }

  @Override
  public final void encode(Object value, Object session) {
    // A value of another type fails here with ClassCastException, while null passes the cast.
    final ImageInfo imageInfo = (ImageInfo) value;
    final ObjectEncoderContext userSession = (ObjectEncoderContext) session;
    throw null;
  }
}
