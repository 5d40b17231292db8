package com.tuya.smart.family.domainapi.usecase;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import java.util.List;

/** What FamilyUseCase offers its callers. */
public interface IFamilyUseCase {

    void createDefaultFamily(String familyName, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void createFamily(CreateFamilyRequestBean bean, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void dismissFamily(long familyId, IFamilyDataCallback<BizResponseData> callback);

    void getBriefFamilyInfo(long familyId, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    FamilyBean getDefaultFamilyBean(long familyId);

    void getDefaultFamilyDetail(IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void getFamilyDetail(long familyId, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void getFamilyList(IFamilyDataCallback<BizResponseData<List<FamilyBean>>> callback);

    void getFamilyMemberList(long familyId, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback);

    void getInvitationMemberList(long familyId, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback);

    void joinFamily(String code, IFamilyDataCallback<BizResponseData> callback);

    void leaveFamily(long familyId, long memberId, IFamilyDataCallback<BizResponseData> callback);

    void onDestroy();

    void updateFamily(long familyId, CreateFamilyRequestBean bean, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);
}
