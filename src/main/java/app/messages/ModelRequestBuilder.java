package app.messages;

import app.config.flags.MessageBuilder;

public final class ModelRequestBuilder extends MessageBuilder<Record2, ModelRequestBuilder> implements MessageOrBuilder {
    public ModelRequestBuilder() {
        super(Record2.getDefaultInstance());
    }

    public ModelRequestBuilder(ConstructorMarker access) {
        super(Record2.getDefaultInstance());
    }

    public final ModelRequestBuilder setModelName(String modelName) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Record2.applyModelName((Record2) this.instance, modelName);
        return this;
    }

    public final ModelRequestBuilder setModelHash(String modelHash) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Record2.applyModelHash((Record2) this.instance, modelHash);
        return this;
    }

    public final ModelRequestBuilder setDevice(DeviceDescriptor device) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Record2.applyDevice((Record2) this.instance, device);
        return this;
    }

    public final ModelRequestBuilder setOptions(RequestOptions options) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Record2.applyOptions((Record2) this.instance, options);
        return this;
    }
}
