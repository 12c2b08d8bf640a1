/*
 * Builds 58 FieldDescriptor constants once during class initialization, each pairing a field name
 * with an order number produced through FieldSpecBuilder, and exposes one shared encoder instance.
 * The encode method writes a ModelComponents into an ObjectEncoderContext by calling add once per
 * descriptor. Only four of those calls carry data, taken from getMetadata, getOptions, getLoader
 * and getDetectorComponents; every other call passes null. The only shared state is the set of
 * static descriptors, fixed after the static block finishes, and every encode call reads them.
 * Because the JVM completes class initialization before any caller can reach INSTANCE or encode,
 * the descriptors are always assigned when encoding starts.
 */
package app.language.model;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes a ModelComponents into an ObjectEncoderContext with one call per descriptor declared below.
 * Each descriptor pairs a field name with an order number, and that number tells the fields apart,
 * not their position, so every number must stay unique within this class.
 */
public final class LogEventEncoder implements ObjectEncoder {

    /**
     * Created before the static block runs, since static initializers run in textual order, so at
     * this moment every descriptor is still null. That is harmless because the constructor touches
     * no descriptor and encode can only be reached after initialization completes. The class keeps
     * no instance fields, so this one object can serve every caller and thread.
     */
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    /**
     * Each descriptor is static final and is assigned exactly once in the static block. A new
     * field needs both a declaration here and a builder block there, or the class will not
     * compile. Declaration order matches the call order in encode but not the order numbers.
     */
    public static final FieldDescriptor systemInfo;
    /**
     * Carries order number 2, and in encode it receives the value of getOptions, not a value read
     * under a matching name.
     */
    public static final FieldDescriptor eventName;
    /**
     * Order number 37, although it is declared third; encode always passes null for it.
     */
    public static final FieldDescriptor isThickClient;
    /**
     * Holds order number 61, the highest in this class, and in encode it is filled from getLoader.
     */
    public static final FieldDescriptor clientType;
    public static final FieldDescriptor modelDownloadLogEvent;
    public static final FieldDescriptor customModelLoadLogEvent;
    public static final FieldDescriptor customModelInferenceLogEvent;
    public static final FieldDescriptor customModelCreateLogEvent;
    public static final FieldDescriptor onDeviceFaceDetectionLogEvent;
    public static final FieldDescriptor onDeviceFaceLoadLogEvent;
    public static final FieldDescriptor onDeviceTextDetectionLogEvent;
    public static final FieldDescriptor onDeviceBarcodeDetectionLogEvent;
    public static final FieldDescriptor onDeviceBarcodeLoadLogEvent;
    public static final FieldDescriptor onDeviceImageLabelCreateLogEvent;
    public static final FieldDescriptor onDeviceImageLabelLoadLogEvent;
    public static final FieldDescriptor onDeviceImageLabelDetectionLogEvent;
    public static final FieldDescriptor onDeviceObjectCreateLogEvent;
    public static final FieldDescriptor onDeviceObjectLoadLogEvent;
    public static final FieldDescriptor onDeviceObjectInferenceLogEvent;
    public static final FieldDescriptor onDevicePoseDetectionLogEvent;
    public static final FieldDescriptor onDeviceSegmentationLogEvent;
    public static final FieldDescriptor onDeviceSmartReplyLogEvent;
    /**
     * One of only four descriptors that encode fills with a real argument, here the result of
     * getDetectorComponents; its order number is 21.
     */
    public static final FieldDescriptor onDeviceLanguageIdentificationLogEvent;
    public static final FieldDescriptor onDeviceTranslationLogEvent;
    public static final FieldDescriptor cloudFaceDetectionLogEvent;
    public static final FieldDescriptor cloudCropHintDetectionLogEvent;
    public static final FieldDescriptor cloudDocumentTextDetectionLogEvent;
    public static final FieldDescriptor cloudImagePropertiesDetectionLogEvent;
    public static final FieldDescriptor cloudImageLabelDetectionLogEvent;
    public static final FieldDescriptor cloudLandmarkDetectionLogEvent;
    public static final FieldDescriptor cloudLogoDetectionLogEvent;
    public static final FieldDescriptor cloudSafeSearchDetectionLogEvent;
    public static final FieldDescriptor cloudTextDetectionLogEvent;
    public static final FieldDescriptor cloudWebSearchDetectionLogEvent;
    public static final FieldDescriptor automlImageLabelingCreateLogEvent;
    public static final FieldDescriptor automlImageLabelingLoadLogEvent;
    public static final FieldDescriptor automlImageLabelingInferenceLogEvent;
    public static final FieldDescriptor isModelDownloadedLogEvent;
    public static final FieldDescriptor deleteModelLogEvent;
    /**
     * The aggregated descriptors use the contiguous numbers 30 to 36, except the pose and
     * segmentation ones, which take 46 and 47.
     */
    public static final FieldDescriptor aggregatedAutomlImageLabelingInferenceLogEvent;
    public static final FieldDescriptor aggregatedCustomModelInferenceLogEvent;
    public static final FieldDescriptor aggregatedOnDeviceFaceDetectionLogEvent;
    public static final FieldDescriptor aggregatedOnDeviceBarcodeDetectionLogEvent;
    public static final FieldDescriptor aggregatedOnDeviceImageLabelDetectionLogEvent;
    public static final FieldDescriptor aggregatedOnDeviceObjectInferenceLogEvent;
    public static final FieldDescriptor aggregatedOnDeviceTextDetectionLogEvent;
    public static final FieldDescriptor aggregatedOnDevicePoseDetectionLogEvent;
    public static final FieldDescriptor aggregatedOnDeviceSegmentationLogEvent;
    /**
     * Order number 42, with 41 and 43 on either side left unassigned by every block in this class.
     */
    public static final FieldDescriptor remoteConfigLogEvent;
    public static final FieldDescriptor inputImageConstructionLogEvent;
    public static final FieldDescriptor leakedHandleEvent;
    public static final FieldDescriptor cameraSourceLogEvent;
    public static final FieldDescriptor imageLabelOptionalModuleLogEvent;
    public static final FieldDescriptor languageIdentificationOptionalModuleLogEvent;
    public static final FieldDescriptor faceDetectionOptionalModuleLogEvent;
    public static final FieldDescriptor nlClassifierOptionalModuleLogEvent;
    public static final FieldDescriptor nlClassifierClientLibraryLogEvent;
    /**
     * Declared last and written last in encode, but its order number is 57, not the highest; a new
     * descriptor must pick a number no block here already uses.
     */
    public static final FieldDescriptor accelerationAllowlistLogEvent;

    static {

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("systemInfo");
            // Each block sits in its own braces so that builder and spec are local to it; without
            // the braces the second block would redeclare both names and fail to compile. The spec
            // collects the order number, and its build result is attached to the descriptor as a
            // property.
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Order 1, so systemInfo is the field numbered first whatever position later calls
            // give it.
            spec.setOrder(1);
            // The property must be attached before builder.build is called, because the built
            // descriptor only carries what the builder held at that moment.
            builder.withProperty(spec.build());
            // Assigning inside the static block satisfies the rule that a blank static final is
            // set exactly once; an exception in any block aborts class initialization and leaves
            // the class unusable.
            systemInfo=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("eventName");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(2);
            builder.withProperty(spec.build());
            eventName=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("isThickClient");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Example of position versus number: isThickClient is the third descriptor declared
            // and the third add call in encode, yet its number is 37, so it is identified as field
            // 37, not 3.
            spec.setOrder(37);
            builder.withProperty(spec.build());
            isThickClient=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("clientType");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // 61 is the largest number used; numbers need not be dense, since 38, 41 and 43 are
            // not taken anywhere in this block.
            spec.setOrder(61);
            builder.withProperty(spec.build());
            clientType=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("modelDownloadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Order 3 goes to the fifth declared descriptor, because isThickClient and clientType
            // sit between it and eventName.
            spec.setOrder(3);
            builder.withProperty(spec.build());
            modelDownloadLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("customModelLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Order 20 here and order 4 in the next block show the numbers do not rise with
            // declaration order; only uniqueness is kept.
            spec.setOrder(20);
            builder.withProperty(spec.build());
            customModelLoadLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("customModelInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(4);
            builder.withProperty(spec.build());
            customModelInferenceLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("customModelCreateLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(29);
            builder.withProperty(spec.build());
            customModelCreateLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceFaceDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(5);
            builder.withProperty(spec.build());
            onDeviceFaceDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceFaceLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Number 59 places this load descriptor near the top of the range although it is
            // declared beside face detection, which has 5.
            spec.setOrder(59);
            builder.withProperty(spec.build());
            onDeviceFaceLoadLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceTextDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(6);
            builder.withProperty(spec.build());
            onDeviceTextDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceBarcodeDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(7);
            builder.withProperty(spec.build());
            onDeviceBarcodeDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceBarcodeLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Order 58, one below the face load descriptor's 59 and far from barcode detection's
            // 7.
            spec.setOrder(58);
            builder.withProperty(spec.build());
            onDeviceBarcodeLoadLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceImageLabelCreateLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(48);
            builder.withProperty(spec.build());
            onDeviceImageLabelCreateLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceImageLabelLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(49);
            builder.withProperty(spec.build());
            onDeviceImageLabelLoadLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceImageLabelDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Image label detection takes 18 while its create and load neighbours above take 48
            // and 49.
            spec.setOrder(18);
            builder.withProperty(spec.build());
            onDeviceImageLabelDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceObjectCreateLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(26);
            builder.withProperty(spec.build());
            onDeviceObjectCreateLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceObjectLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(27);
            builder.withProperty(spec.build());
            onDeviceObjectLoadLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceObjectInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(28);
            builder.withProperty(spec.build());
            onDeviceObjectInferenceLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDevicePoseDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Pose detection and segmentation take 44 and 45; their aggregated counterparts later
            // take 46 and 47.
            spec.setOrder(44);
            builder.withProperty(spec.build());
            onDevicePoseDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceSegmentationLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(45);
            builder.withProperty(spec.build());
            onDeviceSegmentationLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceSmartReplyLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(19);
            builder.withProperty(spec.build());
            onDeviceSmartReplyLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceLanguageIdentificationLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Language identification gets 21, filling the gap between custom model load at 20 and
            // translation at 22.
            spec.setOrder(21);
            builder.withProperty(spec.build());
            onDeviceLanguageIdentificationLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("onDeviceTranslationLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(22);
            builder.withProperty(spec.build());
            onDeviceTranslationLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cloudFaceDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // The ten cloud descriptors from here on take the unbroken run 8 to 17, in the same
            // order as they are declared.
            spec.setOrder(8);
            builder.withProperty(spec.build());
            cloudFaceDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cloudCropHintDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(9);
            builder.withProperty(spec.build());
            cloudCropHintDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cloudDocumentTextDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(10);
            builder.withProperty(spec.build());
            cloudDocumentTextDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cloudImagePropertiesDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(11);
            builder.withProperty(spec.build());
            cloudImagePropertiesDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cloudImageLabelDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(12);
            builder.withProperty(spec.build());
            cloudImageLabelDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cloudLandmarkDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(13);
            builder.withProperty(spec.build());
            cloudLandmarkDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cloudLogoDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(14);
            builder.withProperty(spec.build());
            cloudLogoDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cloudSafeSearchDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(15);
            builder.withProperty(spec.build());
            cloudSafeSearchDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cloudTextDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(16);
            builder.withProperty(spec.build());
            cloudTextDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cloudWebSearchDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(17);
            builder.withProperty(spec.build());
            cloudWebSearchDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("automlImageLabelingCreateLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // The three automl descriptors take 23, 24 and 25 in declaration order.
            spec.setOrder(23);
            builder.withProperty(spec.build());
            automlImageLabelingCreateLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("automlImageLabelingLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(24);
            builder.withProperty(spec.build());
            automlImageLabelingLoadLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("automlImageLabelingInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(25);
            builder.withProperty(spec.build());
            automlImageLabelingInferenceLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("isModelDownloadedLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // 39 and 40 go to the model-downloaded and delete-model descriptors; 38 sits unused
            // between these and isThickClient's 37.
            spec.setOrder(39);
            builder.withProperty(spec.build());
            isModelDownloadedLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("deleteModelLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(40);
            builder.withProperty(spec.build());
            deleteModelLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("aggregatedAutomlImageLabelingInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // The first aggregated descriptor starts at 30, directly after
            // customModelCreateLogEvent's 29.
            spec.setOrder(30);
            builder.withProperty(spec.build());
            aggregatedAutomlImageLabelingInferenceLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("aggregatedCustomModelInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(31);
            builder.withProperty(spec.build());
            aggregatedCustomModelInferenceLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("aggregatedOnDeviceFaceDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(32);
            builder.withProperty(spec.build());
            aggregatedOnDeviceFaceDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("aggregatedOnDeviceBarcodeDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(33);
            builder.withProperty(spec.build());
            aggregatedOnDeviceBarcodeDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("aggregatedOnDeviceImageLabelDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(34);
            builder.withProperty(spec.build());
            aggregatedOnDeviceImageLabelDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("aggregatedOnDeviceObjectInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(35);
            builder.withProperty(spec.build());
            aggregatedOnDeviceObjectInferenceLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("aggregatedOnDeviceTextDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(36);
            builder.withProperty(spec.build());
            aggregatedOnDeviceTextDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("aggregatedOnDevicePoseDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // 46 continues after segmentation's 45 rather than after the aggregated run that ended
            // at 36.
            spec.setOrder(46);
            builder.withProperty(spec.build());
            aggregatedOnDevicePoseDetectionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("aggregatedOnDeviceSegmentationLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(47);
            builder.withProperty(spec.build());
            aggregatedOnDeviceSegmentationLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("remoteConfigLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Order 42 is set here although the previous two blocks used 46 and 47, again showing
            // order follows no position.
            spec.setOrder(42);
            builder.withProperty(spec.build());
            remoteConfigLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("inputImageConstructionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // This block and the next four use 50 to 54 in declaration order.
            spec.setOrder(50);
            builder.withProperty(spec.build());
            inputImageConstructionLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("leakedHandleEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(51);
            builder.withProperty(spec.build());
            leakedHandleEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("cameraSourceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(52);
            builder.withProperty(spec.build());
            cameraSourceLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("imageLabelOptionalModuleLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(53);
            builder.withProperty(spec.build());
            imageLabelOptionalModuleLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("languageIdentificationOptionalModuleLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(54);
            builder.withProperty(spec.build());
            languageIdentificationOptionalModuleLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("faceDetectionOptionalModuleLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // 60 is assigned here even though the next blocks use 55, 56 and 57, so reading the
            // numbers off in sequence would not match this file's layout.
            spec.setOrder(60);
            builder.withProperty(spec.build());
            faceDetectionOptionalModuleLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("nlClassifierOptionalModuleLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(55);
            builder.withProperty(spec.build());
            nlClassifierOptionalModuleLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("nlClassifierClientLibraryLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(56);
            builder.withProperty(spec.build());
            nlClassifierClientLibraryLogEvent=builder.build();
        }

        {FieldDescriptor.Builder builder = FieldDescriptor.builder("accelerationAllowlistLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Last block; once it finishes every descriptor field has been assigned and class
            // initialization can complete.
            spec.setOrder(57);
            builder.withProperty(spec.build());
            accelerationAllowlistLogEvent=builder.build();
        }
    }

    /**
     * input must be a ModelComponents and encoderContext an ObjectEncoderContext. Otherwise one of the casts below throws
     * ClassCastException before the context receives any call.
     */
    @Override
    public final void encode(Object input, Object encoderContext) throws IOException {
        // A null input passes this cast but throws NullPointerException while the first call's
        // arguments are evaluated, so still before the context is called.
        ModelComponents clientContext = (ModelComponents) input;
        // Every add call below may throw IOException. The exception leaves this method at once
        // and the later calls do not run.
        ObjectEncoderContext dataEncoderContext = (ObjectEncoderContext) encoderContext;
        // Only the fields this event carries get a value; all others are written as null.
        dataEncoderContext.add(systemInfo, clientContext.getMetadata());
        // Each getter runs exactly once, right before its own add call, so if getOptions throws,
        // systemInfo has already been handed to the context and nothing after it is written.
        dataEncoderContext.add(eventName, clientContext.getOptions());
        // Passing null still makes a call for this field, so every descriptor reaches the context
        // on every encode.
        dataEncoderContext.add(isThickClient, null);
        // clientType is the third field to receive data, from getLoader; if the descriptor passed
        // here were swapped for another, the same value would go out under that descriptor's name
        // and number instead.
        dataEncoderContext.add(clientType, clientContext.getLoader());
        // From here to deleteModelLogEvent every call passes null, apart from the language
        // identification call that follows.
        dataEncoderContext.add(modelDownloadLogEvent, null);
        dataEncoderContext.add(customModelLoadLogEvent, null);
        dataEncoderContext.add(customModelInferenceLogEvent, null);
        dataEncoderContext.add(customModelCreateLogEvent, null);
        dataEncoderContext.add(onDeviceFaceDetectionLogEvent, null);
        dataEncoderContext.add(onDeviceFaceLoadLogEvent,null);
        dataEncoderContext.add(onDeviceTextDetectionLogEvent, null);
        dataEncoderContext.add(onDeviceBarcodeDetectionLogEvent, null);
        dataEncoderContext.add(onDeviceBarcodeLoadLogEvent, null);
        dataEncoderContext.add(onDeviceImageLabelCreateLogEvent, null);
        dataEncoderContext.add(onDeviceImageLabelLoadLogEvent, null);
        dataEncoderContext.add(onDeviceImageLabelDetectionLogEvent, null);
        dataEncoderContext.add(onDeviceObjectCreateLogEvent, null);
        dataEncoderContext.add(onDeviceObjectLoadLogEvent, null);
        dataEncoderContext.add(onDeviceObjectInferenceLogEvent, null);
        dataEncoderContext.add(onDevicePoseDetectionLogEvent, null);
        dataEncoderContext.add(onDeviceSegmentationLogEvent, null);
        dataEncoderContext.add(onDeviceSmartReplyLogEvent, null);
        // The only event-style descriptor given a value: the result of getDetectorComponents is
        // written under order 21.
        dataEncoderContext.add(onDeviceLanguageIdentificationLogEvent, clientContext.getDetectorComponents());
        // Every remaining call in this method passes null, so the four values above are all the
        // data taken from clientContext.
        dataEncoderContext.add(onDeviceTranslationLogEvent, null);
        dataEncoderContext.add(cloudFaceDetectionLogEvent, null);
        dataEncoderContext.add(cloudCropHintDetectionLogEvent, null);
        dataEncoderContext.add(cloudDocumentTextDetectionLogEvent, null);
        dataEncoderContext.add(cloudImagePropertiesDetectionLogEvent, null);
        dataEncoderContext.add(cloudImageLabelDetectionLogEvent, null);
        dataEncoderContext.add(cloudLandmarkDetectionLogEvent, null);
        dataEncoderContext.add(cloudLogoDetectionLogEvent, null);
        dataEncoderContext.add(cloudSafeSearchDetectionLogEvent, null);
        dataEncoderContext.add(cloudTextDetectionLogEvent, null);
        dataEncoderContext.add(cloudWebSearchDetectionLogEvent, null);
        dataEncoderContext.add(automlImageLabelingCreateLogEvent, null);
        dataEncoderContext.add(automlImageLabelingLoadLogEvent, null);
        dataEncoderContext.add(automlImageLabelingInferenceLogEvent, null);
        dataEncoderContext.add(isModelDownloadedLogEvent, null);
        dataEncoderContext.add(deleteModelLogEvent, null);

        // The value returned by add is ignored; each call acts on the same dataEncoderContext
        // reference, so chaining would not change the output.
        dataEncoderContext.add(aggregatedAutomlImageLabelingInferenceLogEvent, null);
        dataEncoderContext.add(aggregatedCustomModelInferenceLogEvent, null);
        dataEncoderContext.add(aggregatedOnDeviceFaceDetectionLogEvent, null);
        dataEncoderContext.add(aggregatedOnDeviceBarcodeDetectionLogEvent, null);
        dataEncoderContext.add(aggregatedOnDeviceImageLabelDetectionLogEvent, null);
        dataEncoderContext.add(aggregatedOnDeviceObjectInferenceLogEvent, null);
        dataEncoderContext.add(aggregatedOnDeviceTextDetectionLogEvent, null);
        dataEncoderContext.add(aggregatedOnDevicePoseDetectionLogEvent, null);
        dataEncoderContext.add(aggregatedOnDeviceSegmentationLogEvent, null);
        // Remote config sits in this call sequence between the aggregated group and the
        // image-construction group, matching where it is declared.
        dataEncoderContext.add(remoteConfigLogEvent, null);

        // The next three calls cover numbers 50, 51 and 52.
        dataEncoderContext.add(inputImageConstructionLogEvent, null);
        dataEncoderContext.add(leakedHandleEvent, null);
        dataEncoderContext.add(cameraSourceLogEvent, null);

        // The optional module calls write 53, 54, 60 and 55 in that order, following declaration
        // rather than number.
        dataEncoderContext.add(imageLabelOptionalModuleLogEvent, null);
        dataEncoderContext.add(languageIdentificationOptionalModuleLogEvent, null);
        dataEncoderContext.add(faceDetectionOptionalModuleLogEvent, null);
        dataEncoderContext.add(nlClassifierOptionalModuleLogEvent, null);
        dataEncoderContext.add(nlClassifierClientLibraryLogEvent, null);
        // Adding a descriptor in the static block without an add call here would leave that field
        // never written; both places must change together.
        dataEncoderContext.add(accelerationAllowlistLogEvent, null);
    }
}
