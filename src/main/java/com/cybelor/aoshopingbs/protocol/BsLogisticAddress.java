/*
 * Wraps a single address string parsed from a server answer.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsLogisticAddress {
    private String address;

    public String getAddress() {
        return address;
    }
}
