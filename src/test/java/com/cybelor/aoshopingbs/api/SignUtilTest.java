/*
 * Checks SignUtil.getSignature against a value computed independently. The parameters are sorted
 * by key and joined as key=value with '&'. The result is hashed with SHA-1, and its lowercase hex,
 * followed by Constant.SIGN_CONST_VALUE, is hashed with MD5. The same entries are passed in a
 * LinkedHashMap and in a HashMap, which shows that the result does not depend on map iteration
 * order.
 */
package com.cybelor.aoshopingbs.api;

import static org.junit.Assert.assertEquals;

import com.cybelor.aoshopingbs.common.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignUtilTest {

    private static String hex(String algorithm, String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            // %02x keeps the leading zero, so 0x0a becomes "0a". A negative byte such as -1
            // formats as "ff", so each byte gives exactly two hex characters.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void signatureIsMd5OfSha1OfSortedPairsPlusConstant() throws Exception {
        Map<String, Object> first = new LinkedHashMap<>();
        first.put("userPhone", "13800000000");
        first.put("token", "0123456789");
        first.put("from", "1");
        Map<String, Object> second = new HashMap<>();
        second.put("from", "1");
        second.put("userPhone", "13800000000");
        second.put("token", "0123456789");

        // Sorted keys give from, token, userPhone in that order, regardless of how either map was
        // filled.
        String expected = hex("MD5", hex("SHA-1", "from=1&token=0123456789&userPhone=13800000000")
                + Constant.SIGN_CONST_VALUE);
        assertEquals(expected, SignUtil.getSignature(first));
        assertEquals(expected, SignUtil.getSignature(second));
    }
}
