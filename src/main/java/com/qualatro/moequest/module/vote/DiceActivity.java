/*
 * Shows up to six dice, rolls them with frame animations, and can load a banner ad below them.
 * onResume reads the saved dice count and sets which dice views are visible. A tap on the roll
 * button disables it, starts all six animations and starts a thread that sleeps two seconds and
 * then posts a message to diceHandler. The handler runs on the main thread; it enables the button
 * again, stops the animations and puts a random face image on each die. The banner path runs only
 * when ChouqianActivity.SHOWBANNER is 1: it requests one express ad, renders it and places the
 * rendered view in mExpressContainer.
 */
package com.qualatro.moequest.module.vote;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.qualatro.moequest.utils.SPUtil;
import com.msc.chouqian.R;

import java.security.SecureRandom;
import java.util.List;

public class DiceActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.ivRightTv)
    TextView rightTv;

    @Bind(R.id.dice_button)
    Button diceBtn;

    @Bind(R.id.dice_iv0)
    ImageView dice_iv0;

    @Bind(R.id.dice_iv1)
    ImageView dice_iv1;

    @Bind(R.id.dice_iv2)
    ImageView dice_iv2;

    @Bind(R.id.dice_iv3)
    ImageView dice_iv3;

    @Bind(R.id.dice_iv4)
    ImageView dice_iv4;

    @Bind(R.id.dice_iv5)
    ImageView dice_iv5;

    @Bind(R.id.dice1_ll)
    LinearLayout dice1_ll;

    /**
     * One animation per die view; each is created in initViews, set as the image when a roll
     * starts, and stopped in setDiceImage.
     */
    AnimationDrawable diceAnimation0;
    AnimationDrawable diceAnimation1;
    AnimationDrawable diceAnimation2;
    AnimationDrawable diceAnimation3;
    AnimationDrawable diceAnimation4;
    AnimationDrawable diceAnimation5;

    /**
     * Number of dice to show, read from preferences on each resume; it holds 1 until that first
     * read.
     */
    private int num = 1;

    @Bind(R.id.express_container)
    FrameLayout mExpressContainer;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The ad objects are created only when this flag is 1; otherwise mTTAdNative and mTTAd
        // stay null.
        if(ChouqianActivity.SHOWBANNER==1) {
            //初始化 sdk
            initTTSDKConfig();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Read here rather than in onCreate so that a count changed in DiceSettingActivity takes
        // effect when the user returns; the stored value defaults to 1.
        num=(int)SPUtil.get(DiceActivity.this, DiceSettingActivity.RANDOM_DICENUM_VALUE,1);//读取设置的骰子个数

        // Each count picks a fixed pattern of visible dice; for example, 4 shows dice_iv0 and
        // dice_iv2, then dice1_ll with dice_iv3 and dice_iv5. dice_iv3 to dice_iv5 are only made
        // visible together with dice1_ll, which is hidden for counts up to 3. A count outside 1 to
        // 6 matches no branch and leaves visibility as it was.
        if(num==1){
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.GONE);
            dice_iv2.setVisibility(View.GONE);
            dice1_ll.setVisibility(View.GONE);
        }else if(num==2){
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.GONE);
            dice_iv2.setVisibility(View.VISIBLE);
            dice1_ll.setVisibility(View.GONE);
        }else if(num==3){
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.VISIBLE);
            dice_iv2.setVisibility(View.VISIBLE);
            dice1_ll.setVisibility(View.GONE);
        }else if(num==4){
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.GONE);
            dice_iv2.setVisibility(View.VISIBLE);

            dice1_ll.setVisibility(View.VISIBLE);
            dice_iv3.setVisibility(View.VISIBLE);
            dice_iv4.setVisibility(View.GONE);
            dice_iv5.setVisibility(View.VISIBLE);
        }else if(num==5){
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.VISIBLE);
            dice_iv2.setVisibility(View.VISIBLE);

            dice1_ll.setVisibility(View.VISIBLE);
            dice_iv3.setVisibility(View.VISIBLE);
            dice_iv4.setVisibility(View.GONE);
            dice_iv5.setVisibility(View.VISIBLE);
        }else if(num==6){
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.VISIBLE);
            dice_iv2.setVisibility(View.VISIBLE);

            dice1_ll.setVisibility(View.VISIBLE);
            dice_iv3.setVisibility(View.VISIBLE);
            dice_iv4.setVisibility(View.VISIBLE);
            dice_iv5.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText(R.string.dice);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        // The casts require each resource to be an animation drawable; three resources serve six
        // dice, and dice 3 to 5 use the same resources as dice 0 to 2.
        diceAnimation0 = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_dice);
        diceAnimation1 = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_dice2);
        diceAnimation2 = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_dice3);
        diceAnimation3 = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_dice);
        diceAnimation4 = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_dice2);
        diceAnimation5 = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_dice3);

        diceBtn.setOnClickListener(this);

        rightTv.setText(R.string.setting);
        rightTv.setOnClickListener(this);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_dice;
    }

    @Override
    public void initToolBar()
    {
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the id of the clicked view; the back icon, the roll button and the
        // settings text all route here.
        switch (v.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.dice_button:
            {
                // A count above 6 is rejected with a toast before anything changes, so the button
                // stays clickable and no thread starts.
                if(num>6){
                    Toast.makeText(this,"骰子个数最多为6个,请重新设置",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stays disabled until diceHandler receives the finish message, so a second tap
                // cannot start another roll while the animations run.
                diceBtn.setClickable(false);

                // Setting the animations again on each roll replaces the face images that the
                // previous setDiceImage left in the views.
                dice_iv0.setImageDrawable(diceAnimation0);
                dice_iv1.setImageDrawable(diceAnimation1);
                dice_iv2.setImageDrawable(diceAnimation2);

                dice_iv3.setImageDrawable(diceAnimation3);
                dice_iv4.setImageDrawable(diceAnimation4);
                dice_iv5.setImageDrawable(diceAnimation5);

                // Each animation is started only if it is not already running; all of them keep
                // running until setDiceImage stops them.
                if (diceAnimation0 != null && !diceAnimation0.isRunning())
                {
                    diceAnimation0.start();
                }

                if (diceAnimation1 != null && !diceAnimation1.isRunning())
                {
                    diceAnimation1.start();
                }

                if (diceAnimation2 != null && !diceAnimation2.isRunning())
                {
                    diceAnimation2.start();
                }

                if(diceAnimation3 != null && !diceAnimation3.isRunning())
                {
                    diceAnimation3.start();
                }

                if(diceAnimation4 != null && !diceAnimation4.isRunning())
                {
                    diceAnimation4.start();
                }

                if(diceAnimation5 != null && !diceAnimation5.isRunning())
                {
                    diceAnimation5.start();
                }
                // The two-second wait runs on a new thread so the main thread keeps drawing the
                // animations; the roll ends when DiceThread posts its message.
                new Thread(new DiceThread()).start();
            }
            break;
            case R.id.ivRightTv:
                // The settings screen writes the count that onResume reads back when this activity
                // is shown again.
                startActivity(new Intent(DiceActivity.this, DiceSettingActivity.class));
                break;
        }
    }

    /**
     * 设置骰子摇出来的图片
     */
    private void setDiceImage()
    {
        // Stops the frame animations before their drawables are replaced in the views.
        diceAnimation0.stop();
        diceAnimation1.stop();
        diceAnimation2.stop();
        diceAnimation3.stop();
        diceAnimation4.stop();
        diceAnimation5.stop();

        // nextInt(6) returns 0 to 5, so x is 1 to 6; for x = 4, the drawable named dice4 is looked
        // up by name in this package. Each die gets its own draw, hidden dice included.
        int x = new SecureRandom().nextInt(6) + 1;
        dice_iv0.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("dice" + x, "drawable", getPackageName())));

        x = new SecureRandom().nextInt(6) + 1;
        dice_iv1.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("dice" + x, "drawable", getPackageName())));

        x = new SecureRandom().nextInt(6) + 1;
        dice_iv2.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("dice" + x, "drawable", getPackageName())));

        x = new SecureRandom().nextInt(6) + 1;
        dice_iv3.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("dice" + x, "drawable", getPackageName())));

        x = new SecureRandom().nextInt(6) + 1;
        dice_iv4.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("dice" + x, "drawable", getPackageName())));

        x = new SecureRandom().nextInt(6) + 1;
        dice_iv5.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("dice" + x, "drawable", getPackageName())));

    }
    /**
     * Waits off the main thread: it sleeps 2000 ms, then hands control back to the main thread
     * through diceHandler.
     */
    public class DiceThread implements Runnable
    {

        @Override
        public void run()
        {
            try
            {
                // An interrupt cuts the wait short; the stack trace is printed and the message is
                // still sent, so the roll still finishes.
                Thread.sleep(2000);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            Message m = new Message();
            // 1 is the only message code that diceHandler acts on.
            m.what = 1;
            diceHandler.sendMessage(m);


        }
    }

    /**
     * Created during construction of the activity with no Looper argument, so it binds to the main
     * thread's looper and handleMessage may touch views.
     */
    final Handler diceHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                try {
                    // The button is enabled again before the faces are set, and any exception from
                    // setDiceImage is swallowed, so the button works even if an image fails to
                    // load.
                    diceBtn.setClickable(true);
                    setDiceImage();
                }catch (Exception e){

                }
            }

        }
    };

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // mTTAd is null when the banner is off or no ad loaded. removeCallbacksAndMessages(null)
        // drops any finish message already queued on diceHandler.
        try {
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            diceHandler.removeCallbacksAndMessages(null);
        }catch (Exception e){

        }
    }


    /**
     * The single loaded banner ad; it is set in onNativeExpressAdLoad and released in onDestroy.
     */
    private TTNativeExpressAd mTTAd;

    /**
     * dislike 弹窗
     */
    private TTAdDislike mTTAdDislike;

    /**
     * Ad loader taken from the shared ad manager in initTTSDKConfig; it is used only by
     * loadExpressAd.
     */
    private TTAdNative mTTAdNative;

    private void initTTSDKConfig()
    {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //请求广告
        loadExpressAd("945086755", 600, 0);
    }


    /**
     * 加载广告
     *
     * @param codeId
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight)
    {
        // Clears any earlier ad view before the new request; the error callback clears the
        // container again.
        mExpressContainer.removeAllViews();
        // Requests a single ad with deep links allowed; the width and height arguments become the
        // accepted express view size unchanged.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener()
        {
            @Override
            public void onError(int code, String message) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
            {
                // A null or empty list leaves the container empty and mTTAd unchanged.
                if (ads == null || ads.size() == 0)
                {
                    return;
                }
                // Only the first ad is used. Listeners are bound before render so that they
                // receive its result, and startTime is taken just before render so the logged
                // times measure rendering.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * Time in milliseconds when rendering began; both render callbacks log the time elapsed since
     * it.
     */
    private long startTime = 0;

    private void bindAdListener(TTNativeExpressAd ad)
    {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Download listeners are attached only to ads whose interaction type is a download; any
        // other ad returns here after the dislike setup.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag limits the downloading toast to the first active callback; the pause,
                // failure, finish and install toasts show every time.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show( DiceActivity.this, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show( DiceActivity.this, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show( DiceActivity.this, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show( DiceActivity.this, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show( DiceActivity.this, "点击安装", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Never reset, so once a download has shown its toast, no later download in this activity
     * shows it again.
     */
    private boolean mHasShowDownloadActive = false;


    /**
     * 设置广告的不喜欢
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle)
    {
        // The custom style shows DislikeDialog with the ad's filter words; if there are no words,
        // it returns with no dislike handling set. The only call passes false, so the default
        // callback below is used.
        if (customStyle)
        {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty())
            {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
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
