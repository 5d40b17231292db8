/*
 * Shows a vertical list of PanelItem rows for a scene, each with an icon, a title, an optional
 * subtitle, hint text, a delete button and a click action, and shows a single placeholder text
 * view while the list is empty. The items list is the model: addItem, getItems and clearItems
 * change it, and refresh rebuilds every child view from it, reindexes the items and then notifies
 * the optional ItemUpdateListener. Changes to the list stay off screen until the next refresh.
 */
package cn.calvito.module.tuya.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.view.panel.PanelItem;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景控制设备的条目
 */

public class LeTuyaSceneSubItems extends LinearLayout {
    /**
     * Ordered model behind the rows; addItem and refresh keep each item's index equal to its
     * position.
     */
    private List<PanelItem> items = new ArrayList<>();
    /**
     * MATCH_PARENT width and WRAP_CONTENT height; this one params object is shared by every row
     * view.
     */
    private LayoutParams itemParams;
    /**
     * Created on the first addEmptyView call and reused afterwards, so text and a click listener
     * set through setEmptyView survive refreshes.
     */
    private TextView emptyView;

    public LeTuyaSceneSubItems(Context context) {
        this(context, null);
    }

    /**
     * Called at the end of every refresh, whether rows or the placeholder were drawn.
     */
    public interface ItemUpdateListener {
        void onUpdate();
    }

    private ItemUpdateListener itemUpdateListener;

    public LeTuyaSceneSubItems(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeTuyaSceneSubItems(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void addEmptyView() {
        // New params are built on each call and passed to addView, replacing the ones set when the
        // view was first created.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        // Margins use twice pad and the inner padding uses pad once.
        int pad = SizeUtils2.dp2px(getContext(), 8F);
        params.setMargins(pad * 2, pad * 2, pad * 2, pad * 2);
        params.gravity = Gravity.CENTER;
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText(MyApplication.getInstance().getString(R.string.tuya_add_con));
            emptyView.setPadding(pad, pad, pad, pad);
            emptyView.setTextColor(getResources().getColor(R.color.public_theme_item_desc_text));
            emptyView.setBackgroundResource(R.drawable.public_shape_bg_grey_s);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setLayoutParams(params);
        }
        // Reset here because addItem may have set the reused view to GONE.
        emptyView.setVisibility(View.VISIBLE);
        // addView throws if emptyView still has a parent, so it must be detached first; refresh
        // does this with removeAllViews, and initView calls this on a fresh view.
        addView(emptyView, params);
    }

    private void initView() {
        // The first refresh calls removeAllViews, which also removes the children inflated here.
        View.inflate(getContext(), R.layout.tuya_scene_items, this);
        itemParams = new LayoutParams(-1, -2);
        addEmptyView();
    }

    public void addItem(PanelItem item, boolean refresh) {
        // Set before adding, so the index equals the new position, e.g. 0 for the first item.
        item.setIndex(items.size());
        items.add(item);
        // Only hides the placeholder; with refresh false no row is drawn, so the area can look
        // blank until refresh runs.
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(GONE);
        }
        if (refresh) refresh();
    }

    public void refresh() {
        if (items.size() > 0) {
            this.removeAllViews();
            for (int i = 0; i < items.size(); i++) {
                PanelItem item = items.get(i);
                // Reindexing closes gaps left by removals: after index 1 of three items is
                // deleted, the item that had index 2 gets index 1.
                item.setIndex(i);
                addItemView(item);
            }
        } else {
            // Also detaches the placeholder so addEmptyView can attach it again.
            this.removeAllViews();
            addEmptyView();
        }
        if (itemUpdateListener != null) itemUpdateListener.onUpdate();
    }

    private void addItemView(final PanelItem item) {
        // Inflated without a parent, so itemParams supplies its layout params.
        View view = View.inflate(getContext(), R.layout.tuya_scene_item_sub, null);

        TextView tv_item_title = (TextView) view.findViewById(R.id.tuya_tv_sub_item_title);
        TextView tv_item_subtitle = (TextView) view.findViewById(R.id.tuya_tv_sub_item_desc);
        TextView tv_item_tip = (TextView) view.findViewById(R.id.tuya_tv_sub_item_action);
        ImageView img = (ImageView) view.findViewById(R.id.tuya_iv_sub_item_icon);
        // getViewType is used as a drawable resource id; -1 keeps the icon from the layout.
        if (item.getViewType() != -1) {
            img.setImageResource(item.getViewType());
        }

        tv_item_title.setText(item.getTitle());

        if (TextUtils.isEmpty(item.getSubtitle())) {
            tv_item_subtitle.setVisibility(GONE);
        } else {
            tv_item_subtitle.setVisibility(VISIBLE);
            tv_item_subtitle.setText(item.getSubtitle());
        }

        tv_item_tip.setText(item.getHint());


        view.setLayoutParams(itemParams);

        addView(view);
        view.findViewById(R.id.tuya_btn_sub_item_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // List.remove(Object) drops the first equal item, then refresh redraws and
                // reindexes, showing the placeholder if none remain.
                items.remove(item);
                refresh();
            }
        });
        view.findViewById(R.id.tuya_ll_sub_item).setOnClickListener(item.getClickListener());
    }

    public ItemUpdateListener getItemUpdateListener() {
        return itemUpdateListener;
    }

    /**
     * Returns the live list, not a copy; changes made through it appear only after refresh.
     */
    public List<PanelItem> getItems() {
        return items;
    }

    public void setItemUpdateListener(ItemUpdateListener itemUpdateListener) {
        this.itemUpdateListener = itemUpdateListener;
    }

    /**
     * Does not refresh or show the placeholder, so old rows stay on screen until refresh.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * emptyView is already set here because every constructor path runs addEmptyView; the text and
     * listener stay on the reused view across refreshes.
     */
    public void setEmptyView(String str, OnClickListener onClickListener) {
        emptyView.setText(str);
        emptyView.setOnClickListener(onClickListener);
    }

}
