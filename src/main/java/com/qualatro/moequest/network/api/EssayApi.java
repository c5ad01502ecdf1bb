package com.qualatro.moequest.network.api;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app server's calls; each answer is a JSON object with "result" (1 = success) and
 * "resultDec" plus the keys the screens read.
 */
public interface EssayApi {

    /**
     * Every call returns the raw body, so the caller parses the JSON itself. With the Rx adapter,
     * the request is only sent once the Observable is subscribed to.
     */
    @GET("api/checkVersion")
    Observable<ResponseBody> checkVersionApi(@Query("type") String type, @Query("projectName") String projectName);

    @FormUrlEncoded
    @POST("api/installStats")
    Observable<ResponseBody> installStatsApi(@Field("projectName") String projectName, @Field("deviceId") String deviceId,
                                             @Field("version") String version, @Field("type") String type);

    /** password is the MD5 of what the user typed. */
    @FormUrlEncoded
    @POST("api/login")
    Observable<ResponseBody> login(@Field("phone") String phone, @Field("password") String password,
                                   @Field("appId") String appId, @Field("loginType") String loginType);

    /** Both passwords as typed. */
    @FormUrlEncoded
    @POST("api/changePwd")
    Observable<ResponseBody> changePwd(@Field("userid") String userid, @Field("newPwd") String newPwd,
                                       @Field("oldPwd") String oldPwd);

    @FormUrlEncoded
    @POST("api/feedback")
    Observable<ResponseBody> feedbackApi(@Field("appKey") String appKey, @Field("content") String content);

    @FormUrlEncoded
    @POST("api/sendMessage")
    Observable<ResponseBody> sendMessageApi(@Field("userid") String userid, @Field("appId") String appId,
                                            @Field("otherid") String otherid, @Field("content") String content);

    /** page counts from 1; the answer's "favreportlist" holds id, title and createtime. */
    @GET("api/getCollect")
    Observable<ResponseBody> getCollectApi(@Query("userid") String userid, @Query("appId") String appId,
                                           @Query("page") String page, @Query("pageNum") String pageNum);
}
