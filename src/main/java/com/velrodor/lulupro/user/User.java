/*
 * Holds one user's profile, wallet and card counts, status flags and photo list as plain mutable
 * fields with getters and setters. Most getters return the field unchanged, but a few derive or
 * default their result: email, introduction and phone number read as "" when null, the user id
 * reads as "0", the register time is multiplied by 1000, and the VIP and blocked flags are
 * computed from other fields. Several fields, such as about_me, tycoon_level_int, user_status and
 * country_code, have a getter but no setter here.
 */
package com.velrodor.lulupro.user;

import app.data.model2.StoreItem;

import java.util.ArrayList;

public class User {
    private String user_id;
    private String avatar;
    private String nickname;
    private String about_me;
    /**
     * Stored unscaled; getRegister_time multiplies it by 1000 on every read.
     */
    private long register_time;
    private int sex;
    private String phone_number;
    private String password;
    private int y_coin;
    private int birthday;
    private String age;
    private int is_new;
    /**
     * Starts as "" so getHometown returns "" rather than null until setHometown is called; passing
     * null to the setter makes the getter return null.
     */
    private String hometown = "";
    private String introduction;
    private String dating_purpose;
    private String looking_for;
    private String my_interests;
    private String expectation;
    private int is_upload_avatar;
    private String country_icon;
    private String vip_icon;
    /**
     * Read by getIs_vip to derive the VIP flag; it has no setter in this class.
     */
    private int tycoon_level_int;
    private String tycoon_level;
    private int share_ratio;
    private int video_card;
    private int match_card;
    private int chat_card;
    private int is_pay_user;
    /**
     * The values 2 and 3 make getIsBlocked return true; it has no setter here.
     */
    private int user_status;
    private String email;
    /**
     * Starts as "" so getRef_url returns "" rather than null until setRef_url is called.
     */
    private String ref_url = "";
    /**
     * Written by setIs_vip and read only by getIs_vip2; getIs_vip does not consult it.
     */
    private int is_vip;
    private int referrer_uid;
    private int is_zhubo;
    private int is_sh;
    private int is_natural_user;
    private int vip_start_time;
    private int vip_end_time;
    private int videocard;
    private String country;
    private String region;
    /**
     * Starts as ""; with no setter in this class, getCountry_code returns "" unless the field is
     * given another value some other way.
     */
    private String country_code = "";
    private String height;
    private String weight;
    private int disturb;
    /**
     * Starts as an empty list, so getPhotos returns an empty list rather than null until setPhotos
     * replaces it.
     */
    private ArrayList<StoreItem> photos = new ArrayList<>();
    private String agora_rtm_token;
    private String balance_inr;
    private int diamond;
    private String gold_bean;
    private String gold_bean_tips;
    private String gold_bean_usd;
    private int video_price;

    public String getAbout_me() {
        return about_me;
    }

    public String getAge() {
        return age;
    }

    public String getAgora_rtm_token() {
        return agora_rtm_token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBalance_inr() {
        return balance_inr;
    }

    public int getBirthday() {
        return birthday;
    }

    public int getChat_card() {
        return chat_card;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_icon() {
        return country_icon;
    }

    public String getDating_purpose() {
        return dating_purpose;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getDisturb() {
        return disturb;
    }

    public String getEmail() {
        // A null email reads as "", so callers can compare or concatenate it without a null check.
        return email == null ? "" : email;
    }

    public String getExpectation() {
        return expectation;
    }

    public String getGold_bean() {
        return gold_bean;
    }

    public String getGold_bean_tips() {
        return gold_bean_tips;
    }

    public String getGold_bean_usd() {
        return gold_bean_usd;
    }

    public String getHeight() {
        return height;
    }

    public String getHometown() {
        return hometown;
    }

    public String getIntroduction() {
        // A null introduction reads as "".
        return introduction == null ? "" : introduction;
    }

    public boolean getIsBlocked() {
        // Only two status values count as blocked: a status of 2 or 3 gives true, while 0, 1 or 4
        // give false.
        return user_status == 2 || user_status == 3;
    }

    public int getIs_natural_user() {
        return is_natural_user;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_pay_user() {
        return is_pay_user;
    }

    public int getIs_sh() {
        return is_sh;
    }

    public int getIs_upload_avatar() {
        return is_upload_avatar;
    }

    public int getIs_vip() {
        // Derived from the tycoon level rather than from is_vip: a level of 3 gives 1, while 0 or
        // any negative level gives 0.
        return tycoon_level_int > 0 ? 1 : 0;
    }

    public int getIs_vip2() {
        // Returns the stored is_vip flag exactly as last set, which can differ from getIs_vip.
        return is_vip;
    }

    public int getIs_zhubo() {
        return is_zhubo;
    }

    public String getLooking_for() {
        return looking_for;
    }

    public int getMatch_card() {
        return match_card;
    }

    public String getMy_interests() {
        return my_interests;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone_number() {
        // A null phone number reads as "".
        return phone_number == null ? "" : phone_number;
    }

    public ArrayList<StoreItem> getPhotos() {
        // Returns the field itself, so adding to or removing from the returned list changes this
        // user's photos.
        return photos;
    }

    public String getRef_url() {
        return ref_url;
    }

    public int getReferrer_uid() {
        return referrer_uid;
    }

    public String getRegion() {
        return region;
    }

    public long getRegister_time() {
        // The multiply is done in long arithmetic, so no int overflow occurs; a stored 1500 comes
        // back as 1500000.
        return register_time * 1000;
    }

    public int getSex() {
        return sex;
    }

    public int getShare_ratio() {
        return share_ratio;
    }

    public String getTycoon_level() {
        return tycoon_level;
    }

    public int getTycoon_level_int() {
        return tycoon_level_int;
    }

    public String getUser_id() {
        // A null id reads as "0", so callers always get a non-null string.
        return user_id == null ? "0" : user_id;
    }

    public int getUser_status() {
        return user_status;
    }

    public int getVideo_card() {
        return video_card;
    }

    public int getVideo_price() {
        return video_price;
    }

    public int getVideocard() {
        return videocard;
    }

    public int getVip_end_time() {
        return vip_end_time;
    }

    public String getVip_icon() {
        return vip_icon;
    }

    public int getVip_start_time() {
        return vip_start_time;
    }

    public String getWeight() {
        return weight;
    }

    public int getY_coin() {
        return y_coin;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgora_rtm_token(String agora_rtm_token) {
        this.agora_rtm_token = agora_rtm_token;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setChat_card(int chat_card) {
        this.chat_card = chat_card;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDating_purpose(String dating_purpose) {
        this.dating_purpose = dating_purpose;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setDisturb(int disturb) {
        this.disturb = disturb;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpectation(String expectation) {
        this.expectation = expectation;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_natural_user(int is_natural_user) {
        this.is_natural_user = is_natural_user;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_pay_user(int is_pay_user) {
        this.is_pay_user = is_pay_user;
    }

    public void setIs_sh(int is_sh) {
        this.is_sh = is_sh;
    }

    public void setIs_vip(int is_vip) {
        // Only getIs_vip2 reflects this value; getIs_vip keeps deriving its result from
        // tycoon_level_int.
        this.is_vip = is_vip;
    }

    public void setIs_zhubo(int is_zhubo) {
        this.is_zhubo = is_zhubo;
    }

    public void setMatch_card(int match_card) {
        this.match_card = match_card;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setPhotos(ArrayList<StoreItem> photos) {
        // Stores the given list reference, not a copy; passing null makes getPhotos return null.
        this.photos = photos;
    }

    public void setRef_url(String ref_url) {
        this.ref_url = ref_url;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegister_time(long register_time) {
        // Give the unscaled value; passing in what getRegister_time returned would scale it by
        // 1000 a second time.
        this.register_time = register_time;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShare_ratio(int share_ratio) {
        this.share_ratio = share_ratio;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVideo_card(int video_card) {
        this.video_card = video_card;
    }

    public void setVideo_price(int video_price) {
        this.video_price = video_price;
    }

    public void setVip_end_time(int vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public void setVip_start_time(int vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setY_coin(int y_coin) {
        this.y_coin = y_coin;
    }

}
