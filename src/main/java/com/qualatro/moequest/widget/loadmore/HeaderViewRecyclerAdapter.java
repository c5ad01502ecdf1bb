package com.qualatro.moequest.widget.loadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and adds footer views after its rows (e.g. a "loading more" row).
 * Changes the wrapped adapter reports are passed on at the same positions.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of the footers; far from the small types adapters use. */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter mWrappedAdapter;

    private final List<View> mFooterViews = new ArrayList<>();

    /** The wrapped adapter's row count as last passed on. */
    private int mWrappedCount;

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        mWrappedAdapter = adapter;
        mWrappedCount = adapter.getItemCount();
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mWrappedCount = mWrappedAdapter.getItemCount();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // A range change that comes with a new row count (a page added) is passed on whole,
                // so the list learns of the new rows.
                if (mWrappedAdapter.getItemCount() != mWrappedCount) {
                    onChanged();
                } else {
                    notifyItemRangeChanged(positionStart, itemCount);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mWrappedCount += itemCount;
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mWrappedCount -= itemCount;
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mWrappedAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count = mWrappedAdapter.getItemCount();
        return position < count ? mWrappedAdapter.getItemViewType(position) : FOOTER_TYPE + position - count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + mFooterViews.size()) {
            return new RecyclerView.ViewHolder(mFooterViews.get(viewType - FOOTER_TYPE)) {
            };
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mWrappedAdapter.getItemCount()) {
            mWrappedAdapter.onBindViewHolder(holder, position);
        }
    }
}
