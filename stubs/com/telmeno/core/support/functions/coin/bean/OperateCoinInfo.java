/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the result of adding or spending
   coins as the server sends it (a fastjson bean), with the coins actually credited. */
package com.telmeno.core.support.functions.coin.bean;

public class OperateCoinInfo {
    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
