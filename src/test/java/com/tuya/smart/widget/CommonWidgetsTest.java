package com.tuya.smart.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.hlzn.smart.life.R;
import com.tuya.smart.theme.dynamic.resource.bean.Element;
import com.tuya.smart.theme.dynamic.resource.core.DrawableAssembler;
import com.tuya.smart.theme.dynamic.resource.core.XmlParser;
import com.tuya.smart.widget.adapter.SectionPagerAdapter;
import com.tuya.smart.widget.common.dialog.TYCommonDialog;
import com.tuya.smart.widget.common.materialclearedittext.TYCommonMaterialClearEditText;
import com.tuya.smart.widget.common.paragraphedittext.TYCommonParagraphEditText;
import com.tuya.smart.widget.common.tab.TYCommonTabs;
import com.tuya.smart.widget.common.toast.TYCommonToastManager;
import com.tuya.smart.widget.common.toast.api.TYCommonToastStyleEnum;
import com.tuya.smart.widget.toast.TYToastManager;
import com.tuya.smart.widget.view.PagerTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The UI kit's common widgets: dialog, toasts, drawables assembled from their XML, tabs and edit texts. */
@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {

    @Test
    public void dialogButtonTellsWhichAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = new ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light);
        int[] which = {-1};
        new TYCommonDialog.Builder(context)
                .setTitle("Delete the device?")
                .setMessage("It leaves the home.")
                .setPositiveButton("Delete", (dialog, w) -> which[0] = w)
                .setNegativeButton("Cancel")
                .create()
                .show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Delete the device?", ((TextView) shown.findViewById(R.id.titleView)).getText().toString());
        assertEquals("Cancel", ((TextView) shown.findViewById(R.id.negativeButton)).getText().toString());
        shown.findViewById(R.id.positiveButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, which[0]);
        assertFalse(shown.isShowing());
    }

    @Test
    public void toastsShowTextAndStyleIcon() {
        Application app = RuntimeEnvironment.getApplication();
        TYCommonToastManager.newBuilder(app).style(TYCommonToastStyleEnum.ERROR).content("Failed").show();
        View view = ShadowToast.getLatestToast().getView();
        assertEquals("Failed", ((TextView) view.findViewById(R.id.tv_widget_ty_icon_toast_tip)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_widget_ty_icon_toast_icon).getVisibility());

        TYToastManager.newBuilder(app).content("Saved").show();
        view = ShadowToast.getLatestToast().getView();
        assertEquals("Saved", ((TextView) view.findViewById(R.id.tv_widget_ty_simple_toast_tip)).getText().toString());

        ShadowToast.reset();
        TYToastManager.newBuilder(app).show();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shapeAssembledFromItsXml() {
        Application app = RuntimeEnvironment.getApplication();
        Element shape = XmlParser.INSTANCE.parse(app.getResources().getXml(R.drawable.ty_common_searchview_bg_gray));
        assertEquals("shape", shape.getTag());
        Drawable drawable = DrawableAssembler.INSTANCE.assemble(app, shape, app.getTheme());
        GradientDrawable gradient = (GradientDrawable) ((RotateDrawable) drawable).getDrawable();
        assertEquals(ContextCompat.getColor(app, R.color.ty_common_searchview_gray), gradient.getColor().getDefaultColor());
        assertEquals(18 * app.getResources().getDisplayMetrics().density, gradient.getCornerRadius(), 0.5f);
    }

    @Test
    public void tabClickShowsItsPageAndSelectedPageStylesItsTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        pager.setAdapter(new SectionPagerAdapter(activity.getSupportFragmentManager(), new String[]{"All", "Living room", "Kitchen"},
                new Fragment[]{new Fragment(), new Fragment(), new Fragment()}, null, null));
        TYCommonTabs commonTabs = new TYCommonTabs(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(commonTabs);
        root.addView(pager);
        activity.setContentView(root);
        List<Integer> clicked = new ArrayList<>();
        commonTabs.setOnItemTabClickListener(clicked::add);
        commonTabs.setViewPager(pager);
        ShadowLooper.idleMainLooper();

        ViewGroup tabs = (ViewGroup) ((ViewGroup) commonTabs.getTabs().getChildAt(0)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        int selected = ContextCompat.getColor(activity, R.color.ty_base_ui_themed_tab_selected_text_color);
        int unselected = ContextCompat.getColor(activity, R.color.ty_base_ui_themed_tab_unselected_text_color);
        assertEquals("Kitchen", ((PagerTabView) tabs.getChildAt(2)).getTitleView().getText().toString());
        assertEquals(selected, ((PagerTabView) tabs.getChildAt(0)).getTitleView().getCurrentTextColor());

        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Collections.singletonList(2), clicked);
        assertEquals(selected, ((PagerTabView) tabs.getChildAt(2)).getTitleView().getCurrentTextColor());
        assertEquals(unselected, ((PagerTabView) tabs.getChildAt(0)).getTitleView().getCurrentTextColor());

        pager.setCurrentItem(1);
        assertEquals(selected, ((PagerTabView) tabs.getChildAt(1)).getTitleView().getCurrentTextColor());
        assertEquals(unselected, ((PagerTabView) tabs.getChildAt(2)).getTitleView().getCurrentTextColor());
    }

    @Test
    public void clearButtonShowsWithFocusAndTextAndFullParagraphBoxHandsFocusOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TYCommonMaterialClearEditText field = new TYCommonMaterialClearEditText(activity);
        TYCommonParagraphEditText paragraph = new TYCommonParagraphEditText(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(field);
        root.addView(paragraph);
        activity.setContentView(root);
        View clear = field.findViewById(R.id.img_text_clear);

        field.getEditText().requestFocus();
        field.setEditTextStr(" Living room ");
        assertEquals("Living room", field.getEditTextContent());
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getEditTextContent());
        assertEquals(View.GONE, clear.getVisibility());

        paragraph.setPetTextboxMaxNum(2);
        paragraph.getChildAt(0).requestFocus();
        ((TextView) paragraph.getChildAt(0)).setText("ABCD");
        assertTrue(paragraph.getChildAt(1).hasFocus());
    }
}
