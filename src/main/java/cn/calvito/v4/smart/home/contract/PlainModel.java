/*
 * Marker model contract that adds nothing to IModel.
 */
package cn.calvito.v4.smart.home.contract;

import com.jess.arms.mvp.IModel;

public interface PlainModel extends IModel {
}
