/*
 * Shows a full-screen splash, asks a remote version endpoint which start-up path to take, then
 * either shows a splash ad or opens ChouqianActivity directly. initViews waits 500 ms before
 * startAnim, which calls checkVersion. The reply's updateInfo text sets the static flags
 * ChouqianActivity.SHOWBANNER and isshowad and picks startNoAd or startAd. A parse failure, an I/O
 * error or a network error leads to startAd with isshowad set to 1. Static helpers open this app's
 * system settings page and test whether runtime permissions are granted, and a private routine
 * reports an install event.
 */
package com.qualatro.moequest.module.commonality;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.toutiao.TTSplashUtils;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.Utils;
import com.msc.chouqian.R;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AppSplashActivity extends RxBaseActivity {

    /**
     * Filled by AppSplashActivity$$ViewBinder during ButterKnife.bind and hidden once the ad path
     * starts.
     */
    @Bind(R.id.splash_image)
    ImageView mSplashImage;

    @Bind(R.id.splash_container)
    FrameLayout adLayout;

    private static final float SCALE_END = 1.13F;

    private static final int ANIMATION_TIME = 2000;

    /**
     * Static so other screens can read it; it becomes 0 only when a successful reply's updateInfo
     * contains "12hwj", and every fallback sets it to 1.
     */
    public static int isshowad = 1;

    private String projctName = "chouqianbaad";

    @Override
    public int getLayoutId() {

        return R.layout.activity_splash_1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Applies ImmersionBar's default styling on top of the full-screen flag set just above.
        ImmersionBar.with(this).init();

    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        // Must run before the timer fires, because startAd uses mSplashImage and adLayout.
        ButterKnife.bind(this);

        // Delays the version check by 500 ms and delivers the tick on the main thread.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        startAnim();
                    }
                });
    }


    @Override
    public void initToolBar() {
    }


    private void startAnim() {

      checkVersion();
    }

    public static void goAppDetailSettingIntent(Context context){

        Intent intent = new Intent();

        // NEW_TASK lets a non-Activity context start this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // API 9 and later use the package: URI form; API 8 and earlier name the settings component
        // and pass the package name as an extra.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO){
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }

        context.startActivity(intent);
    }

    //检测是否有对应的权限
    public static boolean hasPermission(
            @NonNull Context context,
            @NonNull List<String> permissions
    ) {
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 permissions are granted at install time, so any list passes.
            return true;
        }

        // Returns false at the first permission that fails a check; an empty list returns true.
        for (String permission : permissions) {
            String op = AppOpsManagerCompat.permissionToOp(permission);
            // A permission with no app-op mapping skips both checks below.
            if (TextUtils.isEmpty(op)) continue;

            // 字段为AppOpsManager.MODE_IGNORED时为权限禁止状态
            int result = AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName());
            // noteProxyOp records a use of the op as well as reading its mode; only MODE_IGNORED
            // fails here, and other modes fall through to the grant check.
            if (result == AppOpsManagerCompat.MODE_IGNORED) {
                return false;
            }

            // 没有授权
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;

    }

    private void countInstallNum(){
        new Thread(){
            @Override
            public void run() {
                super.run();
                String strid = "";
                String strversion = "";
                // If a lookup throws, the version is sent empty, and the id keeps whatever was set
                // before the failure, so it may be empty too.
                try {
                    // The id is the value from Utils.getLocalMacAddress with "chouqian" appended.
                    strid = Utils.getLocalMacAddress(getApplicationContext())+"chouqian";
                    strversion = ""+Utils.getVersionName(getApplicationContext());
                }catch (Exception e){
                    strversion = "";
                }
                RetrofitHelper.getEssayApi()
                        .installStatsApi("chouqian", strid,strversion, "1")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ResponseBody>() {
                            @Override
                            public void call(ResponseBody responseBody) {
                                try {
                                    // string() reads and closes the body; its content is not used.
                                    responseBody.string();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
            }
        }.start();

    }


    private void checkVersion(){

        // The request runs on the io scheduler and results arrive on the main thread, where the
        // handlers start activities and change views.
        RetrofitHelper.getEssayApi()
                .checkVersionApi("1", projctName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {

                    int resultCode = -1;
                    String resultDec = "";

                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(result);
                                // getInt throws for a missing or non-numeric result key, which
                                // lands in the inner catch and takes the ad path.
                                resultCode = jsonObject.getInt("result");
                                // Example: result 1 with updateInfo "banner 12hwk" sets SHOWBANNER
                                // to 1 and isshowad to 1, then goes straight to startNoAd; any
                                // result other than 1 shows the ad.
                                if (resultCode == 1) {

                                    // versionNum must be present and numeric, or the whole reply
                                    // is treated as a failure; its value is otherwise discarded.
                                    jsonObject.getInt("versionNum");
                                    String updateInfo = jsonObject.getString("updateInfo");

                                    // This code only raises SHOWBANNER to 1 and never lowers it,
                                    // so a reply without "banner" leaves any earlier value in
                                    // place.
                                    if (updateInfo.contains("banner")){
                                        ChouqianActivity.SHOWBANNER = 1;
                                    }

                                    if (updateInfo.contains("12hwj")){
                                        isshowad = 0;
                                    }else{
                                        isshowad = 1;
                                    }
                                    if (updateInfo.contains("12hwk")){
                                        startNoAd();
                                    }else{
                                        startAd();
                                    }

                                }
                                else {
                                    startAd();
                                    isshowad = 1;
                                }
                            } catch (Exception e) {
                                // Covers JSON parse errors and missing keys, including a missing
                                // updateInfo or versionNum.
                                startAd();
                                isshowad = 1;
                            }
                        } catch (IOException e) {
                            // Reading the body failed, so the same ad path is used as for a parse
                            // error.
                            e.printStackTrace();
                            startAd();
                            isshowad = 1;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Transport or HTTP failures take the same ad path.
                        startAd();
                        isshowad = 1;
                    }
                });

    }



    public void startNoAd(){

        // Reached directly or from the ad's onFinish; finish removes the splash so Back does not
        // return to it.
        startActivity(new Intent(this, ChouqianActivity.class));
        finish();
        // Called after startActivity and finish, it replaces the default transition with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void startAd(){

        // Hides the static splash image so adLayout is the visible content.
        mSplashImage.setVisibility(View.GONE);
        // The listener's onFinish continues to ChouqianActivity through startNoAd; TTSplashUtils
        // decides when it fires.
        TTSplashUtils.initSplashAd(this, "887306459", adLayout, new TTSplashUtils.ISplashAdListener() {
            @Override
            public void onFinish() {
                startNoAd();
            }
        });

    }






}
