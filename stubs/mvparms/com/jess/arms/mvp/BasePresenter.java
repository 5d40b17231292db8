// Stand-in for MVPArms (com.jess.arms), which is not served: a presenter holding its model and view.
package com.jess.arms.mvp;

import com.jess.arms.integration.EventBusManager;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    /** Whether the presenter receives EventBus events; as MVPArms does, one with @Subscribe methods registers. */
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onStart() {
        if (useEventBus()) {
            EventBusManager.getInstance().register(this, BasePresenter.class);
        }
    }

    /** Called when the screen is destroyed: releases the model and the view. */
    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
        mRootView = null;
    }
}
