/*
 * Builds the body and headers of one API call. Parameters are padded with a random number of
 * random-named entries, then key-sorted in a randomly chosen direction and stamped with a
 * timestamp in seconds. Unless doNotAES was called, they are then turned into JSON and encrypted
 * into a single "param" entry, whose IV is sent as the "iv" header. getBuilder adds random and
 * fixed headers and orders them the same way, so it has to run after getRequestParameter for the
 * iv header to be sent.
 */
package app.api.net;

import ocs.net.http.HttpRequestBase;
import com.squareup.okhttp.Headers;
import app.crypto.AesCipher;
import app.device.DeviceInfo;
import app.data.cache.UserCache;

import com.google.gson.Gson;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ApiRequest extends HttpRequestBase {
    public ApiRequest() {
        // The field initializers below run before this body, so requestParameter already exists
        // when 0 to 7 filler entries are added.
        int fillerCount = new Random().nextInt(8);
        for (int i = 0; i < fillerCount; i++) {
            addFillerParam();
        }
    }

    private boolean forbidenAES = false;
    private LinkedHashMap<String, Object> requestParameter = new LinkedHashMap<>();
    private LinkedHashMap<String, String> requestHeaders = new LinkedHashMap<>();

    @Override
    public LinkedHashMap<String, Object> getRequestParameter() {
        // Parameters are sent in a randomly chosen ascending or descending key order
        List<Map.Entry<String, Object>> entrys = new ArrayList<>(requestParameter.entrySet());
        // A value of 1 sorts keys ascending and 0 sorts them descending, so keys b, a, c become a,
        // b, c or c, b, a.
        final int sortOrder = new Random().nextInt(2);
        Collections.sort(entrys, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                if (sortOrder == 1) return (o1.getKey()).compareTo(o2.getKey());
                return (o2.getKey()).compareTo(o1.getKey());
            }
        });
        LinkedHashMap<String, Object> sortMap = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entrys) {
            sortMap.put(entry.getKey(), entry.getValue());
        }
        // The timestamp is put after sorting, so it comes last unless a "timestamp" key was
        // already added, in which case that value is overwritten in place.
        sortMap.put("timestamp", System.currentTimeMillis() / 1000);
        String paramJson = new Gson().toJson(sortMap);
        // The stored map is replaced, so a second call starts from this result rather than from
        // the caller's parameters.
        requestParameter = sortMap;
        if (!forbidenAES) {
            String iv = DeviceInfo.randomAlphanumeric(16);
            paramJson = AesCipher.encrypt(paramJson, iv);
            setAddHeader("iv", iv);
            LinkedHashMap<String, Object> temp = new LinkedHashMap<>();
            temp.put("param", paramJson);
            requestParameter = temp;
        }
        return requestParameter;
    }

    /**
     * This has to be called before getRequestParameter to take effect.
     */
    public void doNotAES() {
        forbidenAES = true;
    }

    @Override
    public void addParam(String key, Object value) {
        requestParameter.put(key, value);
    }

    /**
     * Wraps the File in a one-element array, unlike the Object overload, which stores a value
     * bare.
     */
    public void addParam(String key, File value) {
        requestParameter.put(key, new File[]{value});
    }

    @Override
    public void setAddHeader(String key, String value) {
        requestHeaders.put(key, value);
    }

    // Adds a random filler parameter
    private void addFillerParam() {
        int left = new Random().nextInt(8);
        int random = new Random().nextInt(10);
        // For example, left 3 and random 5 give a key of DeviceInfo.randomLetters(3) followed by
        // "8", with a value from randomLetters(5). If a key repeats, only the later value is kept.
        addParam(DeviceInfo.randomLetters(left) + (left + random), DeviceInfo.randomLetters(random));
    }

    // Adds a random filler header
    private void addFillerHeader() {
        int left = new Random().nextInt(8);
        int random = new Random().nextInt(10);
        // Filler header keys end in digits, so they never replace the fixed header keys, which all
        // end in letters.
        setAddHeader(DeviceInfo.randomLetters(left) + (left + random), DeviceInfo.randomLetters(random));
    }

    public String getSessionId() {
        return "";
    }

    public String getTicket() {
        return "";
    }

    public long getUserId() {
        return 0;
    }

    @Override
    public Headers getBuilder() {
        // Adds 3 to 10 fillers per call, all set before the fixed headers.
        int count = new Random().nextInt(8) + 3;
        for (int i = 0; i < count; i++) {
            addFillerHeader();
        }
        setAddHeader("api-version", "2");
        setAddHeader("version", DeviceInfo.getAppVersionName());
        setAddHeader("channel-code", HiyouApplication.getInstance().getProductCode());
        setAddHeader("app-package-name", HiyouApplication.getInstance().getPackageName());
        setAddHeader("lang", DeviceInfo.getLanguage2());
        setAddHeader("rtmstate", HiyouApplication.getInstance().getAppConfig().rtmState + "");
        // Without a cached user, the four user headers are left out.
        if (UserCache.getInstance().getUser() != null){
            setAddHeader("user-id", UserCache.getInstance().getUser().getUser_id());
            setAddHeader("is-zhubo", UserCache.getInstance().getUser().getIs_zhubo() + "");
            setAddHeader("is-vip", UserCache.getInstance().getUser().getIs_vip() + "");
            setAddHeader("sex", UserCache.getInstance().getUser().getSex() + "");
        }
        setAddHeader("platform", "android");

        List<Map.Entry<String, String>> entrys = new ArrayList<>(requestHeaders.entrySet());
        final int sortOrder = new Random().nextInt(2);
        Collections.sort(entrys, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                if (sortOrder == 1) return (o1.getKey()).compareTo(o2.getKey());
                return (o2.getKey()).compareTo(o1.getKey());
            }
        });
        LinkedHashMap<String, String> sortMap = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : entrys) {
            sortMap.put(entry.getKey(), entry.getValue());
        }
        // The headers are sorted with their own random choice, so headers and body may come out in
        // opposite orders.
        return Headers.of(sortMap);
    }
}
