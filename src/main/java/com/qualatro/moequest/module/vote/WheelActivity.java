/*
 * Runs a spinning-wheel picker screen whose labels are stored in a database table, with an
 * optional banner ad below it. On first launch a preference flag triggers seeding six default
 * labels; later launches just read the table. Each edit handler (single add, bulk edit, clear all,
 * or a typed comma list) ends by setting strs and num, passing them to RotatePan.checkPanState and
 * calling luckPanLayout.initPan, and the spin handler reads strs. The ad path runs only when
 * ChouqianActivity.SHOWBANNER is 1: it requests one banner, binds its listeners, renders it, and
 * puts the rendered view into the express container, which is cleared on a load error or a
 * dislike.
 */
package com.qualatro.moequest.module.vote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qualatro.moequest.module.commonality.ChouqianActivity;
import com.qualatro.moequest.module.toutiao.config.TTAdManagerHolder;
import com.qualatro.moequest.module.toutiao.dialog.DislikeDialog;
import com.qualatro.moequest.module.toutiao.utils.TToast;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.view.LuckPanLayout;
import com.qualatro.moequest.view.RotatePan;
import com.msc.chouqian.R;

import java.util.ArrayList;
import java.util.List;

public class WheelActivity extends AppCompatActivity implements LuckPanLayout.AnimationEndListener {


    Button addBtn, addMoreBtn, clearBtn, sure_btn;
    TextView titleTv;
    private ImageView goBtn;
    private LuckPanLayout luckPanLayout;
    private ImageView yunIv;
    private RotatePan rotatePan;
    /**
     * Labels currently on the wheel, read by rotation. The typed comma list replaces it without
     * writing the table, so that list lasts only until the next reload from the database.
     */
    private String[] strs;
    private EditText content_et;

    ImageView backIv;

    FrameLayout mExpressContainer;

    private TTAdNative mTTAdNative;

    private TTNativeExpressAd mTTAd;

    /**
     * Set just before render so the render callbacks can log how many milliseconds rendering took.
     */
    private long startTime = 0;
    /**
     * Set on the first onDownloadActive so the downloading toast appears once; nothing in this
     * class resets it.
     */
    private boolean mHasShowDownloadActive = false;

    private TTAdDislike mTTAdDislike;
    /**
     * Label count, always set from the same source as strs just before both are passed to
     * checkPanState.
     */
    int num = 0;
    private String firstopen;
    /**
     * Rows of the label table as last read; strs is built from it with toArray.
     */
    private List<String> wheellist;
    private String WHEELCONTENT = "wheelcontent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wheel);
        this.mExpressContainer = (FrameLayout) this.findViewById(R.id.express_container);

        wheellist = new ArrayList<String>();
        //返回按钮
        backIv = findViewById(R.id.ivLeftIv);
        backIv.setBackgroundResource(R.mipmap.icon_back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("大转盘");
        addBtn = findViewById(R.id.add_btn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGroup();
            }
        });
        addMoreBtn = findViewById(R.id.add_more_btn);
        addMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMoreGroup();
            }
        });
        content_et = findViewById(R.id.content_et);
        luckPanLayout = (LuckPanLayout) findViewById(R.id.luckpan_layout);
        luckPanLayout.setAnimationEndListener(this);
        goBtn = (ImageView) findViewById(R.id.go);
        yunIv = (ImageView) findViewById(R.id.yun);

        // The preference "sp_first_open" defaults to "0", so the six defaults are inserted only
        // while it is still "0". It is set to "1" after seeding, and later launches only read the
        // table. Any exception in this block is swallowed and strs keeps whatever value it had.
        try {
            firstopen = (String) SPUtil.get(this, "sp_first_open", "0");
            if ("0".equals(firstopen)) {
                DBManager.insert(WheelActivity.this, "看电影", DBManager.wheellist);
                DBManager.insert(WheelActivity.this, "玩游戏", DBManager.wheellist);
                DBManager.insert(WheelActivity.this, "睡 觉", DBManager.wheellist);
                DBManager.insert(WheelActivity.this, "聚 餐", DBManager.wheellist);
                DBManager.insert(WheelActivity.this, "旅 游", DBManager.wheellist);
                DBManager.insert(WheelActivity.this, "其 他", DBManager.wheellist);
                wheellist = DBManager.queryAll(WheelActivity.this, DBManager.wheellist);

                strs = wheellist.toArray(new String[wheellist.size()]);
                num = wheellist.size();
                RotatePan.checkPanState(WheelActivity.this, num, strs);
                SPUtil.put(this, "sp_first_open", "1");
            } else {
                wheellist = DBManager.queryAll(WheelActivity.this, DBManager.wheellist);
                strs = wheellist.toArray(new String[wheellist.size()]);
                num = wheellist.size();
                RotatePan.checkPanState(WheelActivity.this, num, strs);
            }
        } catch (Exception e) {

        }
        clearBtn = findViewById(R.id.clear_all_btn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button empties the table. The reload then returns an empty
                // list, so strs becomes a zero-length array and num is 0, which makes a later spin
                // show the empty-list toast.
                new AlertDialog.Builder(WheelActivity.this).setTitle(R.string.tips)
                        .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DBManager.removeAll(WheelActivity.this, DBManager.wheellist);
                                wheellist = DBManager.queryAll(WheelActivity.this, DBManager.wheellist);
                                strs = wheellist.toArray(new String[wheellist.size()]);
                                num = wheellist.size();
                                RotatePan.checkPanState(WheelActivity.this, num, strs);
                                luckPanLayout.initPan();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .setMessage(R.string.clear_all_tips)
                        .show();
            }
        });
        sure_btn = findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one kind of comma is allowed per input. Text that contains both the
                // full-width and the ASCII comma is refused, and text with neither is refused too,
                // so a single label cannot be entered here.
                if (content_et.getText().toString().equals("")) {
                    Toast.makeText(WheelActivity.this, "转盘名单不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    String names = content_et.getText().toString();
                    if (names.contains("，") && names.contains(",")) {
                        Toast.makeText(WheelActivity.this, "请检查逗号只能用一种，中文逗号或者英文逗号", Toast.LENGTH_LONG).show();

                    } else {
                        if (names.contains("，")) {
                            // String.split drops trailing empty pieces, so "A，B，" gives two
                            // labels, while "A，，B" keeps an empty middle label. The result goes to
                            // the wheel only; the table is not written, so a later add or bulk
                            // edit reloads the stored labels over it.
                            strs = names.split("，");
                            num = strs.length;
                            RotatePan.checkPanState(WheelActivity.this, num, strs);
                            luckPanLayout.initPan();
                            Toast.makeText(WheelActivity.this, "保存成功，转起来看下效果", Toast.LENGTH_LONG).show();
                        } else if (names.contains(",")) {
                            strs = names.split(",");
                            num = strs.length;
                            RotatePan.checkPanState(WheelActivity.this, num, strs);
                            luckPanLayout.initPan();
                            Toast.makeText(WheelActivity.this, "保存成功，转起来看下效果", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WheelActivity.this, "转盘名单有误，请注意检查", Toast.LENGTH_LONG).show();

                        }

                    }
                }
            }
        });
        rotatePan = (RotatePan) findViewById(R.id.rotatePan);

        // The banner ad is requested only when the shared flag is 1; otherwise mTTAd stays null
        // and onDestroy has nothing to release.
        if (ChouqianActivity.SHOWBANNER == 1) {
            initTTSDKConfig();
        }
    }

    /**
     * Refuses to spin with no labels. Otherwise it sends the current count and labels to
     * checkPanState again before calling rotate, so the wheel uses whatever strs holds at the
     * moment of the tap, whether it came from the table or from the comma list.
     */
    public void rotation(View view) {
        if (strs.length < 1) {
            Toast.makeText(this, "转盘名单不能为空", Toast.LENGTH_SHORT).show();
        } else {
            num = strs.length;
            RotatePan.checkPanState(WheelActivity.this, num, strs);
            luckPanLayout.rotate(-1, 100);
        }
    }

    /**
     * Shows a one-field dialog. A non-empty entry is inserted and the whole table is read again,
     * so strs follows the table's order instead of just getting the new label appended.
     */
    public void addGroup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("添加名单");
        LayoutInflater inflater = LayoutInflater
                .from(this);
        final LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.edit_cell, null);
        builder.setView(layout);
        final EditText editText1 = (EditText) layout
                .findViewById(R.id.editText1);

        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println(editText1.getText().toString());
                        // Only zero length is refused, so an entry made only of spaces is stored
                        // as a label.
                        if (editText1.getText().length() != 0) {
                            DBManager.insert(WheelActivity.this, editText1.getText().toString(), DBManager.wheellist);
                            wheellist = DBManager.queryAll(WheelActivity.this, DBManager.wheellist);
                            strs = wheellist.toArray(new String[wheellist.size()]);
                            num = wheellist.size();
                            RotatePan.checkPanState(WheelActivity.this, num, strs);
                            luckPanLayout.initPan();
                        } else {
                            Toast.makeText(WheelActivity.this, "文本为空，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        builder.setNegativeButton("取消", null);

        builder.show();
    }

    /**
     * Opens a multi-line editor holding every stored label, one per line; confirming replaces the
     * whole table with the edited lines.
     */
    public void addMoreGroup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.addmoretips);
        LayoutInflater inflater = LayoutInflater
                .from(this);
        final LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.multi_edit_cell, null);
        builder.setView(layout);
        final EditText editText1 = (EditText) layout
                .findViewById(R.id.multi_editext);
        List<String> list = DBManager.queryAll(WheelActivity.this, DBManager.wheellist);
        // Every label but the last gets a trailing newline and the last is added without one, so a
        // table holding A, B and C fills the box as "A\nB\nC".
        for (int i = 0; i < list.size() - 1; i++) {
            editText1.setText(editText1.getText().toString() + list.get(i) + "\n");
        }
        // With an empty table, list.get(-1) throws and the catch leaves the box empty.
        try {
            editText1.setText(editText1.getText().toString() + list.get(list.size() - 1));
        } catch (Exception e) {
        }

        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println(editText1.getText().toString());
                        // The table is emptied only after the user confirms; cancelling leaves it
                        // as it was. Each line is then inserted again from the box, so this dialog
                        // rewrites the whole list, for example "A\n\nB" stores only A and B.
                        DBManager.removeAll(WheelActivity.this, DBManager.wheellist);
                        String temp = "";
                        // The text is split on '\n' by hand. Each newline stores the characters
                        // gathered so far, unless there are none, so empty lines store nothing.
                        for (int i = 0; i < editText1.getText().length(); i++) {
                            char c = editText1.getText().toString().charAt(i);
                            if (c == '\n') {
                                if (temp.length() != 0) {
                                    DBManager.insert(WheelActivity.this, temp, DBManager.wheellist);
                                }
                                temp = "";
                            } else {
                                temp += editText1.getText().toString().charAt(i);
                            }
                        }
                        // The text after the last newline is stored as well, unless it is empty.
                        // An empty box therefore leaves the table empty.
                        if (temp.length() != 0) {
                            DBManager.insert(WheelActivity.this, temp, DBManager.wheellist);
                        }

                        // Reading the table back, rather than reusing the parsed lines, keeps strs
                        // in the order the table returns.
                        wheellist = DBManager.queryAll(WheelActivity.this, DBManager.wheellist);
                        strs = wheellist.toArray(new String[wheellist.size()]);
                        num = wheellist.size();
                        RotatePan.checkPanState(WheelActivity.this, num, strs);
                        luckPanLayout.initPan();
                    }
                });

        builder.setNegativeButton("取消", null);

        builder.show();
    }


    @Override
    public void endAnimation(int position) {

    }

    /**
     * Releases the loaded banner, if one arrived, when the screen is destroyed. Any exception from
     * the SDK is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mTTAd != null) {
                mTTAd.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the ad loader from the shared TTAdManagerHolder and requests a banner 600 wide with
     * a height of 0.
     */
    private void initTTSDKConfig() {

        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadExpressAd("YOUR_AD_CODE_ID", 600, 0);
    }

    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        // Any earlier banner is removed before the new request goes out.
        mExpressContainer.removeAllViews();
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns early, so no ad is kept and the container stays
                // cleared.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, and mTTAd keeps it so onDestroy can release it.
                // Listeners are bound before render so the render callbacks are already in place
                // when rendering reports back.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * Attaches the render, dislike and, for download-type ads, download listeners to a loaded
     * banner. A successful render is the only point where the ad view enters the container.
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
                mExpressContainer.addView(view);

            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Download callbacks are attached only to ads whose interaction type is download; for
        // other ads the method stops here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag keeps repeated progress callbacks from showing the same toast again and
                // again.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show(WheelActivity.this, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(WheelActivity.this, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                TToast.show(WheelActivity.this, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                TToast.show(WheelActivity.this, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                TToast.show(WheelActivity.this, "点击安装", Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * With customStyle true, a DislikeDialog is built from the ad's filter words, and if the ad
     * has none the method returns without setting any dislike handling. With false, the SDK
     * dislike callback is registered instead. On either route, choosing a reason clears the banner
     * container.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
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
            return;
        }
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
