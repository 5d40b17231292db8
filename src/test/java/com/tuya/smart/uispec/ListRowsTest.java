package com.tuya.smart.uispec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.manager.RecyclerViewManager;
import com.tuya.smart.uispec.list.plug.empty.EmptyBean;
import com.tuya.smart.uispec.list.plug.empty.EmptyDelegate;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextBean;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingDelegate;
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingTextBean;
import com.tuya.smart.uispec.list.plug.text.switchbt.SwitchTextBean;
import com.tuya.smart.uispec.list.plug.text.switchbt.SwitchTextUIDelegate;
import com.tuya.smart.uispecs.component.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A uispec list shows each row through the delegate of its bean type, and tells the holder, click and switch listeners. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {

    @Test
    public void rowsAreShownByTheirDelegates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        activity.setContentView(rv);
        List<String> bound = new ArrayList<>();
        SubHeadingDelegate heading = new SubHeadingDelegate(activity);
        heading.setHolderViewListener((holder, data) -> bound.add(data.getText()));
        ClickableTextUIDelegate clickable = new ClickableTextUIDelegate(activity);
        List<String> clicked = new ArrayList<>();
        clickable.setOnTextItemClickListener(bean -> clicked.add(bean.getText()));
        SwitchTextUIDelegate switches = new SwitchTextUIDelegate(activity);
        List<String> switched = new ArrayList<>();
        switches.setOnSwitchListener(bean -> switched.add(bean.getText() + "=" + bean.isOpen()));
        List<BaseUIDelegate> delegates = Arrays.asList(new EmptyDelegate(activity), heading, clickable, switches);
        RecyclerViewManager manager = new RecyclerViewManager();
        manager.init(rv, delegates, new LinearLayoutManager(activity));

        SubHeadingTextBean title = new SubHeadingTextBean();
        title.setText("Devices");
        EmptyBean gap = new EmptyBean();
        gap.setHeightDp(20);
        ClickableTextBean row = new ClickableTextBean();
        row.setText("Rename");
        SwitchTextBean toggle = new SwitchTextBean();
        toggle.setText("Notifications");
        manager.updateDataNotify(Arrays.<IUIItemBean>asList(title, gap, row, toggle));
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);

        assertEquals(4, rv.getChildCount());
        assertEquals("Devices", ((TextView) rv.getChildAt(0)).getText().toString());
        assertTrue(!(rv.getChildAt(1) instanceof TextView));
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (20 * density + 0.5f), rv.getChildAt(1).getLayoutParams().height);
        assertEquals("[Devices]", bound.toString());
        rv.getChildAt(2).performClick();
        assertEquals("[Rename]", clicked.toString());
        SwitchButton button = rv.getChildAt(3).findViewById(com.hlzn.smart.life.R.id.sb_subtitle);
        button.performClick();
        assertTrue(toggle.isOpen());
        assertEquals("[Notifications=true]", switched.toString());
    }
}
