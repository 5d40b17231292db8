package com.tuya.smart.activator.auto.ui.discover.presenter;

import android.view.View;

import com.tuya.smart.activator.auto.ui.discover.fragment.DiscoverDeviceFragment;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;

import java.util.List;

/** The pop-up of devices that automatic discovery found nearby, and its presenter. */
public interface IPopupConfigContract {
    interface PopupView {
        void setPresenter(Presenter presenter);

        void onUpdateTitle(String title);

        void onAddItem(List<DiscoverDeviceFragment.Item> items);

        /** "Not now". */
        void onLeftListener(View.OnClickListener listener);

        /** "Add". */
        void onRightListener(View.OnClickListener listener);

        /** Opens the pairing of the found devices. */
        void onJumpToConfigPage(List<TyDiscoverDeviceData> devices);

        void onActivityFinish();
    }

    interface Presenter {
        void start();

        void onRegister();

        void destroy();
    }
}
