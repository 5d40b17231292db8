/*
 * Grid adapter for camera function buttons. Each cell inflates tuya_item_camera_fun, and binding
 * is handed to the item itself, so each item decides its own icon, text and click behavior.
 */
package cn.calvito.module.tuya.mvp.ui.camera.fragment;

import android.content.Context;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.CameraFunItem;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import java.util.List;

public class CameraFunAdapter extends CommonListAdapter<CameraFunItem> {
    public CameraFunAdapter(Context context, List<CameraFunItem> mDatas) {
        super(context, mDatas, R.layout.tuya_item_camera_fun);
    }

    @Override
    public void convert(ViewHolder2 viewHolder2, CameraFunItem item) {
        // Binding is delegated to the item, so new button kinds need only a new CameraFunItem
        // subclass and no change here.
        item.convert(viewHolder2);
    }
}
