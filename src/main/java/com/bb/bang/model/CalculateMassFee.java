package com.bb.bang.model;

import java.io.Serializable;

/**
 * Serializable fee result holding a price, audit and SMS amounts, a total count, a total amount
 * and a red count. Its accessors only store and return values.
 */
public class CalculateMassFee implements Serializable {
    private int price;
    private int auditFree;
    /**
     * smsFree and totalFree are double while the other amounts are int, so only those two can hold
     * fractional values.
     */
    private double smsFree;
    private int totalNum;
    private double totalFree;
    private int redNum;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getAuditFree() {
        return auditFree;
    }

    public void setAuditFree(int auditFree) {
        this.auditFree = auditFree;
    }

    public double getSmsFree() {
        return smsFree;
    }

    public void setSmsFree(double smsFree) {
        this.smsFree = smsFree;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public double getTotalFree() {
        return totalFree;
    }

    public void setTotalFree(double totalFree) {
        this.totalFree = totalFree;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }


}
