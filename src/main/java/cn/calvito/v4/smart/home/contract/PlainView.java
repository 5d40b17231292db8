/*
 * Marker view contract that adds nothing to IView.
 */
package cn.calvito.v4.smart.home.contract;

import com.jess.arms.mvp.IView;

public interface PlainView extends IView {
}
