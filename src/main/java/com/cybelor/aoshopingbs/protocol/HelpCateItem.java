/*
 * Read-only id and name pair, exposed through getters only.
 */
package com.cybelor.aoshopingbs.protocol;

public class HelpCateItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
