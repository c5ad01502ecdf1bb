/*
 * Binds a grid of face-down cards, one per Label, each first drawn with a common background and a
 * query image. Tapping a card that is not yet flipped runs a RotateAnimation on it. 405 ms after
 * that animation starts, the card switches to a red background and the icon picked by the label's
 * location, and its position is stored in positions. Every tap also opens a BrandDialog for that
 * label. getView reads positions, so a recycled or rebound row keeps its flipped face.
 */
package com.qualatro.moequest.adapter.vote;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qualatro.moequest.dialog.BrandDialog;
import com.qualatro.moequest.utils.Label;
import com.qualatro.moequest.view.RotateAnimation;
import com.msc.chouqian.R;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends BaseAdapter {

    Context context;

    List<Label> labels;

    /**
     * Passed unchanged to every BrandDialog this adapter opens.
     */
    LinearLayout dialogBackGroud;

    /**
     * Grid positions whose card has flipped. It holds boxed Integers, so contains(position)
     * compares by value. It only grows, and an entry is added 405 ms after a flip starts, not at
     * tap time.
     */
    ArrayList positions = new ArrayList<>();

    /**
     * Card faces indexed by a label's location, so a location must lie in 0..49. A location of 50
     * or more throws ArrayIndexOutOfBoundsException when the card flips or is rebound.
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


    public BrandAdapter(Context context, List<Label> labels, LinearLayout dialogBackGroud) {

        this.context = context;

        this.labels = labels;

        this.dialogBackGroud = dialogBackGroud;
    }


    @Override
    public int getCount() {

        // One cell per label, with the list read live, so changes to it appear once the grid
        // rebinds.
        return labels.size();
    }

    @Override
    public Object getItem(int position) {

        // No code here reads items or ids, so null and 0 are returned for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.brand_gridview_item, parent, false);

            holder = new ViewHolder();

            holder.item = (ImageView) convertView.findViewById(R.id.brand_gridview_item_iv);

            holder.layout = (RelativeLayout) convertView.findViewById(R.id.brand_gridview_item_layout);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Resets to the face-down look first, because a recycled convertView may still show
        // another card's flipped face. The check at the end of getView then repaints positions
        // that have flipped.
        holder.layout.setBackgroundResource(R.drawable.item_common_backgroud);

        holder.item.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.brand_item_query));


        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v instanceof RelativeLayout) {

                    // A card flipped before its row was bound again only shows its dialog.
                    if (!positions.contains(position)) {
                        setRotate(v, position);
                    }

                    // Shown on the first tap whether or not the flip ran. The dialog gets the
                    // one-based location, so location 4 is passed as 5.
                    new BrandDialog(context, labels.get(position).getLocation() + 1, labels.get(position).getValue(), dialogBackGroud).show();

                    // Replaces this listener so later taps on the same view skip the flip and only
                    // reopen the dialog. The next getView for this row installs the original
                    // listener again.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            new BrandDialog(context, labels.get(position).getLocation() + 1, labels.get(position).getValue(), dialogBackGroud).show();

                        }
                    });
                }


            }
        });

        // Positions recorded by setRotate keep the red face and their icon through every rebind.
        if (positions.contains(position)) {

            holder.layout.setBackgroundResource(R.drawable.item_common_red_backgroud);

            ((ImageView) holder.layout.findViewById(R.id.brand_gridview_item_iv)).setImageBitmap(BitmapFactory.decodeResource(context.getResources(), icons[labels.get(position).getLocation()]));
        }

        return convertView;
    }

    private void setRotate(final View layout, final int position) {

        // The pivot is the view's centre in its own pixels, so a 200 x 160 cell rotates about
        // (100, 80).
        float centerX = layout.getWidth() / 2.0f;

        float centerY = layout.getHeight() / 2.0f;

        RotateAnimation animation = new RotateAnimation(centerX, centerY, true);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                // Handler() binds to the current thread's Looper, the UI thread here, since
                // animation callbacks run there. The face is swapped 405 ms after the animation
                // starts rather than at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        layout.setBackgroundResource(R.drawable.item_common_red_backgroud);

                        ((ImageView) layout.findViewById(R.id.brand_gridview_item_iv)).setImageBitmap(BitmapFactory.decodeResource(context.getResources(), icons[labels.get(position).getLocation()]));

                        // Recorded only after the swap, so a rebind within those 405 ms still
                        // draws the face-down card.
                        positions.add(position);

                    }
                }, 405);

            }

            @Override
            public void onAnimationEnd(Animation animation) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Keeps the animation's final transformation applied to the view after it ends.
        animation.setFillAfter(true);
        layout.startAnimation(animation);

    }

    /**
     * Caches the two views found in the inflated item so that rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder {

        RelativeLayout layout;
        ImageView item;
    }
}
