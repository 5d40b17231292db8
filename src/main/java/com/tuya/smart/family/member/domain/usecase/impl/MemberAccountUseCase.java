/*
 * Links an account to a family member through the home SDK. For a member with a customized role,
 * it also saves that member's authorized rooms and scenes before reporting success. The two save
 * helpers share a CountDownLatch of two, and each counts it down exactly once on every path. A
 * task on the IO executor waits for the count to reach zero, then calls the caller's callback and
 * posts the associate-member event. For other roles, success and the event are reported straight
 * from the SDK callback.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.family.base.utils.FamilyEventUtils;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.family.member.domain.usecase.IMemberAccountUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class MemberAccountUseCase implements IMemberAccountUseCase {

    private static final String TAG = "MemberAccountUseCase";

    public static IMemberAccountUseCase newInstance() {
        return new MemberAccountUseCase();
    }

    @Override
    public void addMemberAccount(final MemberWrapperBean addMemberWrapperBean,
                                 final IFamilyMemberDataCallback<String> callback) {
        // The member id, country code, account and role all come from the wrapper bean. The home
        // id and the auth lists are used only after the account has been added.
        TuyaHomeSdk.getMemberInstance().addMemberAccount(addMemberWrapperBean.getMemberId(), addMemberWrapperBean.getCountryCode(),
                addMemberWrapperBean.getAccount(), addMemberWrapperBean.getRole(), new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (addMemberWrapperBean.getRole() == -1) { // customize member
                            // save auth rooms and scenes, then report once both have finished
                            final CountDownLatch latch = new CountDownLatch(2);
                            // Both saves start together and run independently. A failure is logged
                            // but still counts down, so the result reported remains success.
                            saveUserAuthRooms(latch,
                                    addMemberWrapperBean.getHomeId(),
                                    addMemberWrapperBean.getMemberId(),
                                    addMemberWrapperBean.getAuthRoomIds());
                            saveUserAuthScenes(latch,
                                    addMemberWrapperBean.getHomeId(),
                                    addMemberWrapperBean.getMemberId(),
                                    addMemberWrapperBean.getAuthSceneIds());
                            // The wait happens on an IO thread rather than inside the SDK
                            // callback, so the blocking await does not hold the thread that
                            // delivered onSuccess. In this branch the caller's callback therefore
                            // runs on that IO thread.
                            ThreadEnv.ioExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        latch.await();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // Because this sits in finally, success and the event are
                                        // reported even if the wait is interrupted.
                                        callback.onSuccess(addMemberWrapperBean.getAccount());
                                        FamilyEventUtils.sendAssociateMemberEvent(addMemberWrapperBean.getMemberId(), addMemberWrapperBean.getCountryCode(), addMemberWrapperBean.getAccount(), addMemberWrapperBean.getRole());
                                    }
                                }
                            });
                        } else {
                            // Non-custom roles skip the room and scene saves entirely.
                            callback.onSuccess(addMemberWrapperBean.getAccount());
                            FamilyEventUtils.sendAssociateMemberEvent(addMemberWrapperBean.getMemberId(), addMemberWrapperBean.getCountryCode(), addMemberWrapperBean.getAccount(), addMemberWrapperBean.getRole());
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        callback.onError(errorCode, errorMsg);
                    }
                });
    }

    /**
     * Counts the latch down exactly once on every path. That happens immediately when the room
     * list or home id is null, and otherwise when the SDK answers with either success or error.
     * Skipping a countDown on any path would leave the waiting task blocked forever.
     */
    private void saveUserAuthRooms(final CountDownLatch latch,
                                   Long homeId,
                                   long memberId,
                                   List<Long> authRooms) {
        // An empty but non-null list still goes to the SDK; only null skips the call.
        if (authRooms == null || homeId == null){
            latch.countDown();
            return;
        }
        TuyaHomeSdk.getMemberInstance().saveAuthRoomList(homeId, memberId, authRooms,
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        latch.countDown();
                    }

                    @Override
                    public void onError(String code, String error) {
                        L.e(TAG, "code : " + code + ", error : " + error);
                        latch.countDown();
                    }
                });
    }

    /**
     * Follows the same countdown contract as saveUserAuthRooms, but for scene ids given as
     * strings.
     */
    private void saveUserAuthScenes(final CountDownLatch latch,
                                   Long homeId,
                                   long memberId,
                                   List<String> authScenes) {
        if (authScenes == null || homeId == null){
            latch.countDown();
            return;
        }
        TuyaHomeSdk.getMemberInstance().saveAuthSceneList(homeId, memberId, authScenes,
                new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        latch.countDown();
                    }

                    @Override
                    public void onError(String code, String error) {
                        L.e(TAG, "code : " + code + ", error : " + error);
                        latch.countDown();
                    }
                });
    }

    @Override
    public void onDestroy() {

    }

}
