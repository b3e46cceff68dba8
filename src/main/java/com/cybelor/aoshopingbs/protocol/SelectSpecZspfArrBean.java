/*
 * Spec entry of String id, name and value filled through setters; it has no getters, and as a
 * Serializable its fields travel with it when serialized.
 */
package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * Serializable, as its enclosing SelectSpecArrZspf is.
 */
public class SelectSpecZspfArrBean implements Serializable {
    private String id;
    private String name;
    private String value;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
