/*
 * FenvavelResult subtype holding a count and a list of int lists.
 */
package com.bb.bang.model;

import java.io.Serializable;
import java.util.List;

public class FenvavelDvrList extends FenvavelResult implements Serializable {

    /**
     * Separate from list.size(); nothing here keeps the two equal.
     */
    private int count;
    private List<List<Integer>> list;

    public int getCount() {
        return count;
    }

    public List<List<Integer>> getList() {
        return list;
    }
}
