/*
 * Base for RecyclerView adapters whose rows report taps and long presses. Subclasses inflate rows
 * into ClickableViewHolder and must call super.onBindViewHolder, which puts handlers on the row's
 * root view. Those handlers read the listener fields and the holder's position only when the event
 * happens, so listeners may be set before or after binding.
 */
package com.qualatro.moequest.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base: reports taps and long presses on a row with its position.
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder> {

    private Context context;

    protected RecyclerView mRecyclerView;

    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        // Each bind replaces the handlers on a recycled row view, so a row never keeps the handler
        // of the item it showed before.
        holder.getParentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at tap time instead of the bound one, so it stays right
                    // after items move; RecyclerView gives NO_POSITION (-1) for a holder whose
                    // item was removed.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), holder);
                }
            }
        });
        holder.getParentView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener this returns false, so the long press is not consumed.
                return itemLongClickListener != null
                        && itemLongClickListener.onItemLongClick(holder.getAdapterPosition(), holder);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ClickableViewHolder holder);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, ClickableViewHolder holder);
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {

        private View parentView;

        public ClickableViewHolder(View itemView) {
            super(itemView);
            this.parentView = itemView;
        }

        public View getParentView() {
            return parentView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T $(int id) {
            return (T) parentView.findViewById(id);
        }
    }
}
