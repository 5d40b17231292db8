/*
 * Renders the scene actions being edited as a selectable list and lets the caller insert, remove
 * and bulk-remove them. Each row's name, description and icon depend on the action's executor
 * type. Device, group and scene names and icons are looked up in the current family held by
 * FamilyManager2. Selection is a separate list of the same action objects. Each checkbox tap or
 * bulk change redraws every row, and convert reads that list again to pick the checked or
 * unchecked image.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;

import com.tuya.smart.scene.model.action.SceneAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the base adapter's mDatas/getDatas list as the rows, and rebinds every row through convert
 * when notifyDataSetChanged runs.
 */
public class ActionEditAdapter extends CommonListAdapter<SceneAction> {
    /**
     * Holds references to row items, not positions, so a selection stays with its action when rows
     * are inserted or removed; membership is tested with contains, which uses equals.
     */
    private List<SceneAction> selectedActions = new ArrayList<>();

    public ActionEditAdapter(Context context, List<SceneAction> sceneActions) {
        super(context, sceneActions, R.layout.tuya_item_action_edit);
    }

    /**
     * Returns the live list, so changes a caller makes to it alter the selection directly.
     */
    public List<SceneAction> getSelectedActions() {
        return selectedActions;
    }

    /**
     * Only changes the backing list; rows on screen update once notifyDataSetChanged is called.
     */
    public void remove(int position) {
        mDatas.remove(position);
    }

    @Override
    public void convert(ViewHolder2 holder, SceneAction action) {
        // Each branch below sets this icon, except for unmatched executor types.
        ImageView iconIv = holder.findImageView(R.id.tuya_iv_action_icon);
        holder.findImageView(R.id.tuya_iv_click_select)
                .setImageResource(selectedActions.contains(action)
                        ?
                        R.drawable.public_ic_select
                        :
                        R.drawable.public_ic_dis_select);
        // A new listener is attached on every bind, so a reused row always toggles the action it
        // currently shows.
        holder.findImageView(R.id.tuya_iv_click_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedActions.contains(action)) {
                    selectedActions.remove(action);
                } else {
                    selectedActions.add(action);
                }
                notifyDataSetChanged();
            }
        });

        // Device-issued actions show the entity name and no description line.
        if (action.getActionExecutor().equals("dpIssue") || action.getActionExecutor().equals("irIssue")) {
            holder.findTextView(R.id.tuya_tv_action_name).setText(action.getEntityName());
            holder.findTextView(R.id.tuya_tv_action_desc).setVisibility(View.GONE);

            // Device data is keyed by the action's string entity id; a missing device falls back
            // to the generic info icon.
            LeDevice device = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(action.getEntityId());
            if (device != null) {
                // Index 0 of the device's icon ids is used, and a value of 0 means no icon was
                // set, so the info icon is shown instead.
                if (device.getResIconId()[0] != 0) {
                    iconIv.setImageResource(device.getResIconId()[0]);
                } else {
                    iconIv.setImageResource(R.drawable.public_ic_info_128px);
                }
            } else {
                iconIv.setImageResource(R.drawable.public_ic_info_128px);
            }

        } else if (action.getActionExecutor().equals("deviceGroupDpIssue")) {
            // Group data is keyed by Long, so the entity id is parsed as a number here, unlike the
            // string keys used for devices and scenes.
            LeGroup group = ((LeGroup) FamilyManager2.getInstance().getCurrentFamily()
                    .getGroupData().get(Long.parseLong(action.getEntityId())));
            if (group != null) {
                holder.findTextView(R.id.tuya_tv_action_name).setText(group.getName());
            } else {
                holder.findTextView(R.id.tuya_tv_action_name).setText(action.getEntityName());
            }
            holder.findTextView(R.id.tuya_tv_action_desc).setText("群组");
            iconIv.setImageResource(R.drawable.public_ic_action_scene);
        } else if (action.getActionExecutor().equals("delay")) {
            holder.findTextView(R.id.tuya_tv_action_name).setText(mContext.getString(R.string.tuya_delay));
            iconIv.setImageResource(R.drawable.public_ic_action_time);
            holder.findTextView(R.id.tuya_tv_action_desc).setVisibility(View.GONE);
        } else if (action.getActionExecutor().equals("ruleTrigger")) {
            LeScene sceneData = (LeScene) FamilyManager2.getInstance().getCurrentFamily().getSceneData().get(action.getEntityId());
            if (sceneData != null) {
                holder.findTextView(R.id.tuya_tv_action_name).setText(sceneData.getName());
            } else {
                holder.findTextView(R.id.tuya_tv_action_desc).setText("null");
            }
            // For rule triggers the description always ends up as the tuya_scene string, since
            // this line runs whether or not the scene was found.
            holder.findTextView(R.id.tuya_tv_action_desc).setText(mContext.getString(R.string.tuya_scene));
            iconIv.setImageResource(R.drawable.public_ic_action_scene);
        } else if (action.getActionExecutor().equals("appPushTrigger")) {
            iconIv.setImageResource(R.drawable.public_ic_action_msg);
            holder.findTextView(R.id.tuya_tv_action_name).setText(mContext.getString(R.string.tuya_message_notify));
            holder.findTextView(R.id.tuya_tv_action_desc).setVisibility(View.GONE);
        } else if (action.getActionExecutor().equals("irIssueVii")) {
            LeDevice device = (LeDevice) FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(action.getEntityId());
            if (device != null) {
                if (device.getResIconId()[0] != 0) {
                    iconIv.setImageResource(device.getResIconId()[0]);
                } else {
                    iconIv.setImageResource(R.drawable.public_ic_info_128px);
                }
            } else {
                iconIv.setImageResource(R.drawable.public_ic_info_128px);
            }
            holder.findTextView(R.id.tuya_tv_action_name).setText(action.getEntityName());
            holder.findTextView(R.id.tuya_tv_action_desc).setVisibility(View.GONE);
        }
        // Runs for every executor type, including ones no branch above matched, which only get
        // this task text.
        holder.findTextView(R.id.tuya_tv_action_str).setText(TuyaSceneUtils.getActionTaskName(action));
    }

    /**
     * Index follows List.add rules: 0 puts the action first and size() appends it.
     */
    public void insertAction(SceneAction action, int index) {
        mDatas.add(index, action);
        notifyDataSetChanged();
    }

    /**
     * Selecting all copies the current rows, so rows inserted later start unchecked.
     */
    public void selectAll(boolean isSelect) {
        if (isSelect) {
            selectedActions.clear();
            selectedActions.addAll(getDatas());
        } else {
            selectedActions.clear();
        }
        notifyDataSetChanged();
    }

    public void removeSelected() {
        // Drops every row equal to any selected action, then redraws and empties the selection.
        getDatas().removeAll(selectedActions);
        notifyDataSetChanged();
        selectedActions.clear();
    }
}
