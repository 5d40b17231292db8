/*
 * Shows a list of selectable rooms, each row with a name and a selected or unselected icon, and
 * collects the rows whose select flag is set.
 */
package cn.calvito.v4.smart.mvp.ui.activity.family.selectroom;

import android.content.Context;

import cn.calvito.v4.common.iot.data.bean.CommonSelectItem;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.hlzn.smart.life.R;

import java.util.ArrayList;
import java.util.List;

public class RoomSelectAdapter extends CommonListAdapter<CommonSelectItem> {

  public RoomSelectAdapter(Context context, List<CommonSelectItem> datas) {
    super(context, datas, R.layout.item_select_room);
  }

  /**
   * Fills one row with the item's name and an icon picked by its select flag, so flipping the flag
   * and redrawing the row swaps the icon.
   */
  @Override
  public void convert(ViewHolder2 helper, CommonSelectItem item) {
    helper.findTextView(com.tuya.ota.R.id.tv_name).setText(item.getName());

    helper.findImageView(R.id.iv_select).setImageResource(item.isSelect() ?
        R.drawable.public_ic_select
        : R.drawable.public_ic_dis_select);
  }

  /**
   * Returns a new list, in list order, of the items whose flag is set, or an empty list if none
   * are.
   */
  public List<CommonSelectItem> getSelectedItems() {
    List<CommonSelectItem> commonSelectItems = new ArrayList<>();
    for (CommonSelectItem item : getDatas()) {
      if (item.isSelect()) {
        commonSelectItems.add(item);
      }
    }
    return commonSelectItems;
  }
}
