/*
 * Runs the settings screen for one family: its name, room count, location and member list, plus
 * deleting or leaving the family from the top bar. initData looks the family up by the intent's
 * id. If another family is current, it connects to this one and remembers the previous id in
 * pendingFamilyId, and onDestroy reconnects that one. Each onResume asks the family for its
 * members. Replies arrive as EventBus messages in eventFamily, which swaps in the manager's fresh
 * copy, rebuilds the list, derives the user's role and schedules a delayed header refresh. Edits
 * are gated on admin and role, and a city pick comes back through onActivityResult.
 */
package cn.calvito.v4.smart.mvp.ui.activity.family;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.WeatherManager;
import cn.calvito.v4.common.iot.data.callback.FamilyInvite;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeUserInfo;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.smart.util.LoginNameFormatter;
import cn.calvito.v4.smart.mvp.ui.activity.citys.SelectCityActivity;
import cn.calvito.v4.smart.mvp.ui.activity.citys.SelectCityByMapActivity;
import logging.core.Logger2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only the layout, top bar and EventBus handlers are supplied here. Data changes go through
 * LeFamily calls, and their results come back as events rather than return values.
 */
public class FamilyDetailSettingActivity extends LeNoMvpBaseActivity {

    @BindView(R.id.tv_fs_name)
    TextView tvFsName;
    @BindView(R.id.tv_fs_room)
    TextView tvFsRoom;
    @BindView(R.id.tv_fs_location)
    TextView tvFsLocation;
    @BindView(R.id.tv_fs_location_city)
    TextView tvFsLocationCity;
    @BindView(R.id.lv_member)
    ListView lvMember;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    /**
     * The family on show. Each event handler replaces it with the manager's current copy when one
     * exists. It stays null only when initData finishes early.
     */
    private LeFamily family;
    /**
     * Taken once in initData from family.isAdmin() and not refreshed by events, so the greyed
     * header and the edit gates reflect the state at entry.
     */
    private boolean admin;
    /**
     * The logged-in user's role in this family. It stays -1 until a member-list event finds the
     * user's account. The top bar treats 2 as owner, and member rows compare it against each
     * member's role.
     */
    private int role = -1;
    /**
     * Created in initData and used only for the delayed header refresh. Its pending callbacks are
     * removed in onDestroy.
     */
    private Handler handler;
    /**
     * The login name from preferences. It is matched as a substring against each member's linked
     * account to find the current user.
     */
    private String userAccount;
    /**
     * Zero means there is no family to restore. It is set only when a different family was current
     * on entry.
     */
    private long pendingFamilyId;

    /**
     * A non-static inner class, so row binding and clicks read the activity's userAccount and role
     * at the moment they run, not when the adapter was built.
     */
    class FamilyMemberAdapter extends CommonListAdapter<LeUserInfo> {


        public FamilyMemberAdapter(Context mContext, List<LeUserInfo> mData) {
            super(mContext, mData, R.layout.item_family_member);
        }

        @Override
        public void convert(ViewHolder2 holder, final LeUserInfo member) {
            if (!TextUtils.isEmpty(member.getIconUrl())) {
                ImageView iv_member_icon = holder.findImageView(R.id.iv_member_icon);
                GlideArms.with(mContext).load(member.getIconUrl()).into(iv_member_icon);
            }
            // A row counts as the current user when its linked account contains the stored login
            // name, and that name is drawn bold.
            final boolean isSelf = member.getLinkAccout().contains(userAccount);
            holder.findTextView(R.id.tv_member_name).setText(member.getName());
            holder.findTextView(R.id.tv_member_name).setTypeface(isSelf ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            String account = member.getLinkAccout();
            holder.findTextView(R.id.tv_member_phone).setText(LoginNameFormatter.format(account));
            // Badge by status. Status 2 shows owner (role 2) or administrator for admins and hides
            // the badge for others. Status 1 shows waiting, 3 shows rejected, and any other value
            // keeps the badge visible with empty text.
            if (member.getStatus() == 2) {
                if (member.isAdmin()) {
                    holder.findTextView(R.id.tv_member_admin).setVisibility(View.VISIBLE);
                    holder.findTextView(R.id.tv_member_admin).setText(member.getRole() == 2 ? getString(R.string.app_ower) : getString(R.string.app_adminor));
                } else {
                    holder.findTextView(R.id.tv_member_admin).setVisibility(View.GONE);
                }
            } else if (member.getStatus() == 1) {
                holder.findTextView(R.id.tv_member_admin).setVisibility(View.VISIBLE);
                holder.findTextView(R.id.tv_member_admin).setText(getString(R.string.app_wait_add));
            } else if (member.getStatus() == 3) {
                holder.findTextView(R.id.tv_member_admin).setVisibility(View.VISIBLE);
                holder.findTextView(R.id.tv_member_admin).setText(getString(R.string.app_rejust));
            } else {
                holder.findTextView(R.id.tv_member_admin).setVisibility(View.VISIBLE);
                holder.findTextView(R.id.tv_member_admin).setText("");
            }
            holder.findView(R.id.ll_item_member).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens for the user's own row, or when the user's role is
                    // strictly higher than the member's. For example, role 2 on a role 1 member
                    // opens it, while role 1 on another role 1 member shows the no-permission
                    // toast. While role is still -1, only the own row opens.
                    if (isSelf || role > member.getRole()) {
                        Postcard postcard = ARouter.getInstance().build("/other/TuyaMemberDetailActivity");
                        postcard.withInt("role", role);
                        postcard.withSerializable("memberBean", member);
                        postcard.navigation();
                    } else {
                        ToastHelper.showToast(getString(R.string.app_hint_no_power_to_manger));
                    }
                }
            });
        }
    }

    /**
     * Returns early when the views are not bound yet or are already unbound. The room count is
     * passed both as the plural quantity and as the format argument.
     */
    private void updateFamilyInfo() {
        if (tvFsName == null) {
            return;
        }
        tvFsName.setText(family.getName());
        int rooms = family.getRoomData().getList().size();
        tvFsRoom.setText(getResources().getQuantityString(R.plurals.app_room_number, rooms, rooms));
        tvFsLocationCity.setText(family.getLocation());
        // Non-admins get grey header text and a hidden add-member entry. This method never undoes
        // that.
        if (!admin) {

            tvFsName.setTextColor(getResources().getColor(R.color.public_color_999));
            tvFsRoom.setTextColor(getResources().getColor(R.color.public_color_999));
            tvFsLocationCity.setTextColor(getResources().getColor(R.color.public_color_999));
            tvAddMember.setVisibility(View.GONE);
        }

    }

    /**
     * Handles the family events by code. Code 5 rebuilds the member list and role, 8 updates the
     * name, 9 updates the city and weather, and 6 only refreshes the cached family. Every code,
     * known or not, ends by posting one header refresh 500 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFamily(EventLeFamilyMessage familyMessage) {
        if (isFinishing()) {
            return;
        }
        // Runs for every code, so any event clears the loading dialog shown by onResume or by an
        // edit.
        dismissDialog();
        if (familyMessage.getWhat() == 5) {
            // Keeps the old object when the manager no longer has this id, so later code still has
            // a non-null family.
            LeFamily family1 = FamilyManager2.getInstance().getFamilyData().get(family.getFamilyId());
            if (family1 != null) {
                family = family1;
            }
            final List<LeUserInfo> leUserInfoList = family.getMembers();
            Logger2.log("[查询成员成功!]" + leUserInfoList.size());
            // The adapter gets its own ArrayList, so later changes to the family's member list do
            // not change the rows until the next code 5 event.
            FamilyMemberAdapter familyMemberAdapter = new FamilyMemberAdapter(this, new ArrayList<>(leUserInfoList));
            lvMember.setAdapter(familyMemberAdapter);


            // The first member whose account contains the login name sets role. If none matches,
            // role keeps its earlier value, which may still be -1.
            for (LeUserInfo userInfo : leUserInfoList) {
                if (userInfo.getLinkAccout().contains(userAccount)) {
                    //获取自己的身份
                    role = userInfo.getRole();
                    break;
                }
            }

        } else if (familyMessage.getWhat() == 8) {
            LeFamily family1 = FamilyManager2.getInstance().getFamilyData().get(family.getFamilyId());

            if (family1 != null) {
                family = family1;
                tvFsName.setText(family1.getName());
            }

        } else if (familyMessage.getWhat() == 9) {
            LeFamily family1 = FamilyManager2.getInstance().getFamilyData().get(family.getFamilyId());

            if (family1 != null) {
                family = family1;
                tvFsLocationCity.setText(family1.getLocation());
                // With map location off, the weather manager resolves the city by name. With it
                // on, the coordinates set in onActivityResult are used instead. Weather is
                // requested either way.
                if (!FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
                    WeatherManager.getInstance().setCityNameAndResolveCode(family.getLocation());
                }
                WeatherManager.getInstance().requestSimpleWeather();
            }

        } else if (familyMessage.getWhat() == 6) {
            LeFamily family1 = FamilyManager2.getInstance().getFamilyData().get(family.getFamilyId());
            if (family1 != null) {
                family = family1;
            }
        }

        // The delayed refresh shows the new name, rooms and city from the swapped-in family. Each
        // event posts its own runnable, and onDestroy removes any still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                updateFamilyInfo();
            }
        }, 500L);
    }

    /**
     * Closes the screen only for a code 3 notice on Family data whose target is a LeFamily with
     * this family's id. Notices about other families are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage dataCenterNotifyMessage) {
        if (isFinishing()) {
            return;
        }
        Logger2.log("[eventLeDataNotify]" + dataCenterNotifyMessage.getWhat());
        //通知退出家庭
        if (dataCenterNotifyMessage.getWhat() == 3
                && dataCenterNotifyMessage.getDataType().equals(DataType.Family)
                && dataCenterNotifyMessage.getTarget() != null && dataCenterNotifyMessage.getTarget() instanceof LeFamily) {
            dismissDialog();

            // This is how the owner's delete from the top bar ends, since family.delete() takes no
            // callback.
            LeFamily deletedFamily = (LeFamily) dataCenterNotifyMessage.getTarget();
            if (deletedFamily.getFamilyId() == family.getFamilyId()) {
                finish();
            }
        }
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_family_setting);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_family_setting, null);
    }

    /**
     * The order matters. The top bar action and handler come first. A missing family finishes
     * before any other field is used. The family switch, admin snapshot and header follow, and
     * userAccount is read last, before any member event can arrive.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setRightTextViewText(getString(R.string.app_remove_2), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role 2 gets the delete-family dialog. Any other role, including -1 before
                // members load, gets the leave-family dialog.
                if (role == 2) {//拥有者
                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(FamilyDetailSettingActivity.this);
                    dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                    dialogBuilder.title(getString(R.string.app_sure_to_remove_family));
                    dialogBuilder.content(getString(R.string.app_hint_remove_family_desc));
                    dialogBuilder.positiveText(R.string.app_dialog_ok);
                    dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            showLoading();
                            family.delete();
                        }
                    });
                    dialogBuilder.negativeText(R.string.app_dialog_cancel);
                    dialogBuilder.positiveColor(FamilyDetailSettingActivity.this.getResources().getColor(R.color.public_theme_select_text));
                    dialogBuilder.negativeColor(FamilyDetailSettingActivity.this.getResources().getColor(R.color.public_theme_select_text));
                    dialogBuilder.show();

                } else {//移除自己
                    MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(FamilyDetailSettingActivity.this);
                    dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                    dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                    dialogBuilder.title(getString(R.string.app_sure_to_exit_family));
                    dialogBuilder.content(getString(R.string.app_sure_to_exit_family_desc));
                    dialogBuilder.positiveText(R.string.app_dialog_ok);
                    dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            showLoading();
                            // On error, the loading dialog is dismissed and the message shown. On
                            // success, the screen closes unless it is already finishing.
                            family.reject(new FamilyInvite() {
                                @Override
                                public void onError(String s) {
                                    dismissDialog();
                                    ToastUtils.show(s);
                                }

                                @Override
                                public void onSuccess(boolean b) {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    dismissDialog();
                                    finish();
                                }
                            });
                        }
                    });

                    dialogBuilder.negativeText(R.string.app_dialog_cancel);
                    dialogBuilder.positiveColor(FamilyDetailSettingActivity.this.getResources().getColor(R.color.public_theme_select_text));
                    dialogBuilder.negativeColor(FamilyDetailSettingActivity.this.getResources().getColor(R.color.public_theme_select_text));
                    dialogBuilder.show();
                }
            }
        });
        // Created on the thread running initData, so the delayed refresh runs on that thread's
        // looper.
        handler = new Handler();
        // A missing extra gives 0, which is then looked up like any other id.
        long family_id = getIntent().getLongExtra("FAMILYID", 0L);
        family = FamilyManager2.getInstance().getFamilyData().get(family_id);
        // An id not in the manager's data shows a toast and closes the screen before anything
        // dereferences family.
        if (family == null) {//防止家庭被删除后进入设置页面,闪退
            ToastHelper.showToast("error");
            finish();
            return;
        }
        // There are three cases. With no current family, it connects and shows loading. With a
        // different current family, it saves that id, then connects and shows loading. With the
        // same family, it does nothing and shows no loading.
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (currentFamily == null) {
            FamilyManager2.getInstance().connectFamily(family, "DetailSetting");
            showLoading(getString(R.string.app_hint_refresh_plz_wait));
        } else if (currentFamily.getFamilyId() != family_id) {
            this.pendingFamilyId = currentFamily.getFamilyId();
            FamilyManager2.getInstance().connectFamily(family, "DetailSetting");
            showLoading(getString(R.string.app_hint_refresh_plz_wait));
        }
        admin = family.isAdmin();
        updateFamilyInfo();

        userAccount = PreferenceUtils.getInstance().getString("KEY_LOGIN_USER");
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Handles request 100 from either city picker, parsed by the same flag that chose the picker.
     * With the map flag, latitude and longitude default to 0 when absent and are stored before
     * reSetLocation. An empty city name ignores the whole result. The new city shows up through
     * code 9 in eventFamily.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            if (FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
                String city = data.getStringExtra("city");
                double lat = data.getDoubleExtra("latitude", 0D);
                double lon = data.getDoubleExtra("longitude", 0D);
                if (!TextUtils.isEmpty(city)) {
                    family.setLat(lat);
                    family.setLon(lon);
                    family.reSetLocation(city);
                }
            } else {
                String name = data.getStringExtra("CITY_NAME");
                if (!TextUtils.isEmpty(name)) {
                    family.reSetLocation(name);
                }
            }
        }
    }

    /**
     * Name, rooms and city do nothing for non-admins. Add member needs a known role rather than
     * admin.
     */
    @OnClick({R.id.tv_fs_name, R.id.tv_fs_room, R.id.tv_add_member, R.id.ll_family_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fs_name:
                if (!admin) {
                    return;
                }
                MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
                dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                dialogBuilder.title(getString(R.string.app_hint_input_family_name));
                dialogBuilder.content(getString(R.string.app_common_word));
                // The input starts with the current name and an empty hint. A confirmed rename is
                // sent through reName, and the header updates through code 9 instead of here.
                dialogBuilder.input("", family.getName(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        family.reName(input.toString());
                    }
                });
                dialogBuilder.positiveText(R.string.app_dialog_ok);
                dialogBuilder.negativeText(R.string.app_dialog_cancel);
                dialogBuilder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                dialogBuilder.negativeColor(getResources().getColor(R.color.public_theme_select_text));
                dialogBuilder.show();
                break;
            case R.id.tv_fs_room:
                if (!admin) {
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/other/RoomManagerActivity");
                // Passes the family id so the room screen can find the family in the manager.
                postcard.withLong("familyId", family.getFamilyId());
                postcard.navigation();
                break;
            case R.id.ll_family_city:
                if (!admin) {
                    return;
                }
                // Both pickers use request code 100, and onActivityResult checks the same flag to
                // read the matching extras.
                if (FeatureFlags.getInstance().isFlagSet("FUN_MAP_LOCATION")) {
                    startActivityForResult(new Intent(this, SelectCityByMapActivity.class), 100);
                } else {
                    startActivityForResult(new Intent(this, SelectCityActivity.class), 100);
                }
                break;
            case R.id.tv_add_member:
                // A role of -1 means no member list has yet found the user, so the add-member
                // screen is not opened without a role to pass.
                if (role == -1) {
                    ToastHelper.showToast(getString(R.string.app_hint_data_error_try_again));
                } else {
                    Postcard postcard1 = ARouter.getInstance().build("/other/TuyaAddMemberActivity");
                    postcard1.withLong("familyId", family.getFamilyId());
                    postcard1.withInt("role", role);
                    postcard1.navigation();
                }
                break;
        }
    }

    /**
     * Removes the pending delayed refreshes before the views unbind, then reconnects the family
     * that was current on entry, looked up by its saved id.
     */
    @Override
    protected void onDestroy() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        dismissDialog();
        //切回进入本页面前的当前家庭
        if (pendingFamilyId != 0) {
            LeFamily oldFamily = FamilyManager2.getInstance().getFamilyData().get(pendingFamilyId);
            FamilyManager2.getInstance().connectFamily(oldFamily, "finish");
        }

        super.onDestroy();
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    /**
     * Re-queries members every time the screen becomes visible, for example after returning from
     * member detail or add member. The list and role then rebuild through code 5, and that event
     * dismisses the loading dialog shown here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showloadingWithNothingDialog();
        family.queryMember();


    }

}
