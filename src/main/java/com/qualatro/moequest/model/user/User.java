package com.qualatro.moequest.model.user;

/**
 * The logged-in user as the server describes it: id, name, head image and personal sign.
 */
public class User {

    /**
     * Setters only, no getters; each field stays null until its setter is called.
     */
    private String userid;
    private String username;
    private String headimage;
    private String persionalsign;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setPersionalsign(String persionalsign) {
        this.persionalsign = persionalsign;
    }
}
