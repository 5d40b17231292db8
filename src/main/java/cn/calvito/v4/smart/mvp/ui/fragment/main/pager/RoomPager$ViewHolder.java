/*
 * Holds the views of a room page: a device grid inside one refresh layout, plus an add-device
 * button, card and container inside a second refresh layout. RoomPager$ViewHolder_ViewBinding
 * fills these fields from the matching ids.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main.pager;

import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.hlzn.smart.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

class RoomPager$ViewHolder {
    @BindView(R.id.gv_room_device)
    GridView gvRoomDevice;
    @BindView(R.id.srfl_device)
    SmartRefreshLayout srflDevice;
    @BindView(R.id.btn_add_device)
    Button btnAddDevice;
    @BindView(R.id.card_add_device)
    CardView cardAddDevice;
    @BindView(R.id.rl_add_device)
    RelativeLayout rlAddDevice;
    @BindView(R.id.srfl_add_device)
    SmartRefreshLayout srflAddDevice;
}
