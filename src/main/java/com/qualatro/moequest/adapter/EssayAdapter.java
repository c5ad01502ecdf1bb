/*
 * Lists Essay objects, one row each, filling a title view and a time view from the essay at that
 * position; the base class supplies the holder type and attaches the row's tap and long-press
 * handlers in super.onBindViewHolder.
 */
package com.qualatro.moequest.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.Essay.Essay;
import com.msc.chouqian.R;

import java.util.List;

/**
 * List of essays (the user's favourites): title and time a row.
 */
public class EssayAdapter extends AbsRecyclerViewAdapter {

    private List<Essay> essays;

    public EssayAdapter(RecyclerView recyclerView, List<Essay> essays) {
        super(recyclerView);
        this.essays = essays;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClickableViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_essay, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Called first here; the order does not matter because the base only sets listeners on the
        // row view, and those read the position when tapped.
        super.onBindViewHolder(holder, position);
        Essay essay = essays.get(position);
        ((TextView) holder.$(R.id.essay_title_tv)).setText(essay.getEssayTitle());
        ((TextView) holder.$(R.id.essay_time_tv)).setText(essay.getEssayTime());
    }

    @Override
    public int getItemCount() {
        return essays.size();
    }
}
