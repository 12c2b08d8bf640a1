/*
 * Holds a bank account's type, actual_name, bank code and address; with getters only, nothing in
 * the class changes these values.
 */
package app.data.model2;

public class BankAccount {
    private int bank_type;
    private String actual_name;//(汇款人姓名)
    private String bank_code;//(银行code)
    private String address;

    public String getActual_name() {
        return actual_name;
    }

    public String getAddress() {
        return address;
    }

    public String getBank_code() {
        return bank_code;
    }

    public int getBank_type() {
        return bank_type;
    }
}
