package app.language.model;

/**
 * 请求构建器类
 * 用于构建语言识别请求
 * 包含置信度列表的请求参数
 */
public final class RequestBuilder {
    /**
     * 置信度列表
     * 存储语言识别置信度信息
     */
    public ImmutableList<LanguageConfidence> requests;

    /**
     * Static accessor for the builder's field. RequestHolder's constructor reads the list through
     * it. It returns null if setRequests was never called.
     */
    public static ImmutableList getRequests(RequestBuilder builder) {
        return builder.requests;
    }

    /**
     * 设置置信度列表
     *
     * @param requests 置信度列表
     * @return 构建器实例，支持链式调用
     */
    public final RequestBuilder setRequests(ImmutableList<LanguageConfidence> requests) {
        this.requests = requests;
        return this;
    }

    /**
     * 构建请求持有者
     *
     * @return RequestHolder 请求持有者实例
     */
    public final RequestHolder build() {
        // The second argument is never read by RequestHolder, so null is passed. The holder
        // captures the list at this point.
        return new RequestHolder(this, null);
    }
}
