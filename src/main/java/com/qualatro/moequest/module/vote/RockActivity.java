/*
 * Runs a timed draw screen and can also show a banner ad. Pressing the button starts a frame
 * animation and launches a RockThread. That thread sleeps two seconds and then posts message 1 to
 * rockHandler on the main thread, where setRockImage stops the animation and shows one of three
 * randomly picked result images. When ChouqianActivity.SHOWBANNER is 1, initViews requests one
 * express banner through TTAdManagerHolder; the loaded ad gets its listeners, is rendered, and on
 * success its view replaces the contents of mExpressContainer. onDestroy destroys any loaded ad
 * and clears queued handler messages.
 */
package com.qualatro.moequest.module.vote;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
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
import com.msc.chouqian.R;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

public class RockActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * These fields stay non-private because RockActivity$$ViewBinder, in the same package, assigns
     * them directly.
     */
    @Bind(R.id.rock_iv)
    ImageView rock_iv;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.rock_button)
    Button rockBtn;

    /**
     * Loaded once in initViews and shared by onClick, which starts it, and setRockImage, which
     * stops it; every press reuses this same instance.
     */
    AnimationDrawable animationDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rock;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText(R.string.rock);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        // The cast holds only while anim_rock is a frame-animation drawable; any other drawable
        // type throws ClassCastException here during setup.
        animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_rock);
        rockBtn.setOnClickListener(this);

        if (ChouqianActivity.SHOWBANNER == 1) {
            initTTSDKConfig();
        }
    }

    /**
     * A Handler built without a Looper binds to the constructing thread; this field initializer
     * runs on the main thread, so handleMessage can safely touch views.
     */
    final Handler rockHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Any exception from setRockImage, such as a missing result drawable, is caught here,
            // and the view keeps whatever it showed before.
            if (msg.what == 1) {
                try {
                    setRockImage();
                } catch (Exception e) {

                }
            }
        }

    };

    /**
     * 点击事件的处理
     *
     * @param v 源Button
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rock_button:
                // The drawable is attached before start so the frames are visible. The isRunning
                // check avoids restarting a running animation, but each press still spawns its own
                // RockThread, so two presses within two seconds deliver two results.
                rock_iv.setImageDrawable(animationDrawable);
                if (animationDrawable != null && !animationDrawable.isRunning()) {
                    animationDrawable.start();
                }

                new Thread(new RockThread()).start();
                break;
            case R.id.ivLeftIv:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * The two-second sleep runs off the UI thread. If the thread is interrupted, it prints the
     * trace and posts the result message at once.
     */
    public class RockThread implements Runnable {
        public void run() {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            Message message = new Message();
            message.what = 1;
            rockHandler.sendMessage(message);
        }
    }

    /**
     * 设置石头剪刀布图片
     */
    private void setRockImage() {
        animationDrawable.stop();
        Random random = new SecureRandom();

        // nextInt(3) yields 0 to 2, and adding 1 gives 1 to 3. For example, 2 selects the drawable
        // named "sbj2", which is looked up by name in this app's package.
        int rockNum = random.nextInt(3) + 1;
        Drawable imgDrawable = getResources().getDrawable(getResources().getIdentifier("sbj" + rockNum,
                "drawable", getPackageName()));
        rock_iv.setImageDrawable(imgDrawable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // mTTAd stays null when SHOWBANNER is not 1, when loading failed, or when the ad list
            // came back empty.
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            // Only messages already queued are dropped; a RockThread still sleeping can post after
            // this point.
            rockHandler.removeCallbacksAndMessages(null);

        } catch (Exception e) {
        }

    }

    //此方法用于获取广告

    @Bind(R.id.express_container)
    FrameLayout mExpressContainer;

    /**
     * TTAdNative，展示广告的objz
     */
    private TTAdNative mTTAdNative;
    /**
     * 广告view
     */
    private TTNativeExpressAd mTTAd;

    /**
     * Set just before render so the render callbacks can log elapsed milliseconds.
     */
    private long startTime = 0;

    /**
     * Set on the first onDownloadActive and never reset, so the downloading toast appears at most
     * once per activity instance.
     */
    private boolean mHasShowDownloadActive = false;


    private void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        // Requests an express banner 600 wide and 0 high; the SDK takes both sizes in dp.
        loadExpressAd("YOUR_AD_CODE_ID", 600, 0);


    }

    /**
     * 加载Express广告
     *
     * @param codeId        广告位id
     * @param expressViewWidth
     * @param expressViewHeight
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {

        // Clearing first keeps a previous ad view from staying visible while the new request is
        // pending.
        mExpressContainer.removeAllViews();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used, which matches the slot's ad count of 1; a null or
                // empty list leaves the container empty.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Stored so onDestroy can destroy it. Listeners are bound before render so the
                // render callbacks reach bindAdListener's handler.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();


            }
        });
    }

    /**
     * 绑定ExpressView到container中
     *
     * @param ad express用于绑定View的Container
     */
    private void bindAdListener(TTNativeExpressAd ad) {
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
                // The container is emptied before adding so it holds only the newly rendered ad
                // view.
                mExpressContainer.addView(view);

            }
        });
        // The default SDK dislike style is always used here; the custom DislikeDialog branch is
        // not reached from this class.
        bindDislike(ad, false);

        //当前广告的,if语句中的条件表示交互类型，代表当前广告是一个下载类广告
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only download-type ads get the download listener below.
            return;
        }

        //下载监听防止重复回调
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show(RockActivity.this, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(RockActivity.this, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(RockActivity.this, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(RockActivity.this, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(RockActivity.this, "点击安装", Toast.LENGTH_LONG);
            }
        });

    }


    private TTAdDislike mTTAdDislike;

    /**
     * 设置广告的不喜欢
     *
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With custom style, an ad without filter words gets no dislike handling at all.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            // Returning here keeps the default dislike callback from also being installed.
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(RockActivity.this, new TTAdDislike.DislikeInteractionCallback() {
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
