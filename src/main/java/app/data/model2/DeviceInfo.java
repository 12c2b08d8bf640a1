/*
 * A mutable set of device and app identity strings plus an int user id, with a plain getter and
 * setter per field and no logic. The field names serve as the keys for any name-based mapper,
 * including the spelling viersion, so renaming a field changes the key that is read or written.
 * Every field starts as null (user_id as zero) until its setter runs.
 */
package app.data.model2;

public class DeviceInfo {

    /**
     * All the identifier fields below are plain Strings; no format check or validation is applied
     * when they are set.
     */
    private String android_id;
    private String brand;
    private String channel;
    private String clip;
    private String device;
    private String display;
    private String google_ad_id;
    private String imei;
    private String imsi;
    /**
     * Kept as text, so any address form fits without parsing.
     */
    private String ip;
    private String language;
    private String mac;
    private String name;
    private String oaid;
    private String os;
    private String pgname;
    /**
     * The only numeric field here; other classes in this package hold user_id as a String.
     */
    private int user_id;
    /**
     * Spelled viersion in the field, getter and setter alike; keep the three consistent when
     * editing.
     */
    private String viersion;

    public String getAndroid_id() {
        return android_id;
    }

    public String getBrand() {
        return brand;
    }

    public String getChannel() {
        return channel;
    }

    public String getClip() {
        return clip;
    }

    public String getDevice() {
        return device;
    }

    public String getDisplay() {
        return display;
    }

    public String getGoogle_ad_id() {
        return google_ad_id;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getIp() {
        return ip;
    }

    public String getLanguage() {
        return language;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getOaid() {
        return oaid;
    }

    public String getOs() {
        return os;
    }

    public String getPgname() {
        return pgname;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getViersion() {
        return viersion;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClip(String clip) {
        this.clip = clip;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setGoogle_ad_id(String google_ad_id) {
        this.google_ad_id = google_ad_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPgname(String pgname) {
        this.pgname = pgname;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setViersion(String viersion) {
        this.viersion = viersion;
    }
}
