/*
 * Builds a focusable popup, anchored to a given view, that lists the families held by
 * FamilyManager2 and scrolls to the current one. FamilyPopAdapter fills the list. Tapping an item
 * closes the popup. Tapping the header text passes a route string to TipHelper and then closes it.
 * Family data is read once, at creation, so the list height rule and the initial selection reflect
 * the data at that moment only.
 */
package cn.calvito.v4.smart.family.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.commonres.view.CustomPopupWindow;
import cn.calvito.v4.commonres.view.CustomPopupWindow.PopupBuilder;
import cn.calvito.v4.commonres.view.CustomPopupWindow.PopupInitListener;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import cn.calvito.v4.smart.adapter.FamilyPopAdapter;

import com.hlzn.smart.life.R;

public class FamilySelectPopup {

    public static CustomPopupWindow createPopup(final Context context, View anchorView) {
        // Inflated with no parent. The views are looked up on this same instance after the popup
        // is built, so that setup applies to the popup's content.
        final View viewPop = View.inflate(context, R.layout.pop_select_family, null);

        PopupBuilder popupConfig = CustomPopupWindow.builder();
        popupConfig.setFocusable(true);
        popupConfig.setContentView2(viewPop);
        popupConfig.setAnchorView(anchorView);
        // The initializer is left empty because all view setup is done below on viewPop.
        popupConfig.setInitializer(new PopupInitListener() {
            @Override
            public void initPopupView(View contentView) {

            }
        });

        // The click listeners below capture this instance so they can dismiss it, so the popup
        // must be built before they are set.
        final CustomPopupWindow popupWindow = popupConfig.build();

        ListView lvPopFamily = (ListView) viewPop.findViewById(R.id.lv_pop_family);
        TextView tvPopFamily = (TextView) viewPop.findViewById(R.id.tv_pop_family);

        // With six or more families, the list is capped at 200dp tall and given small side margins
        // and a top margin. Five or fewer keep the layout's own height.
        if (FamilyManager2.getInstance().getFamilyData().size() > 5) {
            LinearLayout.LayoutParams listViewLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils2.dp2px(context, 200));
            listViewLayoutParams.leftMargin = SizeUtils2.dp2px(context, 2);
            listViewLayoutParams.rightMargin = SizeUtils2.dp2px(context, 2);
            listViewLayoutParams.topMargin = SizeUtils2.dp2px(context, 16);
            lvPopFamily.setLayoutParams(listViewLayoutParams);
        }
        FamilyPopAdapter adapter = new FamilyPopAdapter(context);
        lvPopFamily.setAdapter(adapter);

        //当前家庭为空或不在列表中时选中第一项，否则选中当前家庭所在的位置
        int indexOfFamily = (FamilyManager2.getInstance().getCurrentFamily() == null ) ? 0
                : FamilyManager2.getInstance().getFamilyData().getList().indexOf(FamilyManager2.getInstance().getCurrentFamily());
        // indexOf returns -1 when the current family is absent from the list. Resetting it to 0
        // keeps setSelection from receiving a negative position. For example, a current family at
        // position 3 stays 3.
        indexOfFamily = (indexOfFamily != -1) ? indexOfFamily : 0;
        lvPopFamily.setSelection(indexOfFamily);

        // The listener given to the adapter only dismisses the popup.
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tvPopFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipHelper.showMessage("/app/FamilyManagerActivity");
                popupWindow.dismiss();
            }
        });

        return popupWindow;
    }
}
