/*
 * Presenter for a chime settings screen: it keeps the chosen chime mode and a bounded run-time
 * value in a CameraChimeModel and mirrors them on an ISettingChimeView. The model is built with
 * this presenter's mHandler, and messages sent through that handler arrive in handleMessage.
 * There, what 101 redraws the run-time and its plus/minus buttons, and what 103 either closes the
 * page or shows a failure toast. addRunTime and minusRunTime change only the model, never the view
 * directly. init must run before the view shows model state, and onDestroy releases the model.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.content.Context;
import android.os.Message;
import android.widget.CompoundButton;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.model.CameraChimeModel;
import com.tuya.smart.ipc.old.panelmore.model.ICameraChimeModel;
import com.tuya.smart.ipc.old.panelmore.view.ISettingChimeView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SettingChimePresenter extends BasePresenter {

    private ICameraChimeModel cameraChimeModel;
    private ISettingChimeView iSettingChimeView;
    private static final String TAG = SettingChimePresenter.class.getSimpleName();

    public SettingChimePresenter(Context context, String devId, ISettingChimeView iSettingChimeView) {
        super(context);
        this.iSettingChimeView = iSettingChimeView;
        // Passing mHandler lets the model report results back into handleMessage.
        cameraChimeModel = new CameraChimeModel(context, mHandler, devId);

    }



    public void addRunTime() {
        // Steps up by one and writes only while the new value stays at or below getMaxRunTime;
        // with max 5 and current 5 the new value is 6, so nothing is written and the call does
        // nothing.
        int runtime = cameraChimeModel.getRunTime() + 1;
        if (runtime <= cameraChimeModel.getMaxRunTime()) {
           cameraChimeModel. setRunTime(runtime);
        }
    }



    public void doSomething(final CompoundButton v, final boolean isCheck) {
        // Unchecking a box is ignored; only a box turning on selects a mode.
        if (!isCheck) {
            return;
        }
        // The Observable emits the button once, synchronously on subscribe and with no scheduler,
        // so onNext runs on the caller's thread before doSomething returns.
        Observable.create(new ObservableOnSubscribe<CompoundButton>() {
            @Override
            public void subscribe(ObservableEmitter<CompoundButton> e) throws Exception {
                e.onNext(v);
            }
        }).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object t) {
                CompoundButton view = (CompoundButton) t;
                // Maps the button id to a mode: selectType stores it in the model before setMode
                // updates the view; any other id resets the boxes and button instead.
                if (view.getId() == R.id.cb_mechanical) {
                    selectType(ChimeMode.MECHIANEL);
                    iSettingChimeView. setMode(ChimeMode.MECHIANEL);
                } else if (view.getId() == R.id.cb_digital) {
                    selectType(ChimeMode.DIGITAL);
                    iSettingChimeView. setMode(ChimeMode.DIGITAL);
                } else if (view.getId() == R.id.cb_without) {
                    selectType(ChimeMode.WITHOUT);
                    iSettingChimeView. setMode(ChimeMode.WITHOUT);
                } else {
                    iSettingChimeView. resetCheckBoxAndButton();
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Recomputes button state from the model: at or above max only minus is enabled, and
            // at or below min only plus is; with min 1, max 5 and runtime 1, minus is disabled and
            // plus enabled.
            case 101: {
                int runtime = cameraChimeModel.getRunTime();
                iSettingChimeView. setRunTime(runtime);
                if (runtime >= cameraChimeModel.getMaxRunTime()) {
                    iSettingChimeView. addEnable(false);
                    iSettingChimeView. minusEnable(true);
                } else if (runtime <= cameraChimeModel.getMinRunTime()) {
                    iSettingChimeView. addEnable(true);
                    iSettingChimeView. minusEnable(false);
                } else {
                    iSettingChimeView. minusEnable(true);
                    iSettingChimeView. addEnable(true);
                }

                break;
            }

            case 103: {
                // arg1 0 means success and closes the page; any other value leaves the page open
                // with a failure toast.
                if (msg.arg1 == 0) {
                    iSettingChimeView. closePage();
                } else {
                    iSettingChimeView. showToast(R.string.fail);
                }
            }
    }
        return super.handleMessage(msg);
    }

    public void init() {
        // The model must be initialised before its mode and run-time are read.
        cameraChimeModel.init();
        iSettingChimeView. setMode(cameraChimeModel.getSelectedModel());
        if (cameraChimeModel.isSupportRunTime()) {
            iSettingChimeView. setRunTime(cameraChimeModel.getRunTime());
        }
        // Uses equality, so when min equals max only minus is disabled; a middle value leaves both
        // buttons as the view already had them.
        if (cameraChimeModel.getRunTime() == cameraChimeModel.getMinRunTime()) {
            iSettingChimeView. minusEnable(false);
        } else if (cameraChimeModel.getRunTime() == cameraChimeModel.getMaxRunTime()) {
            iSettingChimeView. addEnable(false);
        }
    }

    public void minusRunTime() {
        // Writes only if the decreased value is still at or above the minimum; at the minimum the
        // call does nothing.
        int runtime = cameraChimeModel.getRunTime() - 1;
        if (runtime >= cameraChimeModel.getMinRunTime()) {
            cameraChimeModel.setRunTime(runtime);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the model before the base presenter tears down.
        if (cameraChimeModel != null) {
            cameraChimeModel.onDestroy();
        }
        super.onDestroy();

    }



    public void selectType(ChimeMode type) {
        // Only DIGITAL with run-time support shows the run-time row; DIGITAL without support
        // leaves the row as it was, and every other mode hides it. The mode is stored after the
        // view change.
        if (type == ChimeMode.DIGITAL) {
            if (cameraChimeModel.isSupportRunTime()) {
               iSettingChimeView. displayRunTime(true);
            }
        } else {
           iSettingChimeView. displayRunTime(false);
        }
        cameraChimeModel.setSelectedModel( type);
    }

    public void setFinal() {
       cameraChimeModel.setFinal();
    }
}
