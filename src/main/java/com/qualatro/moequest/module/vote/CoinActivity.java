/*
 * Runs a coin-toss screen, with an optional banner ad. Each of two buttons draws a random face,
 * configures a TossImageView flip from that draw, attaches translation paths and starts the toss.
 * The shared handler then writes 正面 or 背面 into result_tv 300 ms after the flip ends, and the back
 * icon finishes the activity. When ChouqianActivity.SHOWBANNER is 1, initViews requests one banner
 * express ad, binds its interaction, dislike and download listeners, renders it and places the
 * rendered view in mExpressContainer. onClick and onDestroy both clear the handler's pending
 * results, and onDestroy also destroys a loaded ad.
 */
package com.qualatro.moequest.module.vote;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.commonality.ChouqianActivity;
import com.qualatro.moequest.module.toutiao.config.TTAdManagerHolder;
import com.qualatro.moequest.module.toutiao.dialog.DislikeDialog;
import com.qualatro.moequest.module.toutiao.utils.TToast;
import com.qualatro.moequest.widget.VoteView.TossImageView;
import com.msc.chouqian.R;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

public class CoinActivity extends RxBaseActivity implements View.OnClickListener{

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.result_tv)
    TextView result_tv;

    @Bind(R.id.express_container)
    FrameLayout mExpressContainer;


    private Button up;
    private Button rhombus;

    private TossImageView mTossImageView;

    private static final String[] mStrings = new String[]{"up", "rhombus",};



    /**
     * Holds the latest loaded banner ad; it stays null until a load returns at least one ad, and
     * onDestroy destroys it only when set.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Set just before render so both render callbacks can log the elapsed milliseconds.
     */
    private long startTime = 0;
    private TTAdNative mTTAdNative;
    /**
     * Once true, later progress callbacks skip the downloading toast; nothing sets it back to
     * false, so that toast shows at most once per activity instance.
     */
    private boolean mHasShowDownloadActive = false;
    private TTAdDislike mTTAdDislike;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * The returned layout must contain every id bound by the view binder and looked up in
     * initViews, or binding or the listener calls fail.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_complex;
    }

    @Override
    public void initToolBar() {

    }

    /**
     * Reads the bound titleTv and leftTv, so the binder must have filled those fields before this
     * runs.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("抛硬币");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        // These three views are looked up directly rather than bound; a null from a layout lacking
        // them would make the listener calls below throw.
        up = findViewById(R.id.up);
        rhombus = findViewById(R.id.rhombus);
        mTossImageView = findViewById(R.id.tiv);

        up.setOnClickListener(this);
        rhombus.setOnClickListener(this);


        // The ad SDK is touched only when the flag equals 1; otherwise mTTAdNative stays null and
        // the container keeps its laid-out content.
        if(ChouqianActivity.SHOWBANNER==1) {
            initTTSDKConfig();
        }

    }

    @Override
    public void onClick(View v) {
        // Each click makes fresh generators; the up branch draws from the SecureRandom and the
        // rhombus branch from the plain Random.
        Random random = new Random();
        SecureRandom rd = new SecureRandom();
        int nextInt;
        // A new toss drops the text still pending from the last one, so it cannot overwrite this one.
        handler.removeCallbacksAndMessages(null);

        switch (v.getId()) {


            case R.id.up:
                // nextInt is 0 or 1: 0 gives setResult(1) and the text 正面, 1 gives setResult(-1)
                // and 背面, so the same draw drives both the flip and the text.
                nextInt = rd.nextInt(2);
                mTossImageView.cleareOtherAnimation();
                // The rise moves 400 px up from 0 to 3000 ms, and the drop, offset by 3000 ms,
                // moves 400 px down until 6000 ms, so the path outlasts the 4000 ms flip.
                TranslateAnimation up_translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, -400);
                up_translateAnimation.setDuration(3000);

                TranslateAnimation down_translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 400);
                down_translateAnimation.setDuration(3000);
                down_translateAnimation.setStartOffset(3000);
                // Each setter returns the view itself so the calls chain, and setResult receives
                // the value from the same draw that picks the posted text.
                mTossImageView.setInterpolator(new DecelerateInterpolator())//减速效果
                        .setDuration(4000)//时长4秒
                        .setCircleCount(30)//翻转30次
                        .setXAxisDirection(1)//x轴翻转，结合动画效果设定为1
                        .setYAxisDirection(0)//y轴翻转，结合动画效果设定为0
                        .setZAxisDirection(0)//z轴翻转，结合动画效果设定为0
                        .setResult(nextInt == 0 ? 1 : -1);
                mTossImageView.addOtherAnimation(up_translateAnimation);
                mTossImageView.addOtherAnimation(down_translateAnimation);
                mTossImageView.startToss();

                try {
                    // 4300 ms is the 4000 ms flip duration plus 300 ms, so the text appears once
                    // the flip is over while the drop is still running.
                    if(nextInt==0)
                    {
                        handler.postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                result_tv.setText("正面");
                            }

                        }, 4300);
                    }else
                    {
                        handler.postDelayed(new Runnable(){
                            @Override
                            public void run() {
                                result_tv.setText("背面");
                            }

                        }, 4300);
                    }

                } catch (Exception e) {
                }
                break;

            case R.id.rhombus:
                nextInt = random.nextInt(2);
                mTossImageView.cleareOtherAnimation();


                // The four legs each last 2000 ms and start at 0, 2000, 4000 and 6000 ms, covering
                // the 8000 ms flip; their end offsets (200,-200), (-200,-200), (-200,200) and
                // (200,200) sum to zero on both axes.
                TranslateAnimation first = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 200,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, -200);
                first.setDuration(2000);


                TranslateAnimation right = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, -200,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, -200);
                right.setDuration(2000);
                right.setStartOffset(2000);

                TranslateAnimation bottom = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, -200,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 200);
                bottom.setDuration(2000);
                bottom.setStartOffset(2000 * 2);

                TranslateAnimation left = new TranslateAnimation(Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 200,
                        Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 200);
                left.setDuration(2000);
                left.setStartOffset(2000 * 3);

                mTossImageView
                        .setInterpolator(new LinearInterpolator())//匀速效果
                        .setDuration(8000)//时长8秒
                        .setCircleCount(40)//翻转40次
                        .setXAxisDirection(1)//x轴翻转，结合动画效果设定为1
                        .setYAxisDirection(1)//y轴翻转，结合动画效果设定为1
                        .setZAxisDirection(1)//z轴翻转，结合动画效果设定为1
                        .setResult(nextInt == 0 ? 1 : -1);
                mTossImageView.addOtherAnimation(first);
                mTossImageView.addOtherAnimation(right);
                mTossImageView.addOtherAnimation(bottom);
                mTossImageView.addOtherAnimation(left);
                mTossImageView.startToss();

                // As after the up toss, the text appears 300 ms after the flip ends.
                final String face = nextInt == 0 ? "正面" : "背面";
                // face is final so the anonymous Runnable can capture it; 8300 ms is the 8000 ms
                // flip plus 300 ms.
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        result_tv.setText(face);
                    }

                }, 8300);
                break;

            // The back icon shares this listener; as the last case it needs no break.
            case R.id.ivLeftIv:
                finish();
        }

    }

    /**
     * Created on the thread that builds the activity, so the result updates posted by both toss
     * branches run on that thread's looper; pending posts are cleared at the next toss and in
     * onDestroy.
     */
    Handler handler=new Handler();

    /**
     * Releases the banner ad if one loaded and drops any result text still queued on the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            handler.removeCallbacksAndMessages(null);
        }catch(Exception e)
        {

        }
    }



    //初始化sdk

    private void initTTSDKConfig() {
        // Must run before loadExpressAd, which calls loadBannerExpressAd on the mTTAdNative
        // created here; the request asks for a view 600 wide with height 0.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        loadExpressAd("YOUR_AD_CODE_ID", 600, 0);

    }


    //创建广告请求参数AdSlot
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        // Clears any earlier ad view before a new request is made.
        mExpressContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1) //请求1条广告
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                /////banner的宽高视具体使用范围确定
                .build();


        //请求banner模板广告，加载成功后渲染
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A failed load leaves the container empty; the error code and message are not used.
            @Override
            public void onError(int code, String message) {
                mExpressContainer.removeAllViews();
            }

            // Only the first ad of the list is used, and its listeners are bound before render so
            // the render callbacks reach them; a null or empty list leaves mTTAd unchanged.
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }


    //绑定模板广告点击事件等回调
    private void bindAdListener(TTNativeExpressAd ad) {
        // onRenderSuccess replaces the container's content with the rendered view, while
        // onRenderFail only logs the elapsed time and leaves the container as it was; click and
        // show events are ignored.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        //可选，下载类广告（交互类型4）才设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            // The dislike callback is bound for every ad, but the download listener only for
            // download-type ads; other interaction types return here.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show(CoinActivity.this, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(CoinActivity.this, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(CoinActivity.this, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(CoinActivity.this, "点击安装", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(CoinActivity.this, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }
        });

    }

    /**
     * With customStyle false, as called here, the SDK's default dislike popup is used. With true,
     * a DislikeDialog over the ad's filter words is set instead, and an ad without filter words
     * gets no dislike handling. Either way, choosing a reason empties mExpressContainer.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(CoinActivity.this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(CoinActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }

}
