package com.tuya.smart.safety.base.model;

import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.personal.base.bean.CloudProjectBean;
import com.tuya.smart.safety.base.bean.ThirdBindInfo;
import com.tuya.smart.social.auth.manager.api.AuthorityBean;

import java.util.List;

/** The account and security screen's rows, with the bound accounts, cloud projects and authorised platforms shown in them. */
public interface IAccountModel {

    List<MenuBean> getAccountList();

    void setCloudProjectList(List<CloudProjectBean> list);

    void setManagerAuthorizationList(List<AuthorityBean> list);

    void setUserBindInfoList(List<ThirdBindInfo> list);
}
