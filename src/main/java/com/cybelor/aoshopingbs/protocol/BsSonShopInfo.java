/*
 * Detail of a shop parsed from JSON: contact and identity strings, a logo, one picture img1, a
 * list of pictures img2, and an intro text. There are getters only.
 */
package com.cybelor.aoshopingbs.protocol;

import java.util.ArrayList;
import java.util.List;

public class BsSonShopInfo {
    private String name;
    private String number;
    private String realname;
    private String phone;
    private String address;
    private String card;
    private String logo;
    private String img1;
    /**
     * img2 starts as an empty list, so getImg2() returns a list rather than null when the key is
     * absent. An explicit JSON null would still set it to null.
     */
    private List<String> img2 = new ArrayList<>();
    private String intro;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCard() {
        return card;
    }

    public String getLogo() {
        return logo;
    }

    public String getImg1() {
        return img1;
    }

    public List<String> getImg2() {
        return img2;
    }

    public String getIntro() {
        return intro;
    }
}
