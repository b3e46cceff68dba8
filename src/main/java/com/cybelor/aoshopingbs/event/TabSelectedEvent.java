/*
 * Holds one tab position, given at construction, as an event payload.
 */
package com.cybelor.aoshopingbs.event;

public class TabSelectedEvent {
    private int position;

    public TabSelectedEvent(int position) {
        this.position = position;
    }
}
