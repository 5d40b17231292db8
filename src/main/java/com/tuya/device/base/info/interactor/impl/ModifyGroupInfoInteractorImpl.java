/*
 * Adapts a group-image upload from GroupInfoRepository to the ModifyGroupInfoInteractor callback.
 * Success forwards the uploaded URL, failure forwards a bare failure call, and a null callback
 * silently drops either outcome.
 */
package com.tuya.device.base.info.interactor.impl;

import com.tuya.device.base.info.interactor.repository.GroupInfoRepository;
import com.tuya.device.base.info.interactor.repository.ModifyGroupInfoInteractor;

import java.io.File;

public class ModifyGroupInfoInteractorImpl implements ModifyGroupInfoInteractor {
    private final GroupInfoRepository mGroupInfoRepository;

    public ModifyGroupInfoInteractorImpl(GroupInfoRepository groupInfoRepository) {
        this.mGroupInfoRepository = groupInfoRepository;
    }

    /**
     * 修改群组头像
     *
     * @param groupId
     * @param img
     */
    @Override
    public void modifyGroupImg(final long groupId, final File img, final ModifyGroupImgCallback modifyGroupImgCallback) {
        // Unlike the device variant, no image name is passed; the group is identified only by its
        // numeric id.
        mGroupInfoRepository.uploadGroupImg(groupId, img, new GroupInfoRepository.UploadGroupImgCallback() {
            @Override
            public void onUploadSuccess(String bgUrl) {
                if (modifyGroupImgCallback != null) {
                    modifyGroupImgCallback.onModifyGroupImgSuccess(bgUrl);
                }
            }

            @Override
            public void onUploadFailure() {
                if (modifyGroupImgCallback != null) {
                    modifyGroupImgCallback.onModifyGroupImgFailure();
                }
            }
        });
    }

}
