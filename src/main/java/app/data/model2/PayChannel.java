/*
 * Describes one payment channel by id, type, name, icon and platform string; getPay_platform turns
 * a null platform into an empty string.
 */
package app.data.model2;

public class PayChannel {

	/**
	 * Stays 0 until a value is set or deserialized.
	 */
	private int pay_platform_id=0;
	private int types;

	private String name;

	private String icon;

	private String pay_platform;

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPay_platform() {
		// Returning "" instead of null lets callers call equals or isEmpty on the result without a
		// null check.
		if(this.pay_platform == null){
			return "";
		}
		return pay_platform;
	}

	public int getPay_platform_id() {
		return pay_platform_id;
	}

	public int getTypes() {
		return types;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setName(String name) {
		this.name = name;
	}

	public void setPay_platform(String pay_platform) {
		this.pay_platform = pay_platform;
	}

	public void setPay_platform_id(int pay_platform_id) {
		this.pay_platform_id = pay_platform_id;
	}

	public void setTypes(int types) {
		this.types = types;
	}
}
