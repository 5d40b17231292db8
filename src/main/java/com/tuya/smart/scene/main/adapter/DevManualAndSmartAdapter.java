/*
 * Shows scene cards in a grid in one of two modes fixed at construction. Manual cards have a tap
 * area and a card click; smart cards have a card click plus an on/off switch, with a grey overlay
 * when disabled. Card size is computed once from half the screen width at 4:3 and applied to each
 * new holder. The caller's bean list is mutated by deleteBean and updateBean. Partial refreshes
 * pass an action code as the payload, and click listeners find the row through the position stored
 * in each view's tag.
 */
package com.tuya.smart.scene.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.uispecs.component.AnimCardView;

import java.util.List;

/**
 * 手动和自动
 */
public class DevManualAndSmartAdapter extends RecyclerView.Adapter<DevManualAndSmartAdapter.ManualAndSmartViewHolder> {
    /**
     * Mode values compared with the constructor's viewType, not with RecyclerView's per-item view
     * type.
     */
    public static final int TYPE_MANUAL = 1;
    public static final int TYPE_SMART = 2;

    /**
     * Payload codes sent by updateBean and read by the payload overload of onBindViewHolder.
     */
    public static final int ACTION_SMART_SWITCH_TURN = 0;
    public static final int ACTION_PAGE_UPDATE = 1;

    /**
     * The caller's list is stored by reference, so edits made here or by the caller affect both.
     */
    private List<SmartSceneBean> beans;
    private Activity context;
    private int viewType;

    /**
     * Filled once by measureItem in the constructor and given to every card in the holder
     * constructor.
     */
    private int itemWight;
    private int itemHeight;

    /**
     * Manual rows attach this to click_area and smart rows to the switch; cardListener goes on the
     * card in both modes.
     */
    private View.OnClickListener listener;

    private View.OnClickListener cardListener;

    public DevManualAndSmartAdapter(Activity context, List<SmartSceneBean> beans, int viewType) {
        this.context = context;
        this.beans = beans;
        this.viewType = viewType;
        measureItem();
    }

    /**
     * Example: a width of 1080 px with dp_8 at 24 px gives 540-24 = 516 px wide and 516*3/4 = 387
     * px high.
     */
    private void measureItem() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int margin = (int) context.getResources().getDimension(R.dimen.dp_8);
        itemWight = outMetrics.widthPixels / 2 - margin;
        itemHeight = itemWight * 3 / 4;
    }

    /**
     * The later rows are rebound too, so their tags, which hold positions captured at bind time,
     * match the shifted positions.
     */
    public void deleteBean(int position) {
        beans.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setOnPageClickListener(View.OnClickListener clickListener) {
        this.cardListener = clickListener;
    }

    /**
     * A null bean is ignored. The position must be within the list, or set throws
     * IndexOutOfBoundsException.
     */
    public void updateBean(SmartSceneBean bean, int position, int action) {
        if (bean != null) {
            beans.set(position, bean);
            notifyItemChanged(position, action);
        }
    }

    @Override
    @NonNull
    public ManualAndSmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view;
        if (viewType == TYPE_MANUAL) {
            view = LayoutInflater.from(context).inflate(R.layout.scene_recycler_item_manual, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.scene_recycler_item_smart, parent, false);
        }
        return new ManualAndSmartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManualAndSmartViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and it must be a boxed int, otherwise the cast
            // throws ClassCastException.
            int action = (int) payloads.get(0);
            SmartSceneBean bean = beans.get(position);
            // The switch is touched only in smart mode, because manual holders never look up
            // iv_switch or gray_bg.
            if (viewType == TYPE_SMART && action == ACTION_SMART_SWITCH_TURN) {
                if (bean.isEnabled()) {
                    holder.iv_switch.setImageResource(R.drawable.scene_switch_on);
                    holder.gray_bg.setVisibility(View.GONE);
                } else {
                    holder.iv_switch.setImageResource(R.drawable.scene_switch_off);
                    holder.gray_bg.setVisibility(View.VISIBLE);
                }
            } else if (action == ACTION_PAGE_UPDATE) {
                holder.tv_item_name.setText(beans.get(position).getName());
                if (beans.get(position).getBackground() != null) {
                    holder.iv_background.setImageURI(Uri.parse(beans.get(position).getBackground()));
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ManualAndSmartViewHolder holder, int position) {
        if (viewType == TYPE_MANUAL) {
            holder.tv_item_name.setText(beans.get(position).getName());
            holder.iv_background.setImageURI(Uri.parse((beans.get(position).getBackground() == null ? "res:///" + R.drawable.scene_bg_gray : beans.get(position).getBackground())));
            // Tags carry the adapter position so a shared listener can tell which bean was
            // clicked. They are only refreshed when a row is rebound.
            holder.click_area.setTag(position);
            holder.card_view_scene_card.setTag(position);
            holder.click_area.setOnClickListener(listener);
            holder.card_view_scene_card.setOnClickListener(cardListener);
        } else {
            holder.tv_item_name.setText(beans.get(position).getName());
            holder.iv_background.setImageURI(Uri.parse((beans.get(position).getBackground() == null ? "res:///" + R.drawable.scene_bg_gray : beans.get(position).getBackground())));
            holder.card_view_scene_card.setTag(position);
            holder.card_view_scene_card.setOnClickListener(cardListener);
            if (beans.get(position).isEnabled()) {
                holder.iv_switch.setImageResource(R.drawable.scene_switch_on);
                holder.gray_bg.setVisibility(View.GONE);
            } else {
                holder.iv_switch.setImageResource(R.drawable.scene_switch_off);
                holder.gray_bg.setVisibility(View.VISIBLE);
            }
            // The switch listener is attached only if one was set before binding; rows bound
            // earlier keep whatever listener they had.
            if (listener != null) {
                holder.iv_switch.setTag(position);
                holder.iv_switch.setOnClickListener(listener);
            }
        }
        // Stored cover colours are hex without "#", so the prefix is added; an empty value falls
        // back to a fixed default.
        String color;
        if (TextUtils.isEmpty(beans.get(position).getCoverColor())) {
            color = "#" + "63A993";
        } else {
            color = "#" + beans.get(position).getCoverColor();
        }
        // Color.parseColor throws IllegalArgumentException on a malformed value. Catching it
        // leaves this row's colour views with their previous backgrounds.
        try {
            holder.viewColor.setBackgroundColor(Color.parseColor(color));
            int[] colors = new int[]{Color.parseColor(color), context.getResources().getColor(R.color.transparent)};
            // Fades from the cover colour on the left to transparent on the right.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            holder.viewGradient.setBackground(gradientDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * An inner, non-static class so it can read the adapter's mode and card size.
     */
    class ManualAndSmartViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView iv_background;

        AnimCardView card_view_scene_card;

        TextView tv_item_name;

        View click_area;

        ImageView iv_switch;

        View gray_bg;

        View viewColor;

        View viewGradient;

        ManualAndSmartViewHolder(View itemView) {
            super(itemView);
            // Manual holders leave iv_switch and gray_bg null, and smart holders leave click_area
            // null; binding code touches only the views of its own mode.
            if (viewType == TYPE_MANUAL) {
                iv_background = itemView.findViewById(R.id.iv_manual_background_image);
                tv_item_name = itemView.findViewById(R.id.tv_manual_name);
                card_view_scene_card = itemView.findViewById(R.id.card_view_manual_card);
                click_area = itemView.findViewById(R.id.click_area);
            } else {
                iv_background = itemView.findViewById(R.id.iv_smart_background_image);
                tv_item_name = itemView.findViewById(R.id.tv_smart_name);
                card_view_scene_card = itemView.findViewById(R.id.card_view_smart_card);
                iv_switch = itemView.findViewById(R.id.iv_smart_switch);
                gray_bg = itemView.findViewById(R.id.gray_bg);
            }
            viewColor = itemView.findViewById(R.id.view_color);
            viewGradient = itemView.findViewById(R.id.view_gradient);
            // Every card gets the fixed size from measureItem, whatever size the layout declares.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWight, itemHeight);
            card_view_scene_card.setLayoutParams(layoutParams);
        }
    }

}
