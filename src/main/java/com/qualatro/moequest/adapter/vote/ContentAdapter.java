/*
 * Binds an editable grid of text cards, each drawn with a numbered icon, followed by one extra add
 * tile. Tapping a card opens a ContentDialog whose save replaces that text and whose delete
 * removes it. Tapping the add tile opens a CreatItemDialog that appends a text, up to 50 cards. A
 * long press shows that card's delete icon and shrinks the card, which starts an edit mode.
 * deleteIconHiden ends that mode by hiding every visible delete icon and restoring scale, and
 * while the mode is on, a card tap, add-tile tap or touch scroll only does that.
 */
package com.qualatro.moequest.adapter.vote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qualatro.moequest.dialog.ContentDialog;
import com.qualatro.moequest.dialog.CreatItemDialog;
import com.qualatro.moequest.dialog.DeleteListener;
import com.qualatro.moequest.listener.SaveCardListener;
import com.qualatro.moequest.view.GridViewItemLayout;
import com.msc.chouqian.R;

import java.util.List;

public class ContentAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * Card texts in display order. The text at index i is card number i + 1 and uses icons[i].
     */
    List<String> mLabels;
    Context mContext;
    LinearLayout dialog;
    /**
     * Searched by deleteIconHiden for visible delete icons, and scrolled after an add.
     */
    GridView mGridView;

    /**
     * Number icons indexed by grid position. The 50-card cap on the add tile keeps card positions
     * within 0..49.
     */
    private int[] icons = {
            R.drawable.card_item_1,
            R.drawable.card_item_2,
            R.drawable.card_item_3,
            R.drawable.card_item_4,
            R.drawable.card_item_5,
            R.drawable.card_item_6,
            R.drawable.card_item_7,
            R.drawable.card_item_8,
            R.drawable.card_item_9,
            R.drawable.card_item_10,
            R.drawable.card_item_11,
            R.drawable.card_item_12,
            R.drawable.card_item_13,
            R.drawable.card_item_14,
            R.drawable.card_item_15,
            R.drawable.card_item_16,
            R.drawable.card_item_17,
            R.drawable.card_item_18,
            R.drawable.card_item_19,
            R.drawable.card_item_20,
            R.drawable.card_item_21,
            R.drawable.card_item_22,
            R.drawable.card_item_23,
            R.drawable.card_item_24,
            R.drawable.card_item_25,
            R.drawable.card_item_26,
            R.drawable.card_item_27,
            R.drawable.card_item_28,
            R.drawable.card_item_29,
            R.drawable.card_item_30,
            R.drawable.card_item_31,
            R.drawable.card_item_32,
            R.drawable.card_item_33,
            R.drawable.card_item_34,
            R.drawable.card_item_35,
            R.drawable.card_item_36,
            R.drawable.card_item_37,
            R.drawable.card_item_38,
            R.drawable.card_item_39,
            R.drawable.card_item_40,
            R.drawable.card_item_41,
            R.drawable.card_item_42,
            R.drawable.card_item_43,
            R.drawable.card_item_44,
            R.drawable.card_item_45,
            R.drawable.card_item_46,
            R.drawable.card_item_47,
            R.drawable.card_item_48,
            R.drawable.card_item_49,
            R.drawable.card_item_50
    };


    public ContentAdapter(Context context, List<String> labels, GridView gridView, LinearLayout dialog) {

        mContext = context;

        mLabels = labels;

        this.dialog = dialog;

        mGridView = gridView;

    }

    @Override
    public int getCount() {

        return mLabels.size() + 1;// 最后一项设置为添加按钮
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.content_grideview_item1, parent, false);

            holder = new Holder();

            holder.layoutItem = (RelativeLayout) convertView.findViewById(R.id.item_layout);

            holder.deleteItem = (ImageView) convertView.findViewById(R.id.item_delete);

            holder.numberItem = (ImageView) convertView.findViewById(R.id.item_number);

            convertView.setTag(holder);

        } else {

            holder = (Holder) convertView.getTag();
        }

        // Every position below mLabels.size() is a card, and the one equal to it is the add tile.
        // With 3 labels, positions 0..2 are cards and 3 is the add tile.
        if (position != mLabels.size()) {

            holder.layoutItem.setBackgroundResource(R.drawable.item_common_backgroud);

            holder.numberItem.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), icons[position]));

            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // While edit mode is on, the tap only ends it and opens no dialog.
                    if (!deleteIconHiden(mGridView, null)) {

                        ContentDialog contentDialog = new ContentDialog(mContext, mLabels.get(position), position + 1, dialog);

                        contentDialog.setSaveLinstener(new SaveCardListener() {
                            @Override
                            public void save(String value) {

                                // Removing and then inserting at the same index replaces the text
                                // without shifting later cards. No rebind follows, since getView
                                // draws no card text.
                                mLabels.remove(position);

                                mLabels.add(position, value);

                            }
                        });

                        contentDialog.setDeleteLinstener(new DeleteListener() {
                            @Override
                            public void delete() {

                                // position is the index captured at bind time.
                                // notifyDataSetChanged rebinds every cell, so later cards get
                                // their shifted indices and numbers.
                                mLabels.remove(position);

                                ContentAdapter.this.notifyDataSetChanged();
                            }
                        });

                        contentDialog.show();
                    }

                }
            });


            holder.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // The delete icon is looked up from the pressed layout's parent, the inflated
                    // item view.
                    View deleteImgView = ((View) v.getParent()).findViewById(R.id.item_delete);

                    show(deleteImgView);

                    // Passing the icon just shown excludes it, so only the other cards leave edit
                    // mode and scale back.
                    deleteIconHiden(mGridView, deleteImgView);

                    // Shrinks the pressed card slightly to mark edit mode. deleteIconHiden later
                    // restores the scale from 0.95.
                    StartAnim(v, 1f, 0.95f);

                    // Returning true consumes the press, so no click fires after it.
                    return true;
                }
            });


            holder.deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passing null excludes nothing, so this icon is hidden too and every shrunken
                    // card is restored before the list shrinks.
                    deleteIconHiden(mGridView, null);

                    mLabels.remove(position);

                    notifyDataSetChanged();
                }
            });


        } else {

            // Clears a number left on a recycled view that last showed a card.
            holder.numberItem.setImageBitmap(null);

            holder.layoutItem.setBackgroundResource(R.drawable.item_add_selector);

            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!deleteIconHiden(mGridView, null)) {

                        // With 50 labels the add tile would sit at position 50, past the icon
                        // table, so adding stops there and a toast is shown instead.
                        if (mLabels.size() < 50) {

                            // position + 1 is the number the new card will get, so with 3 labels
                            // the dialog gets 4.
                            CreatItemDialog creatItemDialog = new CreatItemDialog(mContext, position + 1, dialog);

                            creatItemDialog.setSaveLinstener(new SaveCardListener() {
                                @Override
                                public void save(String value) {

                                    mLabels.add(value);

                                    ContentAdapter.this.notifyDataSetChanged();

                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {

                                            // After the append, mLabels.size() is the add tile's
                                            // new position, so with four cards it selects position
                                            // 4. The call is posted 230 ms after
                                            // notifyDataSetChanged rather than made right after
                                            // it.
                                            mGridView.setSelection(mLabels.size());

                                        }
                                    }, 230);
                                }
                            }

                            );

                            creatItemDialog.show();

                        } else {

                            Toast.makeText(mContext, R.string.card_most_tip, Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            });

            // Clears a long-click listener that a recycled card view may carry, so the add tile
            // cannot start edit mode.
            holder.layoutItem.setOnLongClickListener(null);

        }

        return convertView;
    }


    /**
     * Only scroll state changes are acted on.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // A drag started by touch ends edit mode. Fling and idle states do not.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

            deleteIconHiden(view, null);
        }

    }

    /**
     * Caches the item's layout, delete icon and number icon so that rebinding skips findViewById.
     */
    class Holder {

        RelativeLayout layoutItem;

        ImageView deleteItem;

        ImageView numberItem;
    }


    /**
     * Ends edit mode for the given group and drops the return value.
     */
    public void refresh(ViewGroup viewGroup) {

        deleteIconHiden(viewGroup, null);

    }

    /**
     * Checks only the direct children of viewGroup that are GridViewItemLayout, so cards not
     * attached to the group are left as they are. deletedItemView is skipped so that an icon just
     * shown stays visible. Returns true if at least one icon was hidden, which the click handlers
     * read as edit mode having been on.
     */
    private boolean deleteIconHiden(ViewGroup viewGroup, View deletedItemView) {

        boolean state = false;

        for (int i = 0; i < viewGroup.getChildCount(); i++) {

            if (viewGroup.getChildAt(i) instanceof GridViewItemLayout) {

                ImageView deleteItem = (ImageView) viewGroup.getChildAt(i).findViewById(R.id.item_delete);

                RelativeLayout itemLayout = (RelativeLayout) viewGroup.getChildAt(i).findViewById(R.id.item_layout);

                if (deleteItem != null && deleteItem != deletedItemView) {

                    if (deleteItem.getVisibility() == View.VISIBLE) {

                        hide(deleteItem);

                        // Reverses the long-press shrink, starting from the 0.95 used there.
                        StartAnim(itemLayout, 0.95f, 1f);

                        state = true;
                    }
                }
            }

        }

        return state;
    }


    private void StartAnim(View view, float from, float to) {

        // scaleX and scaleY run together over 415 ms, so going from 1 to 0.95 shrinks the card by
        // 5% in both directions and keeps its proportions.
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator animateX = ObjectAnimator.ofFloat(view, "scaleX", from, to);

        ObjectAnimator animateY = ObjectAnimator.ofFloat(view, "scaleY", from, to);

        set.playTogether(animateX, animateY);

        set.setDuration(415);

        set.start();
    }


    /**
     * 显示item的删除图标
     */

    private void show(View view) {

        // Made visible before the fade so the alpha animation has a view to draw. clearAnimation
        // drops any fade still running from an earlier show or hide.
        view.setVisibility(View.VISIBLE);

        AnimationSet as = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);

        alphaAnimation.setDuration(415);

        as.addAnimation(alphaAnimation);

        as.setFillEnabled(true);

        as.setFillAfter(true);

        view.clearAnimation();

        view.startAnimation(as);

    }


    /**
     * 隐藏item的删除图标
     */

    private void hide(View view) {

        // Set to GONE at once, so layout and touch ignore the icon right away, before the fade is
        // started.
        view.setVisibility(View.GONE);

        AnimationSet as = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

        alphaAnimation.setDuration(415);

        as.addAnimation(alphaAnimation);

        as.setFillEnabled(true);

        as.setFillAfter(true);

        view.clearAnimation();

        view.startAnimation(as);

    }
}
