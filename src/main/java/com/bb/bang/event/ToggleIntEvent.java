/*
 * Carries either a boolean or a pair of ints, depending on which constructor is used; the setters
 * can fill in the rest later.
 */
package com.bb.bang.event;

public class ToggleIntEvent {
    private boolean enabled;
    private int first;
    private int second;

    /**
     * Leaves first and second at 0.
     */
    public ToggleIntEvent(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Leaves enabled false, so new ToggleIntEvent(3, 5) gives getEnabled() false, getFirst() 3 and
     * getSecond() 5.
     */
    public ToggleIntEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
