/*
 * Shows each Group as one row, groupid in the label view and groupname in the members view,
 * reading the caller's list by reference on every bind; super.onBindViewHolder hooks the row into
 * the base class's tap and long-press handling.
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
 * The groups of a draw, one row a group: its label (groupid) and its members (groupname).
 */
public class GroupAdapter extends AbsRecyclerViewAdapter {

    private List<Group> groups;

    public GroupAdapter(RecyclerView recyclerView, List<Group> groups) {
        super(recyclerView);
        this.groups = groups;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClickableViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_group, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((TextView) holder.$(R.id.group_id_tv)).setText(groups.get(position).getGroupid());
        ((TextView) holder.$(R.id.group_names_tv)).setText(groups.get(position).getGroupname());
    }

    @Override
    public int getItemCount() {
        // Row count follows the list's current size, so an empty list shows no rows.
        return groups.size();
    }
}
