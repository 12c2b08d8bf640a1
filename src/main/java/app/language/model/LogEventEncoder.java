package app.language.model;

import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO0o_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooOO0_2;
import OooO0o.OooOO0o.OooO0OO.OooO0OO.OooO_2;

import java.io.IOException;

/**
 * Encodes a ModelComponents into an OooOO0_2 context with one call per descriptor declared below.
 * Each descriptor pairs a field name with an order number, and that number tells the fields apart,
 * not their position, so every number must stay unique within this class.
 */
public final class LogEventEncoder implements OooO_2 {

    /**
     * This class has no instance fields, so this single instance can serve every call. It is
     * initialised before the static block runs, while every descriptor is still null, so a
     * constructor that read them would see null.
     */
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();

    /**
     * Each descriptor is static final and is assigned exactly once in the static block. A new
     * field needs both a declaration here and a builder block there, or the class will not
     * compile. Declaration order matches the call order in OooO00o but not the order numbers.
     */
    public static final OooO0o_2 systemInfo;
    public static final OooO0o_2 eventName;
    public static final OooO0o_2 isThickClient;
    public static final OooO0o_2 clientType;
    public static final OooO0o_2 modelDownloadLogEvent;
    public static final OooO0o_2 customModelLoadLogEvent;
    public static final OooO0o_2 customModelInferenceLogEvent;
    public static final OooO0o_2 customModelCreateLogEvent;
    public static final OooO0o_2 onDeviceFaceDetectionLogEvent;
    public static final OooO0o_2 onDeviceFaceLoadLogEvent;
    public static final OooO0o_2 onDeviceTextDetectionLogEvent;
    public static final OooO0o_2 onDeviceBarcodeDetectionLogEvent;
    public static final OooO0o_2 onDeviceBarcodeLoadLogEvent;
    public static final OooO0o_2 onDeviceImageLabelCreateLogEvent;
    public static final OooO0o_2 onDeviceImageLabelLoadLogEvent;
    public static final OooO0o_2 onDeviceImageLabelDetectionLogEvent;
    public static final OooO0o_2 onDeviceObjectCreateLogEvent;
    public static final OooO0o_2 onDeviceObjectLoadLogEvent;
    public static final OooO0o_2 onDeviceObjectInferenceLogEvent;
    public static final OooO0o_2 onDevicePoseDetectionLogEvent;
    public static final OooO0o_2 onDeviceSegmentationLogEvent;
    public static final OooO0o_2 onDeviceSmartReplyLogEvent;
    public static final OooO0o_2 onDeviceLanguageIdentificationLogEvent;
    public static final OooO0o_2 onDeviceTranslationLogEvent;
    public static final OooO0o_2 cloudFaceDetectionLogEvent;
    public static final OooO0o_2 cloudCropHintDetectionLogEvent;
    public static final OooO0o_2 cloudDocumentTextDetectionLogEvent;
    public static final OooO0o_2 cloudImagePropertiesDetectionLogEvent;
    public static final OooO0o_2 cloudImageLabelDetectionLogEvent;
    public static final OooO0o_2 cloudLandmarkDetectionLogEvent;
    public static final OooO0o_2 cloudLogoDetectionLogEvent;
    public static final OooO0o_2 cloudSafeSearchDetectionLogEvent;
    public static final OooO0o_2 cloudTextDetectionLogEvent;
    public static final OooO0o_2 cloudWebSearchDetectionLogEvent;
    public static final OooO0o_2 automlImageLabelingCreateLogEvent;
    public static final OooO0o_2 automlImageLabelingLoadLogEvent;
    public static final OooO0o_2 automlImageLabelingInferenceLogEvent;
    public static final OooO0o_2 isModelDownloadedLogEvent;
    public static final OooO0o_2 deleteModelLogEvent;
    public static final OooO0o_2 aggregatedAutomlImageLabelingInferenceLogEvent;
    public static final OooO0o_2 aggregatedCustomModelInferenceLogEvent;
    public static final OooO0o_2 aggregatedOnDeviceFaceDetectionLogEvent;
    public static final OooO0o_2 aggregatedOnDeviceBarcodeDetectionLogEvent;
    public static final OooO0o_2 aggregatedOnDeviceImageLabelDetectionLogEvent;
    public static final OooO0o_2 aggregatedOnDeviceObjectInferenceLogEvent;
    public static final OooO0o_2 aggregatedOnDeviceTextDetectionLogEvent;
    public static final OooO0o_2 aggregatedOnDevicePoseDetectionLogEvent;
    public static final OooO0o_2 aggregatedOnDeviceSegmentationLogEvent;
    public static final OooO0o_2 remoteConfigLogEvent;
    public static final OooO0o_2 inputImageConstructionLogEvent;
    public static final OooO0o_2 leakedHandleEvent;
    public static final OooO0o_2 cameraSourceLogEvent;
    public static final OooO0o_2 imageLabelOptionalModuleLogEvent;
    public static final OooO0o_2 languageIdentificationOptionalModuleLogEvent;
    public static final OooO0o_2 faceDetectionOptionalModuleLogEvent;
    public static final OooO0o_2 nlClassifierOptionalModuleLogEvent;
    public static final OooO0o_2 nlClassifierClientLibraryLogEvent;
    public static final OooO0o_2 accelerationAllowlistLogEvent;

    static {

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("systemInfo");
            // Each block does the same three steps: name the descriptor, attach a spec with its
            // order number, then build. In every block the string passed in equals the name of the
            // field that receives the result.
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // systemInfo and eventName take 1 and 2. The other numbers run up to 61, and 38, 41
            // and 43 are used by no descriptor here. Check a new number against all 58 existing
            // ones, because nothing in these blocks rejects a duplicate.
            spec.setOrder(1);
            builder.OooO0O0(spec.build());
            systemInfo=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("eventName");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(2);
            builder.OooO0O0(spec.build());
            eventName=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("isThickClient");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // 37 lies between aggregatedOnDeviceTextDetectionLogEvent (36) and
            // isModelDownloadedLogEvent (39), far from this field's neighbours in declaration
            // order. Moving this block does not change the number.
            spec.setOrder(37);
            builder.OooO0O0(spec.build());
            isThickClient=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("clientType");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // 61 is the highest order number in the class, even though clientType is declared
            // fourth.
            spec.setOrder(61);
            builder.OooO0O0(spec.build());
            clientType=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("modelDownloadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(3);
            builder.OooO0O0(spec.build());
            modelDownloadLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("customModelLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // Related descriptors are not numbered together. The customModel group uses 20, 4 and
            // 29, the onDeviceFace group 5 and 59, and the onDeviceBarcode group 7 and 58. Look a
            // number up across the whole block, not just within its group.
            spec.setOrder(20);
            builder.OooO0O0(spec.build());
            customModelLoadLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("customModelInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(4);
            builder.OooO0O0(spec.build());
            customModelInferenceLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("customModelCreateLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(29);
            builder.OooO0O0(spec.build());
            customModelCreateLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceFaceDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(5);
            builder.OooO0O0(spec.build());
            onDeviceFaceDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceFaceLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(59);
            builder.OooO0O0(spec.build());
            onDeviceFaceLoadLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceTextDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(6);
            builder.OooO0O0(spec.build());
            onDeviceTextDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceBarcodeDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(7);
            builder.OooO0O0(spec.build());
            onDeviceBarcodeDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceBarcodeLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(58);
            builder.OooO0O0(spec.build());
            onDeviceBarcodeLoadLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceImageLabelCreateLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(48);
            builder.OooO0O0(spec.build());
            onDeviceImageLabelCreateLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceImageLabelLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(49);
            builder.OooO0O0(spec.build());
            onDeviceImageLabelLoadLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceImageLabelDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // ImageLabelDetection takes 18, while the create and load entries of the same group
            // take 48 and 49.
            spec.setOrder(18);
            builder.OooO0O0(spec.build());
            onDeviceImageLabelDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceObjectCreateLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(26);
            builder.OooO0O0(spec.build());
            onDeviceObjectCreateLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceObjectLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(27);
            builder.OooO0O0(spec.build());
            onDeviceObjectLoadLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceObjectInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(28);
            builder.OooO0O0(spec.build());
            onDeviceObjectInferenceLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDevicePoseDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(44);
            builder.OooO0O0(spec.build());
            onDevicePoseDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceSegmentationLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(45);
            builder.OooO0O0(spec.build());
            onDeviceSegmentationLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceSmartReplyLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(19);
            builder.OooO0O0(spec.build());
            onDeviceSmartReplyLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceLanguageIdentificationLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(21);
            builder.OooO0O0(spec.build());
            onDeviceLanguageIdentificationLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("onDeviceTranslationLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(22);
            builder.OooO0O0(spec.build());
            onDeviceTranslationLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cloudFaceDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(8);
            builder.OooO0O0(spec.build());
            cloudFaceDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cloudCropHintDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(9);
            builder.OooO0O0(spec.build());
            cloudCropHintDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cloudDocumentTextDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(10);
            builder.OooO0O0(spec.build());
            cloudDocumentTextDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cloudImagePropertiesDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(11);
            builder.OooO0O0(spec.build());
            cloudImagePropertiesDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cloudImageLabelDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(12);
            builder.OooO0O0(spec.build());
            cloudImageLabelDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cloudLandmarkDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(13);
            builder.OooO0O0(spec.build());
            cloudLandmarkDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cloudLogoDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(14);
            builder.OooO0O0(spec.build());
            cloudLogoDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cloudSafeSearchDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(15);
            builder.OooO0O0(spec.build());
            cloudSafeSearchDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cloudTextDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(16);
            builder.OooO0O0(spec.build());
            cloudTextDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cloudWebSearchDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(17);
            builder.OooO0O0(spec.build());
            cloudWebSearchDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("automlImageLabelingCreateLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(23);
            builder.OooO0O0(spec.build());
            automlImageLabelingCreateLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("automlImageLabelingLoadLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(24);
            builder.OooO0O0(spec.build());
            automlImageLabelingLoadLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("automlImageLabelingInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(25);
            builder.OooO0O0(spec.build());
            automlImageLabelingInferenceLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("isModelDownloadedLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(39);
            builder.OooO0O0(spec.build());
            isModelDownloadedLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("deleteModelLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(40);
            builder.OooO0O0(spec.build());
            deleteModelLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("aggregatedAutomlImageLabelingInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(30);
            builder.OooO0O0(spec.build());
            aggregatedAutomlImageLabelingInferenceLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("aggregatedCustomModelInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(31);
            builder.OooO0O0(spec.build());
            aggregatedCustomModelInferenceLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("aggregatedOnDeviceFaceDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(32);
            builder.OooO0O0(spec.build());
            aggregatedOnDeviceFaceDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("aggregatedOnDeviceBarcodeDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(33);
            builder.OooO0O0(spec.build());
            aggregatedOnDeviceBarcodeDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("aggregatedOnDeviceImageLabelDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(34);
            builder.OooO0O0(spec.build());
            aggregatedOnDeviceImageLabelDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("aggregatedOnDeviceObjectInferenceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(35);
            builder.OooO0O0(spec.build());
            aggregatedOnDeviceObjectInferenceLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("aggregatedOnDeviceTextDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(36);
            builder.OooO0O0(spec.build());
            aggregatedOnDeviceTextDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("aggregatedOnDevicePoseDetectionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(46);
            builder.OooO0O0(spec.build());
            aggregatedOnDevicePoseDetectionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("aggregatedOnDeviceSegmentationLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(47);
            builder.OooO0O0(spec.build());
            aggregatedOnDeviceSegmentationLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("remoteConfigLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(42);
            builder.OooO0O0(spec.build());
            remoteConfigLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("inputImageConstructionLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(50);
            builder.OooO0O0(spec.build());
            inputImageConstructionLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("leakedHandleEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(51);
            builder.OooO0O0(spec.build());
            leakedHandleEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("cameraSourceLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(52);
            builder.OooO0O0(spec.build());
            cameraSourceLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("imageLabelOptionalModuleLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(53);
            builder.OooO0O0(spec.build());
            imageLabelOptionalModuleLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("languageIdentificationOptionalModuleLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(54);
            builder.OooO0O0(spec.build());
            languageIdentificationOptionalModuleLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("faceDetectionOptionalModuleLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            // faceDetectionOptionalModuleLogEvent takes 60, although the optional-module entries
            // declared around it use 53 to 55.
            spec.setOrder(60);
            builder.OooO0O0(spec.build());
            faceDetectionOptionalModuleLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("nlClassifierOptionalModuleLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(55);
            builder.OooO0O0(spec.build());
            nlClassifierOptionalModuleLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("nlClassifierClientLibraryLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(56);
            builder.OooO0O0(spec.build());
            nlClassifierClientLibraryLogEvent=builder.OooO00o();
        }

        {OooO0o_2.OooO0O0 builder = OooO0o_2.OooO00o("accelerationAllowlistLogEvent");
            FieldSpecBuilder spec = new FieldSpecBuilder();
            spec.setOrder(57);
            builder.OooO0O0(spec.build());
            accelerationAllowlistLogEvent=builder.OooO00o();
        }
    }

    /**
     * obj must be a ModelComponents and obj2 an OooOO0_2. Otherwise one of the casts below throws
     * ClassCastException before the context receives any call.
     */
    @Override
    public final void OooO00o(Object obj, Object obj2) throws IOException {
        // A null obj passes this cast but throws NullPointerException while the first call's
        // arguments are evaluated, so still before the context is called.
        ModelComponents clientContext = (ModelComponents) obj;
        // Every OooO0Oo call below may throw IOException. The exception leaves this method at once
        // and the later calls do not run.
        OooOO0_2 dataEncoderContext = (OooOO0_2) obj2;
        // Only the fields this event carries get a value; all others are written as null.
        dataEncoderContext.OooO0Oo(systemInfo, clientContext.getMetadata());
        // Four descriptors get their values from clientContext: systemInfo from getMetadata,
        // eventName from getOptions, clientType from getLoader and
        // onDeviceLanguageIdentificationLogEvent from getDetectorComponents. A getter that returns
        // null is passed on exactly like the literal nulls, so nothing here tells those two cases
        // apart.
        dataEncoderContext.OooO0Oo(eventName, clientContext.getOptions());
        // This class never gives isThickClient a value, though it keeps order number 37.
        dataEncoderContext.OooO0Oo(isThickClient, null);
        // clientType is passed fourth although its number is 61. The call sequence follows
        // declaration order, and each descriptor carries its own number into the call wherever it
        // sits.
        dataEncoderContext.OooO0Oo(clientType, clientContext.getLoader());
        dataEncoderContext.OooO0Oo(modelDownloadLogEvent, null);
        dataEncoderContext.OooO0Oo(customModelLoadLogEvent, null);
        dataEncoderContext.OooO0Oo(customModelInferenceLogEvent, null);
        dataEncoderContext.OooO0Oo(customModelCreateLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceFaceDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceFaceLoadLogEvent,null);
        dataEncoderContext.OooO0Oo(onDeviceTextDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceBarcodeDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceBarcodeLoadLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceImageLabelCreateLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceImageLabelLoadLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceImageLabelDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceObjectCreateLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceObjectLoadLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceObjectInferenceLogEvent, null);
        dataEncoderContext.OooO0Oo(onDevicePoseDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceSegmentationLogEvent, null);
        dataEncoderContext.OooO0Oo(onDeviceSmartReplyLogEvent, null);
        // This is the only event descriptor that gets a value. Every other *LogEvent descriptor
        // and leakedHandleEvent get null.
        dataEncoderContext.OooO0Oo(onDeviceLanguageIdentificationLogEvent, clientContext.getDetectorComponents());
        dataEncoderContext.OooO0Oo(onDeviceTranslationLogEvent, null);
        dataEncoderContext.OooO0Oo(cloudFaceDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(cloudCropHintDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(cloudDocumentTextDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(cloudImagePropertiesDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(cloudImageLabelDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(cloudLandmarkDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(cloudLogoDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(cloudSafeSearchDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(cloudTextDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(cloudWebSearchDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(automlImageLabelingCreateLogEvent, null);
        dataEncoderContext.OooO0Oo(automlImageLabelingLoadLogEvent, null);
        dataEncoderContext.OooO0Oo(automlImageLabelingInferenceLogEvent, null);
        dataEncoderContext.OooO0Oo(isModelDownloadedLogEvent, null);
        dataEncoderContext.OooO0Oo(deleteModelLogEvent, null);

        // The calls continue through the aggregated, config, image-source and optional-module
        // groups, and each descriptor is passed exactly once. A descriptor left out of this list
        // is never passed to the context at all, which is a different call sequence from passing
        // it with null.
        dataEncoderContext.OooO0Oo(aggregatedAutomlImageLabelingInferenceLogEvent, null);
        dataEncoderContext.OooO0Oo(aggregatedCustomModelInferenceLogEvent, null);
        dataEncoderContext.OooO0Oo(aggregatedOnDeviceFaceDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(aggregatedOnDeviceBarcodeDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(aggregatedOnDeviceImageLabelDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(aggregatedOnDeviceObjectInferenceLogEvent, null);
        dataEncoderContext.OooO0Oo(aggregatedOnDeviceTextDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(aggregatedOnDevicePoseDetectionLogEvent, null);
        dataEncoderContext.OooO0Oo(aggregatedOnDeviceSegmentationLogEvent, null);
        dataEncoderContext.OooO0Oo(remoteConfigLogEvent, null);

        dataEncoderContext.OooO0Oo(inputImageConstructionLogEvent, null);
        dataEncoderContext.OooO0Oo(leakedHandleEvent, null);
        dataEncoderContext.OooO0Oo(cameraSourceLogEvent, null);

        dataEncoderContext.OooO0Oo(imageLabelOptionalModuleLogEvent, null);
        dataEncoderContext.OooO0Oo(languageIdentificationOptionalModuleLogEvent, null);
        dataEncoderContext.OooO0Oo(faceDetectionOptionalModuleLogEvent, null);
        dataEncoderContext.OooO0Oo(nlClassifierOptionalModuleLogEvent, null);
        dataEncoderContext.OooO0Oo(nlClassifierClientLibraryLogEvent, null);
        dataEncoderContext.OooO0Oo(accelerationAllowlistLogEvent, null);
    }
}
