package com.qualatro.moequest.model.vote;

/**
 * One row of a records or group list: an id (or group label) and a name (or member list).
 */
public class Group {

    /**
     * Both lists use this: groupid is a record's theme or a group's label, and groupname is its
     * list or members.
     */
    private String groupid;

    private String groupname;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }
}
