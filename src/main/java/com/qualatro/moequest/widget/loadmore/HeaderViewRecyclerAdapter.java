package com.qualatro.moequest.widget.loadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and adds footer views after its rows (e.g. a "loading more" row).
 * Changes the wrapped adapter reports are passed on at the same positions, but for a range change,
 * which is passed on whole.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of the footers; far from the small types adapters use. */
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;

    /**
     * Every position below this adapter's item count maps to the same position here, because
     * footers only ever follow the rows.
     */
    private final RecyclerView.Adapter mWrappedAdapter;

    private final List<View> mFooterViews = new ArrayList<>();

    /**
     * Registers an observer on the wrapped adapter, so changes it reports are passed on to this
     * adapter's observers.
     */
    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        mWrappedAdapter = adapter;
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Passed on whole: a page added may be reported as a range change, and the list
                // learns of the new rows only from a whole change.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Same positions are valid here: rows come before any footer, so a row's position
                // is unchanged by wrapping.
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a whole change, not as a move.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends after rows and earlier footers. For example, with 20 rows and no footer, the count
     * becomes 21 and position 20 is reported as inserted.
     */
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
        // The n-th footer gets FOOTER_TYPE + n: the first is MIN_VALUE, the second MIN_VALUE + 1.
        return position < count ? mWrappedAdapter.getItemViewType(position) : FOOTER_TYPE + position - count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types in the footer band get the footer view itself; any other type goes to the
        // wrapped adapter.
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + mFooterViews.size()) {
            return new RecyclerView.ViewHolder(mFooterViews.get(viewType - FOOTER_TYPE)) {
            };
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footers are bound to nothing; their views are shown as added.
        if (position < mWrappedAdapter.getItemCount()) {
            mWrappedAdapter.onBindViewHolder(holder, position);
        }
    }
}
