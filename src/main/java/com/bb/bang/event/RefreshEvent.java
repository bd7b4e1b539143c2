/*
 * Empty event object carrying no data; its type alone is the signal.
 */
package com.bb.bang.event;

public class RefreshEvent {
}
