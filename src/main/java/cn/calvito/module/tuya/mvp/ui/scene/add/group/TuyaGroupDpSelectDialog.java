/*
 * Shows a dialog listing the selectable values of one device-group data point and turns the chosen
 * value into a SceneAction handed to a SceneListener. The three-argument constructor parses the
 * data point's value-range JSON into a key-to-label map, builds the list adapter from it and wires
 * the OK button. restoreSelection must come after that, since it needs dpDetail and the adapter.
 * The adapter keeps the selected row index, which the OK handler reads; actionId, set by
 * restoreSelection, lets the produced action carry the id of the action being edited.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add.group;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.scene.SceneListener;
import cn.calvito.v4.common.iot.data.bean.CommonSelectItem;
import cn.calvito.v4.commonres.view.TimerPickerView;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.device.ActionDeviceDataPointDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuyaGroupDpSelectDialog extends Dialog {

    private ViewHolder holder;

    private View contentView;

    private DpValueSelectAdapter adapter;

    private SceneListener listener;

    /**
     * Maps each raw value key from the value-range JSON to its display label. The key is the first
     * element of each pair and the label is the second.
     */
    private HashMap<Object, String> valueMap;

    private ActionDeviceDataPointDetail dpDetail;

    private String entityId;

    private String actionId;

    public void setListener(SceneListener listener) {
        this.listener = listener;
    }

    /**
     * Only inflates the layout and sizes the window. The data point fields stay null and no list
     * or OK handler is set up here; the three-argument constructor does that.
     */
    public TuyaGroupDpSelectDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.public_customDialog);
        initView();
    }

    public TuyaGroupDpSelectDialog(@NonNull Context context, String entityId, ActionDeviceDataPointDetail dpDetail) {
        this(context, 0);

        this.dpDetail = dpDetail;
        this.entityId = entityId;
        holder.tuyatvDpName.setText(dpDetail.getDpName());
        holder.tuyaPvProperty.setmColorText(context.getResources().getColor(R.color.public_theme_item_text));
        // Expects a JSON array of string arrays. Entries that are not exactly two long are
        // skipped, e.g. [["1","Low"],["2","High"]] yields keys "1" and "2". A null parse result
        // leaves the map empty.
        List<List<String>> list = new Gson().fromJson(dpDetail.getValueRangeJson(), new TypeToken<List<List<String>>>() {
        }.getType());
        valueMap = new HashMap<>();
        if (list != null) {
            for (List<String> strings : list) {
                if (strings.size() == 2) {
                    valueMap.put(strings.get(0), strings.get(1));
                }
            }
        }

        // The type is detected by a text match on the property JSON. Every branch hides the value
        // row and fills the list; they differ only in the list height.
        if (dpDetail.getDpProperty().contains("\"type\":\"enum\"")) {
            holder.tuyaLlDpValue.setVisibility(View.GONE);
            populateList(valueMap);
            // With fewer than five values the height is fixed at 48 dp per row, e.g. 3 values give
            // 144 dp, converted to pixels. From five values on, the layout's own height is kept.
            if (valueMap.size() < 5) {
                holder.tuyaLvDpOther.setLayoutParams(new LinearLayout.LayoutParams(-1, SizeUtils2.dp2px(getContext(), valueMap.size() * 48)));
            }
        } else if (dpDetail.getDpProperty().contains("\"type\":\"bool\"")) {
            holder.tuyaLlDpValue.setVisibility(View.GONE);
            populateList(valueMap);
            // Bool points get a fixed height of two 48 dp rows.
            holder.tuyaLvDpOther.setLayoutParams(new LinearLayout.LayoutParams(-1, SizeUtils2.dp2px(getContext(), 96.0F)));
        } else {
            holder.tuyaLlDpValue.setVisibility(View.GONE);
            populateList(valueMap);
        }
    }

    private void initView() {
        contentView = View.inflate(getContext(), R.layout.tuya_dialog_select_dp_value, null);
        setContentView(contentView);
        holder = new ViewHolder(contentView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is eleven twelfths of the screen width, e.g. 990 px on a 1080 px screen.
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 11.0F / 12.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    private void populateList(HashMap<Object, String> valueMap) {
        List<CommonSelectItem> list = new ArrayList<>();
        // Rows follow the HashMap's key order, not the order in the JSON. Each row shows the label
        // and carries the raw key as its object.
        for (Object key : valueMap.keySet()) {
            String value = valueMap.get(key);
            CommonSelectItem item = new CommonSelectItem(value);
            item.setObject(key);
            list.add(item);
        }
        adapter = new TuyaGroupDpSelectDialog.DpValueSelectAdapter(getContext(), list);
        holder.tuyaLvDpOther.setAdapter(adapter);

        holder.tuyaBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the index the adapter kept from the last row tap or from restoreSelection.
                int position = adapter.getSelectedPosition();
                if (position == -1) {
                    ToastHelper.showToastResId(R.string.tuya_plz_select);
                    return;
                }
                HashMap<String, Object> executorProperty = new HashMap<>();
                CommonSelectItem item = (CommonSelectItem) adapter.getDatas().get(position);
                // Maps the data point id, as a string, to the raw value key of the chosen row.
                executorProperty.put(dpDetail.getDpId() + "", item.getObject());
                SceneAction sceneAction = new SceneAction();
                sceneAction.setEntityId(entityId);
                sceneAction.setActionExecutor("deviceGroupDpIssue");
                sceneAction.setExecutorProperty(executorProperty);
                // The display map keys the entity id to two strings: the data point name and the
                // chosen label.
                Map<String, List<String>> mapp = new HashMap<>();
                List<String> valueList = new ArrayList<>();
                valueList.add(dpDetail.getDpName());
                valueList.add(item.getName());
                mapp.put(entityId + "", valueList);
                sceneAction.setActionDisplayNew(mapp);
                // When an existing action was restored, its id is reused so the listener gets an
                // action with the same id.
                if (actionId != null) {
                    sceneAction.setId(actionId);
                }
                if (null != listener) {
                    listener.onActionChanged(sceneAction);
                }
                dismiss();
            }
        });
    }

    class DpValueSelectAdapter extends CommonListAdapter<CommonSelectItem> {
        /**
         * Starts at 0, so the first row shows as selected until a row is tapped or
         * restoreSelection finds a match.
         */
        int selectedPosition = 0;

        public DpValueSelectAdapter(Context context, List<CommonSelectItem> valueList) {
            super(context, valueList, R.layout.tuya_item_dp_value_select);
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        @Override
        public void convert(ViewHolder2 holder, CommonSelectItem item) {
            TextView textView = holder.findTextView(R.id.tuya_tv_dp_name);
            textView.setText(item.getName());
        }

        @Override
        public void convertForDifferentPos(ViewHolder2 holder, CommonSelectItem item, int position) {
            super.convertForDifferentPos(holder, item, position);
            ImageView imageView = holder.findImageView(R.id.tuya_iv_dp_select_status);
            if (selectedPosition == position) {
                imageView.setImageResource(R.drawable.public_ic_select);
            } else {
                imageView.setImageResource(R.drawable.public_ic_dis_select);
            }
            holder.findView(R.id.tuya_ll_dp_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }

    static class ViewHolder {
        @BindView(R.id.tuya_tv_dp_name)
        TextView tuyatvDpName;
        @BindView(R.id.tuya_lv_dp_other)
        ListView tuyaLvDpOther;
        @BindView(R.id.tuya_pv_property)
        TimerPickerView tuyaPvProperty;
        @BindView(R.id.tuya_ll_dp_value)
        LinearLayout tuyaLlDpValue;
        @BindView(R.id.tuya_ll_value)
        LinearLayout tuyaLlValue;
        @BindView(R.id.tuya_tv_value_txt)
        TextView tuyaTvValueTxt;
        @BindView(R.id.tuya_tv_min_txt)
        TextView tuyaTvMinTxt;
        @BindView(R.id.tuya_sb_value)
        SeekBar tuyaSbValue;
        @BindView(R.id.tuya_tv_max_txt)
        TextView tuyaTvMaxTxt;
        @BindView(R.id.tuya_btn_ok)
        Button tuyaBtnOk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reloads an existing action: it keeps the action's id and selects the row whose raw key
     * equals the value stored under this data point's id. If no row matches, every item is
     * unselected but the adapter index keeps its previous value.
     */
    public void restoreSelection(SceneAction tuyaSceneAction) {
        this.actionId = tuyaSceneAction.getId();
        Map<String, Object> properties = tuyaSceneAction.getExecutorProperty();
        Object taget = properties.get(dpDetail.getDpId() + "");
        // Only enum and bool data points are restored; other types keep the default first row.
        if (dpDetail.getDpProperty().contains("\"type\":\"enum\"") || dpDetail.getDpProperty().contains("\"type\":\"bool\"")) {
            if (adapter != null) {
                List<CommonSelectItem> list = adapter.getDatas();
                for (int i = 0; i < list.size(); i++) {
                    CommonSelectItem item = list.get(i);
                    // equals is called on the row's key, so a missing stored value simply fails to
                    // match.
                    if (item.getObject().equals(taget)) {
                        item.setSelect(true);
                        adapter.setSelectedPosition(i);
                    } else {
                        item.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }

    }

}
