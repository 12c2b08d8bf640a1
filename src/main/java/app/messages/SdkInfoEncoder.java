package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import java.io.IOException;

public final class SdkInfoEncoder implements ObjectEncoder {
    public static final SdkInfoEncoder INSTANCE = new SdkInfoEncoder();
    public static final FieldDescriptor APP_ID;
    public static final FieldDescriptor APP_VERSION;
    public static final FieldDescriptor FIREBASE_PROJECT_ID;
    public static final FieldDescriptor ML_SDK_VERSION;
    public static final FieldDescriptor TFLITE_SCHEMA_VERSION;
    public static final FieldDescriptor GCM_SENDER_ID;
    public static final FieldDescriptor API_KEY;
    public static final FieldDescriptor LANGUAGES;
    public static final FieldDescriptor ML_SDK_INSTANCE_ID;
    public static final FieldDescriptor IS_CLEARCUT_CLIENT;
    public static final FieldDescriptor IS_STANDALONE_MLKIT;
    public static final FieldDescriptor IS_JSON_LOGGING;
    public static final FieldDescriptor BUILD_LEVEL;

    static {
        FieldDescriptor.Builder appIdBuilder = FieldDescriptor.builder("appId");
        AtProtobuf appIdTag = new AtProtobuf();
        appIdTag.tag(1);
        appIdBuilder.withProperty(appIdTag.build());
        APP_ID = appIdBuilder.build();
        FieldDescriptor.Builder appVersionBuilder = FieldDescriptor.builder("appVersion");
        AtProtobuf appVersionTag = new AtProtobuf();
        appVersionTag.tag(2);
        appVersionBuilder.withProperty(appVersionTag.build());
        APP_VERSION = appVersionBuilder.build();
        FieldDescriptor.Builder projectIdBuilder = FieldDescriptor.builder("firebaseProjectId");
        AtProtobuf projectIdTag = new AtProtobuf();
        projectIdTag.tag(3);
        projectIdBuilder.withProperty(projectIdTag.build());
        FIREBASE_PROJECT_ID = projectIdBuilder.build();
        FieldDescriptor.Builder sdkVersionBuilder = FieldDescriptor.builder("mlSdkVersion");
        AtProtobuf sdkVersionTag = new AtProtobuf();
        sdkVersionTag.tag(4);
        sdkVersionBuilder.withProperty(sdkVersionTag.build());
        ML_SDK_VERSION = sdkVersionBuilder.build();
        FieldDescriptor.Builder schemaVersionBuilder = FieldDescriptor.builder("tfliteSchemaVersion");
        AtProtobuf schemaVersionTag = new AtProtobuf();
        schemaVersionTag.tag(5);
        schemaVersionBuilder.withProperty(schemaVersionTag.build());
        TFLITE_SCHEMA_VERSION = schemaVersionBuilder.build();
        FieldDescriptor.Builder senderIdBuilder = FieldDescriptor.builder("gcmSenderId");
        AtProtobuf senderIdTag = new AtProtobuf();
        senderIdTag.tag(6);
        senderIdBuilder.withProperty(senderIdTag.build());
        GCM_SENDER_ID = senderIdBuilder.build();
        FieldDescriptor.Builder apiKeyBuilder = FieldDescriptor.builder("apiKey");
        AtProtobuf apiKeyTag = new AtProtobuf();
        apiKeyTag.tag(7);
        apiKeyBuilder.withProperty(apiKeyTag.build());
        API_KEY = apiKeyBuilder.build();
        FieldDescriptor.Builder languagesBuilder = FieldDescriptor.builder("languages");
        AtProtobuf languagesTag = new AtProtobuf();
        languagesTag.tag(8);
        languagesBuilder.withProperty(languagesTag.build());
        LANGUAGES = languagesBuilder.build();
        FieldDescriptor.Builder instanceIdBuilder = FieldDescriptor.builder("mlSdkInstanceId");
        AtProtobuf instanceIdTag = new AtProtobuf();
        instanceIdTag.tag(9);
        instanceIdBuilder.withProperty(instanceIdTag.build());
        ML_SDK_INSTANCE_ID = instanceIdBuilder.build();
        FieldDescriptor.Builder clearcutBuilder = FieldDescriptor.builder("isClearcutClient");
        AtProtobuf clearcutTag = new AtProtobuf();
        clearcutTag.tag(10);
        clearcutBuilder.withProperty(clearcutTag.build());
        IS_CLEARCUT_CLIENT = clearcutBuilder.build();
        FieldDescriptor.Builder standaloneBuilder = FieldDescriptor.builder("isStandaloneMlkit");
        AtProtobuf standaloneTag = new AtProtobuf();
        standaloneTag.tag(11);
        standaloneBuilder.withProperty(standaloneTag.build());
        IS_STANDALONE_MLKIT = standaloneBuilder.build();
        FieldDescriptor.Builder jsonLoggingBuilder = FieldDescriptor.builder("isJsonLogging");
        AtProtobuf jsonLoggingTag = new AtProtobuf();
        jsonLoggingTag.tag(12);
        jsonLoggingBuilder.withProperty(jsonLoggingTag.build());
        IS_JSON_LOGGING = jsonLoggingBuilder.build();
        FieldDescriptor.Builder buildLevelBuilder = FieldDescriptor.builder("buildLevel");
        AtProtobuf buildLevelTag = new AtProtobuf();
        buildLevelTag.tag(13);
        buildLevelBuilder.withProperty(buildLevelTag.build());
        BUILD_LEVEL = buildLevelBuilder.build();
    }

    // Project id, sender id and api key are always written as null.
    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        DeviceInfo deviceInfo = (DeviceInfo) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        context.add(APP_ID, deviceInfo.getAppId());
        context.add(APP_VERSION, deviceInfo.getAppVersion());
        context.add(FIREBASE_PROJECT_ID, null);
        context.add(ML_SDK_VERSION, deviceInfo.getMlSdkVersion());
        context.add(TFLITE_SCHEMA_VERSION, deviceInfo.getTfliteSchemaVersion());
        context.add(GCM_SENDER_ID, null);
        context.add(API_KEY, null);
        context.add(LANGUAGES, deviceInfo.getLanguages());
        context.add(ML_SDK_INSTANCE_ID, deviceInfo.getMlSdkInstanceId());
        context.add(IS_CLEARCUT_CLIENT, deviceInfo.getIsClearcutClient());
        context.add(IS_STANDALONE_MLKIT, deviceInfo.getIsStandaloneMlkit());
        context.add(IS_JSON_LOGGING, deviceInfo.getIsJsonLogging());
        context.add(BUILD_LEVEL, deviceInfo.getBuildLevel());
    }
}
