/*
 * Pairs a name string with a ShipperCode string; the field keeps its capital letter while the
 * setter parameter is lowercase.
 */
package com.cybelor.aoshopingbs.protocol;

public class FastMailItem {
    private String name;
    private String ShipperCode;

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String shipperCode) {
        ShipperCode = shipperCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
