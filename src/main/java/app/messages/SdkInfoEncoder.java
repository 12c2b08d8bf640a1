/*
 * Encodes a DeviceInfo into thirteen named fields through the Firebase encoders API. The static
 * initializer builds one FieldDescriptor per field, each with a FieldSpecBuilder property whose
 * order runs from 1 to 13 in declaration order. encode casts its arguments and adds every
 * descriptor exactly once, in that same order. The set of fields written is therefore fixed,
 * whatever the DeviceInfo holds.
 */
package app.messages;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import app.language.model.FieldSpecBuilder;
import java.io.IOException;

public final class SdkInfoEncoder implements ObjectEncoder {
    /**
     * One shared instance is enough, because encode keeps nothing between calls.
     */
    public static final SdkInfoEncoder INSTANCE = new SdkInfoEncoder();
    /**
     * All thirteen descriptors are built once in the static block. Their names are the keys passed
     * to the context, and their order properties run 1 through 13.
     */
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
        // Every block repeats three steps: name the field, attach a spec with its order, and build
        // it. Adding a field needs a new descriptor, the next order number (14), and a matching
        // add call in encode. Keeping the order numbers unique and in step with encode preserves
        // the current one-to-one layout.
        FieldDescriptor.Builder appIdBuilder = FieldDescriptor.builder("appId");
        FieldSpecBuilder appIdTag = new FieldSpecBuilder();
        appIdTag.setOrder(1);
        appIdBuilder.withProperty(appIdTag.build());
        APP_ID = appIdBuilder.build();
        FieldDescriptor.Builder appVersionBuilder = FieldDescriptor.builder("appVersion");
        FieldSpecBuilder appVersionTag = new FieldSpecBuilder();
        appVersionTag.setOrder(2);
        appVersionBuilder.withProperty(appVersionTag.build());
        APP_VERSION = appVersionBuilder.build();
        FieldDescriptor.Builder projectIdBuilder = FieldDescriptor.builder("firebaseProjectId");
        FieldSpecBuilder projectIdTag = new FieldSpecBuilder();
        projectIdTag.setOrder(3);
        projectIdBuilder.withProperty(projectIdTag.build());
        FIREBASE_PROJECT_ID = projectIdBuilder.build();
        FieldDescriptor.Builder sdkVersionBuilder = FieldDescriptor.builder("mlSdkVersion");
        FieldSpecBuilder sdkVersionTag = new FieldSpecBuilder();
        sdkVersionTag.setOrder(4);
        sdkVersionBuilder.withProperty(sdkVersionTag.build());
        ML_SDK_VERSION = sdkVersionBuilder.build();
        FieldDescriptor.Builder schemaVersionBuilder = FieldDescriptor.builder("tfliteSchemaVersion");
        FieldSpecBuilder schemaVersionTag = new FieldSpecBuilder();
        schemaVersionTag.setOrder(5);
        schemaVersionBuilder.withProperty(schemaVersionTag.build());
        TFLITE_SCHEMA_VERSION = schemaVersionBuilder.build();
        FieldDescriptor.Builder senderIdBuilder = FieldDescriptor.builder("gcmSenderId");
        FieldSpecBuilder senderIdTag = new FieldSpecBuilder();
        senderIdTag.setOrder(6);
        senderIdBuilder.withProperty(senderIdTag.build());
        GCM_SENDER_ID = senderIdBuilder.build();
        FieldDescriptor.Builder apiKeyBuilder = FieldDescriptor.builder("apiKey");
        FieldSpecBuilder apiKeyTag = new FieldSpecBuilder();
        apiKeyTag.setOrder(7);
        apiKeyBuilder.withProperty(apiKeyTag.build());
        API_KEY = apiKeyBuilder.build();
        FieldDescriptor.Builder languagesBuilder = FieldDescriptor.builder("languages");
        FieldSpecBuilder languagesTag = new FieldSpecBuilder();
        languagesTag.setOrder(8);
        languagesBuilder.withProperty(languagesTag.build());
        LANGUAGES = languagesBuilder.build();
        FieldDescriptor.Builder instanceIdBuilder = FieldDescriptor.builder("mlSdkInstanceId");
        FieldSpecBuilder instanceIdTag = new FieldSpecBuilder();
        instanceIdTag.setOrder(9);
        instanceIdBuilder.withProperty(instanceIdTag.build());
        ML_SDK_INSTANCE_ID = instanceIdBuilder.build();
        FieldDescriptor.Builder clearcutBuilder = FieldDescriptor.builder("isClearcutClient");
        FieldSpecBuilder clearcutTag = new FieldSpecBuilder();
        clearcutTag.setOrder(10);
        clearcutBuilder.withProperty(clearcutTag.build());
        IS_CLEARCUT_CLIENT = clearcutBuilder.build();
        FieldDescriptor.Builder standaloneBuilder = FieldDescriptor.builder("isStandaloneMlkit");
        FieldSpecBuilder standaloneTag = new FieldSpecBuilder();
        standaloneTag.setOrder(11);
        standaloneBuilder.withProperty(standaloneTag.build());
        IS_STANDALONE_MLKIT = standaloneBuilder.build();
        FieldDescriptor.Builder jsonLoggingBuilder = FieldDescriptor.builder("isJsonLogging");
        FieldSpecBuilder jsonLoggingTag = new FieldSpecBuilder();
        jsonLoggingTag.setOrder(12);
        jsonLoggingBuilder.withProperty(jsonLoggingTag.build());
        IS_JSON_LOGGING = jsonLoggingBuilder.build();
        FieldDescriptor.Builder buildLevelBuilder = FieldDescriptor.builder("buildLevel");
        FieldSpecBuilder buildLevelTag = new FieldSpecBuilder();
        buildLevelTag.setOrder(13);
        buildLevelBuilder.withProperty(buildLevelTag.build());
        BUILD_LEVEL = buildLevelBuilder.build();
    }

    // Project id, sender id and api key are always written as null.
    @Override
    public final void encode(Object value, Object encoderContext) throws IOException {
        // Either cast throws ClassCastException if given another type. Any IOException from
        // context.add propagates to the caller.
        DeviceInfo deviceInfo = (DeviceInfo) value;
        ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
        context.add(APP_ID, deviceInfo.getName());
        context.add(APP_VERSION, deviceInfo.getVersion());
        context.add(FIREBASE_PROJECT_ID, null);
        // The field names and getter names differ here: the sdk version field takes the package
        // name, and the schema version field takes the app version.
        context.add(ML_SDK_VERSION, deviceInfo.getPackageName());
        context.add(TFLITE_SCHEMA_VERSION, deviceInfo.getAppVersion());
        context.add(GCM_SENDER_ID, null);
        context.add(API_KEY, null);
        // Languages come from getTags, and the instance id comes from getRegion.
        context.add(LANGUAGES, deviceInfo.getTags());
        context.add(ML_SDK_INSTANCE_ID, deviceInfo.getRegion());
        // The three flag fields take getEnabled, getDebug and getSampled in turn. The build level
        // takes getPriority.
        context.add(IS_CLEARCUT_CLIENT, deviceInfo.getEnabled());
        context.add(IS_STANDALONE_MLKIT, deviceInfo.getDebug());
        context.add(IS_JSON_LOGGING, deviceInfo.getSampled());
        context.add(BUILD_LEVEL, deviceInfo.getPriority());
    }
}
