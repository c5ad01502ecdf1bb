/*
 * Plain data holder for one entry of a page's content list; nearly all fields are strings, and
 * only totalFavorNum is an int.
 */
package com.qualatro.moequest.model.taomodel;

import java.util.ArrayList;

public class Contentlist {

    public String userId;
    public String realName;
    public String totalFanNum;
    public String height;
    public String city;
    public ArrayList<String> imgList;
    public String avatarUrl;
    public String type;
    public String weight;
    public String link;
    public String cardUrl;
    public int totalFavorNum;


}
