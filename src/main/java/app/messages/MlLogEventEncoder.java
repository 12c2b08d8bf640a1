/*
 * Describes one telemetry record and writes it through the Firebase encoders framework. A static
 * initializer builds a fixed set of named FieldDescriptors, each tagged with a numeric order
 * value. The encode method then walks every descriptor once. It copies three values from a
 * ClientInfo into the output context and passes null for every other slot. The descriptors are
 * immutable statics built once at class load, so a single shared INSTANCE serves all callers and
 * needs no setup call before encode. Adding a field means declaring a descriptor, building it with
 * a tag that no other descriptor uses, and adding a matching context.add call in encode.
 */
package app.messages;

import app.language.model.FieldSpecBuilder;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

/**
 * Stateless ObjectEncoder: all of its fields are static final, so encode reads only its two
 * arguments and the prebuilt descriptors. Several threads can call encode at once as long as each
 * passes its own output context.
 */
public final class MlLogEventEncoder implements ObjectEncoder {
    /**
     * Shared encoder handed to whatever registers encoders for ClientInfo. It is created before
     * the static block assigns the descriptors, which is harmless because the instance holds no
     * reference to them. Any later call to encode sees every descriptor already built, since class
     * initialization finishes first.
     */
    public static final MlLogEventEncoder INSTANCE = new MlLogEventEncoder();
    /**
     * Built with tag 1, the lowest in the table. The encode method fills it from
     * clientInfo.getMetadata(), so in tag order it is the first value written.
     */
    public static final FieldDescriptor SYSTEM_INFO;
    /**
     * Tag 2. The encode method fills it from clientInfo.getLocation(), despite the descriptor's
     * name; keep that pairing if either side is renamed.
     */
    public static final FieldDescriptor EVENT_NAME;
    /**
     * Declared third but tagged 37, so declaration position and tag number do not line up. Code
     * that locates fields by tag must use the value passed to setOrder, never the position in this
     * list.
     */
    public static final FieldDescriptor IS_THICK_CLIENT;
    /**
     * First of the event slots. Every slot from here to the end of the list, except the remote
     * config one, receives null in encode.
     */
    public static final FieldDescriptor MODEL_DOWNLOAD_LOG_EVENT;
    public static final FieldDescriptor CUSTOM_MODEL_LOAD_LOG_EVENT;
    public static final FieldDescriptor CUSTOM_MODEL_INFERENCE_LOG_EVENT;
    public static final FieldDescriptor CUSTOM_MODEL_CREATE_LOG_EVENT;
    /**
     * The on-device tags are scattered rather than contiguous. Face, text and barcode detection
     * take 5, 6 and 7, barcode load takes 58, and the image-label create and load slots take 48
     * and 49.
     */
    public static final FieldDescriptor ON_DEVICE_FACE_DETECTION_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_TEXT_DETECTION_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_BARCODE_DETECTION_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_BARCODE_LOAD_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_IMAGE_LABEL_CREATE_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_IMAGE_LABEL_LOAD_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_IMAGE_LABEL_DETECTION_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_OBJECT_CREATE_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_OBJECT_LOAD_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_OBJECT_INFERENCE_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_POSE_DETECTION_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_SEGMENTATION_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_SMART_REPLY_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_LANGUAGE_IDENTIFICATION_LOG_EVENT;
    public static final FieldDescriptor ON_DEVICE_TRANSLATION_LOG_EVENT;
    /**
     * The nine cloud descriptors from here through the web search one form the only unbroken run
     * in declaration order. Their tags are 8 through 17 in the same order as declared.
     */
    public static final FieldDescriptor CLOUD_FACE_DETECTION_LOG_EVENT;
    public static final FieldDescriptor CLOUD_CROP_HINT_DETECTION_LOG_EVENT;
    public static final FieldDescriptor CLOUD_DOCUMENT_TEXT_DETECTION_LOG_EVENT;
    public static final FieldDescriptor CLOUD_IMAGE_PROPERTIES_DETECTION_LOG_EVENT;
    public static final FieldDescriptor CLOUD_IMAGE_LABEL_DETECTION_LOG_EVENT;
    public static final FieldDescriptor CLOUD_LANDMARK_DETECTION_LOG_EVENT;
    public static final FieldDescriptor CLOUD_LOGO_DETECTION_LOG_EVENT;
    public static final FieldDescriptor CLOUD_SAFE_SEARCH_DETECTION_LOG_EVENT;
    public static final FieldDescriptor CLOUD_TEXT_DETECTION_LOG_EVENT;
    public static final FieldDescriptor CLOUD_WEB_SEARCH_DETECTION_LOG_EVENT;
    /**
     * The three AutoML image labeling descriptors use consecutive tags 23, 24 and 25. That run
     * sits between the translation slot (22) and the object create slot (26).
     */
    public static final FieldDescriptor AUTOML_IMAGE_LABELING_CREATE_LOG_EVENT;
    public static final FieldDescriptor AUTOML_IMAGE_LABELING_LOAD_LOG_EVENT;
    public static final FieldDescriptor AUTOML_IMAGE_LABELING_INFERENCE_LOG_EVENT;
    public static final FieldDescriptor IS_MODEL_DOWNLOADED_LOG_EVENT;
    public static final FieldDescriptor DELETE_MODEL_LOG_EVENT;
    /**
     * The aggregated descriptors take 30 through 36 for the first seven. The pose and segmentation
     * aggregates come later at 46 and 47, directly after their non-aggregated counterparts at 44
     * and 45.
     */
    public static final FieldDescriptor AGGREGATED_AUTOML_IMAGE_LABELING_INFERENCE_LOG_EVENT;
    public static final FieldDescriptor AGGREGATED_CUSTOM_MODEL_INFERENCE_LOG_EVENT;
    public static final FieldDescriptor AGGREGATED_ON_DEVICE_FACE_DETECTION_LOG_EVENT;
    public static final FieldDescriptor AGGREGATED_ON_DEVICE_BARCODE_DETECTION_LOG_EVENT;
    public static final FieldDescriptor AGGREGATED_ON_DEVICE_IMAGE_LABEL_DETECTION_LOG_EVENT;
    public static final FieldDescriptor AGGREGATED_ON_DEVICE_OBJECT_INFERENCE_LOG_EVENT;
    public static final FieldDescriptor AGGREGATED_ON_DEVICE_TEXT_DETECTION_LOG_EVENT;
    public static final FieldDescriptor AGGREGATED_ON_DEVICE_POSE_DETECTION_LOG_EVENT;
    public static final FieldDescriptor AGGREGATED_ON_DEVICE_SEGMENTATION_LOG_EVENT;
    /**
     * The only event slot that encode fills with data (from clientInfo.getDetails()). Its tag is
     * 42.
     */
    public static final FieldDescriptor REMOTE_CONFIG_LOG_EVENT;
    /**
     * The last eight descriptors, from input image construction to the acceleration allowlist,
     * take consecutive tags 50 through 57 in declaration order.
     */
    public static final FieldDescriptor INPUT_IMAGE_CONSTRUCTION_LOG_EVENT;
    public static final FieldDescriptor LEAKED_HANDLE_EVENT;
    public static final FieldDescriptor CAMERA_SOURCE_LOG_EVENT;
    public static final FieldDescriptor IMAGE_LABEL_OPTIONAL_MODULE_LOG_EVENT;
    public static final FieldDescriptor LANGUAGE_IDENTIFICATION_OPTIONAL_MODULE_LOG_EVENT;
    public static final FieldDescriptor NL_CLASSIFIER_OPTIONAL_MODULE_LOG_EVENT;
    public static final FieldDescriptor NL_CLASSIFIER_CLIENT_LIBRARY_LOG_EVENT;
    public static final FieldDescriptor ACCELERATION_ALLOWLIST_LOG_EVENT;

    // Each field descriptor carries its protobuf tag number as a property.
    static {
        // Each descriptor follows the same four steps. First open a builder under the field's
        // name, then create a FieldSpecBuilder and give it an order number. Next attach the built
        // spec as a property, and finally build and assign the static field. Across all 55
        // descriptors the order numbers are distinct, covering 1 to 58 except 38, 41 and 43. A new
        // field needs a number outside that used set.
        FieldDescriptor.Builder systemInfoBuilder = FieldDescriptor
                .builder("systemInfo");
        // A fresh FieldSpecBuilder for every descriptor means no order value set for an earlier
        // field can leak into a later one. Each spec carries exactly the number set just before
        // its build call.
        FieldSpecBuilder systemInfoTag = new FieldSpecBuilder();
        // Tag 1 places systemInfo first when fields are arranged by tag. The numbering is not
        // derived from anything, so each setOrder argument has to be checked by hand against the
        // set of numbers already used.
        systemInfoTag.setOrder(1);
        // The property is attached before build is called on the descriptor builder. The
        // descriptor takes its properties from the builder at build time, so attaching afterwards
        // would have no effect on SYSTEM_INFO.
        systemInfoBuilder.withProperty(systemInfoTag.build());
        // Each static final field must be assigned exactly once in this block. The compiler
        // rejects a second assignment, and it rejects leaving any of the 55 declared descriptors
        // unassigned.
        SYSTEM_INFO = systemInfoBuilder.build();
        FieldDescriptor.Builder eventNameBuilder = FieldDescriptor
                .builder("eventName");
        FieldSpecBuilder eventNameTag = new FieldSpecBuilder();
        // Tag 2 follows systemInfo directly. These two are the only descriptors whose tag matches
        // their position in the declaration list.
        eventNameTag.setOrder(2);
        eventNameBuilder.withProperty(eventNameTag.build());
        EVENT_NAME = eventNameBuilder.build();
        FieldDescriptor.Builder isThickClientBuilder = FieldDescriptor
                .builder("isThickClient");
        FieldSpecBuilder isThickClientTag = new FieldSpecBuilder();
        // Tag 37 is the highest of the run 1 to 37 that the table uses without gaps. The next used
        // tags after it are 39 and 40, for the downloaded-check and delete slots.
        isThickClientTag.setOrder(37);
        isThickClientBuilder.withProperty(isThickClientTag.build());
        IS_THICK_CLIENT = isThickClientBuilder.build();
        FieldDescriptor.Builder modelDownloadLogEventBuilder = FieldDescriptor
                .builder("modelDownloadLogEvent");
        FieldSpecBuilder modelDownloadLogEventTag = new FieldSpecBuilder();
        // Tag 3, although this is the fourth descriptor built. By tag it comes right after
        // eventName (2), with isThickClient (37) far later.
        modelDownloadLogEventTag.setOrder(3);
        modelDownloadLogEventBuilder.withProperty(modelDownloadLogEventTag.build());
        MODEL_DOWNLOAD_LOG_EVENT = modelDownloadLogEventBuilder.build();
        FieldDescriptor.Builder customModelLoadLogEventBuilder = FieldDescriptor
                .builder("customModelLoadLogEvent");
        FieldSpecBuilder customModelLoadLogEventTag = new FieldSpecBuilder();
        // Tag 20 sits inside the on-device range: smart reply is 19 and language identification is
        // 21. The custom model load, inference and create slots use 20, 4 and 29, so they are not
        // neighbours by tag.
        customModelLoadLogEventTag.setOrder(20);
        customModelLoadLogEventBuilder.withProperty(customModelLoadLogEventTag.build());
        CUSTOM_MODEL_LOAD_LOG_EVENT = customModelLoadLogEventBuilder.build();
        FieldDescriptor.Builder customModelInferenceLogEventBuilder = FieldDescriptor
                .builder("customModelInferenceLogEvent");
        FieldSpecBuilder customModelInferenceLogEventTag = new FieldSpecBuilder();
        // Tag 4 fills the gap between modelDownloadLogEvent (3) and onDeviceFaceDetectionLogEvent
        // (5). Tags 1 through 7 are therefore all taken.
        customModelInferenceLogEventTag.setOrder(4);
        customModelInferenceLogEventBuilder.withProperty(customModelInferenceLogEventTag.build());
        CUSTOM_MODEL_INFERENCE_LOG_EVENT = customModelInferenceLogEventBuilder.build();
        FieldDescriptor.Builder customModelCreateLogEventBuilder = FieldDescriptor
                .builder("customModelCreateLogEvent");
        FieldSpecBuilder customModelCreateLogEventTag = new FieldSpecBuilder();
        // Tag 29 falls right after the on-device object trio (26, 27, 28) and right before the
        // first aggregated slot (30).
        customModelCreateLogEventTag.setOrder(29);
        customModelCreateLogEventBuilder.withProperty(customModelCreateLogEventTag.build());
        CUSTOM_MODEL_CREATE_LOG_EVENT = customModelCreateLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceFaceDetectionLogEventBuilder = FieldDescriptor
                .builder("onDeviceFaceDetectionLogEvent");
        FieldSpecBuilder onDeviceFaceDetectionLogEventTag = new FieldSpecBuilder();
        // Face, text and barcode detection get tags 5, 6 and 7 in the order they are built here.
        onDeviceFaceDetectionLogEventTag.setOrder(5);
        onDeviceFaceDetectionLogEventBuilder.withProperty(onDeviceFaceDetectionLogEventTag.build());
        ON_DEVICE_FACE_DETECTION_LOG_EVENT = onDeviceFaceDetectionLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceTextDetectionLogEventBuilder = FieldDescriptor
                .builder("onDeviceTextDetectionLogEvent");
        FieldSpecBuilder onDeviceTextDetectionLogEventTag = new FieldSpecBuilder();
        onDeviceTextDetectionLogEventTag.setOrder(6);
        onDeviceTextDetectionLogEventBuilder.withProperty(onDeviceTextDetectionLogEventTag.build());
        ON_DEVICE_TEXT_DETECTION_LOG_EVENT = onDeviceTextDetectionLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceBarcodeDetectionLogEventBuilder = FieldDescriptor
                .builder("onDeviceBarcodeDetectionLogEvent");
        FieldSpecBuilder onDeviceBarcodeDetectionLogEventTag = new FieldSpecBuilder();
        onDeviceBarcodeDetectionLogEventTag.setOrder(7);
        onDeviceBarcodeDetectionLogEventBuilder.withProperty(onDeviceBarcodeDetectionLogEventTag.build());
        ON_DEVICE_BARCODE_DETECTION_LOG_EVENT = onDeviceBarcodeDetectionLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceBarcodeLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceBarcodeLoadLogEvent");
        FieldSpecBuilder onDeviceBarcodeLoadLogEventTag = new FieldSpecBuilder();
        // Tag 58 is the largest number in the table, even though this descriptor is built roughly
        // a fifth of the way through the block.
        onDeviceBarcodeLoadLogEventTag.setOrder(58);
        onDeviceBarcodeLoadLogEventBuilder.withProperty(onDeviceBarcodeLoadLogEventTag.build());
        ON_DEVICE_BARCODE_LOAD_LOG_EVENT = onDeviceBarcodeLoadLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceImageLabelCreateLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageLabelCreateLogEvent");
        FieldSpecBuilder onDeviceImageLabelCreateLogEventTag = new FieldSpecBuilder();
        // Tags 48 and 49 go to the image-label create and load slots. The image-label detection
        // slot built next uses 18.
        onDeviceImageLabelCreateLogEventTag.setOrder(48);
        onDeviceImageLabelCreateLogEventBuilder.withProperty(onDeviceImageLabelCreateLogEventTag.build());
        ON_DEVICE_IMAGE_LABEL_CREATE_LOG_EVENT = onDeviceImageLabelCreateLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceImageLabelLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageLabelLoadLogEvent");
        FieldSpecBuilder onDeviceImageLabelLoadLogEventTag = new FieldSpecBuilder();
        onDeviceImageLabelLoadLogEventTag.setOrder(49);
        onDeviceImageLabelLoadLogEventBuilder.withProperty(onDeviceImageLabelLoadLogEventTag.build());
        ON_DEVICE_IMAGE_LABEL_LOAD_LOG_EVENT = onDeviceImageLabelLoadLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceImageLabelDetectionLogEventBuilder = FieldDescriptor
                .builder("onDeviceImageLabelDetectionLogEvent");
        FieldSpecBuilder onDeviceImageLabelDetectionLogEventTag = new FieldSpecBuilder();
        // Tag 18 sits just below smart reply (19), which is built a few steps later.
        onDeviceImageLabelDetectionLogEventTag.setOrder(18);
        onDeviceImageLabelDetectionLogEventBuilder.withProperty(onDeviceImageLabelDetectionLogEventTag.build());
        ON_DEVICE_IMAGE_LABEL_DETECTION_LOG_EVENT = onDeviceImageLabelDetectionLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceObjectCreateLogEventBuilder = FieldDescriptor
                .builder("onDeviceObjectCreateLogEvent");
        FieldSpecBuilder onDeviceObjectCreateLogEventTag = new FieldSpecBuilder();
        // Object create, load and inference are built in that order with consecutive tags 26, 27
        // and 28.
        onDeviceObjectCreateLogEventTag.setOrder(26);
        onDeviceObjectCreateLogEventBuilder.withProperty(onDeviceObjectCreateLogEventTag.build());
        ON_DEVICE_OBJECT_CREATE_LOG_EVENT = onDeviceObjectCreateLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceObjectLoadLogEventBuilder = FieldDescriptor
                .builder("onDeviceObjectLoadLogEvent");
        FieldSpecBuilder onDeviceObjectLoadLogEventTag = new FieldSpecBuilder();
        onDeviceObjectLoadLogEventTag.setOrder(27);
        onDeviceObjectLoadLogEventBuilder.withProperty(onDeviceObjectLoadLogEventTag.build());
        ON_DEVICE_OBJECT_LOAD_LOG_EVENT = onDeviceObjectLoadLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceObjectInferenceLogEventBuilder = FieldDescriptor
                .builder("onDeviceObjectInferenceLogEvent");
        FieldSpecBuilder onDeviceObjectInferenceLogEventTag = new FieldSpecBuilder();
        onDeviceObjectInferenceLogEventTag.setOrder(28);
        onDeviceObjectInferenceLogEventBuilder.withProperty(onDeviceObjectInferenceLogEventTag.build());
        ON_DEVICE_OBJECT_INFERENCE_LOG_EVENT = onDeviceObjectInferenceLogEventBuilder.build();
        FieldDescriptor.Builder onDevicePoseDetectionLogEventBuilder = FieldDescriptor
                .builder("onDevicePoseDetectionLogEvent");
        FieldSpecBuilder onDevicePoseDetectionLogEventTag = new FieldSpecBuilder();
        // Pose detection takes 44 and segmentation takes 45. Their aggregated versions built
        // further down continue at 46 and 47.
        onDevicePoseDetectionLogEventTag.setOrder(44);
        onDevicePoseDetectionLogEventBuilder.withProperty(onDevicePoseDetectionLogEventTag.build());
        ON_DEVICE_POSE_DETECTION_LOG_EVENT = onDevicePoseDetectionLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceSegmentationLogEventBuilder = FieldDescriptor
                .builder("onDeviceSegmentationLogEvent");
        FieldSpecBuilder onDeviceSegmentationLogEventTag = new FieldSpecBuilder();
        onDeviceSegmentationLogEventTag.setOrder(45);
        onDeviceSegmentationLogEventBuilder.withProperty(onDeviceSegmentationLogEventTag.build());
        ON_DEVICE_SEGMENTATION_LOG_EVENT = onDeviceSegmentationLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceSmartReplyLogEventBuilder = FieldDescriptor
                .builder("onDeviceSmartReplyLogEvent");
        FieldSpecBuilder onDeviceSmartReplyLogEventTag = new FieldSpecBuilder();
        // Smart reply uses 19. Language identification and translation, built next, use 21 and 22,
        // because 20 already belongs to customModelLoadLogEvent.
        onDeviceSmartReplyLogEventTag.setOrder(19);
        onDeviceSmartReplyLogEventBuilder.withProperty(onDeviceSmartReplyLogEventTag.build());
        ON_DEVICE_SMART_REPLY_LOG_EVENT = onDeviceSmartReplyLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceLanguageIdentificationLogEventBuilder = FieldDescriptor
                .builder("onDeviceLanguageIdentificationLogEvent");
        FieldSpecBuilder onDeviceLanguageIdentificationLogEventTag = new FieldSpecBuilder();
        onDeviceLanguageIdentificationLogEventTag.setOrder(21);
        onDeviceLanguageIdentificationLogEventBuilder.withProperty(onDeviceLanguageIdentificationLogEventTag.build());
        ON_DEVICE_LANGUAGE_IDENTIFICATION_LOG_EVENT = onDeviceLanguageIdentificationLogEventBuilder.build();
        FieldDescriptor.Builder onDeviceTranslationLogEventBuilder = FieldDescriptor
                .builder("onDeviceTranslationLogEvent");
        FieldSpecBuilder onDeviceTranslationLogEventTag = new FieldSpecBuilder();
        onDeviceTranslationLogEventTag.setOrder(22);
        onDeviceTranslationLogEventBuilder.withProperty(onDeviceTranslationLogEventTag.build());
        ON_DEVICE_TRANSLATION_LOG_EVENT = onDeviceTranslationLogEventBuilder.build();
        FieldDescriptor.Builder cloudFaceDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudFaceDetectionLogEvent");
        FieldSpecBuilder cloudFaceDetectionLogEventTag = new FieldSpecBuilder();
        // Start of the cloud run. Face, crop hint, document text, image properties, image label,
        // landmark, logo, safe search, text and web search map to 8 through 17, one step per
        // descriptor.
        cloudFaceDetectionLogEventTag.setOrder(8);
        cloudFaceDetectionLogEventBuilder.withProperty(cloudFaceDetectionLogEventTag.build());
        CLOUD_FACE_DETECTION_LOG_EVENT = cloudFaceDetectionLogEventBuilder.build();
        FieldDescriptor.Builder cloudCropHintDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudCropHintDetectionLogEvent");
        FieldSpecBuilder cloudCropHintDetectionLogEventTag = new FieldSpecBuilder();
        cloudCropHintDetectionLogEventTag.setOrder(9);
        cloudCropHintDetectionLogEventBuilder.withProperty(cloudCropHintDetectionLogEventTag.build());
        CLOUD_CROP_HINT_DETECTION_LOG_EVENT = cloudCropHintDetectionLogEventBuilder.build();
        FieldDescriptor.Builder cloudDocumentTextDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudDocumentTextDetectionLogEvent");
        FieldSpecBuilder cloudDocumentTextDetectionLogEventTag = new FieldSpecBuilder();
        cloudDocumentTextDetectionLogEventTag.setOrder(10);
        cloudDocumentTextDetectionLogEventBuilder.withProperty(cloudDocumentTextDetectionLogEventTag.build());
        CLOUD_DOCUMENT_TEXT_DETECTION_LOG_EVENT = cloudDocumentTextDetectionLogEventBuilder.build();
        FieldDescriptor.Builder cloudImagePropertiesDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudImagePropertiesDetectionLogEvent");
        FieldSpecBuilder cloudImagePropertiesDetectionLogEventTag = new FieldSpecBuilder();
        cloudImagePropertiesDetectionLogEventTag.setOrder(11);
        cloudImagePropertiesDetectionLogEventBuilder.withProperty(cloudImagePropertiesDetectionLogEventTag.build());
        CLOUD_IMAGE_PROPERTIES_DETECTION_LOG_EVENT = cloudImagePropertiesDetectionLogEventBuilder.build();
        FieldDescriptor.Builder cloudImageLabelDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudImageLabelDetectionLogEvent");
        FieldSpecBuilder cloudImageLabelDetectionLogEventTag = new FieldSpecBuilder();
        cloudImageLabelDetectionLogEventTag.setOrder(12);
        cloudImageLabelDetectionLogEventBuilder.withProperty(cloudImageLabelDetectionLogEventTag.build());
        CLOUD_IMAGE_LABEL_DETECTION_LOG_EVENT = cloudImageLabelDetectionLogEventBuilder.build();
        FieldDescriptor.Builder cloudLandmarkDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudLandmarkDetectionLogEvent");
        FieldSpecBuilder cloudLandmarkDetectionLogEventTag = new FieldSpecBuilder();
        cloudLandmarkDetectionLogEventTag.setOrder(13);
        cloudLandmarkDetectionLogEventBuilder.withProperty(cloudLandmarkDetectionLogEventTag.build());
        CLOUD_LANDMARK_DETECTION_LOG_EVENT = cloudLandmarkDetectionLogEventBuilder.build();
        FieldDescriptor.Builder cloudLogoDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudLogoDetectionLogEvent");
        FieldSpecBuilder cloudLogoDetectionLogEventTag = new FieldSpecBuilder();
        cloudLogoDetectionLogEventTag.setOrder(14);
        cloudLogoDetectionLogEventBuilder.withProperty(cloudLogoDetectionLogEventTag.build());
        CLOUD_LOGO_DETECTION_LOG_EVENT = cloudLogoDetectionLogEventBuilder.build();
        FieldDescriptor.Builder cloudSafeSearchDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudSafeSearchDetectionLogEvent");
        FieldSpecBuilder cloudSafeSearchDetectionLogEventTag = new FieldSpecBuilder();
        cloudSafeSearchDetectionLogEventTag.setOrder(15);
        cloudSafeSearchDetectionLogEventBuilder.withProperty(cloudSafeSearchDetectionLogEventTag.build());
        CLOUD_SAFE_SEARCH_DETECTION_LOG_EVENT = cloudSafeSearchDetectionLogEventBuilder.build();
        FieldDescriptor.Builder cloudTextDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudTextDetectionLogEvent");
        FieldSpecBuilder cloudTextDetectionLogEventTag = new FieldSpecBuilder();
        cloudTextDetectionLogEventTag.setOrder(16);
        cloudTextDetectionLogEventBuilder.withProperty(cloudTextDetectionLogEventTag.build());
        CLOUD_TEXT_DETECTION_LOG_EVENT = cloudTextDetectionLogEventBuilder.build();
        FieldDescriptor.Builder cloudWebSearchDetectionLogEventBuilder = FieldDescriptor
                .builder("cloudWebSearchDetectionLogEvent");
        FieldSpecBuilder cloudWebSearchDetectionLogEventTag = new FieldSpecBuilder();
        // Tag 17 ends the cloud run. The next unused number above it at this point in the table is
        // 23, which the AutoML create slot takes.
        cloudWebSearchDetectionLogEventTag.setOrder(17);
        cloudWebSearchDetectionLogEventBuilder.withProperty(cloudWebSearchDetectionLogEventTag.build());
        CLOUD_WEB_SEARCH_DETECTION_LOG_EVENT = cloudWebSearchDetectionLogEventBuilder.build();
        FieldDescriptor.Builder automlImageLabelingCreateLogEventBuilder = FieldDescriptor
                .builder("automlImageLabelingCreateLogEvent");
        FieldSpecBuilder automlImageLabelingCreateLogEventTag = new FieldSpecBuilder();
        // Tags 23, 24 and 25 go to AutoML create, load and inference in build order.
        automlImageLabelingCreateLogEventTag.setOrder(23);
        automlImageLabelingCreateLogEventBuilder.withProperty(automlImageLabelingCreateLogEventTag.build());
        AUTOML_IMAGE_LABELING_CREATE_LOG_EVENT = automlImageLabelingCreateLogEventBuilder.build();
        FieldDescriptor.Builder automlImageLabelingLoadLogEventBuilder = FieldDescriptor
                .builder("automlImageLabelingLoadLogEvent");
        FieldSpecBuilder automlImageLabelingLoadLogEventTag = new FieldSpecBuilder();
        automlImageLabelingLoadLogEventTag.setOrder(24);
        automlImageLabelingLoadLogEventBuilder.withProperty(automlImageLabelingLoadLogEventTag.build());
        AUTOML_IMAGE_LABELING_LOAD_LOG_EVENT = automlImageLabelingLoadLogEventBuilder.build();
        FieldDescriptor.Builder automlImageLabelingInferenceLogEventBuilder = FieldDescriptor
                .builder("automlImageLabelingInferenceLogEvent");
        FieldSpecBuilder automlImageLabelingInferenceLogEventTag = new FieldSpecBuilder();
        automlImageLabelingInferenceLogEventTag.setOrder(25);
        automlImageLabelingInferenceLogEventBuilder.withProperty(automlImageLabelingInferenceLogEventTag.build());
        AUTOML_IMAGE_LABELING_INFERENCE_LOG_EVENT = automlImageLabelingInferenceLogEventBuilder.build();
        FieldDescriptor.Builder isModelDownloadedLogEventBuilder = FieldDescriptor
                .builder("isModelDownloadedLogEvent");
        FieldSpecBuilder isModelDownloadedLogEventTag = new FieldSpecBuilder();
        // Tag 39 skips 38, which no descriptor uses. The delete slot built next takes 40.
        isModelDownloadedLogEventTag.setOrder(39);
        isModelDownloadedLogEventBuilder.withProperty(isModelDownloadedLogEventTag.build());
        IS_MODEL_DOWNLOADED_LOG_EVENT = isModelDownloadedLogEventBuilder.build();
        FieldDescriptor.Builder deleteModelLogEventBuilder = FieldDescriptor
                .builder("deleteModelLogEvent");
        FieldSpecBuilder deleteModelLogEventTag = new FieldSpecBuilder();
        deleteModelLogEventTag.setOrder(40);
        deleteModelLogEventBuilder.withProperty(deleteModelLogEventTag.build());
        DELETE_MODEL_LOG_EVENT = deleteModelLogEventBuilder.build();
        FieldDescriptor.Builder aggregatedAutomlImageLabelingInferenceLogEventBuilder = FieldDescriptor
                .builder("aggregatedAutomlImageLabelingInferenceLogEvent");
        FieldSpecBuilder aggregatedAutomlImageLabelingInferenceLogEventTag = new FieldSpecBuilder();
        // Start of the aggregated run. AutoML, custom model, face, barcode, image label, object
        // and text aggregates get 30 through 36 in build order.
        aggregatedAutomlImageLabelingInferenceLogEventTag.setOrder(30);
        aggregatedAutomlImageLabelingInferenceLogEventBuilder.withProperty(aggregatedAutomlImageLabelingInferenceLogEventTag.build());
        AGGREGATED_AUTOML_IMAGE_LABELING_INFERENCE_LOG_EVENT = aggregatedAutomlImageLabelingInferenceLogEventBuilder.build();
        FieldDescriptor.Builder aggregatedCustomModelInferenceLogEventBuilder = FieldDescriptor
                .builder("aggregatedCustomModelInferenceLogEvent");
        FieldSpecBuilder aggregatedCustomModelInferenceLogEventTag = new FieldSpecBuilder();
        aggregatedCustomModelInferenceLogEventTag.setOrder(31);
        aggregatedCustomModelInferenceLogEventBuilder.withProperty(aggregatedCustomModelInferenceLogEventTag.build());
        AGGREGATED_CUSTOM_MODEL_INFERENCE_LOG_EVENT = aggregatedCustomModelInferenceLogEventBuilder.build();
        FieldDescriptor.Builder aggregatedOnDeviceFaceDetectionLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceFaceDetectionLogEvent");
        FieldSpecBuilder aggregatedOnDeviceFaceDetectionLogEventTag = new FieldSpecBuilder();
        aggregatedOnDeviceFaceDetectionLogEventTag.setOrder(32);
        aggregatedOnDeviceFaceDetectionLogEventBuilder.withProperty(aggregatedOnDeviceFaceDetectionLogEventTag.build());
        AGGREGATED_ON_DEVICE_FACE_DETECTION_LOG_EVENT = aggregatedOnDeviceFaceDetectionLogEventBuilder.build();
        FieldDescriptor.Builder aggregatedOnDeviceBarcodeDetectionLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceBarcodeDetectionLogEvent");
        FieldSpecBuilder aggregatedOnDeviceBarcodeDetectionLogEventTag = new FieldSpecBuilder();
        aggregatedOnDeviceBarcodeDetectionLogEventTag.setOrder(33);
        aggregatedOnDeviceBarcodeDetectionLogEventBuilder.withProperty(aggregatedOnDeviceBarcodeDetectionLogEventTag.build());
        AGGREGATED_ON_DEVICE_BARCODE_DETECTION_LOG_EVENT = aggregatedOnDeviceBarcodeDetectionLogEventBuilder.build();
        FieldDescriptor.Builder aggregatedOnDeviceImageLabelDetectionLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceImageLabelDetectionLogEvent");
        FieldSpecBuilder aggregatedOnDeviceImageLabelDetectionLogEventTag = new FieldSpecBuilder();
        aggregatedOnDeviceImageLabelDetectionLogEventTag.setOrder(34);
        aggregatedOnDeviceImageLabelDetectionLogEventBuilder.withProperty(aggregatedOnDeviceImageLabelDetectionLogEventTag.build());
        AGGREGATED_ON_DEVICE_IMAGE_LABEL_DETECTION_LOG_EVENT = aggregatedOnDeviceImageLabelDetectionLogEventBuilder.build();
        FieldDescriptor.Builder aggregatedOnDeviceObjectInferenceLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceObjectInferenceLogEvent");
        FieldSpecBuilder aggregatedOnDeviceObjectInferenceLogEventTag = new FieldSpecBuilder();
        aggregatedOnDeviceObjectInferenceLogEventTag.setOrder(35);
        aggregatedOnDeviceObjectInferenceLogEventBuilder.withProperty(aggregatedOnDeviceObjectInferenceLogEventTag.build());
        AGGREGATED_ON_DEVICE_OBJECT_INFERENCE_LOG_EVENT = aggregatedOnDeviceObjectInferenceLogEventBuilder.build();
        FieldDescriptor.Builder aggregatedOnDeviceTextDetectionLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceTextDetectionLogEvent");
        FieldSpecBuilder aggregatedOnDeviceTextDetectionLogEventTag = new FieldSpecBuilder();
        aggregatedOnDeviceTextDetectionLogEventTag.setOrder(36);
        aggregatedOnDeviceTextDetectionLogEventBuilder.withProperty(aggregatedOnDeviceTextDetectionLogEventTag.build());
        AGGREGATED_ON_DEVICE_TEXT_DETECTION_LOG_EVENT = aggregatedOnDeviceTextDetectionLogEventBuilder.build();
        FieldDescriptor.Builder aggregatedOnDevicePoseDetectionLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDevicePoseDetectionLogEvent");
        FieldSpecBuilder aggregatedOnDevicePoseDetectionLogEventTag = new FieldSpecBuilder();
        // Tag 46, one above onDeviceSegmentationLogEvent (45). The aggregated segmentation slot
        // takes 47 next, closing the 44 to 49 block together with the image-label create and load
        // slots.
        aggregatedOnDevicePoseDetectionLogEventTag.setOrder(46);
        aggregatedOnDevicePoseDetectionLogEventBuilder.withProperty(aggregatedOnDevicePoseDetectionLogEventTag.build());
        AGGREGATED_ON_DEVICE_POSE_DETECTION_LOG_EVENT = aggregatedOnDevicePoseDetectionLogEventBuilder.build();
        FieldDescriptor.Builder aggregatedOnDeviceSegmentationLogEventBuilder = FieldDescriptor
                .builder("aggregatedOnDeviceSegmentationLogEvent");
        FieldSpecBuilder aggregatedOnDeviceSegmentationLogEventTag = new FieldSpecBuilder();
        aggregatedOnDeviceSegmentationLogEventTag.setOrder(47);
        aggregatedOnDeviceSegmentationLogEventBuilder.withProperty(aggregatedOnDeviceSegmentationLogEventTag.build());
        AGGREGATED_ON_DEVICE_SEGMENTATION_LOG_EVENT = aggregatedOnDeviceSegmentationLogEventBuilder.build();
        FieldDescriptor.Builder remoteConfigLogEventBuilder = FieldDescriptor
                .builder("remoteConfigLogEvent");
        FieldSpecBuilder remoteConfigLogEventTag = new FieldSpecBuilder();
        // Tag 42 lies between 41 and 43, neither of which any descriptor uses.
        remoteConfigLogEventTag.setOrder(42);
        remoteConfigLogEventBuilder.withProperty(remoteConfigLogEventTag.build());
        REMOTE_CONFIG_LOG_EVENT = remoteConfigLogEventBuilder.build();
        FieldDescriptor.Builder inputImageConstructionLogEventBuilder = FieldDescriptor
                .builder("inputImageConstructionLogEvent");
        FieldSpecBuilder inputImageConstructionLogEventTag = new FieldSpecBuilder();
        // Tag 50 opens the final run. Input image construction through acceleration allowlist take
        // 50 to 57 one by one, leaving 58 for the barcode load slot built earlier.
        inputImageConstructionLogEventTag.setOrder(50);
        inputImageConstructionLogEventBuilder.withProperty(inputImageConstructionLogEventTag.build());
        INPUT_IMAGE_CONSTRUCTION_LOG_EVENT = inputImageConstructionLogEventBuilder.build();
        FieldDescriptor.Builder leakedHandleEventBuilder = FieldDescriptor
                .builder("leakedHandleEvent");
        FieldSpecBuilder leakedHandleEventTag = new FieldSpecBuilder();
        leakedHandleEventTag.setOrder(51);
        leakedHandleEventBuilder.withProperty(leakedHandleEventTag.build());
        LEAKED_HANDLE_EVENT = leakedHandleEventBuilder.build();
        FieldDescriptor.Builder cameraSourceLogEventBuilder = FieldDescriptor
                .builder("cameraSourceLogEvent");
        FieldSpecBuilder cameraSourceLogEventTag = new FieldSpecBuilder();
        cameraSourceLogEventTag.setOrder(52);
        cameraSourceLogEventBuilder.withProperty(cameraSourceLogEventTag.build());
        CAMERA_SOURCE_LOG_EVENT = cameraSourceLogEventBuilder.build();
        FieldDescriptor.Builder imageLabelOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("imageLabelOptionalModuleLogEvent");
        FieldSpecBuilder imageLabelOptionalModuleLogEventTag = new FieldSpecBuilder();
        imageLabelOptionalModuleLogEventTag.setOrder(53);
        imageLabelOptionalModuleLogEventBuilder.withProperty(imageLabelOptionalModuleLogEventTag.build());
        IMAGE_LABEL_OPTIONAL_MODULE_LOG_EVENT = imageLabelOptionalModuleLogEventBuilder.build();
        FieldDescriptor.Builder languageIdentificationOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("languageIdentificationOptionalModuleLogEvent");
        FieldSpecBuilder languageIdentificationOptionalModuleLogEventTag = new FieldSpecBuilder();
        languageIdentificationOptionalModuleLogEventTag.setOrder(54);
        languageIdentificationOptionalModuleLogEventBuilder.withProperty(languageIdentificationOptionalModuleLogEventTag.build());
        LANGUAGE_IDENTIFICATION_OPTIONAL_MODULE_LOG_EVENT = languageIdentificationOptionalModuleLogEventBuilder.build();
        FieldDescriptor.Builder nlClassifierOptionalModuleLogEventBuilder = FieldDescriptor
                .builder("nlClassifierOptionalModuleLogEvent");
        FieldSpecBuilder nlClassifierOptionalModuleLogEventTag = new FieldSpecBuilder();
        nlClassifierOptionalModuleLogEventTag.setOrder(55);
        nlClassifierOptionalModuleLogEventBuilder.withProperty(nlClassifierOptionalModuleLogEventTag.build());
        NL_CLASSIFIER_OPTIONAL_MODULE_LOG_EVENT = nlClassifierOptionalModuleLogEventBuilder.build();
        FieldDescriptor.Builder nlClassifierClientLibraryLogEventBuilder = FieldDescriptor
                .builder("nlClassifierClientLibraryLogEvent");
        FieldSpecBuilder nlClassifierClientLibraryLogEventTag = new FieldSpecBuilder();
        nlClassifierClientLibraryLogEventTag.setOrder(56);
        nlClassifierClientLibraryLogEventBuilder.withProperty(nlClassifierClientLibraryLogEventTag.build());
        NL_CLASSIFIER_CLIENT_LIBRARY_LOG_EVENT = nlClassifierClientLibraryLogEventBuilder.build();
        FieldDescriptor.Builder accelerationAllowlistLogEventBuilder = FieldDescriptor
                .builder("accelerationAllowlistLogEvent");
        FieldSpecBuilder accelerationAllowlistLogEventTag = new FieldSpecBuilder();
        // Tag 57 for the last descriptor built. No descriptor is assigned after this line, so the
        // static block ends with all 55 fields set.
        accelerationAllowlistLogEventTag.setOrder(57);
        accelerationAllowlistLogEventBuilder.withProperty(accelerationAllowlistLogEventTag.build());
        ACCELERATION_ALLOWLIST_LOG_EVENT = accelerationAllowlistLogEventBuilder.build();
    }

    // Only systemInfo, eventName and remoteConfigLogEvent carry values; every other field is written as null.
    @Override
    public final void encode(Object value, Object output) throws IOException {
        // The cast throws ClassCastException if the framework routes anything other than a
        // ClientInfo here. This encoder must therefore only be registered for that type.
        ClientInfo clientInfo = (ClientInfo) value;
        // The output is expected to be the framework's ObjectEncoderContext. The same cast failure
        // applies if a different object is passed.
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        // Each add call pairs a descriptor with a value, and the context decides from the
        // descriptor's name and tag how to write it. systemInfo receives the result of
        // clientInfo.getMetadata().
        context.add(SYSTEM_INFO, clientInfo.getMetadata());
        // eventName receives clientInfo.getLocation(). A null here is passed on to the context
        // like any other value.
        context.add(EVENT_NAME, clientInfo.getLocation());
        // An explicit null goes to isThickClient and to every following slot except remote config.
        // How a null field appears in the output depends on the context implementation, not on
        // this class.
        context.add(IS_THICK_CLIENT, (Object) null);
        // The calls run in declaration order rather than tag order. For example, isThickClient
        // (37) is added before modelDownloadLogEvent (3). When editing, keep each new call next to
        // its descriptor's declaration position.
        context.add(MODEL_DOWNLOAD_LOG_EVENT, (Object) null);
        context.add(CUSTOM_MODEL_LOAD_LOG_EVENT, (Object) null);
        context.add(CUSTOM_MODEL_INFERENCE_LOG_EVENT, (Object) null);
        context.add(CUSTOM_MODEL_CREATE_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_FACE_DETECTION_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_TEXT_DETECTION_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_BARCODE_DETECTION_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_BARCODE_LOAD_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_IMAGE_LABEL_CREATE_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_IMAGE_LABEL_LOAD_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_IMAGE_LABEL_DETECTION_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_OBJECT_CREATE_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_OBJECT_LOAD_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_OBJECT_INFERENCE_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_POSE_DETECTION_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_SEGMENTATION_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_SMART_REPLY_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_LANGUAGE_IDENTIFICATION_LOG_EVENT, (Object) null);
        context.add(ON_DEVICE_TRANSLATION_LOG_EVENT, (Object) null);
        context.add(CLOUD_FACE_DETECTION_LOG_EVENT, (Object) null);
        context.add(CLOUD_CROP_HINT_DETECTION_LOG_EVENT, (Object) null);
        context.add(CLOUD_DOCUMENT_TEXT_DETECTION_LOG_EVENT, (Object) null);
        context.add(CLOUD_IMAGE_PROPERTIES_DETECTION_LOG_EVENT, (Object) null);
        context.add(CLOUD_IMAGE_LABEL_DETECTION_LOG_EVENT, (Object) null);
        context.add(CLOUD_LANDMARK_DETECTION_LOG_EVENT, (Object) null);
        context.add(CLOUD_LOGO_DETECTION_LOG_EVENT, (Object) null);
        context.add(CLOUD_SAFE_SEARCH_DETECTION_LOG_EVENT, (Object) null);
        context.add(CLOUD_TEXT_DETECTION_LOG_EVENT, (Object) null);
        context.add(CLOUD_WEB_SEARCH_DETECTION_LOG_EVENT, (Object) null);
        context.add(AUTOML_IMAGE_LABELING_CREATE_LOG_EVENT, (Object) null);
        context.add(AUTOML_IMAGE_LABELING_LOAD_LOG_EVENT, (Object) null);
        context.add(AUTOML_IMAGE_LABELING_INFERENCE_LOG_EVENT, (Object) null);
        context.add(IS_MODEL_DOWNLOADED_LOG_EVENT, (Object) null);
        context.add(DELETE_MODEL_LOG_EVENT, (Object) null);
        context.add(AGGREGATED_AUTOML_IMAGE_LABELING_INFERENCE_LOG_EVENT, (Object) null);
        context.add(AGGREGATED_CUSTOM_MODEL_INFERENCE_LOG_EVENT, (Object) null);
        context.add(AGGREGATED_ON_DEVICE_FACE_DETECTION_LOG_EVENT, (Object) null);
        context.add(AGGREGATED_ON_DEVICE_BARCODE_DETECTION_LOG_EVENT, (Object) null);
        context.add(AGGREGATED_ON_DEVICE_IMAGE_LABEL_DETECTION_LOG_EVENT, (Object) null);
        context.add(AGGREGATED_ON_DEVICE_OBJECT_INFERENCE_LOG_EVENT, (Object) null);
        context.add(AGGREGATED_ON_DEVICE_TEXT_DETECTION_LOG_EVENT, (Object) null);
        context.add(AGGREGATED_ON_DEVICE_POSE_DETECTION_LOG_EVENT, (Object) null);
        context.add(AGGREGATED_ON_DEVICE_SEGMENTATION_LOG_EVENT, (Object) null);
        // The only event slot with real content: clientInfo.getDetails() goes to the descriptor
        // tagged 42, between the aggregated segmentation slot and input image construction.
        context.add(REMOTE_CONFIG_LOG_EVENT, clientInfo.getDetails());
        context.add(INPUT_IMAGE_CONSTRUCTION_LOG_EVENT, (Object) null);
        context.add(LEAKED_HANDLE_EVENT, (Object) null);
        context.add(CAMERA_SOURCE_LOG_EVENT, (Object) null);
        context.add(IMAGE_LABEL_OPTIONAL_MODULE_LOG_EVENT, (Object) null);
        context.add(LANGUAGE_IDENTIFICATION_OPTIONAL_MODULE_LOG_EVENT, (Object) null);
        context.add(NL_CLASSIFIER_OPTIONAL_MODULE_LOG_EVENT, (Object) null);
        context.add(NL_CLASSIFIER_CLIENT_LIBRARY_LOG_EVENT, (Object) null);
        // Last of the 55 add calls, one per declared descriptor. A descriptor added above needs
        // its own call here, or encode will leave that field out of the output.
        context.add(ACCELERATION_ALLOWLIST_LOG_EVENT, (Object) null);
    }
}
