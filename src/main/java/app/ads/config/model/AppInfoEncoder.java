package app.ads.config.model;

import app.ads.encoders.core.FieldKey;
import app.ads.encoders.core.UserSession;
import app.ads.encoders.core.MediaEngine;

import java.io.IOException;

/**
 * Encodes a RemoteModelInfo as thirteen numbered fields, with tags 1 to 13 in the order built
 * below. Key names are field names in the output, not RemoteModelInfo property names.
 */
public final class AppInfoEncoder implements MediaEngine {
    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();
    public static final FieldKey apiKeyKey;
    public static final FieldKey appIdKey;
    public static final FieldKey appVersionKey;
    public static final FieldKey buildLevelKey;
    public static final FieldKey firebaseProjectIdKey;
    public static final FieldKey gcmSenderIdKey;
    public static final FieldKey isClearcutClientKey;
    public static final FieldKey isJsonLoggingKey;
    public static final FieldKey isStandaloneMlkitKey;
    public static final FieldKey languagesKey;
    public static final FieldKey mlSdkInstanceIdKey;
    public static final FieldKey mlSdkVersionKey;
    public static final FieldKey tfliteSchemaVersionKey;

    static {
        // Each key gets the next tag, from appId at 1 to buildLevel at 13. Tags must stay unique.
        // Renumbering one changes how its value is identified in encoded output. A new field needs
        // an unused tag and a matching add call in encode.
        FieldKey.Builder builderOf = FieldKey.builder("appId");
        FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.setKey(1);
        builderOf.withProperty(fieldDescriptorBuilder.build());
        appIdKey = builderOf.build();
        FieldKey.Builder builderOf2 = FieldKey.builder("appVersion");
        FieldDescriptorBuilder fieldDescriptorBuilder2 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder2.setKey(2);
        builderOf2.withProperty(fieldDescriptorBuilder2.build());
        appVersionKey = builderOf2.build();
        FieldKey.Builder builderOf3 = FieldKey.builder("firebaseProjectId");
        FieldDescriptorBuilder fieldDescriptorBuilder3 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder3.setKey(3);
        builderOf3.withProperty(fieldDescriptorBuilder3.build());
        firebaseProjectIdKey = builderOf3.build();
        FieldKey.Builder builderOf4 = FieldKey.builder("mlSdkVersion");
        FieldDescriptorBuilder fieldDescriptorBuilder4 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder4.setKey(4);
        builderOf4.withProperty(fieldDescriptorBuilder4.build());
        mlSdkVersionKey = builderOf4.build();
        FieldKey.Builder builderOf5 = FieldKey.builder("tfliteSchemaVersion");
        FieldDescriptorBuilder fieldDescriptorBuilder5 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder5.setKey(5);
        builderOf5.withProperty(fieldDescriptorBuilder5.build());
        tfliteSchemaVersionKey = builderOf5.build();
        FieldKey.Builder builderOf6 = FieldKey.builder("gcmSenderId");
        FieldDescriptorBuilder fieldDescriptorBuilder6 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder6.setKey(6);
        builderOf6.withProperty(fieldDescriptorBuilder6.build());
        gcmSenderIdKey = builderOf6.build();
        FieldKey.Builder builderOf7 = FieldKey.builder("apiKey");
        FieldDescriptorBuilder fieldDescriptorBuilder7 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder7.setKey(7);
        builderOf7.withProperty(fieldDescriptorBuilder7.build());
        apiKeyKey = builderOf7.build();
        FieldKey.Builder builderOf8 = FieldKey.builder("languages");
        FieldDescriptorBuilder fieldDescriptorBuilder8 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder8.setKey(8);
        builderOf8.withProperty(fieldDescriptorBuilder8.build());
        languagesKey = builderOf8.build();
        FieldKey.Builder builderOf9 = FieldKey.builder("mlSdkInstanceId");
        FieldDescriptorBuilder fieldDescriptorBuilder9 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder9.setKey(9);
        builderOf9.withProperty(fieldDescriptorBuilder9.build());
        mlSdkInstanceIdKey = builderOf9.build();
        FieldKey.Builder builderOf10 = FieldKey.builder("isClearcutClient");
        FieldDescriptorBuilder fieldDescriptorBuilder10 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder10.setKey(10);
        builderOf10.withProperty(fieldDescriptorBuilder10.build());
        isClearcutClientKey = builderOf10.build();
        FieldKey.Builder builderOf11 = FieldKey.builder("isStandaloneMlkit");
        FieldDescriptorBuilder fieldDescriptorBuilder11 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder11.setKey(11);
        builderOf11.withProperty(fieldDescriptorBuilder11.build());
        isStandaloneMlkitKey = builderOf11.build();
        FieldKey.Builder builderOf12 = FieldKey.builder("isJsonLogging");
        FieldDescriptorBuilder fieldDescriptorBuilder12 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder12.setKey(12);
        builderOf12.withProperty(fieldDescriptorBuilder12.build());
        isJsonLoggingKey = builderOf12.build();
        FieldKey.Builder builderOf13 = FieldKey.builder("buildLevel");
        FieldDescriptorBuilder fieldDescriptorBuilder13 = new FieldDescriptorBuilder();
        fieldDescriptorBuilder13.setKey(13);
        builderOf13.withProperty(fieldDescriptorBuilder13.build());
        buildLevelKey = builderOf13.build();
    }

    @Override // app.ads.encoders.core.MediaEngine
    public final void encode(Object obj, Object obj2) throws IOException {
        // A non-RemoteModelInfo argument throws ClassCastException here, before anything is
        // written.
        RemoteModelInfo remoteModelInfo = (RemoteModelInfo) obj;
        UserSession context = (UserSession) obj2;

        // Values are added in tag order, 1 through 13. Each key takes the getter on its own line:
        // appId carries getModelName, tfliteSchemaVersion carries getModelSource, mlSdkInstanceId
        // carries getModelType, and buildLevel carries getFailureCode.
        context.add(appIdKey, remoteModelInfo.getModelName());
        context.add(appVersionKey, remoteModelInfo.getAppVersion());
        // Tag 3 is always written as null, whatever the RemoteModelInfo holds.
        context.add(firebaseProjectIdKey, null);
        context.add(mlSdkVersionKey, remoteModelInfo.getMlSdkVersion());
        context.add(tfliteSchemaVersionKey, remoteModelInfo.getModelSource());
        // Tags 6 and 7 are always written as null.
        context.add(gcmSenderIdKey, null);
        context.add(apiKeyKey, null);
        context.add(languagesKey, remoteModelInfo.getTags());
        context.add(mlSdkInstanceIdKey, remoteModelInfo.getModelType());
        // Tags 10 to 12 take the three logging flags in this fixed order. Swapping lines swaps
        // which flag lands under which key.
        context.add(isClearcutClientKey, remoteModelInfo.isRoughLoggingEnabled());
        context.add(isStandaloneMlkitKey, remoteModelInfo.isExactLoggingEnabled());
        context.add(isJsonLoggingKey, remoteModelInfo.isDownloadLogEnabled());
        context.add(buildLevelKey, remoteModelInfo.getFailureCode());
    }
}
