/*
 * Points record as a list Item: serial and transaction numbers, a title, amount, balance, a flow
 * code and a creation time string.
 */
package com.bb.bang.model;

public class PointRecord extends Item {

    private String serialNo;
    private String transNo;
    private String title;
    /**
     * amount, balance and flow are separate ints; nothing here checks that balance follows from
     * amount.
     */
    private int amount;
    private int balance;
    private int flow;
    private String createTime;

    public String getSerialNo() {
        return serialNo;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public int getBalance() {
        return balance;
    }

    public int getFlow() {
        return flow;
    }

    public String getCreateTime() {
        return createTime;
    }
}
