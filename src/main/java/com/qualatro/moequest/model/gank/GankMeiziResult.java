/*
 * Gson model holding an error flag and the JSON results array as gankMeizis.
 */
package com.qualatro.moequest.model.gank;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GankMeiziResult
{

    public boolean error;

    @SerializedName("results")
    public List<GankMeiziInfo> gankMeizis;
}
