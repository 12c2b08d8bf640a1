/*
 * Read-only transaction entry with two amounts held as strings and a long creation time; there are
 * no setters.
 */
package app.data.model2;

public class TransactionRecord {
    private String amount1;
    private String amount2;
    private long create_at;

    public String getAmount1() {
        return amount1;
    }

    public String getAmount2() {
        return amount2;
    }

    public long getCreate_at() {
        return create_at;
    }
}
