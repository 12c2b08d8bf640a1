/*
 * configure pairs each of ten logged value classes with its encoder's singleton on the
 * EncoderConfig it is handed, so that config can then encode any of them by class. INSTANCE is the
 * object to pass; it has no fields, so one shared instance serves every config it is given to.
 */
package app.language.model;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/** Registers the encoders of a language-identification log event and of the values inside it. */
public final class ProtoConfig implements Configurator {
    public static final ProtoConfig INSTANCE = new ProtoConfig();

    @Override
    public void configure(EncoderConfig<?> config) {
        config.registerEncoder(ModelComponents.class, LogEventEncoder.INSTANCE);
        config.registerEncoder(DetectorComponents.class, InferenceLogEventEncoder.INSTANCE);
        config.registerEncoder(EventData.class, EventEncoder.INSTANCE);
        config.registerEncoder(RequestHolder.class, IdentifiedLanguagesEncoder.INSTANCE);
        config.registerEncoder(ValueHolder.class, IdentifiedLanguageEncoder.INSTANCE);
        config.registerEncoder(LanguageConfidence.class, ConfidenceLanguageEncoder.instance);
        config.registerEncoder(IdentifyOptions.class, IdentifyOptionsEncoder.INSTANCE);
        config.registerEncoder(ValueHolder2.class, TypeDimsEncoder.INSTANCE);
        config.registerEncoder(ErrorEvent.class, ErrorEventEncoder2.INSTANCE);
        config.registerEncoder(LabelEvent.class, LabelEventEncoder.INSTANCE);
    }
}
