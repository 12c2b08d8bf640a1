package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

/**
 * Singleton encoder for ImageInfo, reached through INSTANCE; it holds no per-call state.
 */
public final class ImageMetadataEncoder implements OooO_2 {

  public static final ImageMetadataEncoder INSTANCE = new ImageMetadataEncoder();

  // Field descriptors are built for their side effects only; the results are not kept.
  static {
    OooO0o_2.OooO0O0 durationMsBuilder = OooO0o_2.OooO00o("durationMs");
    FieldDescriptorBuilder durationMsTag = new FieldDescriptorBuilder();
    // Seven fields carry tags 1 to 7, one each, in the order they are declared.
    durationMsTag.setTag(1);
    durationMsBuilder.OooO0O0(durationMsTag.build());
    durationMsBuilder.OooO00o();
    OooO0o_2.OooO0O0 imageSourceBuilder = OooO0o_2.OooO00o("imageSource");
    FieldDescriptorBuilder imageSourceTag = new FieldDescriptorBuilder();
    imageSourceTag.setTag(2);
    imageSourceBuilder.OooO0O0(imageSourceTag.build());
    imageSourceBuilder.OooO00o();
    OooO0o_2.OooO0O0 imageFormatBuilder = OooO0o_2.OooO00o("imageFormat");
    FieldDescriptorBuilder imageFormatTag = new FieldDescriptorBuilder();
    imageFormatTag.setTag(3);
    imageFormatBuilder.OooO0O0(imageFormatTag.build());
    imageFormatBuilder.OooO00o();
    OooO0o_2.OooO0O0 imageByteSizeBuilder = OooO0o_2.OooO00o("imageByteSize");
    FieldDescriptorBuilder imageByteSizeTag = new FieldDescriptorBuilder();
    imageByteSizeTag.setTag(4);
    imageByteSizeBuilder.OooO0O0(imageByteSizeTag.build());
    imageByteSizeBuilder.OooO00o();
    OooO0o_2.OooO0O0 imageWidthBuilder = OooO0o_2.OooO00o("imageWidth");
    FieldDescriptorBuilder imageWidthTag = new FieldDescriptorBuilder();
    imageWidthTag.setTag(5);
    imageWidthBuilder.OooO0O0(imageWidthTag.build());
    imageWidthBuilder.OooO00o();
    OooO0o_2.OooO0O0 imageHeightBuilder = OooO0o_2.OooO00o("imageHeight");
    FieldDescriptorBuilder imageHeightTag = new FieldDescriptorBuilder();
    imageHeightTag.setTag(6);
    imageHeightBuilder.OooO0O0(imageHeightTag.build());
    imageHeightBuilder.OooO00o();
    // rotationDegrees holds the highest tag, 7. Any added field must take an unused number, such
    // as 8, so tags stay distinct.
    OooO0o_2.OooO0O0 rotationDegreesBuilder = OooO0o_2.OooO00o("rotationDegrees");
    FieldDescriptorBuilder rotationDegreesTag = new FieldDescriptorBuilder();
    rotationDegreesTag.setTag(7);
    rotationDegreesBuilder.OooO0O0(rotationDegreesTag.build());
    rotationDegreesBuilder.OooO00o();
  }

  @Override
  public final void OooO00o(Object value, Object session) {
    // A value of another type fails here with ClassCastException, while null passes the cast.
    final ImageInfo imageInfo = (ImageInfo) value;
    final OooOO0_2 userSession = (OooOO0_2) session;
    throw null;
  }
}
