/*
 * Immutable holder of four values copied from a ResultBuilder when it is constructed. Each value
 * is exposed as a public final field and through a getter carrying a FieldOrder index.
 */
package app.language.model;

public final class ModelComponents {
    public final ModelInfo metadata;
    public final EventListener options;
    public final ThicknessType loader;
    public final DetectorComponents detectorComponents;

    /**
     * The second parameter is never read. Each field comes from a static accessor on the builder
     * whose name differs from the field it fills.
     */
    public ModelComponents(ResultBuilder builder, BaseMarker unused) {
        this.metadata = ResultBuilder.getClientInfo(builder);
        this.options = ResultBuilder.getOptions(builder);
        this.loader = ResultBuilder.getLogEvent(builder);
        this.detectorComponents = ResultBuilder.getErrorInfo(builder);
    }

    /**
     * The indices do not follow declaration order. Metadata is 1, options 2, detectorComponents 21
     * and loader 61.
     */
    @FieldOrder(index = 61)
    public final ThicknessType getLoader() {
        return this.loader;
    }

    @FieldOrder(index = 2)
    public final EventListener getOptions() {
        return this.options;
    }

    @FieldOrder(index = 21)
    public final DetectorComponents getDetectorComponents() {
        return this.detectorComponents;
    }

    @FieldOrder(index = 1)
    public final ModelInfo getMetadata() {
        return this.metadata;
    }
}
