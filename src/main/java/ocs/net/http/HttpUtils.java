/*
 * Static helpers that start requests. The URL is mapped through ApiPaths.toServer, given a random
 * suffix, and sent by a new HttpRequest.
 */
package ocs.net.http;

import java.util.Random;

/**
 * http请求类
 */
public class HttpUtils {

    /**
     * Http Request
     *
     * @param method      请求方式（get、post）
     * @param absoluteUrl 访问地址
     * @param requestBase 请求参数
     * @param callback    请求结果回调
     * @param multipart   传文件请求
     */
    public static void request(HttpMethod method, String absoluteUrl, HttpRequestBase requestBase,
                                HttpCallback callback, final boolean multipart) {
        new HttpRequest(method, appendRandomSuffix(app.api.net.ApiPaths.toServer(absoluteUrl)),
                requestBase, callback, multipart).sendRequest();
    }

    /**
     * Appends a dash and 0 to 7 random lowercase letters; for example, a length of 3 could give
     * url-qhz, and a length of 0 gives just url-.
     */
    public static String appendRandomSuffix(String url) {
        Random random = new Random();
        return url + "-" + randomString(random.nextInt(8));
    }

    public static String randomString(int length) {
        String COLLECTION = "abcdefghijklmnopqrstuvwxyz";
        Random rand = new Random();

        StringBuilder randStr = new StringBuilder();
        for (int i = 0; i < length; i++) {
            randStr.append(COLLECTION.charAt(rand.nextInt(COLLECTION.length())));
        }

        return randStr.toString();
    }

    public static void post(String absoluteUrl, HttpRequestBase requestBase, HttpCallback callback) {
        // Posts always use a multipart body.
        request(HttpMethod.POST, absoluteUrl, requestBase, callback, true);
    }
}
