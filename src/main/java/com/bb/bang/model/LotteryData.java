/*
 * Wraps the list of Lottery prizes.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class LotteryData implements Serializable {

    /** 转盘上的奖品，依次排在 8 个格子里 */
    private List<Lottery> list;

    /**
     * Returns the list itself; null when absent.
     */
    public List<Lottery> getList() {
        return list;
    }
}
