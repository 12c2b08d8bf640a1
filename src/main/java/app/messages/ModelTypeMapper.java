/*
 * Converts a model type and a remote model into a DetectorOptionsMessage that describes the model
 * as running on the cloud device.
 */
package app.messages;

import vellebex.internal.ModelBase;
import remote.model.base.RemoteModel;

public final class ModelTypeMapper {

    /**
     * TRANSLATE maps to BASE_TRANSLATE, DIGITAL_INK to BASE_DIGITAL_INK, CUSTOM to CUSTOM and any
     * other type to TYPE_UNKNOWN. The display name becomes the model hash, and a null display name
     * becomes an empty string.
     */
    public static DetectorOptionsMessage createDescriptor(ModelBase modelType, RemoteModel model) {
        String hash = model.getDisplayName();
        ModelKind type;

        switch (modelType) {
            case TRANSLATE:
                type = ModelKind.BASE_TRANSLATE;
                break;
            case DIGITAL_INK:
                type = ModelKind.BASE_DIGITAL_INK;
                break;
            case CUSTOM:
                type = ModelKind.CUSTOM;
                break;
            default:
                type = ModelKind.TYPE_UNKNOWN;
                break;
        }

        TraceEventBuilder builder = DetectorOptionsMessage.newBuilder();
        ModelRequestBuilder record = Record2.newBuilder();
        record.setModelName(model.getModelName());
        record.setDevice(DeviceKind.CLOUD);
        record.setModelHash(hash == null ? "" : hash);
        record.setOptions(type);
        builder.setPayload(record);

        return builder.build();
    }
}
