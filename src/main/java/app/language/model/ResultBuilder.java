/*
 * Collects four values through chained setters and passes itself to the ModelComponents
 * constructor in build. The static getters read the fields of a given builder, the same way
 * RequestHolder reads RequestBuilder through getRequests. Any field left unset stays null.
 */
package app.language.model;

/**
 * 结果构建器类
 * 用于构建 ModelComponents 实例
 */
public final class ResultBuilder {
    /**
     * Field names differ from their types: logEvent holds a ThicknessType, options an
     * EventListener, clientInfo a ModelInfo and errorInfo a DetectorComponents.
     */
    public ThicknessType logEvent;

    public EventListener options;

    public ModelInfo clientInfo;

    public DetectorComponents errorInfo;

    /**
     * The static getters take the builder as an argument rather than using this, so callers read
     * fields through ResultBuilder.getX(builder).
     */
    public static ModelInfo getClientInfo(ResultBuilder builder) {
        return builder.clientInfo;
    }

    public static ThicknessType getLogEvent(ResultBuilder builder) {
        return builder.logEvent;
    }

    public static EventListener getOptions(ResultBuilder builder) {
        return builder.options;
    }

    public static DetectorComponents getErrorInfo(ResultBuilder builder) {
        return builder.errorInfo;
    }

    /**
     * 设置日志事件
     *
     * @param logEvent 日志事件
     * @return 构建器实例，支持链式调用
     */
    public final ResultBuilder setLogEvent(ThicknessType logEvent) {
        // Each setter overwrites any earlier value and returns this, so calls can be chained and
        // repeated.
        this.logEvent = logEvent;
        return this;
    }

    /**
     * 设置选项
     *
     * @param options 选项
     * @return 构建器实例，支持链式调用
     */
    public final ResultBuilder setOptions(EventListener options) {
        this.options = options;
        return this;
    }

    /**
     * 设置客户端信息
     *
     * @param clientInfo 客户端信息
     * @return 构建器实例，支持链式调用
     */
    public final ResultBuilder setClientInfo(ModelInfo clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    /**
     * 设置错误信息
     *
     * @param errorInfo 错误信息
     * @return 构建器实例，支持链式调用
     */
    public final ResultBuilder setErrorInfo(DetectorComponents errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    /**
     * 构建模型组件实例
     *
     * @return ModelComponents 模型组件实例
     */
    public final ModelComponents build() {
        // Passes this builder and null. A field not set before this call is still null at this
        // point, and build can be called again after more setters.
        return new ModelComponents(this, null);
    }
}
