/*
 * Main menu screen. It opens one tool screen per tapped row, checks a server for a newer app
 * version, and can offer a rewarded video ad once per day. onCreate asks for the runtime
 * permissions, and onRequestPermissionsResult can send the user to the app's settings page.
 * initViews wires the click handlers, starts the asynchronous version check and decides whether to
 * show the ad offer dialog. The version reply fills the shared fields latestVersion, updateString,
 * appDownUrl and downloadtype, which updateDialog reads later. A video watched to the end stores
 * today's date, and initViews compares that date to suppress the offer for the rest of the day.
 */
package com.qualatro.moequest.module.commonality;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.toutiao.config.TTAdManagerHolder;
import com.qualatro.moequest.module.vote.ChouqianAboutActivity;
import com.qualatro.moequest.module.vote.CoinActivity;
import com.qualatro.moequest.module.vote.DiceActivity;
import com.qualatro.moequest.module.vote.GroupActivity;
import com.qualatro.moequest.module.vote.RandomModeActivity;
import com.qualatro.moequest.module.vote.RockActivity;
import com.qualatro.moequest.module.vote.SetContentActivity;
import com.qualatro.moequest.module.vote.WheelActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.PermissionDialog;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.utils.VersionDialog;
import com.qualatro.moequest.versionUpdate.DownloadAppUtils;
import com.msc.chouqian.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChouqianActivity extends RxBaseActivity implements View.OnClickListener{

    /**
     * These view fields are filled by the activity's view binder, which looks each one up by the
     * id named in its annotation.
     */
    @Bind(R.id.tool_title_tv)
    TextView titleTv;
    @Bind(R.id.ivRightTv)
    TextView rightTv;

    @Bind(R.id.chouqian_ll0)
    LinearLayout chouqianll0;
    @Bind(R.id.chouqian_ll1)
    LinearLayout chouqianll1;
    @Bind(R.id.chouqian_ll2)
    LinearLayout chouqianll2;
    @Bind(R.id.chouqian_ll3)
    LinearLayout chouqianll3;
    @Bind(R.id.chouqian_ll4)
    LinearLayout chouqianll4;
    @Bind(R.id.chouqian_ll5)
    LinearLayout chouqianll5;
    @Bind(R.id.chouqian_ll6)
    LinearLayout chouqianll6;
    @Bind(R.id.chouqian_ll7)
    LinearLayout chouqianll7;
    @Bind(R.id.ivRightIv)
    ImageView ivRightIv;

    /**
     * 版本更新信息
     */
    //项目名(服务器项目名，使用时还请修改以下项目)
    private String projctName = "chouqianba";
    //记录最新版
    private int latestVersion = -1;
    /**
     * Cached by getAPPVersionCodeFromAPP. It stays 0 if the package lookup has never succeeded.
     */
    private int currentVersionCode; //当前安装的版本号
    /**
     * Holds the first ';'-separated part of the server's updateInfo and becomes the update
     * dialog's message.
     */
    private String updateString = "";
    private String appDownUrl = "http://203.0.113.9/chouqianba.apk";
    //安装方式标记，1--后台下载，其它--手机浏览器
    private String downloadtype = "1";

    private static int SHOWAD;
    public static int SHOWBANNER;

    private int latter = 0;

    // Unsubscribed in onDestroy, so a late version reply does not open a dialog on a gone screen.
    private Subscription versionSubscription;

    /**
     * On Android 6.0 and later, if any of the three permissions is missing, all three are
     * requested together under request code 0, which onRequestPermissionsResult matches.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**android6.0以上要权限默认如下所述：必须给应用授予权限可使用*/

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 缺少权限时, 请求权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    ) {
                // The order of this array fixes the result indices: 0 is phone state, 1 is storage
                // and 2 is location, which onRequestPermissionsResult reads by position.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 0);
            }
        }
    }

    public void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics library can count the time this screen is in front.
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is only created by checkVersion from initViews, so it can still be null
        // here.
        if (versionSubscription != null) {
            versionSubscription.unsubscribe();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 from onCreate is handled. If all three permissions are granted,
        // nothing more happens. Any denial shows a toast and then decides whether the user can
        // still be asked in-app.
        if (requestCode == 0) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    ) {
            } else if (grantResults.length > 0) {
                // Empty arrays mean the request was interrupted, which counts as cancelled.
                Toast.makeText(this, "请在设置中打开应用必要权限", Toast.LENGTH_SHORT).show();
                // Only the first two permissions decide the branch. For example, if storage was
                // denied with "don't ask again", its rationale check returns false and the
                // settings dialog opens.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
                        && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])
                        ) {
                    // 用户拒绝，但仍可再次询问
                    System.out.println("no1");

                } else {
                    // 无法再次询问，引导前往设置开启
                    System.out.println("no2");
                    updateDialog2();
                }
            }
        }
    }


    /**
     * Explains why permissions are needed. "稍后再说" only dismisses the dialog, while "前往开启" opens
     * this package's system app-details page, where permissions can be switched on by hand.
     */
    public void updateDialog2() {
        PermissionDialog.Builder builder = new PermissionDialog.Builder(this);
        builder.setMessage(R.string.permission_info2);
        builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("前往开启", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package" scheme with this app's package name points the settings screen at
                // this app and not at another one.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, 200);
            }
        });
        builder.create().show();

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText(R.string.app_name);

        ivRightIv = (ImageView) findViewById(R.id.ivRightIv);
        // Sets the menu icon. A tap on it is routed through onClick to the about screen.
        ivRightIv.setImageResource(R.mipmap.menudot);
        ivRightIv.setOnClickListener(this);

        // All eight rows share this activity as their listener, and onClick tells them apart by
        // view id.
        chouqianll0.setOnClickListener(this);
        chouqianll1.setOnClickListener(this);
        chouqianll2.setOnClickListener(this);
        chouqianll3.setOnClickListener(this);
        chouqianll4.setOnClickListener(this);
        chouqianll5.setOnClickListener(this);
        chouqianll6.setOnClickListener(this);
        chouqianll7.setOnClickListener(this);


        // Returns at once. The request runs on an IO thread, and any update dialog appears later
        // on the main thread.
        checkVersion();
        // The offer appears only when the splash flag is nonzero and the stored date is not today.
        // The default "0" never matches a yyyy-MM-dd string, so a first run shows it, and after
        // onVideoComplete stores today the offer is skipped until the date changes.
        if (AppSplashActivity.isshowad != 0 && !((String) SPUtil.get(this, "sp_first_shipad", "0")).equals(getNowDate())
        ) {
            shipDialog();
        }
    }

    public void shipDialog(){
        // Both ids have to exist in ship_dialog_layout, because the listener below switches on
        // exactly these two.
        ServiceDialog dialog = new ServiceDialog(this, R.layout.ship_dialog_layout, new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        // Closes the offer before the ad loads. The video only appears once the
                        // SDK reports it cached.
                        loadAd("945086391", 1);
                        break;

                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Any id not listed falls to default and does nothing.
        switch (v.getId()) {
            case R.id.ivRightIv:
                intent = new Intent(ChouqianActivity.this, ChouqianAboutActivity.class);
                startActivity(intent);
                break;

            case R.id.chouqian_ll0:
                intent = new Intent(ChouqianActivity.this, CoinActivity.class);
                startActivity(intent);
                break;

            case R.id.chouqian_ll1:
                intent = new Intent(ChouqianActivity.this, SetContentActivity.class);
                // Rows 1 and 2 open the same screen; the "flag" extra, 0 here and 1 below, is the
                // only difference between them.
                intent.putExtra("flag",0);
                startActivity(intent);
                break;

            case R.id.chouqian_ll2:
                intent = new Intent(ChouqianActivity.this, SetContentActivity.class);
                intent.putExtra("flag",1);
                startActivity(intent);
                break;

            case R.id.chouqian_ll3:
                intent = new Intent(ChouqianActivity.this, WheelActivity.class);
                startActivity(intent);

                break;
            case R.id.chouqian_ll4:
                intent = new Intent(ChouqianActivity.this, RandomModeActivity.class);
                startActivity(intent);
                break;

            case R.id.chouqian_ll5:
                intent = new Intent(ChouqianActivity.this, GroupActivity.class);
                startActivity(intent);
                break;
            case R.id.chouqian_ll6:
                intent = new Intent(ChouqianActivity.this, DiceActivity.class);
                startActivity(intent);
                break;
            case R.id.chouqian_ll7:
                intent = new Intent(ChouqianActivity.this, RockActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 检测版本更新
     */
    private void checkVersion() {
        // The reply is parsed on the main thread because observeOn switches to it before the
        // action runs, so updateDialog can show a dialog straight away. Keeping the subscription
        // lets onDestroy cancel a late reply. The error action is empty, so a network failure
        // shows no dialog.
        versionSubscription = RetrofitHelper.getEssayApi().checkVersionApi("1", projctName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    int resultCode = -1;
                    String resultDec = "";

                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // Reads the whole body as text. An IOException here is only printed
                            // and no fields change.
                            String json = responseBody.string();
                            try {
                                JSONObject jsonobj = new JSONObject(json);
                                resultCode = jsonobj.getInt("result");
                                // Only result 1 carries update data. updateInfo is split on ';'
                                // into message, URL and optional install type. For "Fixes;URL;2"
                                // that gives updateString "Fixes", appDownUrl "URL" and
                                // downloadtype "2", so the dialog opens the browser.
                                if (resultCode == 1) {
                                    latestVersion = jsonobj.getInt("versionNum");
                                    updateString = jsonobj.getString("updateInfo").split(";")[0];
                                    appDownUrl = jsonobj.getString("updateInfo").split(";")[1];
                                    try {
                                        // With only two parts, index 2 throws. The empty catch
                                        // then keeps the earlier downloadtype, which is "1" on a
                                        // first reply.
                                        downloadtype = jsonobj.getString("updateInfo").split(";")[2];
                                    } catch (Exception e) {

                                    }
                                    // The update dialog needs a strictly newer version. A server
                                    // version of 12 against an installed 11 shows it, but 11
                                    // against 11 does not.
                                    if (latestVersion > getAPPVersionCodeFromAPP()) {
                                        updateDialog();
                                    }
                                }
                            } catch (Exception ex) {

                            }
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

    /**
     * 获取当前安装的app版本号
     */
    public int getAPPVersionCodeFromAPP() {
        // Reads the versionCode of this app's own package. If the lookup throws
        // NameNotFoundException, it returns whatever currentVersionCode already held, which is 0
        // before any success.
        PackageManager manager;
        PackageInfo info = null;
        manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            currentVersionCode = info.versionCode; // 获取版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  currentVersionCode;
    }

    /**
     * 提示版本更新
     */
    public void updateDialog() {
        // Reads the updateString, downloadtype and appDownUrl fields stored by the version reply,
        // so it must only run after that reply has been parsed.
        VersionDialog.Builder builder = new VersionDialog.Builder(this);
        builder.setMessage(updateString);
        builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Type "1" hands the URL to DownloadAppUtils to download and install. Any other
                // value opens the URL with ACTION_VIEW, and a failure such as no app handling the
                // URI is caught and printed.
                if (downloadtype.equals("1")) {
                    DownloadAppUtils.downloadForAutoInstall(ChouqianActivity.this, appDownUrl, "chouqianba.apk", "正在下载更新抽签选择助手");
                } else {
                    try {
                        Uri uri = Uri.parse(appDownUrl);
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        builder.create().show();
    }

    /**
     * Formats today as yyyy-MM-dd in the device's default time zone. Equal strings mean the same
     * calendar day, which is the whole once-per-day check.
     */
    public String getNowDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }


    private TTAdNative mTTAdNative;
    /**
     * Set when the video loads, so that onRewardVideoCached, a separate callback, can show that
     * same ad.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * 加载激励视频广告
     */
    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("抽签币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .setOrientation(orientation) //期望视频的播放方向
                .build();

        //请求广告
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // Loads the rewarded video asynchronously. The load callback registers the listeners, and
        // the cached callback shows the ad. The listeners stay unregistered until the load
        // callback has run, and errors from the load are ignored.
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(this);
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // onRewardVideoCached reads this field, so this load callback has to have run
                // first.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                        // Only a fully played video writes today's date. A skipped or closed video
                        // leaves the stored date alone, so the offer returns on the next
                        // initViews.
                        SPUtil.put(ChouqianActivity.this, "sp_first_shipad",  getNowDate());
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // The flag resets when the ad's download goes idle and is set on the first
                        // progress report. The listener does nothing else.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                //展示广告
                mttRewardVideoAd.showRewardVideoAd(ChouqianActivity.this);
            }
        });
    }

    /**
     * Whether download progress for the ad's app has been seen since it last went idle.
     */
    private boolean mHasShowDownloadActive = false;



    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        // The base class uses this layout. Its ids have to match the ones the view binder looks
        // up.
        return R.layout.activity_chouqian;
    }


}
