/*
 * Extends Item with a receivable flag, a completeCount and a count, a scoreNum, and an int type
 * paired with a typeName string; all are plain accessors with no checks between them.
 */
package com.bb.bang.model;

public class PointTask extends Item{

    private boolean canReceive;
    /**
     * Nothing links completeCount to count: a value above count, or a negative one, is stored as
     * given, so any progress figure such as 2 of 5 must be worked out by the caller.
     */
    private int completeCount;
    private int count;
    private int scoreNum;
    private int type;

    private String typeName;

    public boolean isCanReceive() {
        return canReceive;
    }

    public void setCanReceive(boolean canReceive) {
        this.canReceive = canReceive;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(int scoreNum) {
        this.scoreNum = scoreNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "PointTask{" + "canReceive=" + canReceive + ", completeCount=" + completeCount + ", count=" + count + ", scoreNum=" + scoreNum + ", type=" + type + ", typeName='" + typeName + '\'' + '}';
    }
}
