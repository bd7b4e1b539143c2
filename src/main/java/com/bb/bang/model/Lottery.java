package com.bb.bang.model;

public class Lottery extends Item {

    private int index;
    private String tip;
    private int type;
    /** 中奖流水号，领奖时交回 */
    private String transNo;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTransNo() {
        return transNo;
    }
}
