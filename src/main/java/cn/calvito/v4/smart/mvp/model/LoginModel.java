/*
 * Implements PlainModel with nothing beyond the BaseModel constructor, so it only carries the
 * repository manager handed to its parent.
 */
package cn.calvito.v4.smart.mvp.model;

import cn.calvito.v4.smart.home.contract.PlainModel;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class LoginModel extends BaseModel implements PlainModel {

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


}
