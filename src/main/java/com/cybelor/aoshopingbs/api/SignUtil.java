/*
 * Produces request signatures and random tokens. getSignature sorts the parameters by key, joins
 * them as key=value pairs separated by "&", takes the SHA-1 hex of that string, appends a fixed
 * constant and returns the MD5 hex of the result. getToken returns ten random decimal digits from
 * SecureRandom. Hashing failures return "" instead of throwing, and each step logs its
 * intermediate value.
 */
package com.cybelor.aoshopingbs.api;

import android.text.TextUtils;

import com.cybelor.aoshopingbs.common.Constant;
import com.cybelor.aoshopingbs.util.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {
    
    public static String getToken() {
         String tokenResult = getRandom(10);
        LogUtil.e("tokenResult = " + tokenResult);
        return tokenResult;
    }

    public static String getRandom(int count) {
        SecureRandom rd = new SecureRandom();
        String randomResult = "";
        // Each pass appends one digit from 0 to 9, so leading zeros are kept. A count of 10 gives
        // a ten-character string, and a count of 0 returns immediately with nothing appended.
        for (int i = 0; i < count; i++) {
            randomResult += String.valueOf(rd.nextInt(10));
        }
        return randomResult;
    }

    public static String encryptToSHA(String info){

        MessageDigest sha=null;

        try{

            sha=MessageDigest.getInstance("SHA");

        }catch(Exception e){

            System.out.println(e.toString());

            e.printStackTrace();
            return "";
        }
        try{
            byte[] byte_data=sha.digest(info.getBytes("UTF-8"));

            StringBuffer hexValue = new StringBuffer();

            for(int i = 0; i < byte_data.length; i++){

                // Masking with 0xff turns a negative byte such as -1 into 255, which prints as
                // "ff". Values below 16 get a leading "0", so each byte yields exactly two hex
                // characters, 40 in all for SHA-1.
                int val = ((int)byte_data[i])&0xff;

                if(val<16){
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }

            String strResult = hexValue.toString();
            LogUtil.e("SHA1Result = " + strResult);
            return strResult ;

        }catch(Exception e){

            e.printStackTrace();
        }
        return "";
    }
    
    public static String md5(String s) {
        if(TextUtils.isEmpty(s)){
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() here uses the platform default charset, whereas encryptToSHA fixes UTF-8.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                if (h.length() == 1)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getKeyValueByMap(Map<String, Object> map) {
        StringBuffer mapStrBuff = new StringBuffer();
        Map<String, Object> mapAscii = sortMapByKey(map);
        for (Map.Entry<String, Object> entry : mapAscii.entrySet()) {
            mapStrBuff.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Drops the final "&": {b=2, a=1} becomes "a=1&b=2". For a null or empty map, sortMapByKey
        // returns null and the loop above throws NullPointerException.
        String mapResult = mapStrBuff.substring(0, mapStrBuff.length() - 1);
        LogUtil.e("ASCIIResult = " + mapResult);
        return mapResult;
    }

    // Signature is md5(sha1(sorted "key=value&..." pairs) + constant)
    public static String getSignature(Map<String, Object> map) {
        String mapResult = getKeyValueByMap(map);
        String s1Result = encryptToSHA(mapResult);
        s1Result = s1Result + Constant.SIGN_CONST_VALUE;
        String md5Result = md5(s1Result);
        LogUtil.e("signatureStrResult = " + md5Result);
        return md5Result;
    }
    
    public static Map<String, Object> sortMapByKey(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        // String.compareTo orders keys by UTF-16 code units, so uppercase sorts before lowercase
        // ("Z" before "a") and "a10" sorts before "a2". A duplicate key cannot occur because the
        // source is already a Map.
        Map<String, Object> sortMap = new TreeMap<>(new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }

    static class MapKeyComparator implements Comparator<String> {

        @Override
        public int compare(String str1, String str2) {

            return str1.compareTo(str2);
        }
    }
}
