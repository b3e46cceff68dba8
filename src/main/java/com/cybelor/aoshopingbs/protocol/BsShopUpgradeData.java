/*
 * Holds an amount twice, as money and as the double money1, along with a count and two nested
 * objects, Info and Article. info and article start with no default, so they stay null when the
 * JSON lacks them.
 */
package com.cybelor.aoshopingbs.protocol;

public class BsShopUpgradeData {
    /**
     * A decimal string.
     */
    private String money;
    /**
     * money1 is read from a JSON number; a missing key leaves it 0.0. Nothing ties it to the money
     * string.
     */
    private double money1;
    private int count;
    private Info info;
    private Article article;

    public String getMoney() {
        return money;
    }

    public double getMoney1() {
        return money1;
    }

    public int getCount() {
        return count;
    }

    public Info getInfo() {
        return info;
    }

    public Article getArticle() {
        return article;
    }

    /**
     * The member account. check is a server flag, 0 while not checked.
     */
    public static class Info {
        private int check;
        private String name;
        private int rztype;
        /**
         * The account's start and end times stay as the server's strings.
         */
        private String startTime;
        private String endTime;

        public int getCheck() {
            return check;
        }

        public String getName() {
            return name;
        }

        public int getRztype() {
            return rztype;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }

    /**
     * Article holds a title and a content string.
     */
    public static class Article {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
