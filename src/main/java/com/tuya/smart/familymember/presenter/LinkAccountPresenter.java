/*
 * Links an account to an existing member. The constructor takes the home and member ids from the
 * launching activity's Intent, defaulting each to -1, and builds a LinkAccountModel around
 * mHandler. The constructor calls neither initCountryInfo nor queryMemberInfo, so the view must
 * call both itself. onLinkAccount checks the account, resolves the country code and asks the model
 * to link. Replies arrive in handleMessage, which maps them to view callbacks and then passes
 * every message to RightSettingPresenter for the permission results.
 */
package com.tuya.smart.familymember.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.country.select.api.bean.CountryData;
import com.tuya.smart.country.select.api.service.CountrySelectService;
import com.tuya.smart.country.select.api.service.ICountrySelectService;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.familymember.model.ILinkAccountModel;
import com.tuya.smart.familymember.model.IRightSettingModel;
import com.tuya.smart.familymember.model.impl.LinkAccountModel;
import com.tuya.smart.familymember.view.ILinkAccountView;
import com.tuya.smart.utils.ToastUtil;

import java.util.List;

/**
 *
 * link account presenter
 */
public class LinkAccountPresenter extends RightSettingPresenter {
    /**
     * Intent keys read in the constructor. The -1 default lets queryMemberInfo detect a missing
     * home id.
     */
    public static final String KEY_MEMBER_ID = "memberId";
    public static final String KEY_HOME_ID = "homeId";

    private Context mContext;
    private String mCountryName;
    private String mCountryCode;
    private long homeId;
    private long memberId;

    private ILinkAccountModel mModel;
    private ILinkAccountView mView;

    public LinkAccountPresenter(Activity activity, ILinkAccountView linkAccountView) {
        super(activity, linkAccountView);
        mContext = activity;
        Intent intent = activity.getIntent();
        // memberId is not checked against -1 anywhere here, so a missing extra reaches linkAccount
        // as -1.
        homeId = intent.getLongExtra(KEY_HOME_ID, -1);
        memberId = intent.getLongExtra(KEY_MEMBER_ID, -1);
        mModel = new LinkAccountModel(activity,mHandler);
        mView = linkAccountView;
    }

    /**
     * Passes true to mark the default country. If the service is absent, the country stays null
     * and onLinkAccount uses "86".
     */
    public void initCountryInfo() {
        ICountrySelectService service = (CountrySelectService)
                MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (service != null) {
            CountryData countryData = service.getCountryData(mContext);
            mCountryName = countryData.getCountryName();
            mCountryCode = countryData.getCountryCode();
            mView.setCountry(mCountryName, mCountryCode, true);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK updates the country; the view then gets false to mark
        // a user choice.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                mCountryName = data.getStringExtra("COUNTRY_NAME");
                mCountryCode = data.getStringExtra("PHONE_CODE");
                mView.setCountry(mCountryName, mCountryCode, false);
            }
        }
    }


    public void onLinkAccount(String account, int role, List<RoomAuthBean> rooms, List<String> ruleIds) {
        // An empty or null account stops here with a short toast, before anything is sent to the
        // model.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.shortToast(mContext, mContext.getString(R.string.account_not_empty));
            return;
        }
        // Falls back to "86" when no country code is known, for example when the service was
        // missing and no country was picked.
        String countryCode = "86";
        if (!TextUtils.isEmpty(mCountryCode)) {
            countryCode = mCountryCode;
        }

        if(role==-1&& TextUtils.isEmpty(account)){
            mView.linkAccountFail(mContext.getString(R.string.family_custom_member_account_empty),"");
        }else {
            // loadStart is paired with the loadFinish calls in message cases 1 and 0.
            mView.loadStart();
            mModel.linkAccount(homeId, memberId, countryCode, account, role, rooms, ruleIds);
        }


    }

    public void queryMemberInfo() {
        if (homeId != -1) {
            mModel.queryEditorInfo(homeId);
        }
    }

    @Override
    protected IRightSettingModel getModel() {
        return mModel;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 2 carries the family name from requestFamilyName, code 1 the linked account
            // string, code 0 the error, and code 4 the editor's MemberBean from queryEditorInfo.
            case 2:
                Result result = (Result) msg.obj;
                String familyName = (String) result.obj;
                mView.onGetFamilyName(familyName);
                break;

            case 1:
                mView.loadFinish();
                result = (Result) msg.obj;
                String linkAccount = (String) result.obj;
                mView.linkAccountSuc(linkAccount);
                break;
            case 0:
                mView.loadFinish();
                result = (Result) msg.obj;
                mView.linkAccountFail(result.error, result.errorCode);
                break;
            case 4: //获取编辑者信息
                result = (Result) msg.obj;
                MemberBean memberBean = (MemberBean) result.obj;
                mView.onGetEditorInfo(memberBean);
                break;

        }


        // Every message continues to the base class, which handles the permission codes 31 to 34.
        return super.handleMessage(msg);
    }

    public void requestFamilyName(long homeId) {
        mModel.requestFamilyName(homeId);
    }
}
