/*
 * View contract for a family home page, with eleven methods covering showing, updating, switching
 * and clearing a family, loading and error states, and refreshing rooms, page, weather and page
 * list.
 */
package cn.calvito.v4.smart.home.contract;

import cn.calvito.v4.common.iot.data.bean.LeFamily;

import com.jess.arms.mvp.IView;

public interface FamilyPageView extends IView {
    void showFamily(LeFamily le);
    void updateFamily(LeFamily le);
    void clearFamily();
    void showLoading3();
    void hideLoading3();
    void showError();
    void refreshRooms();
    void refreshPage();
    void showWeather();
    void switchFamily(LeFamily le);
    void updatePages();
}
