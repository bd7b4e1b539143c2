/*
 * Carries a map from integer keys to boolean values, readable through the field or getMap().
 */
package com.bb.bang.event;

import java.util.HashMap;
import java.util.List;

public class MapEvent {
    private static List<Boolean> booleans;
    public final HashMap<Integer, Boolean> map;

    public MapEvent(HashMap<Integer, Boolean> map) {
        // Stores the caller's map itself, so later changes to it show through both map and
        // getMap().
        this.map = map;
    }

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }
}
