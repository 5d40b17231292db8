/*
 * Shows each key of the loaded remote as a grid of name labels, and tapping a label sends that
 * key. onKeysLoaded rebuilds the grid from the compressPulses and keyNames maps.
 */
package cn.calvito.module.tuya.mvp.ui.infrared.fragement;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他按键布局
 */
public class InfraredOtherFragment extends BaseInfraredFragment {
    private GridView keyGridView;

    @Override
    public void onKeysLoaded() {
        // Rebuilt each time keys load: one cell a key. The order follows HashMap iteration, so it is not stable.
        List<String> values = new ArrayList<>(compressPulses.keySet());
        // initView must have run first, because keyGridView is looked up there.
        keyGridView.setAdapter(new OtherKeyAdapter(activity, values));
    }

    @Override
    int getLayoutResId() {
        return R.layout.tuya_fragment_remote_other;
    }

    @Override
    protected void initView() {
        keyGridView = rootView.findViewById(R.id.tuya_gv_other);
    }

    /**
     * Each item is a key code. Its label comes from keyNames, and a tap sends the same code
     * through sendKey.
     */
    class OtherKeyAdapter extends CommonListAdapter<String> {
        public OtherKeyAdapter(Context context, List<String> beanList) {
            super(context, beanList, R.layout.tuya_item_remote_other);
        }

        @Override
        public void convert(ViewHolder2 holder, String keyCode) {
            // a key without a name shows an empty label
            holder.findTextView(R.id.tuya_tv_remote_key_name).setText(keyNames.get(keyCode));
            holder.findTextView(R.id.tuya_tv_remote_key_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendKey(keyCode);
                }
            });
        }
    }
}
