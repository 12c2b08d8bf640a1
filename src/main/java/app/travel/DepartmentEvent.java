package app.travel;

/**
 * A win to show in the travel game's gift feed; the amount is a whole number as text.
 */
public class DepartmentEvent {
    private final String amount;

    public DepartmentEvent(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }
}
