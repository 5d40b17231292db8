/*
 * View contract with six methods for showing, updating and clearing a family, plus loading and
 * error states.
 */
package cn.calvito.v4.smart.home.contract;

import cn.calvito.v4.common.iot.data.bean.LeFamily;

import com.jess.arms.mvp.IView;

public interface FamilyView extends IView {
    void showFamily(LeFamily le);
    void updateFamily(LeFamily le);
    void clearFamily();
    void showLoading2();
    void hideLoading2();
    void showError();
}
