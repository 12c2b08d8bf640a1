/*
 * Holds the requests list that a RequestBuilder had when build was called. Because the field is
 * final, later setRequests calls on that builder do not change this holder.
 */
package app.language.model;

/**
 * 请求持有者类
 * 用于持有语言识别请求信息的不可变容器
 * 包含置信度列表等请求相关数据
 */
public final class RequestHolder {
    /**
     * 置信度列表
     * 存储语言识别置信度信息
     */
    public final ImmutableList<LanguageConfidence> requests;

    /**
     * The second parameter is ignored; RequestBuilder.build passes null for it.
     */
    public RequestHolder(RequestBuilder requestBuilder, EmptyStubSeven unused) {
        this.requests = RequestBuilder.getRequests(requestBuilder);
    }

    /**
     * 获取请求列表
     *
     * @return 置信度列表
     */
    @FieldOrder(index = 1)
    public final ImmutableList<LanguageConfidence> getRequests() {
        return this.requests;
    }
}
