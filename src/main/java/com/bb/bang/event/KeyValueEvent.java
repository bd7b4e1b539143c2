/*
 * Carries a key string and a value string, both fixed at construction.
 */
package com.bb.bang.event;

public class KeyValueEvent {
    public final String key;
    public final String value;

    public KeyValueEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
