/*
 * Fetches the member list of the current home and passes on only members whose status is not 3.
 * Success is reported with what code 5 and failure with code 6. Each dropped member is logged by
 * account.
 */
package com.tuya.smart.scene.condition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.scene.base.utils.SceneUtil;

import java.util.ArrayList;
import java.util.List;

public class DoorRecoginitionModel extends BaseModel {
    public DoorRecoginitionModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void getMembers() {
        TuyaHomeSdk.getMemberInstance().queryMemberList(SceneUtil.getHomeId(), new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> result) {
                List<MemberBean> filterMemberList = new ArrayList<>();
                for (MemberBean member : result) {
                    // status 3: member refused the invitation
                    if (member.getMemberStatus() == 3) {
                        L.i("DOORRECOGINITION", "update Member data member account=" + member.getAccount() + " is refuseStatus so filter");
                    } else {
                        filterMemberList.add(member);
                    }
                }
                // The filtered list keeps the SDK's order and may be empty.
                resultSuccess(5, filterMemberList);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(6, errorCode, errorMsg);
            }
        });

    }

    @Override
    public void onDestroy() {

    }
}
