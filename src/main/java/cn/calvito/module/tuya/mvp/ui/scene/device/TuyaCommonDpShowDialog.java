/*
 * Shows a read-only list of every data point a device declares in its schema, with the name, id
 * and current reported value of each. The constructor takes the device's reported dp map and
 * schema map and uses the schema keys as the list order, then builds the window. DpKeyAdapter
 * looks each key up in both maps as rows are drawn, so a key with no reported value still gets a
 * row.
 */
package cn.calvito.module.tuya.mvp.ui.scene.device;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;

import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @description: 通用的显示dp界面
 */

public class TuyaCommonDpShowDialog extends Dialog {

    private final List<String> dpKeys;
    private final Map<String, Object> dps;
    private final Map<String, SchemaBean> schemaMap;
    private View contentView;
    private ViewHolder viewHolder;
    private DpKeyAdapter adapter;

    public TuyaCommonDpShowDialog(@NonNull Context context, LeTuyaBaseDevice device) {
        super(context, R.style.public_customDialog);
        this.dps = device.getDeviceBean().getDps();
        this.schemaMap = device.getDeviceBean().getSchemaMap();
        // Rows come from the schema keys, not from dps, so a reported dp that is absent from the
        // schema is never listed.
        dpKeys = new ArrayList<>(schemaMap.keySet());
        setupView();
    }


    private void setupView() {
        contentView = View.inflate(getContext(), R.layout.tuya_dialog_common_action, null);
        setContentView(contentView);
        viewHolder = new ViewHolder(contentView);
        viewHolder.tuyaTvDpName.setText(R.string.tuya_dp_info);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The dialog width is eleven twelfths of the screen width, truncated to int; a 1080-pixel
        // screen gives 990.
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 11.0f / 12.0f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        adapter = new DpKeyAdapter(getContext(), dpKeys);
        viewHolder.lvLightDp.setAdapter(adapter);
    }

    class DpKeyAdapter extends CommonListAdapter<String> {

        public DpKeyAdapter(Context context, List<String> data) {
            super(context, data, R.layout.tuya_item_dialog_dp_show_common);
        }

        @Override
        public void convert(ViewHolder2 viewHolder2, String text) {
            // The key is the dp id. value is null when the device has not reported it, and the
            // value column then shows an empty string.
            Object value = dps.get(text);
            SchemaBean schemaBean = schemaMap.get(text);
            TextView tv_common_name = viewHolder2.findTextView(R.id.tuya_tv_common_name);
            tv_common_name.setText(schemaBean == null ? "null" : "" + schemaBean.getName());
            viewHolder2.findTextView(R.id.tuya_tv_common_num).setText("编号:" + text);
            viewHolder2.findTextView(R.id.tuya_tv_common_value).setText(value != null ? value.toString() : "");
            // Making the value text selectable lets the user copy the raw value.
            viewHolder2.findTextView(R.id.tuya_tv_common_value).setTextIsSelectable(true);
        }
    }

    static class ViewHolder {
        @BindView(R.id.tuya_tv_dp_name)
        TextView tuyaTvDpName;
        @BindView(R.id.lv_light_dp)
        ListView lvLightDp;

        ViewHolder(View view) {
            // Binds against the view that is passed in, so both ids must exist in
            // tuya_dialog_common_action.
            ButterKnife.bind(this, view);
        }
    }
}
