/*
 * Holds config fields parsed by ApiResponseParser.getTravelConfig.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class TravelConfig {
    private String rule;
    /**
     * switch is a Java keyword, so the JSON key "switch" is mapped onto switchX.
     */
    @SerializedName("switch")
    private int switchX;
    private List<String> default_goods;
    private List<String> moneys;

    /**
     * When default_goods is null, a new fixed-size one-element list holding "10000" is returned,
     * so adding or removing items on it throws UnsupportedOperationException.
     */
    public List<String> getDefault_goods() {
        if (default_goods == null) {
            return Arrays.asList("10000");
        } else
            return default_goods;
    }

    public List<String> getMoneys() {
        return moneys;
    }

    public String getRule() {
        return rule;
    }

    public int getSwitchX() {
        return switchX;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setSwitchX(int switchX) {
        this.switchX = switchX;
    }

}
