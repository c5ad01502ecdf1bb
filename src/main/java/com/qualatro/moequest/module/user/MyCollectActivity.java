/*
 * Shows the current user's favourites as a paged list with pull-to-refresh and load-more.
 * initViews sets up the refresh layout, which schedules the first load, and then the list, whose
 * adapter reads the shared datas list. getData fetches one page, appends the parsed entries to
 * datas and hands off to finishTask. finishTask refreshes the adapter and the empty-state text and
 * clears mIsRefreshing. That flag is set during a full reload and, while it is set, blocks
 * scroll-triggered paging and touches on the list.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatro.moequest.adapter.EssayAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.widget.loadmore.HeaderViewRecyclerAdapter;
import com.msc.chouqian.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyCollectActivity extends RxBaseActivity implements View.OnClickListener
{

    @Bind(R.id.recycle)
    RecyclerView mRecyclerView;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * page is the 1-based index of the last requested page, and pageNum is the page size. Together
     * they decide when another page may load and which adapter range finishTask refreshes.
     */
    private int page = 1;
    private int pageNum = 20;

    /**
     * Backing list shared with EssayAdapter. It is cleared on refresh and grows by one page per
     * reply, and both happen on the main thread.
     */
    private List<Essay> datas = new ArrayList<>();
    private EssayAdapter mAdapter;
    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;
    private boolean mIsRefreshing = false;
    private View footView;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_mycollect_layout;
    }


    @Override
    public void initToolBar()
    {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText(R.string.me_mycollect);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);


        // initRefreshLayout runs first, but its load is posted with a delay. It therefore executes
        // after this method returns, once initRecycleView has created mAdapter and footView, which
        // getData and finishTask use.
        initRefreshLayout();
        initRecycleView();

    }


    /**
     * 初始化RecycleView
     */
    public void initRecycleView()
    {

        mRecyclerView.setHasFixedSize(true);
        //设置显示方式（这里为线性显示）
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);

        //设置适配器
        mAdapter = new EssayAdapter(mRecyclerView, datas);
        //封装footView
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        //创建FootView
        createFootView();

        // The wrapper is installed instead of EssayAdapter so the footer appears after the items.
        // createFootView must have run first, because it adds the footer to this wrapper.
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);

        //滑到最后一行，且上一页是满的，加载下一页
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {

                // Loads the next page only when no reload is running, every page so far came back
                // full, and the last item is visible. With pageNum 20 on page 1, 20 items and last
                // visible position 19 pass, so page becomes 2. Until that reply arrives the size
                // stays 20, not 40, so further scrolling does not request page 2 again. A short
                // page, such as 15 items, never passes the size test, which stops paging.
                if (!mIsRefreshing && datas.size() == page * pageNum
                        && manager.findLastVisibleItemPosition() >= datas.size() - 1)
                {
                    page++;
                    footView.setVisibility(View.VISIBLE);
                    getData();
                }
            }
        });

        setRecycleScrollBug();

    }


    /**
     * 创建FootView
     */
    private void createFootView()
    {
        // Inflated against the list without attaching it, then added to the wrapper as a footer
        // and hidden. The scroll listener shows it when a next page is requested.
        footView = LayoutInflater.from(this)
                .inflate(
                        R.layout.load_more_foot_layout,
                        mRecyclerView,
                        false
                );

        mHeaderViewRecyclerAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
    }


    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout()
    {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {

                // A pull reload restarts at page 1 with an empty list. The adapter is notified at
                // once, so the old rows disappear before the reply arrives.
                page = 1;
                datas.clear();
                mAdapter.notifyDataSetChanged();
                mIsRefreshing = true;
                getData();
            }


        });

        showRefreshProgress();
    }


    public void showRefreshProgress()
    {
        // Turns the spinner on and starts the first load half a second later. The flag is set
        // before getData, so touches and paging stay blocked until finishTask or the error action
        // clears it.
        mSwipeRefreshLayout.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {

                mSwipeRefreshLayout.setRefreshing(true);
                mIsRefreshing = true;
                getData();

            }
        }, 500);
    }


    /**
     * 刷新时屏蔽RecycleView的触摸事件，避免与SwipeRefreshLayout冲突
     */
    private void setRecycleScrollBug()
    {

        mRecyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {

                if (mIsRefreshing)
                {

                    return true;
                }
                else
                {
                    return false;
                }

            }
        });

    }


    /**
     * 获取收藏数据
     */
    public void getData()
    {

        // Requests the favourites of RetrofitHelper.userid with the same fixed value as the login
        // call, plus the current page and page size, all as strings. Parsing runs in the
        // main-thread action, so datas and the views change on the thread that draws them.
        RetrofitHelper
                .getEssayApi()
                .getCollectApi(
                        RetrofitHelper.userid,
                        "1325",
                        page + "",
                        pageNum + ""
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {


                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        List<Essay> pageList = new ArrayList<>();
                        try
                        {
                            String result = responseBody.string();

                            try
                            {

                                JSONObject reply = new JSONObject(result);
                                // A reply without favreportlist throws and goes to the error
                                // action. An empty array adds nothing but still reaches
                                // finishTask, which then shows the empty-data text if datas is
                                // empty.
                                JSONArray favReports = reply.getJSONArray("favreportlist");

                                if (favReports.length() > 0)
                                {
                                    for (int i = 0; i < favReports.length(); i++)
                                    {
                                        JSONObject favReport = favReports.getJSONObject(i);
                                        Essay essay = new Essay();
                                        String essayId = favReport.getString("id");
                                        String title = favReport.getString("title");
                                        String createtime = favReport.getString("createtime");

                                        essay.setEssayId(essayId);
                                        essay.setEssayTitle(title);
                                        essay.setEssayContent("");
                                        essay.setEssayTime("/" + createtime);

                                        pageList.add(essay);
                                    }

                                    // Items are collected in pageList and appended together, so a
                                    // missing key partway through the array adds nothing from that
                                    // page.
                                    datas.addAll(pageList);

                                }
                            } catch (Exception e)
                            {
                                // A reply that cannot be read goes to the error action below.
                                throw Exceptions.propagate(e);
                            }


                            // A page shorter than pageNum ends paging, so the footer is hidden. A
                            // full page leaves the footer as it was.
                            if (pageList.size() < pageNum)
                            {

                                footView.setVisibility(View.GONE);
                            }

                            finishTask();

                        } catch (IOException e)
                        {
                            e.printStackTrace();
                            throw Exceptions.propagate(e);
                        }
                    }


                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {

                        // On any failure the footer is hidden, a snackbar shows error_message, and
                        // the flag is cleared so touches and paging resume.
                        footView.setVisibility(View.GONE);

                        SnackbarUtil.showMessage(
                                mRecyclerView,
                                getString(R.string.error_message)
                        );

                        mIsRefreshing = false;

                        mSwipeRefreshLayout.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {

                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });

                    }
                })
        ;

    }


    /**
     * 完成刷新
     */
    private void finishTask()
    {

        if (datas.size() > 0)
        {
            noDataTv.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            noDataTv.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }

        // The changed range starts at page*pageNum-pageNum-1. Page 2 with pageNum 20 gives
        // 40-20-1=19, so items 19 to 38 are refreshed. Page 1 gives -1, which is not above zero,
        // so the method falls back to notifyDataSetChanged.
        if (page * pageNum - pageNum - 1 > 0)
        {
            mAdapter.notifyItemRangeChanged(page * pageNum - pageNum - 1, pageNum);
        }
        else
        {
            mAdapter.notifyDataSetChanged();
        }

        if (mSwipeRefreshLayout.isRefreshing())
        {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mIsRefreshing = false;

        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder)
            {
            }
        });


    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivLeftIv:

                finish();
                break;
        }
    }

}
