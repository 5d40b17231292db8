/*
 * List adapter that draws one row per device with its name and icon, plus a selection mark whose
 * look depends on select mode. setDeviceSelected keeps the selection limited to devices sharing
 * one product id, by updating selectedDevices, selectedProductId and each device's own select
 * flag. convert reads that shared state on every redraw, so callers must notify the adapter after
 * changing a selection.
 */
package cn.calvito.module.tuya.mvp.ui.scene;

import android.content.Context;
import android.view.View;

import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.v4.common.iot.data.R;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelectAdapter extends CommonListAdapter<LeTuyaBaseDevice> {

    /**
     * Decides whether rows show the toggleable mark (data_iv_select_2) or the fixed mark
     * (data_iv_select_1).
     */
    private boolean selectMode;
    /**
     * Product id shared by all selected devices; an empty string means no product is locked in
     * yet.
     */
    private String selectedProductId = "";
    private List<LeTuyaBaseDevice> selectedDevices = new ArrayList<>();

    public DeviceSelectAdapter(Context context, List<LeTuyaBaseDevice> list) {
        super(context, list, R.layout.item_common_item_select);
    }

    @Override
    public void convert(ViewHolder2 holder, LeTuyaBaseDevice data) {
        holder.findTextView(R.id.data_tv_name).setText(data.getName());
        // A first icon id of 0 is treated as "no icon", so the generic info icon is shown instead.
        if (data.getResIconId()[0] != 0) {
            holder.findImageView(R.id.data_iv_icon).setImageResource(data.getResIconId()[0]);
        } else {
            holder.findImageView(R.id.data_iv_icon).setImageResource(R.drawable.public_ic_info_128px);
        }
        if (selectMode) {
            holder.findImageView(R.id.data_iv_select_1).setVisibility(View.GONE);
            // Once a product is locked in, rows of any other product hide their mark so they
            // cannot look selectable.
            if (selectedDevices.size() != 0
                    && !selectedProductId.equals("")
                    && !data.getDeviceBean().getProductId().equals(selectedProductId)) {
                // 选择模式
                holder.findImageView(R.id.data_iv_select_2).setVisibility(View.GONE);
            } else {
                holder.findImageView(R.id.data_iv_select_2).setVisibility(View.VISIBLE);
            }
            holder.findImageView(R.id.data_iv_select_2).setImageResource(data.isSelect() ? R.drawable.public_ic_select_34px : R.drawable.public_ic_dis_select_34px);
        } else {
            holder.findImageView(R.id.data_iv_select_1).setVisibility(View.VISIBLE);
            holder.findImageView(R.id.data_iv_select_2).setVisibility(View.GONE);
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public int getSelectedCount() {
        return selectedDevices.size();
    }

    /**
     * Example: with nothing selected, selecting A (product P) locks P and adds A; selecting B
     * (product Q) then changes nothing, because Q does not match P; deselecting A while it is the
     * only one clears P.
     */
    public void setDeviceSelected(int pos, boolean select) {
        LeTuyaBaseDevice leTuyaBaseDevice = getDatas().get(pos);
        if (getSelectedCount() == 0 && select) {
            selectedProductId = leTuyaBaseDevice.getDeviceBean().getProductId();
        }
        if (leTuyaBaseDevice.getDeviceBean().getProductId().equals(selectedProductId)) {
            if (!select) {
                if (getSelectedCount() == 1) {
                    selectedProductId = "";
                }
                selectedDevices.remove(leTuyaBaseDevice);
            } else {
                // The contains check stops the same device being counted twice when it is selected
                // again.
                if (!selectedDevices.contains(leTuyaBaseDevice)) {
                    selectedDevices.add(leTuyaBaseDevice);
                }
            }
            // The flag is only written for devices of the locked product, so a rejected device
            // keeps its previous state.
            leTuyaBaseDevice.setSelect(select);
        }
    }
}
