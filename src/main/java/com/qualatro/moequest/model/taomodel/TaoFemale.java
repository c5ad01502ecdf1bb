/*
 * Top-level Gson model mapping the showapi_res_error, showapi_res_body and showapi_res_code keys
 * onto camel-case fields.
 */
package com.qualatro.moequest.model.taomodel;

import com.google.gson.annotations.SerializedName;

public class TaoFemale {
    @SerializedName("showapi_res_error")
    public String showapiResError;
    @SerializedName("showapi_res_body")
    public ShowapiResBody showapiResBody;
    @SerializedName("showapi_res_code")
    public int showapiResCode;
}
