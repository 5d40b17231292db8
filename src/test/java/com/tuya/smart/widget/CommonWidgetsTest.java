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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.hlzn.smart.life.R;
import com.tuya.smart.theme.dynamic.resource.bean.Element;
import com.tuya.smart.theme.dynamic.resource.core.DrawableAssembler;
import com.tuya.smart.theme.dynamic.resource.core.XmlParser;
import com.tuya.smart.widget.common.dialog.TYCommonDialog;
import com.tuya.smart.widget.common.toast.TYCommonToastManager;
import com.tuya.smart.widget.common.toast.api.TYCommonToastStyleEnum;
import com.tuya.smart.widget.toast.TYToastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The UI kit's common widgets: dialog, toasts, and drawables assembled from their XML. */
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
}
