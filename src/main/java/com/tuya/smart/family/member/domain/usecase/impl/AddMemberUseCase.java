/*
 * Adds a family member through the home SDK and, when the requested role is -1, also saves the
 * member's authorised rooms and scenes before reporting. The app-side MemberWrapperBean is copied
 * into the SDK builder, and the SDK result is copied back into the app's MemberBean. A
 * CountDownLatch of two joins the two authorisation saves, and a task on the I/O executor waits on
 * it and then calls onSuccess, so the SDK callback is not held up by the wait. Failures of the
 * authorisation saves are only logged and never become onError.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.family.member.domain.usecase.IAddMemberUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class AddMemberUseCase implements IAddMemberUseCase {

    private static final String TAG = "AddMemberUseCase";

    public static IAddMemberUseCase newInstance() {
        return new AddMemberUseCase();
    }

    @Override
    public void addMember(MemberWrapperBean addMemberWrapperBeanRef, final IFamilyMemberDataCallback<MemberBean> callback) {
        // Only home id, member id, nickname, head picture, country code, account and role go into
        // the add request; the authorised room and scene ids are used later, after the member
        // exists.
        final com.tuya.smart.home.sdk.bean.MemberWrapperBean member = new com.tuya.smart.home.sdk.bean.MemberWrapperBean.Builder()
                .setHomeId(addMemberWrapperBeanRef.getHomeId()).setMemberId(addMemberWrapperBeanRef.getMemberId())
                .setNickName(addMemberWrapperBeanRef.getNickName()).setHeadPic(addMemberWrapperBeanRef.getHeadPic())
                .setCountryCode(addMemberWrapperBeanRef.getCountryCode()).setAccount(addMemberWrapperBeanRef.getAccount())
                .setRole(addMemberWrapperBeanRef.getRole())
                .build();
        TuyaHomeSdk.getMemberInstance().addMember(member, new ITuyaDataCallback<com.tuya.smart.home.sdk.bean.MemberBean>() {
            @Override
            public void onSuccess(com.tuya.smart.home.sdk.bean.MemberBean memberBean) {
                final MemberBean retMemberBean = new MemberBean();
                // With a null SDK bean the caller still gets a MemberBean, just with none of these
                // fields set, and the authorisation saves below read their ids from that bean.
                if (null != memberBean) {
                    retMemberBean.setHomeId(memberBean.getHomeId());
                    retMemberBean.setHeadUrl(memberBean.getHeadPic());
                    retMemberBean.setMemberName(memberBean.getNickName());
                    retMemberBean.setAdmin(memberBean.isAdmin());
                    retMemberBean.setMemberId(memberBean.getMemberId());
                    retMemberBean.setRole(memberBean.getRole());
                }
                // The role checked is the one requested, not the role the server returned.
                if (addMemberWrapperBeanRef.getRole() == -1) {
                    // wait for both room and scene authorisations before reporting success
                    final CountDownLatch latch = new CountDownLatch(2);
                    saveUserAuthRooms(latch, retMemberBean.getHomeId(), retMemberBean.getMemberId(), addMemberWrapperBeanRef.getAuthRoomIds());
                    saveUserAuthScenes(latch, retMemberBean.getHomeId(), retMemberBean.getMemberId(), addMemberWrapperBeanRef.getAuthSceneIds());
                    // Because the wait runs here, onSuccess in this branch is called on an I/O
                    // executor thread, while the else branch calls it on the SDK's callback
                    // thread.
                    ThreadEnv.ioExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                latch.await();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                // Placed in finally so the member is reported even if the wait is
                                // interrupted; the interrupt is only printed.
                                callback.onSuccess(retMemberBean);
                            }
                        }
                    });
                } else {
                    callback.onSuccess(retMemberBean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    private void saveUserAuthRooms(final CountDownLatch latch, long homeId, long memberId, List<Long> ids) {
        // A null list counts down at once so the latch can still reach zero; an empty list is sent
        // to the SDK like any other.
        if (ids == null) {
            latch.countDown();
            return;
        }

        TuyaHomeSdk.getMemberInstance().saveAuthRoomList(homeId, memberId, ids, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "code : " + code + ", error : " + error);
                // Every path through this method counts down exactly once, which keeps the latch
                // count of two in step with the two helpers.
                latch.countDown();
            }

            @Override
            public void onSuccess() {
                latch.countDown();
            }
        });
    }

    private void saveUserAuthScenes(final CountDownLatch latch, long homeId, long memberId, List<String> ids) {
        // Same contract as saveUserAuthRooms, with scene ids as strings.
        if (ids == null) {
            latch.countDown();
            return;
        }

        TuyaHomeSdk.getMemberInstance().saveAuthSceneList(homeId, memberId, ids, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e(TAG, "code : " + code + ", error : " + error);
                latch.countDown();
            }

            @Override
            public void onSuccess() {
                latch.countDown();
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
