/*
 * Presenter for the login screen that turns entered credentials into a LoginEventBean and
 * broadcasts it on the default EventBus, leaving the login itself to whichever subscriber receives
 * it.
 */
package cn.calvito.v4.smart.mvp.presenter.activity;

import cn.calvito.v4.commonsdk.event.LoginEventBean;
import cn.calvito.v4.smart.home.contract.PlainModel;
import cn.calvito.v4.smart.home.contract.PlainView;

import com.jess.arms.mvp.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter  extends BasePresenter<PlainModel, PlainView> {
    public LoginPresenter(PlainModel model, PlainView rootView) {
        super(model, rootView);
    }

    /**
     * Posts the event and returns at once; nothing is validated here, so empty or null strings are
     * forwarded unchanged.
     */
    public void postLoginEvent(String userName, String pwd) {
        LoginEventBean eventBean = new LoginEventBean(userName, pwd);
        EventBus.getDefault().post(eventBean);
    }
}
