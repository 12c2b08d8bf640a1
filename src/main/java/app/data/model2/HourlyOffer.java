/*
 * Plain holder for an hourly offer's able flag, fractional hour count and number; only able has a
 * setter.
 */
package app.data.model2;

public class HourlyOffer {

	private int able;
	private float hour; //小时
	private int number;

	public int getAble() {
		return able;
	}

	public float getHour() {
		return hour;
	}

	public int getNumber() {
		return number;
	}

	public void setAble(int able) {
		this.able = able;
	}


}
