/*
 * Holds a single int id, read through its only getter.
 */
package com.cybelor.aoshopingbs.protocol;

public class SearchCodeResult {
    private int id;

    public int getId() {
        return id;
    }
}
