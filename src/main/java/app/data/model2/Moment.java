/*
 * Holds one moment post together with its author's profile, image list, and like and comment
 * counts. Most members are plain accessors. getDistance turns the stored int distance into display
 * text by formatting it with a string resource taken from the application instance. Its string
 * return differs from setDistance's int parameter, so the distance cannot be copied from one
 * moment to another through these two methods. country_icon and vip_icon have getters but no
 * setters.
 */
package app.data.model2;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.app.application.HiyouApplication;

import java.util.List;
import java.util.Locale;

public class Moment {

	private int age;
	private String avatar;
	private String avatar_origin;
	private int comment;
	/**
	 * Elements are typed as Object, so callers must check or cast each comment before use.
	 */
	private List<Object> comments;
	private String country;
	private String country_icon;
	private int distance;
	private List<StoreItem> images;
	private String introduction;
	private int is_audit;
	private int islike;
	private int likes;
	private String moment_id;
	private String nickname;
	private int online_status;
	private int sex;
	private String user_id;
	private String vip_icon;

	public int getAge() {
		return age;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getAvatar_origin() {
		return avatar_origin;
	}

	public int getComment() {
		return comment;
	}

	public List<Object> getComments() {
		return comments;
	}

	public String getCountry() {
		return country;
	}

	public String getCountry_icon() {
		return country_icon;
	}

	/**
	 * Needs HiyouApplication.getInstance() to return a live application, because the format
	 * pattern is read from its resources on every call.
	 */
	public String getDistance() {
		// Zero or negative distance yields an empty string, so nothing is shown for it.
		if(distance<=0){
			return "";
		}
		// Divides as a double, so a distance of 2500 passes 2.5 to the pattern. The default locale
		// picks the decimal separator.
		return String.format(Locale.getDefault(), HiyouApplication.getInstance().getResources().getString(R.string.____1fkm_),distance*1.0/1000);
	}

	public List<StoreItem> getImages() {
		return images;
	}

	public String getIntroduction() {
		return introduction;
	}

	public int getIs_audit() {
		return is_audit;
	}

	public int getIslike() {
		return islike;
	}

	public int getLikes() {
		return likes;
	}

	public String getMoment_id() {
		return moment_id;
	}

	public String getNickname() {
		return nickname;
	}

	public int getOnline_status() {
		return online_status;
	}

	public int getSex() {
		return sex;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getVip_icon() {
		return vip_icon;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAvatar_origin(String avatar_origin) {
		this.avatar_origin = avatar_origin;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public void setComments(List<Object> comments) {
		this.comments = comments;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setImages(List<StoreItem> images) {
		this.images = images;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setIs_audit(int is_audit) {
		this.is_audit = is_audit;
	}

	public void setIslike(int islike) {
		this.islike = islike;
	}

	public void setLikes(int likes) {
		this.likes = likes;
	}

	public void setMoment_id(String moment_id) {
		this.moment_id = moment_id;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOnline_status(int online_status) {
		this.online_status = online_status;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
