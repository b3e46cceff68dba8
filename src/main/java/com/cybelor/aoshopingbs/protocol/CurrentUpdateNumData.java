package com.cybelor.aoshopingbs.protocol;

/**
 * A new quantity of one goods line, posted as JSON on the EventBus.
 */
public class CurrentUpdateNumData {
    private int position;
    private int value;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
