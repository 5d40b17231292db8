/*
 * Reuses the whole MeshGroupListPresenter flow and only replaces the group model with one of type
 * MIVEREN.
 */
package com.tuya.smart.group.mvp.presenter;

import com.tuya.group_usecase_api.core.GroupCoreManager;
import com.tuya.group_usecase_api.core.GroupType;
import com.tuya.smart.group.activity.GroupListActivity;
import com.tuya.smart.group.mvp.contract.view.IGroupListView;

/**
 * Same flow as the mesh presenter but with the MiveRen group model.
 */
public class MiveRenGroupListPresenter extends MeshGroupListPresenter {


    public MiveRenGroupListPresenter(GroupListActivity activity, IGroupListView view) {
        super(activity, view);
    }

    @Override
    protected void initModel() {
        // Runs from the parent constructor after initData, so mGroupBuilder is already built.
        mGroupModel = GroupCoreManager.INSTANCE.newGroupInstance(GroupType.MIVEREN, mGroupBuilder);
    }
}
