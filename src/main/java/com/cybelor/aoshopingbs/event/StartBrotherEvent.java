/*
 * Wraps one SupportFragment as an event payload; the public field is set once by the constructor
 * and can be reassigned directly.
 */
package com.cybelor.aoshopingbs.event;

import me.yokeyword.fragmentation.SupportFragment;

public class StartBrotherEvent {
    public SupportFragment targetFragment;

    public StartBrotherEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }
}
