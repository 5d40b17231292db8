package com.tuya.smart.panel.base.activity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.action.MeshServiceManager;
import com.tuya.smart.panel.base.presenter.PanelMorePresenter;
import com.tuya.smart.panel.base.utils.PanelMoreRegister;
import com.tuya.smart.sdk.bean.GroupBean;

import android.text.TextUtils;

/**
 * A group's panel "more" screen (extra_panel_group_id): the device screen with the group's presenter (the mesh
 * bundle's for a mesh group, else PanelMoreRegister's).
 */
public class GroupPanelMoreActivity extends DevPanelMoreActivity {
    @Override
    protected PanelMorePresenter createPresenter() {
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(getIntent().getLongExtra(PanelMorePresenter.EXTRA_PANEL_GROUP_ID, -1));
        if (group != null && !TextUtils.isEmpty(group.getMeshId())) {
            PanelMorePresenter mesh = MeshServiceManager.getMeshGroupMorePresenter(this, getIntent(), this);
            if (mesh != null) {
                return mesh;
            }
        }
        return PanelMoreRegister.loadGroupPresenter(this, getIntent(), this);
    }
}
