package com.qualatro.moequest.model.huaban;

/**
 * Gson model for one entry of the showapi_res_body object that HuaBanMeizi.createFromJson reads.
 */
public class HuaBanMeiziInfo
{

}
