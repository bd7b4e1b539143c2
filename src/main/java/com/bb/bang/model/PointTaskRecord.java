/*
 * Stores two ints, completions and finishSate, with getters and setters; there is no toString, so
 * printing it shows only the default object text.
 */
package com.bb.bang.model;

import java.io.Serializable;

public class PointTaskRecord implements Serializable{

    private int completions;
    private int finishSate;

    public int getCompletions() {
        return completions;
    }

    public void setCompletions(int completions) {
        this.completions = completions;
    }

    public int getFinishSate() {
        return finishSate;
    }

    public void setFinishSate(int finishSate) {
        this.finishSate = finishSate;
    }
}
