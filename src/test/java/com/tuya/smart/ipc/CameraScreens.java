package com.tuya.smart.ipc;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hlzn.smart.life.R;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A camera of the local cloud in a signed-in user's home, and the rows of the camera settings' lists. */
final class CameraScreens {

    private CameraScreens() {
    }

    static DeviceBean camera(Map<String, Object> dps) throws Exception {
        LocalCloud.reset();
        String code = LocalCloud.get().sendCode("86", "13800000000");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000000", "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess(User user) { }
        });
        HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Living"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home[0] = bean; }
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
        });
        return LocalCloud.get().addDevice(home[0].getHomeId(), 0, "Door camera", "ipc", dps);
    }

    /** The list laid out on a phone's screen: its item views. */
    static List<View> children(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) children.add(list.getChildAt(i));
        return children;
    }

    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.menu_list_title) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) titles.add(((TextView) row.findViewById(R.id.menu_list_title)).getText().toString());
        return titles;
    }

    static View row(RecyclerView list, String title) {
        int i = rowTitles(list).indexOf(title);
        if (i < 0) throw new AssertionError("no row " + title + " in " + rowTitles(list));
        return rows(list).get(i);
    }

    /** A row that is a plain text button (remove, restart). */
    static View button(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
        }
        throw new AssertionError("no button " + text);
    }
}
