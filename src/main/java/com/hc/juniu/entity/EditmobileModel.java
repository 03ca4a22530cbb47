package com.hc.juniu.entity;

/**
 * Reply of auth/editmobile: the sign that proves the old number was verified; it is passed on to
 * the new-number step.
 */
public class EditmobileModel {

    /**
     * Stays null until a reply sets it.
     */
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
