/*
 * Writes a RequestInfo into a Firebase ObjectEncoderContext as nine named fields. The static block
 * builds a FieldDescriptor for each name, tags it with an order from 1 to 9, and keeps it in a
 * public static final field. encode casts its arguments and adds one value per descriptor in tag
 * order. Only four fields carry data from the request, and the other five are added as null on
 * every call. One shared INSTANCE serves all calls and keeps no state between them.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

import java.io.IOException;

public final class ModelDetailsEncoder implements ObjectEncoder {
  public static final ModelDetailsEncoder INSTANCE = new ModelDetailsEncoder();
  public static final FieldDescriptor name;
  public static final FieldDescriptor version;
  public static final FieldDescriptor source;
  public static final FieldDescriptor uri;
  public static final FieldDescriptor hash;
  public static final FieldDescriptor modelType;
  public static final FieldDescriptor size;
  public static final FieldDescriptor hasLabelMap;
  public static final FieldDescriptor isManifestModel;

  static {
    // The tags run name 1, version 2, source 3, uri 4, hash 5, modelType 6, size 7, hasLabelMap 8
    // and isManifestModel 9, the same order in which encode adds them.
    FieldDescriptor.Builder nameBuilder = FieldDescriptor.builder("name");
    FieldSpecBuilder nameTag = new FieldSpecBuilder();
    nameTag.setOrder(1);
    nameBuilder.withProperty(nameTag.build());
    name = nameBuilder.build();
    FieldDescriptor.Builder versionBuilder = FieldDescriptor.builder("version");
    FieldSpecBuilder versionTag = new FieldSpecBuilder();
    versionTag.setOrder(2);
    versionBuilder.withProperty(versionTag.build());
    version = versionBuilder.build();
    FieldDescriptor.Builder sourceBuilder = FieldDescriptor.builder("source");
    FieldSpecBuilder sourceTag = new FieldSpecBuilder();
    sourceTag.setOrder(3);
    sourceBuilder.withProperty(sourceTag.build());
    source = sourceBuilder.build();
    FieldDescriptor.Builder uriBuilder = FieldDescriptor.builder("uri");
    FieldSpecBuilder uriTag = new FieldSpecBuilder();
    uriTag.setOrder(4);
    uriBuilder.withProperty(uriTag.build());
    uri = uriBuilder.build();
    FieldDescriptor.Builder hashBuilder = FieldDescriptor.builder("hash");
    FieldSpecBuilder hashTag = new FieldSpecBuilder();
    hashTag.setOrder(5);
    hashBuilder.withProperty(hashTag.build());
    hash = hashBuilder.build();
    FieldDescriptor.Builder modelTypeBuilder = FieldDescriptor.builder("modelType");
    FieldSpecBuilder modelTypeTag = new FieldSpecBuilder();
    modelTypeTag.setOrder(6);
    modelTypeBuilder.withProperty(modelTypeTag.build());
    modelType = modelTypeBuilder.build();
    FieldDescriptor.Builder sizeBuilder = FieldDescriptor.builder("size");
    FieldSpecBuilder sizeTag = new FieldSpecBuilder();
    sizeTag.setOrder(7);
    sizeBuilder.withProperty(sizeTag.build());
    size = sizeBuilder.build();
    FieldDescriptor.Builder hasLabelMapBuilder = FieldDescriptor.builder("hasLabelMap");
    FieldSpecBuilder hasLabelMapTag = new FieldSpecBuilder();
    hasLabelMapTag.setOrder(8);
    hasLabelMapBuilder.withProperty(hasLabelMapTag.build());
    hasLabelMap = hasLabelMapBuilder.build();
    FieldDescriptor.Builder isManifestModelBuilder = FieldDescriptor.builder("isManifestModel");
    FieldSpecBuilder isManifestModelTag = new FieldSpecBuilder();
    isManifestModelTag.setOrder(9);
    isManifestModelBuilder.withProperty(isManifestModelTag.build());
    isManifestModel = isManifestModelBuilder.build();
  }

  @Override
  public void encode(Object value, Object context) throws IOException {
    // A value of any other type throws ClassCastException here, before any field is added, so a
    // failed call leaves the context untouched.
    RequestInfo modelDetails = (RequestInfo) value;
    ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) context;
    // Getters pair with fields by position: name takes getToken, source takes getUrl, hash takes
    // getStatus and modelType takes getPayload.
    dataEncoderContext.add(name, modelDetails.getToken());
    // version, uri, size, hasLabelMap and isManifestModel get a literal null on every call, so
    // what they produce depends only on how the context treats null values.
    dataEncoderContext.add(version, null);
    dataEncoderContext.add(source, modelDetails.getUrl());
    dataEncoderContext.add(uri, null);
    dataEncoderContext.add(hash, modelDetails.getStatus());
    dataEncoderContext.add(modelType, modelDetails.getPayload());
    dataEncoderContext.add(size, null);
    dataEncoderContext.add(hasLabelMap, null);
    dataEncoderContext.add(isManifestModel, null);
  }
}
