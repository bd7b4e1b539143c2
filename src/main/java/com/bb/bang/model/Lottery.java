/*
 * Prize slot as a list Item: index, tip text, type code and transNo.
 */
package com.bb.bang.model;

public class Lottery extends Item {

    /**
     * Int position with no bounds check here.
     */
    private int index;
    private String tip;
    private int type;
    /** 中奖流水号，领奖时交回 */
    private String transNo;

    public int getIndex() {
        return index;
    }

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }

    public String getTransNo() {
        return transNo;
    }
}
