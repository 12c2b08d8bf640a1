/*
 * Holds a wallet's balances: diamond and g_coin as ints and gold_bean as a string, read through
 * getters only.
 */
package app.data.model2;

public class Wallet {
    private int diamond;
    private int g_coin;
    private String gold_bean;

    public int getDiamond() {
        return diamond;
    }

    public int getG_coin() {
        return g_coin;
    }

    public String getGold_bean() {
        return gold_bean;
    }
}
