/*
 * One page of results: paging counters kept as strings, plus that page's entries.
 */
package com.qualatro.moequest.model.taomodel;

import java.util.ArrayList;

public class Pagebean {
    public String allPages;
    public String currentPage;
    public String maxResult;
    public String allNum;
    public ArrayList<Contentlist> contentlist;

}
