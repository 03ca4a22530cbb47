package com.hc.juniu.entity;

/**
 * Reply of auth/login and auth/pwdlogin: the token pair later requests send, and the signed-in
 * mobile number and user id.
 */
public class LoginModel {

    /**
     * The same names are the preference keys HttpConfig reads to build the Authorization header.
     */
    private String token_type;
    private String access_token;
    private String mobile;
    private int user_id;

    /**
     * There is no setter, so user_id is filled only by field-level parsing and otherwise stays 0.
     */
    public int getUser_id() {
        return user_id;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
