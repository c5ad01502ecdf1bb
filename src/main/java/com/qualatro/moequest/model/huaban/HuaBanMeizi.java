/*
 * Parses a JSON response with Gson, then turns each value of the showapi_res_body object into a
 * HuaBanMeiziInfo in infos. createFromJson is the entry point. Values Gson cannot convert are
 * dropped, and the raw body object is cleared afterwards so only infos carries the data.
 */
package com.qualatro.moequest.model.huaban;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HuaBanMeizi
{

    @SerializedName("showapi_res_code")
    public int code;

    @SerializedName("showapi_res_error")
    public String error;

    @SerializedName("showapi_res_body")
    public JsonObject list;

    public List<HuaBanMeiziInfo> infos;

    public static HuaBanMeizi createFromJson(String source)
    {

        HuaBanMeizi meizi = new Gson().fromJson(source, HuaBanMeizi.class);
        Iterator<Map.Entry<String, JsonElement>> iterator = meizi.list.entrySet().iterator();

        // infos stays null unless the JSON itself carried an infos key.
        if (meizi.infos == null)
        {
            meizi.infos = new ArrayList<>();
        }

        while (iterator.hasNext())
        {
            Map.Entry<String, JsonElement> entry = iterator.next();
            try
            {
                HuaBanMeiziInfo meiziInfo = new Gson().fromJson(entry.getValue(), HuaBanMeiziInfo.class);
                meizi.infos.add(meiziInfo);
            } catch (Exception e)
            {
                // A value that fails to convert is skipped and does not stop the loop.
                continue;
            }
        }

        meizi.list = null;
        return meizi;
    }

}
