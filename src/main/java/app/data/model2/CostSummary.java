/*
 * Read-only pair: total_cost as text and max_sec as an int.
 */
package app.data.model2;

public class CostSummary {
    private String total_cost;
    private int max_sec;

    public int getMax_sec() {
        return max_sec;
    }

    public String getTotal_cost() {
        return total_cost;
    }
}
