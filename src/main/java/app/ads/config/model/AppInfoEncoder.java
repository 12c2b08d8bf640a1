/*
 * Encodes a RemoteModelInfo into thirteen named fields for the Firebase encoders library. A static
 * initializer builds one FieldDescriptor per field and stores it in a public constant. Each
 * descriptor carries a FieldSpecBuilder property holding a numeric tag from 1 to 13. encode then
 * reads the record's getters and adds each value to the ObjectEncoderContext against the matching
 * constant. The encoder keeps no per-call state, so the shared INSTANCE can serve every call.
 * Three fields, firebaseProjectId, gcmSenderId and apiKey, are written as null whatever the record
 * holds.
 */
package app.ads.config.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;

import java.io.IOException;

public final class AppInfoEncoder implements ObjectEncoder {
    /**
     * Shared instance, created before the static block below runs. This order is harmless because
     * the default constructor reads no descriptor.
     */
    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();
    /**
     * The constants are declared alphabetically, but their tags come from the order in the static
     * block. For example, apiKey carries tag 7 and appId carries tag 1.
     */
    public static final FieldDescriptor apiKeyKey;
    public static final FieldDescriptor appIdKey;
    public static final FieldDescriptor appVersionKey;
    public static final FieldDescriptor buildLevelKey;
    public static final FieldDescriptor firebaseProjectIdKey;
    public static final FieldDescriptor gcmSenderIdKey;
    public static final FieldDescriptor isClearcutClientKey;
    public static final FieldDescriptor isJsonLoggingKey;
    public static final FieldDescriptor isStandaloneMlkitKey;
    public static final FieldDescriptor languagesKey;
    public static final FieldDescriptor mlSdkInstanceIdKey;
    public static final FieldDescriptor mlSdkVersionKey;
    public static final FieldDescriptor tfliteSchemaVersionKey;

    static {
        // Every descriptor is built in the same steps: start a builder with the field name, set
        // the tag on a fresh FieldSpecBuilder, attach the built spec as a property, then build and
        // store the result. Tags run from 1 to 13 without gaps, so a new field would take a fresh
        // builder pair and tag 14.
        FieldDescriptor.Builder builderOf = FieldDescriptor.builder("appId");
        FieldSpecBuilder fieldDescriptorBuilder = new FieldSpecBuilder();
        fieldDescriptorBuilder.setOrder(1);
        builderOf.withProperty(fieldDescriptorBuilder.build());
        appIdKey = builderOf.build();
        FieldDescriptor.Builder builderOf2 = FieldDescriptor.builder("appVersion");
        FieldSpecBuilder fieldDescriptorBuilder2 = new FieldSpecBuilder();
        fieldDescriptorBuilder2.setOrder(2);
        builderOf2.withProperty(fieldDescriptorBuilder2.build());
        appVersionKey = builderOf2.build();
        FieldDescriptor.Builder builderOf3 = FieldDescriptor.builder("firebaseProjectId");
        FieldSpecBuilder fieldDescriptorBuilder3 = new FieldSpecBuilder();
        fieldDescriptorBuilder3.setOrder(3);
        builderOf3.withProperty(fieldDescriptorBuilder3.build());
        firebaseProjectIdKey = builderOf3.build();
        FieldDescriptor.Builder builderOf4 = FieldDescriptor.builder("mlSdkVersion");
        FieldSpecBuilder fieldDescriptorBuilder4 = new FieldSpecBuilder();
        fieldDescriptorBuilder4.setOrder(4);
        builderOf4.withProperty(fieldDescriptorBuilder4.build());
        mlSdkVersionKey = builderOf4.build();
        FieldDescriptor.Builder builderOf5 = FieldDescriptor.builder("tfliteSchemaVersion");
        FieldSpecBuilder fieldDescriptorBuilder5 = new FieldSpecBuilder();
        fieldDescriptorBuilder5.setOrder(5);
        builderOf5.withProperty(fieldDescriptorBuilder5.build());
        tfliteSchemaVersionKey = builderOf5.build();
        FieldDescriptor.Builder builderOf6 = FieldDescriptor.builder("gcmSenderId");
        FieldSpecBuilder fieldDescriptorBuilder6 = new FieldSpecBuilder();
        fieldDescriptorBuilder6.setOrder(6);
        builderOf6.withProperty(fieldDescriptorBuilder6.build());
        gcmSenderIdKey = builderOf6.build();
        FieldDescriptor.Builder builderOf7 = FieldDescriptor.builder("apiKey");
        FieldSpecBuilder fieldDescriptorBuilder7 = new FieldSpecBuilder();
        fieldDescriptorBuilder7.setOrder(7);
        builderOf7.withProperty(fieldDescriptorBuilder7.build());
        apiKeyKey = builderOf7.build();
        FieldDescriptor.Builder builderOf8 = FieldDescriptor.builder("languages");
        FieldSpecBuilder fieldDescriptorBuilder8 = new FieldSpecBuilder();
        fieldDescriptorBuilder8.setOrder(8);
        builderOf8.withProperty(fieldDescriptorBuilder8.build());
        languagesKey = builderOf8.build();
        FieldDescriptor.Builder builderOf9 = FieldDescriptor.builder("mlSdkInstanceId");
        FieldSpecBuilder fieldDescriptorBuilder9 = new FieldSpecBuilder();
        fieldDescriptorBuilder9.setOrder(9);
        builderOf9.withProperty(fieldDescriptorBuilder9.build());
        mlSdkInstanceIdKey = builderOf9.build();
        FieldDescriptor.Builder builderOf10 = FieldDescriptor.builder("isClearcutClient");
        FieldSpecBuilder fieldDescriptorBuilder10 = new FieldSpecBuilder();
        fieldDescriptorBuilder10.setOrder(10);
        builderOf10.withProperty(fieldDescriptorBuilder10.build());
        isClearcutClientKey = builderOf10.build();
        FieldDescriptor.Builder builderOf11 = FieldDescriptor.builder("isStandaloneMlkit");
        FieldSpecBuilder fieldDescriptorBuilder11 = new FieldSpecBuilder();
        fieldDescriptorBuilder11.setOrder(11);
        builderOf11.withProperty(fieldDescriptorBuilder11.build());
        isStandaloneMlkitKey = builderOf11.build();
        FieldDescriptor.Builder builderOf12 = FieldDescriptor.builder("isJsonLogging");
        FieldSpecBuilder fieldDescriptorBuilder12 = new FieldSpecBuilder();
        fieldDescriptorBuilder12.setOrder(12);
        builderOf12.withProperty(fieldDescriptorBuilder12.build());
        isJsonLoggingKey = builderOf12.build();
        FieldDescriptor.Builder builderOf13 = FieldDescriptor.builder("buildLevel");
        FieldSpecBuilder fieldDescriptorBuilder13 = new FieldSpecBuilder();
        fieldDescriptorBuilder13.setOrder(13);
        builderOf13.withProperty(fieldDescriptorBuilder13.build());
        buildLevelKey = builderOf13.build();
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object value, Object encoderContext) throws IOException {
        RemoteModelInfo remoteModelInfo = (RemoteModelInfo) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;

        // Values are added in tag order, 1 through 13. Each key takes the getter on its own line:
        // appId carries getAppId, tfliteSchemaVersion carries getModelSource, mlSdkInstanceId
        // carries getMlSdkInstanceId, and buildLevel carries getBuildLevel.
        context.add(appIdKey, remoteModelInfo.getAppId());
        context.add(appVersionKey, remoteModelInfo.getAppVersion());
        // firebaseProjectId never takes a value from the record; null is passed for it on every
        // call.
        context.add(firebaseProjectIdKey, null);
        context.add(mlSdkVersionKey, remoteModelInfo.getMlSdkVersion());
        context.add(tfliteSchemaVersionKey, remoteModelInfo.getModelSource());
        // gcmSenderId, and apiKey on the next line, are likewise passed as null on every call
        // rather than read from the record.
        context.add(gcmSenderIdKey, null);
        context.add(apiKeyKey, null);
        context.add(languagesKey, remoteModelInfo.getLanguages());
        context.add(mlSdkInstanceIdKey, remoteModelInfo.getMlSdkInstanceId());
        context.add(isClearcutClientKey, remoteModelInfo.isClearcutClient());
        context.add(isStandaloneMlkitKey, remoteModelInfo.isStandaloneMlkit());
        context.add(isJsonLoggingKey, remoteModelInfo.isJsonLogging());
        // buildLevel carries tag 13, so it is added last, matching the tag order of the calls
        // above.
        context.add(buildLevelKey, remoteModelInfo.getBuildLevel());
    }
}
