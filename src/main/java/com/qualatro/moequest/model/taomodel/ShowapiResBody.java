/*
 * Response body holding the page data and the ret_code string as retCode.
 */
package com.qualatro.moequest.model.taomodel;

import com.google.gson.annotations.SerializedName;

public class ShowapiResBody {
    public Pagebean pagebean;
    @SerializedName("ret_code")
    public String retCode;

}
