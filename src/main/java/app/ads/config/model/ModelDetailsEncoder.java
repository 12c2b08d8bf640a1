package app.ads.config.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

/**
 * Writes a RequestInfo as nine tagged fields, using one descriptor per field. All descriptors are
 * built once, when the class loads.
 */
public final class ModelDetailsEncoder implements OooO_2 {
  /**
   * Static initializers run in textual order, so INSTANCE exists before the descriptors below are
   * assigned; nothing may read them while it is constructed.
   */
  public static final ModelDetailsEncoder INSTANCE = new ModelDetailsEncoder();
  public static final OooO0o_2 name;
  public static final OooO0o_2 version;
  public static final OooO0o_2 source;
  public static final OooO0o_2 uri;
  public static final OooO0o_2 hash;
  public static final OooO0o_2 modelType;
  public static final OooO0o_2 size;
  public static final OooO0o_2 hasLabelMap;
  public static final OooO0o_2 isManifestModel;

  static {
    // Each descriptor pairs a field name with a tag. Tags 1 to 9 must stay distinct here, since
    // protobuf output tells fields apart by tag alone.
    OooO0o_2.OooO0O0 nameBuilder = OooO0o_2.OooO00o("name");
    ProtobufTagBuilder nameTag = new ProtobufTagBuilder();
    nameTag.tag(1);
    nameBuilder.OooO0O0(nameTag.build());
    name = nameBuilder.OooO00o();
    OooO0o_2.OooO0O0 versionBuilder = OooO0o_2.OooO00o("version");
    ProtobufTagBuilder versionTag = new ProtobufTagBuilder();
    versionTag.tag(2);
    versionBuilder.OooO0O0(versionTag.build());
    version = versionBuilder.OooO00o();
    OooO0o_2.OooO0O0 sourceBuilder = OooO0o_2.OooO00o("source");
    ProtobufTagBuilder sourceTag = new ProtobufTagBuilder();
    sourceTag.tag(3);
    sourceBuilder.OooO0O0(sourceTag.build());
    source = sourceBuilder.OooO00o();
    OooO0o_2.OooO0O0 uriBuilder = OooO0o_2.OooO00o("uri");
    ProtobufTagBuilder uriTag = new ProtobufTagBuilder();
    uriTag.tag(4);
    uriBuilder.OooO0O0(uriTag.build());
    uri = uriBuilder.OooO00o();
    OooO0o_2.OooO0O0 hashBuilder = OooO0o_2.OooO00o("hash");
    ProtobufTagBuilder hashTag = new ProtobufTagBuilder();
    hashTag.tag(5);
    hashBuilder.OooO0O0(hashTag.build());
    hash = hashBuilder.OooO00o();
    OooO0o_2.OooO0O0 modelTypeBuilder = OooO0o_2.OooO00o("modelType");
    ProtobufTagBuilder modelTypeTag = new ProtobufTagBuilder();
    modelTypeTag.tag(6);
    modelTypeBuilder.OooO0O0(modelTypeTag.build());
    modelType = modelTypeBuilder.OooO00o();
    OooO0o_2.OooO0O0 sizeBuilder = OooO0o_2.OooO00o("size");
    ProtobufTagBuilder sizeTag = new ProtobufTagBuilder();
    sizeTag.tag(7);
    sizeBuilder.OooO0O0(sizeTag.build());
    size = sizeBuilder.OooO00o();
    OooO0o_2.OooO0O0 hasLabelMapBuilder = OooO0o_2.OooO00o("hasLabelMap");
    ProtobufTagBuilder hasLabelMapTag = new ProtobufTagBuilder();
    hasLabelMapTag.tag(8);
    hasLabelMapBuilder.OooO0O0(hasLabelMapTag.build());
    hasLabelMap = hasLabelMapBuilder.OooO00o();
    OooO0o_2.OooO0O0 isManifestModelBuilder = OooO0o_2.OooO00o("isManifestModel");
    ProtobufTagBuilder isManifestModelTag = new ProtobufTagBuilder();
    isManifestModelTag.tag(9);
    isManifestModelBuilder.OooO0O0(isManifestModelTag.build());
    isManifestModel = isManifestModelBuilder.OooO00o();
  }

  @Override
  public void OooO00o(Object obj, Object unused) throws IOException {
    // The casts come first, so a wrong argument type fails with ClassCastException before anything
    // is written.
    RequestInfo modelDetails = (RequestInfo) obj;
    OooOO0_2 dataEncoderContext = (OooOO0_2) unused;
    dataEncoderContext.OooO0Oo(name, modelDetails.getToken());
    // Version, uri, size, hasLabelMap and isManifestModel are always written as null; only four
    // fields take values from RequestInfo.
    dataEncoderContext.OooO0Oo(version, null);
    dataEncoderContext.OooO0Oo(source, modelDetails.getUrl());
    dataEncoderContext.OooO0Oo(uri, null);
    dataEncoderContext.OooO0Oo(hash, modelDetails.getHash());
    dataEncoderContext.OooO0Oo(modelType, modelDetails.getVersion());
    dataEncoderContext.OooO0Oo(size, null);
    dataEncoderContext.OooO0Oo(hasLabelMap, null);
    dataEncoderContext.OooO0Oo(isManifestModel, null);
  }
}
