/*
 * Serializable holder for four strings, score, bl, extension and shoScore, plus a double exchange,
 * so one instance can be written and read back with standard Java serialization.
 */
package com.cybelor.aoshopingbs.protocol;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * changing fields can stop older serialized copies from being read.
 */
public class BsScoreInfo implements Serializable{
    private String score;
    private String bl;
    private String extension;
    private String shoScore;
    /**
     * exchange is the only numeric field and defaults to 0.0 until set.
     */
    private double exchange;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getShoScore() {
        return shoScore;
    }

    public void setShoScore(String shoScore) {
        this.shoScore = shoScore;
    }

    public double getExchange() {
        return exchange;
    }

    public void setExchange(double exchange) {
        this.exchange = exchange;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getBl() {
        return bl;
    }

    public void setBl(String bl) {
        this.bl = bl;
    }
}
