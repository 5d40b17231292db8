/*
 * Base activity for editing a family member's role and the room and scene rights tied to it.
 * showRightSettingDialog opens a bottom dialog of menu entries. A role entry stores the chosen
 * role and calls onRoleSelected. Room and scene entries launch picker activities, passing the
 * current selections. onGetRightsResult stores what a picker returns and passes it to
 * onRoomsSelected or onRulesSelected. The footer buttons are routed to onRightSettingConfirm and
 * onRightSettingCancel, which subclasses override.
 */
package com.tuya.smart.familymember.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.familymember.adapter.FamilyRightAdapter;
import com.tuya.smart.familymember.view.IRightSettingView;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.ContentCustomManager;
import com.tuya.smart.uispecs.component.dialog.CustomDialog;
import com.tuya.smart.uispecs.component.dialog.FamilyDialog;
import com.tuya.smart.uispecs.component.dialog.FooterConfirmAndCancelManager;
import com.tuya.smart.uispecs.component.dialog.IFooterManager;
import com.tuya.smart.uispecs.component.dialog.TitleManager;
import com.tuya.smart.uispecs.component.util.Utils;
import com.syteno.stencil.base.activity.BaseActivity;
import com.syteno.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRightSettingActivity extends BaseActivity implements IRightSettingView {

    /**
     * 选择场景、房间
     */
    public static final int REQ_GET_ROOMS = 2004;
    /**
     * Request code for the scene picker. onGetRightsResult checks it to route the returned data.
     */
    public static final int REQ_GET_SCENES = 2005;

    /**
     * Assigned each time the dialog is shown. Item clicks and footer handlers read this field when
     * they fire, so they act on the latest dialog.
     */
    private CustomDialog customDialog;
    /**
     * Fixed by the subclass constructor and passed through to FamilyRightAdapter.
     */
    private int adapterType;
    /**
     * Seeded by the caller and then overwritten by role clicks. Footer handlers receive its value
     * at click time.
     */
    private int currentSelectedRole;

    protected int[] footImages = new int[]{
            R.drawable.family_arrow,
            R.drawable.family_add_icon
    };

    /**
     * Last results from the pickers, sent back as preselections. A null value means nothing has
     * been picked yet, and then no selections extra is added.
     */
    protected List<String> selectedRuleIds = null;
    protected List<RoomAuthBean> selectedRooms = null;


    public BaseRightSettingActivity(int adapterType) {
        this.adapterType = adapterType;
    }


    /**
     * dispay dialog
     *
     * @param context
     * @param isAdmin
     * @param currentSelectedRole
     */
    @Override
    public void showRightSettingDialog(final Context context, final long homeId, final long memberId, final int type, int currentSelectedRole, boolean isAdmin, boolean isShowRoot) {
        // Stored before the dialog appears, so pressing save without picking a role passes the
        // caller's role to the footer handler.
        this.currentSelectedRole = currentSelectedRole;

        RecyclerView recyclerView = new RecyclerView(context);
        FamilyDialog.Builder builder = FamilyDialog.Builder.create()
                .TitleBuild(new TitleManager(context, context.getString(R.string.family_role_setting), false))
                .ContentBuild(new ContentCustomManager(context, recyclerView));

        // The footer is built before customDialog is assigned below, but its listener reads the
        // field at click time and so sees that dialog. An override that returns null leaves the
        // dialog without a footer.
        IFooterManager footerManager = getFooterManager(context, context.getString(R.string.cancel), context.getString(R.string.save));
        if (null != footerManager) {
            builder.FooterBuild(footerManager);
        }

        // Height is fixed at half the display height, for example 960 pixels on a 1920-pixel
        // display.
        customDialog = builder.isFromBottom(true).CancelBuild(true).setFixedHeight(Utils.getScreenDispalyHeight(context) / 2).build().show(context);

        // Which entries appear depends on the admin flag, the type, the current role and
        // isShowRoot.
        List<FamilyRightAdapter.MenuItem> titles = FamilyRightAdapter.MenuItem.get(context, isAdmin, type, currentSelectedRole, isShowRoot);
        FamilyRightAdapter familyRightAdapter = new FamilyRightAdapter(context, adapterType, titles, new FamilyRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FamilyRightAdapter adapter, FamilyRightAdapter.MenuItem item) {
                // item types: 0 admin, 1 user, 2 custom, 3 room rights, 4 scene rights
                switch (item.type) {
                    // Item type 0 stores role 1 and type 1 stores role 0. Both turn the custom
                    // options off.
                    case 0:
                        BaseRightSettingActivity.this.currentSelectedRole = 1;
                        adapter.switchCustomOptions(false);
                        onRoleSelected(customDialog, BaseRightSettingActivity.this.currentSelectedRole);
                        break;
                    case 1:
                        BaseRightSettingActivity.this.currentSelectedRole = 0;
                        adapter.switchCustomOptions(false);
                        onRoleSelected(customDialog, BaseRightSettingActivity.this.currentSelectedRole);
                        break;
                    case 2:
                        // The custom entry stores role -1 and switches the custom options on.
                        BaseRightSettingActivity.this.currentSelectedRole = -1;
                        adapter.switchCustomOptions(true);
                        onRoleSelected(customDialog, BaseRightSettingActivity.this.currentSelectedRole);
                        break;
                    case 3:
                        // A homeId of 0 makes the room and scene entries do nothing.
                        if (0 != homeId)
                            toSelectRooms(homeId, memberId);
                        break;
                    case 4:
                        if (0 != homeId)
                            toSelectScenes(homeId, memberId);
                        break;
                }

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(familyRightAdapter);
    }

    @Override
    public void toSelectRooms(long homeId, long memberId) {
        Intent intent = new Intent(BaseRightSettingActivity.this, RoomPickActivity.class);
        intent.putExtra("extra_args_home_id", homeId);
        intent.putExtra("extra_args_member_id", memberId);
        if (null != selectedRooms) {
            // The room list is flattened into an id array for the intent. For example, rooms with
            // ids 5 and 9 become [5, 9].
            long[] roomIds = new long[selectedRooms.size()];
            for (int i = 0, roomSize = roomIds.length; i < roomSize; i++) {
                roomIds[i] = selectedRooms.get(i).getRoomId();
            }
            intent.putExtra("extra_args_selections", roomIds);
        }
        // REQ_GET_ROOMS tags the result so onGetRightsResult can tell a room answer from a scene
        // answer.
        ActivityUtils.startActivityForResult(this, intent, REQ_GET_ROOMS, 3, false);
    }

    @Override
    public void toSelectScenes(long homeId, long memberId) {
        Intent intent = new Intent(BaseRightSettingActivity.this, ScenePickActivity.class);

        intent.putExtra("extra_args_home_id", homeId);
        intent.putExtra("extra_args_member_id", memberId);
        if (null != selectedRuleIds) {
            // The list is copied into an ArrayList because putStringArrayListExtra accepts only
            // that type.
            intent.putStringArrayListExtra("extra_args_selections", new ArrayList<>(selectedRuleIds));
        }
        ActivityUtils.startActivityForResult(this, intent, REQ_GET_SCENES, 3, false);
    }

    @Override
    public void getRoomAuthSuc(int role) {

    }

    @Override
    public void getRoomAuthFail(String errorCode, String errorMsg) {

    }

    @Override
    public void getSceneAuthSuc(int role) {

    }

    @Override
    public void getSceneAuthFail(String errorCode, String errorMsg) {

    }


    protected void cancelRightSettingDialog() {
        // Calling this before the first show does nothing.
        if (customDialog != null) {
            customDialog.dismiss();
        }
    }

    protected IFooterManager getFooterManager(Context context, String leftText, String rightText) {

        return new FooterConfirmAndCancelManager(context, leftText, rightText, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object data) {
                // The value the subclass returns is handed straight back to the footer listener.
                return onRightSettingCancel(customDialog, currentSelectedRole, data);
            }

            @Override
            public boolean onConfirm(Object data) {

                return onRightSettingConfirm(customDialog, currentSelectedRole, data);
            }
        });
    }

    /**
     * when role did selected
     */
    protected void onRoleSelected(CustomDialog dialog, int role) {

    }

    /**
     * dealwith rules that selected
     *
     * @param rules
     */
    protected void onRulesSelected(List<String> rules) {
    }

    /**
     * dealwith rooms that selected
     *
     * @param rooms
     */
    protected void onRoomsSelected(List<RoomAuthBean> rooms) {
    }

    /**
     * when click confrim
     *
     * @param dialog
     * @param currentSelectedRole
     * @param data
     * @return will dismiss dialog
     */
    protected boolean onRightSettingConfirm(CustomDialog dialog, int currentSelectedRole, Object data) {
        return false;
    }


    /**
     * when click cancel
     *
     * @param dialog
     * @param currentSelectedRole
     * @param data
     * @return will dismiss dialog
     */
    protected boolean onRightSettingCancel(CustomDialog dialog, int currentSelectedRole, Object data) {

        return false;
    }


    /**
     * Only a RESULT_OK result with one of the two request codes is handled, and then data must not
     * be null. Any other result leaves the stored selections unchanged.
     */
    protected void onGetRightsResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_GET_SCENES && Activity.RESULT_OK == resultCode) {
            // The returned ids replace selectedRuleIds, so the next toSelectScenes call preselects
            // them. They are read under a different key from the one used to send them.
            selectedRuleIds = data.getStringArrayListExtra("extra_args_scene_auth_ids");
            onRulesSelected(selectedRuleIds);
        } else if (requestCode == REQ_GET_ROOMS && Activity.RESULT_OK == resultCode) {
            // The returned rooms replace selectedRooms, which toSelectRooms turns back into an id
            // array on the next launch.
            selectedRooms = data.getParcelableArrayListExtra("extra_args_auth_rooms");
            onRoomsSelected(selectedRooms);
        }
    }
}
