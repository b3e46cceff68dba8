/*
 * Parsed from JSON into a phone number, tel, and five text fields, about1 to about5. There are
 * getters only, so the values stay as parsed.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsAboutUs {
    private String tel;
    private String about1;
    private String about2;
    private String about3;
    private String about4;
    private String about5;

    public String getTel() {
        return tel;
    }

    public String getAbout1() {
        return about1;
    }

    public String getAbout2() {
        return about2;
    }

    public String getAbout3() {
        return about3;
    }

    public String getAbout4() {
        return about4;
    }

    public String getAbout5() {
        return about5;
    }
}
