package com.cybelor.aoshopingbs.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utility {

    /**
     * A number written as text, rounded half up to two decimals, e.g. "12.5" gives "12.50".
     */
    public static String format2Double(String number) {
        return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A price with two decimals, rounded half up, e.g. 0.1 + 0.2 gives "0.30".
     */
    public static String formatPrice(double price) {
        return format2Double(String.valueOf(price));
    }
}
