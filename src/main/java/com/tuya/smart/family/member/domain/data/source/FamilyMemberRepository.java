/*
 * Gives callers one FamilyMemberDataSource that forwards edit-config, invitation-list and
 * invitation-update requests, callbacks included, to a single remote data source created with the
 * repository. Nothing is cached or merged here, so results and errors reach the caller exactly as
 * the remote source delivers them.
 */
package com.tuya.smart.family.member.domain.data.source;

import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.data.source.remote.FamilyMemberRemoteDataSource;

import java.util.List;

public class FamilyMemberRepository implements FamilyMemberDataSource {

    /**
     * One instance is shared by all three request methods and by onDestroy.
     */
    private final FamilyMemberRemoteDataSource familyMemberRemoteDataSource = new FamilyMemberRemoteDataSource();

    @Override
    public void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> familyMemCallback) {
        familyMemberRemoteDataSource.getFamilyEditConfig(familyMemCallback);
    }

    @Override
    public void getInvitationMembers(long homeId, final IFamilyMemberDataCallback<List<InvitationMemberBean>> callback) {
        familyMemberRemoteDataSource.getInvitationMembers(homeId, callback);
    }

    public void onDestroy() {
        if (null != familyMemberRemoteDataSource) {
            familyMemberRemoteDataSource.onDestroy();
        }
    }

    @Override
    public void updateMemberByInvitation(long invitationId, String userName, int role, final IFamilyMemberDataCallback<Boolean> callback) {
        familyMemberRemoteDataSource.updateMemberByInvitation(invitationId, userName, role, callback);
    }
}
