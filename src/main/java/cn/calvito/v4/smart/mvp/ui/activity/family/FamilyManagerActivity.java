/*
 * Lists the families held by FamilyManager2 and routes a tapped family by its state. The adapter
 * starts from a copy of the manager's list. It is refilled from the manager on resume, on a family
 * event whose what is 1, and on a data-center notice for the Family data type. A family in state 1
 * is an invitation: accepting it opens the detail settings page with its id, and declining
 * refreshes the list. State 2 opens the settings page directly, and any other state shows an
 * unknown-state toast.
 */
package cn.calvito.v4.smart.mvp.ui.activity.family;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.FamilyInvite;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import logging.core.Logger2;

import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyManagerActivity extends LeNoMvpBaseActivity {
    @BindView(R.id.lv_family_manger)
    ListView lvFamilyManger;
    @BindView(R.id.tv_add_family)
    TextView tvAddFamily;
    private FamilyAdapter adapter;

    /**
     * Delivered on the main thread, so the adapter can be refilled directly here; every what value
     * other than 1 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFamily(EventLeFamilyMessage eventLeFamilyMessage) {
        if (eventLeFamilyMessage.getWhat() == 1) {
            // The adapter field is null until initData assigns it, so an event received before
            // that is ignored.
            if (adapter != null) {
                adapter.setDatas(FamilyManager2.getInstance().getFamilyData().getList());
            }
        }
    }

    /**
     * 数据需要再次更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage message) {
        Logger2.debug("[eventLeDataNotify]" + message.getWhat());
        // Only notices whose data type equals DataType.Family refresh the list, while getWhat is
        // logged for every notice.
        if (message.getDataType().equals(DataType.Family)) {
            if (adapter != null) {
                adapter.setDatas(FamilyManager2.getInstance().getFamilyData().getList());
            }
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_family_manger, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.app_family_manager);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The first list handed to the adapter is a new ArrayList copy of the manager's list.
        // Later refreshes pass the manager's list itself to setDatas.
        adapter = new FamilyAdapter(this, new ArrayList<LeFamily>(FamilyManager2.getInstance().getFamilyData().getList()));
        lvFamilyManger.setAdapter(adapter);
        lvFamilyManger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter != null) {
                    // The family is read back from the adapter by position, so it is the one the
                    // tapped row shows.
                    final LeFamily family = (LeFamily) adapter.getItem(position);
                    /**
                     * 如果是邀请进入，需要接受邀请，然后才能设置
                     */
                    if (family.getFamilyState() == 1) {
                        // The dialog reports its result through the FamilyInvite callback. The
                        // family is final so that callback can still read its id.
                        family.showInviteDilaog(FamilyManagerActivity.this, new FamilyInvite() {
                            @Override
                            public void onSuccess(boolean isSuccess) {
                                //这里回调是跑在子线程的，因此要回到主线程
                                if (isFinishing()) {
                                    // Once the activity is finishing, the result is dropped, so no
                                    // navigation starts from a closing screen.
                                    return;
                                }
                                if (isSuccess) {
                                    // ARouter opens the settings route with the family id as the
                                    // long extra FAMILYID; the state 2 branch below builds the
                                    // same request.
                                    Postcard postcard = ARouter.getInstance().build("/app/FamilyDetailSettingActivity");
                                    postcard.withLong("FAMILYID", family.getFamilyId());
                                    postcard.navigation();
                                } else {
                                    // A declined invite reloads the list from the manager. The
                                    // reload is posted to the UI thread because refilling the
                                    // adapter changes views.
                                    FamilyManagerActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (adapter != null) {
                                                adapter.setDatas(FamilyManager2.getInstance().getFamilyData().getList());
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(String str) {
                                ToastHelper.showToast(str);
                            }
                        });
                    } else if (family.getFamilyState() == 2) {
                        //家庭详情设置
                        Postcard postcard = ARouter.getInstance().build("/app/FamilyDetailSettingActivity");
                        postcard.withLong("FAMILYID", family.getFamilyId());
                        postcard.navigation();
                    }else{
                        // A family in any state other than 1 or 2 is never opened; the user only
                        // sees the unknown-state toast.
                        ToastHelper.showToast(getString(R.string.app_unkown_state));
                    }
                }
            }
        });
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the current family count, then refreshes so the list reflects changes made while
        // another page was in front.
        Logger2.debug(FamilyManager2.getInstance().getFamilyData().getList().size() + "");
        if (adapter != null) {
            adapter.setDatas(FamilyManager2.getInstance().getFamilyData().getList());
        }
    }

    @OnClick(R.id.tv_add_family)
    public void onViewClicked() {
        TipHelper.showMessage("/app/AddFamilyActivity");
    }

    /**
     * Row adapter over LeFamily items using the item_family_manger layout. Its convert method sets
     * only the family name, so a row does not show the family's state.
     */
    class FamilyAdapter extends CommonListAdapter<LeFamily> {

        public FamilyAdapter(Context context, List<LeFamily> list) {
            super(context, list, R.layout.item_family_manger);
        }

        @Override
        public void convert(ViewHolder2 holder, LeFamily data) {
            holder.findTextView(R.id.tv_item_family_name).setText(data.getName());
        }
    }
}
