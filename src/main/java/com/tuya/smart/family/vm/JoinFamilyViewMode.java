/*
 * ViewModel for joining a family by invitation code. onJoinFamilyByCode passes the code and the
 * shared SingleLiveEvent to JoinFamlyRepository. Observers obtained through getAddFamilyObserver
 * receive whatever result the repository posts to that event.
 */
package com.tuya.smart.family.vm;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tuya.smart.family.bean.JoinFamilyResultBean;
import com.tuya.smart.family.repository.JoinFamlyRepository;
import com.tuya.smart.family.vmlib.BaseViewModel;
import com.tuya.smart.family.vmlib.SingleLiveEvent;

public class JoinFamilyViewMode extends BaseViewModel {


    /**
     * One event instance lives as long as the ViewModel, so every join request reports through the
     * same observable.
     */
    SingleLiveEvent<JoinFamilyResultBean> mAddFamilyResultObserver = new SingleLiveEvent<JoinFamilyResultBean>();

    JoinFamlyRepository mRepo = new JoinFamlyRepository();

    public JoinFamilyViewMode(@NonNull Application application) {
        super(application);
    }

    public SingleLiveEvent<JoinFamilyResultBean> getAddFamilyObserver() {
        return mAddFamilyResultObserver;
    }

    public void onJoinFamilyByCode(Context ctx, String code) {
        mRepo.addFamilyByCode(ctx, code, mAddFamilyResultObserver);
    }


}
