/*
 * Shows a list of Group records, one row each: the adapter keeps the caller's list by reference
 * and reads it on every bind, and the base class supplies the row holder plus the tap and
 * long-press handlers that super.onBindViewHolder attaches.
 */
package com.qualatro.moequest.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.vote.Group;
import com.msc.chouqian.R;

import java.util.List;

/**
 * Rows of a saved-records list (lots, random draws, groups): the record's theme above its list.
 */
public class CardRecordsAdapter extends AbsRecyclerViewAdapter {

    /**
     * Same list object the caller passed; changes to it appear only after the caller notifies the
     * adapter.
     */
    private List<Group> datas;

    public CardRecordsAdapter(RecyclerView recyclerView, List<Group> datas) {
        super(recyclerView);
        this.datas = datas;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, so viewType is ignored.
        return new ClickableViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_card_records, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        ((TextView) holder.$(R.id.records_name_tv)).setText(datas.get(position).getGroupid());
        ((TextView) holder.$(R.id.records_data_tv)).setText(datas.get(position).getGroupname());
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
