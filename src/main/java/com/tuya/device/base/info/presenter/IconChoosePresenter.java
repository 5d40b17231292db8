/*
 * Presenter for the icon picker that flattens the icon groups passed in the launching Intent into
 * grid items and returns the picked URL to the caller. The group list is read once in the
 * constructor and shown by getIconList. onItemClick ends the screen with the chosen URL.
 */
package com.tuya.device.base.info.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.device.base.info.bean.ChooseIconGridData;
import com.tuya.device.base.info.bean.ProductImageBean;
import com.tuya.device.base.info.view.IIconChooseView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class IconChoosePresenter extends BasePresenter {
    private IIconChooseView mView;
    private Context mContext;
    private ArrayList<ProductImageBean> list;


    public IconChoosePresenter(Context context, IIconChooseView view, Intent intent) {
        this.mView = view;
        this.mContext = context;
        // Read from the "data_intent" extra. getIconList iterates it directly, so the extra must
        // be present before the list is built.
        list = intent.getParcelableArrayListExtra("data_intent");
    }

    public void onItemClick(String url) {
        Intent intent = new Intent();
        // The picked URL goes back under "url" with result code 8, and the activity closes.
        intent.putExtra("url", url);
        ((Activity) mContext).setResult(8, intent);
        ((Activity) mContext).finish();
    }

    public void getIconList() {
        ArrayList<ChooseIconGridData> list1 = new ArrayList<>();
        // Each group adds a title item with its tag, then one icon item per URL. Example: group A
        // with URLs u1, u2 and group B with no list yield 4 items: A, u1, u2, B.
        for (ProductImageBean name : list) {
            // type 1: group title, type 2: icon url
            ChooseIconGridData data = new ChooseIconGridData();
            data.setType(1);
            data.setValue(name.getTag());
            data.setSelected(false);
            list1.add(data);

            List<String> url = name.getUrlList();
            // A group with a null URL list still contributes its title item, just with no icons
            // beneath it.
            if (url != null) {
                for (String u : url) {
                    ChooseIconGridData data1 = new ChooseIconGridData();
                    data1.setType(2);
                    data1.setValue(u);
                    list1.add(data1);
                }
            }
        }

        mView.updateIconListView(list1);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
        mContext = null;
    }
}
