/*
 * Holds three long values, good1 to good3, and a period_number string, read from a response's data
 * object by ApiResponseParser.getTravelTicketVos. The long fields stay zero when the JSON omits
 * them.
 */
package app.data.model;

public class TicketVo {
    private long good1;
    private long good2;
    private long good3;
    private String period_number;

    public long getGood1() {
        return good1;
    }

    public long getGood2() {
        return good2;
    }

    public long getGood3() {
        return good3;
    }

    public String getPeriod_number() {
        return period_number;
    }

    public void setGood1(long good1) {
        this.good1 = good1;
    }

    public void setGood2(long good2) {
        this.good2 = good2;
    }

    public void setGood3(long good3) {
        this.good3 = good3;
    }

    public void setPeriod_number(String period_number) {
        this.period_number = period_number;
    }
}
