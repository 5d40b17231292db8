/*
 * Binds MenuBean entries to adaptive rows in an adapter-backed list, showing a title, an arrow and
 * either a subtitle or a color swatch. Rows are dimmed when their bean is disabled or when its tag
 * is among those passed to setDps. A small ViewHolder caches child lookups in each row's tag so
 * recycled rows skip repeated findViewById calls.
 */
package com.tuya.smart.scene.action.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tuya.smart.scene.base.utils.ColorTemperatureUtils;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.uispecs.component.AdaptiveItemView;
import com.syteno.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class SceneMenuItemListAdapter extends BaseAdapter {

    private Context mContext;

    private List<MenuBean> menuBeans;

    private List<String> mDpsMenu;

    private AdaptiveItemView mAiv_menu;

    public SceneMenuItemListAdapter(Context context, ArrayList<MenuBean> menuBeans) {
        // The caller's list is kept, not copied, so setData clears and refills that same list.
        this.menuBeans = menuBeans;
        this.mContext = context;
        this.mDpsMenu = new ArrayList<>();
    }

    @Override

    public int getCount() {
        return menuBeans.size();
    }

    @Override

    public MenuBean getItem(int position) {
        return menuBeans.get(position);
    }

    @Override

    public long getItemId(int position) {
        return position;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.scene_menu_list_item_adaptive, null);
        }
        mAiv_menu = ViewHolder.get(convertView, R.id.aiv_menu);
        View mImgDisableArrow = ViewHolder.get(convertView, R.id.iv_disable_action_right);
        // Rows are recycled, so the visual state set later is reset here and just below, or a row
        // would keep the look of an earlier item.
        mImgDisableArrow.setVisibility(View.GONE);
        MenuBean temBean = getItem(position);
        mAiv_menu.setTitle(temBean.getTitle());
        mAiv_menu.isImgColorMode(false);
        mAiv_menu.setAlpha(1f);
        convertView.setAlpha(1f);
        mAiv_menu.replaceArrow(R.drawable.uispecs_scene_grey_arrow);
        if (temBean.isDisable()) {
            // Disabled tags must parse as long numbers; tags 12348 and 100 dim only the item view
            // and show the separate disabled arrow, while other disabled items dim the whole row.
            if (Long.parseLong(temBean.getTag()) == 12348L || Long.parseLong(temBean.getTag()) == 100L) {
                mAiv_menu.setAlpha(0.2f);
                mAiv_menu.hideArrow();
                mImgDisableArrow.setAlpha(0.2f);
                mImgDisableArrow.setVisibility(View.VISIBLE);

            } else {
                convertView.setAlpha(0.2f);
                mAiv_menu.hideArrow();
            }
        } else {
            if (mDpsMenu.contains(temBean.getTag())) {
                mAiv_menu.hideArrow();
            } else {
                mAiv_menu.showArrow();
            }
            // An enabled item whose tag was passed to setDps shows no arrow and is drawn at 0.2
            // alpha.
            convertView.setAlpha(mDpsMenu.contains(temBean.getTag()) ? 0.2f : 1f);
        }

        if (!TextUtils.isEmpty(temBean.getSubTitle())) {
            String strSub = temBean.getSubTitle().toString();
            // A subtitle such as "RGB:FF8800" becomes a color swatch tinted from the text after
            // the prefix, "FF8800"; any other subtitle is shown as text.
            if (strSub.startsWith("RGB:")) {
                String strColor = strSub.split("RGB:")[1];
                mAiv_menu.isImgColorMode(true);
                mAiv_menu.setImgColorFilter(ColorTemperatureUtils.hexStringToColor(strColor));
            } else {
                mAiv_menu.isImgColorMode(false);
                mAiv_menu.setSubtitle(String.valueOf(temBean.getSubTitle()));
            }
        } else {
            mAiv_menu.setSubtitle("");
        }
        return convertView;
    }

    public void setDps(List<String> dps) {
        mDpsMenu.addAll(dps);
    }

    /**
     * Neither this nor setDps calls notifyDataSetChanged, so the caller must trigger the redraw.
     */
    public void setData(List<MenuBean> menuBeans) {
        this.menuBeans.clear();
        this.menuBeans.addAll(menuBeans);
    }

    public static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            // The tag holds a SparseArray keyed by view id, so a row's tag must not be set to
            // anything else or this cast fails.
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }

}
