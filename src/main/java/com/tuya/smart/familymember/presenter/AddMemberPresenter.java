/*
 * Drives the add-member screen. The constructor reads the home id, family name and an "rn" flag
 * from the launching Intent, builds an AddMemberModel around mHandler, fills in a default country
 * and starts an asynchronous fetch of the current user's own role in that home. The view feeds the
 * account, name and role in through setters; generateMemberBean turns them into a MemberBean, and
 * addMember hands that bean to the model. The model's replies arrive in handleMessage, which
 * updates the view and, on success, broadcasts the new member before passing every message on to
 * RightSettingPresenter. onActivityResult collects the answers from the country list, the contact
 * picker and the room and scene pickers.
 */
package com.tuya.smart.familymember.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.country.select.api.bean.CountryData;
import com.tuya.smart.country.select.api.service.CountrySelectService;
import com.tuya.smart.country.select.api.service.ICountrySelectService;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.event.AddMemberEventModel;
import com.tuya.smart.family.base.utils.MemberEventUtils;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.familymember.model.IAddMemberModel;
import com.tuya.smart.familymember.model.IRightSettingModel;
import com.tuya.smart.familymember.model.impl.AddMemberModel;
import com.tuya.smart.familymember.view.IAddMemberView;
import com.tuya.smart.sdk.TuyaSdk;
import com.syteno.stencil.utils.UmengHelper;

import java.util.List;

public class AddMemberPresenter extends RightSettingPresenter {

    static final String TAG = "AddMemberPresenter";

    private Context mContext;

    private IAddMemberView mView;
    private MemberBean memberBean;

    private IAddMemberModel mModel;
    /**
     * Request code passed to the country list in selectCountry and matched again in
     * onActivityResult.
     */
    public static final int COUNTRYLIST_SELECT = 1;
    private String mCountryName;
    private String mCountryCode;

    /**
     * Starts empty rather than null, so generateMemberBean has a value even if setMemberName is
     * never called.
     */
    private String memberName = "";

    /**
     * Starts empty, so onSettingRights refuses to open the dialog until setAccount supplies a
     * non-empty value.
     */
    private String mAccount = "";

    public static final String EXTRA_ARGS_SCENE_AUTH_IDS = "extra_args_scene_auth_ids";
    public static final String EXTRA_ARGS_AUTH_ROOMS = "extra_args_auth_rooms";
    public static final String KEY_FAMILY_NAME = "familyName";
    public static final String KEY_HOME_ID = "homeId";

    /**
     * Matched in onActivityResult; when it arrives with RESULT_OK, the returned rooms replace
     * selectedRooms.
     */
    public final static int REQ_GET_ROOMS = 2004;

    public final static int REQ_GET_SCENES = 2005;

    /**
     * Defaults to 0 until onRoleSelected runs, and generateMemberBean copies whatever value is
     * current.
     */
    private int memberRole = 0;

    protected List<String> selectedRuleIds = null;
    protected List<RoomAuthBean> selectedRooms = null;
    long homeId = 0;
    String familyName = "";

    /**
     * Stays null until queryMemberInfo succeeds, and onSettingRights does nothing while it is
     * null; if that query fails, the rights dialog never opens.
     */
    private Integer editorRole;


    /**
     * Taken from the "rn" Intent extra with false as the default, and only exposed through isRN().
     */
    boolean isRN = false;//是否从RN中添加
    public AddMemberPresenter(Context context, IAddMemberView view, Intent intent) {
        super(context, view);
        mContext = context;
        mView = view;
        // A missing extra gives home id 0. getStringExtra returns null when the key is absent, so
        // familyName can be null.
        this.homeId = intent.getLongExtra(KEY_HOME_ID, 0);
        this.familyName = intent.getStringExtra(KEY_FAMILY_NAME);
        this.isRN = intent.getBooleanExtra("rn",false);
        // The model is given mHandler, and its replies come back to handleMessage as Message
        // codes.
        mModel = new AddMemberModel(context,mHandler);
        // Both calls depend on fields set above: initCountryInfo calls mView.setCountry, and
        // queryMemberInfo reads homeId through getHomeId.
        initCountryInfo();
        queryMemberInfo();
    }

    private void initCountryInfo() {
        // If the country service is not registered, both country fields stay null and
        // generateMemberBean falls back to "86". The true flag passed here marks the initial
        // default, unlike the false passed after the user picks a country.
        ICountrySelectService service = (CountrySelectService)
                MicroContext.getServiceManager().findServiceByInterface(CountrySelectService.class.getName());
        if (service != null) {
            CountryData countryData = service.getCountryData(mContext);
            mCountryName = countryData.getCountryName();
            mCountryCode = countryData.getCountryCode();
            mView.setCountry(mCountryName, mCountryCode,true);
        }

    }

    private void queryMemberInfo() {

        // Only the role is kept from the member's own info; an error is just logged and leaves
        // editorRole null.
        FamilyMemberManager.newInstance().getMemberUseCase().getMemberSelfInfo(getHomeId(), new IFamilyMemberDataCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean result) {
                editorRole = result.getRole();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.e(TAG, "query family member list error " + errorCode + " " + errorMessage);
            }
        });


    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Room and scene selections are stored only when the result is RESULT_OK. They are kept on
        // the presenter for later use and are not sent anywhere from this method.
        if (requestCode == REQ_GET_SCENES && Activity.RESULT_OK == resultCode) {
            selectedRuleIds = data.getStringArrayListExtra(AddMemberPresenter.EXTRA_ARGS_SCENE_AUTH_IDS);
        } else if (requestCode == REQ_GET_ROOMS && Activity.RESULT_OK == resultCode) {
            selectedRooms = data.getParcelableArrayListExtra(AddMemberPresenter.EXTRA_ARGS_AUTH_ROOMS);
        }if (requestCode == COUNTRYLIST_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                mCountryName = data.getStringExtra("COUNTRY_NAME");
                mCountryCode = data.getStringExtra("PHONE_CODE");
                mView.setCountry(mCountryName, mCountryCode,false);
            }
        } else if(requestCode==2001){
            if (resultCode == Activity.RESULT_OK) {
                ContentResolver resolver = mContext.getContentResolver();
                Uri contactData = data.getData();
                if (contactData != null) {
                    // Reads the _ID of the first row of the picked contact, then queries the phone
                    // table for rows whose CONTACT_ID equals that id.
                    Cursor cursor = resolver.query(contactData, null, null, null, null);
                    cursor.moveToFirst(); // 将光标移动到第一条记录
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = ?", new String[]{id}, null);
                    // updateAccount is called once for each non-empty number, so for a contact
                    // with numbers A and B the last call carries B.
                    while (phones.moveToNext()) {
                        String phoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (!TextUtils.isEmpty(phoneNum)) {
                            mView.updateAccount(phoneNum);
                        }
                    }
                    cursor.close();
                    phones.close();
                }
            }
        }




    }


    /**
     * Opens the "country_list" route with request code 1; the chosen name and phone code come back
     * through onActivityResult.
     */
    public void selectCountry() {
        UmengHelper.event(mContext, "login_country");
        if (null == mContext) {
            return;
        }
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "country_list").setRequestCode(COUNTRYLIST_SELECT));
    }

    public void addMember(MemberBean memberBean, List<RoomAuthBean> rooms, List<String> sceneIds) {
        // A role of -1 with an empty account fails at once with a localized message and an empty
        // error code; nothing reaches the model and no loading state is shown.
        if(memberBean.getRole()==-1&& TextUtils.isEmpty(memberBean.getAccount())){
            mView.addMemberFail(mContext.getString(R.string.family_custom_member_account_empty),"");
        }else {
            // loadStart is paired with the loadFinish call in message cases 3 and 4.
            mView.loadStart();
            mModel.addMember(memberBean, rooms, sceneIds);
        }

    }

    public void onDestroy() {
        super.onDestroy();
    }

    public String getFamilyName() {
        return familyName;
    }

    public MemberBean getMemberBean() {
        return memberBean;
    }

    @Override
    protected IRightSettingModel getModel() {
        return mModel;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            // Carries the String family name produced by requestFamilyName.
            case 5:

                Result result3 = (Result) msg.obj;
                String name = (String) result3.obj;
                mView.onGetFamilyName(name);
                break;

            // Failure path: stops the loading state, then passes the error text and code to the
            // view.
            case 3:

                mView.loadFinish();
                Result resultFailed = (Result) msg.obj;
                mView.addMemberFail(resultFailed.error, resultFailed.errorCode);
                break;

            // Success path: stores the returned bean so getMemberBean reflects the last added
            // member. The view is told even when the bean is null, but the event-bus post and the
            // member event are sent only for a non-null bean.
            case 4:
                mView.loadFinish();
                MemberBean memberBean = (MemberBean) ((Result) msg.obj).obj;
                this.memberBean = memberBean;
                mView.addMemberSuc(memberBean);
                if (this.memberBean != null) {
                    TuyaSdk.getEventBus().post(new AddMemberEventModel(this.memberBean.getHomeId()));

                    MemberEventUtils.sendAddMemberEvent(this.memberBean.getHomeId(), this.memberBean.getMemberName(),
                            this.memberBean.getRole(), this.memberBean.getMemberId(), this.memberBean.getHeadUrl(), this.memberBean.getAccount());
                }

                break;


        }

        // Every code, handled or not, continues to RightSettingPresenter so the permission codes
        // 31 to 34 are processed there.
        return super.handleMessage(msg);
    }

    public String getAccount() {
        return mAccount;
    }


    /**
     * A non-empty account makes the role picker fully opaque (1.0); an empty or null account dims
     * it to 0.4.
     */
    public void setAccount(String account) {
        this.mAccount = account;
        if (!TextUtils.isEmpty(mAccount)) {
            if (mView != null) {
                mView.onPickRoleViewAlpha(1.0f);
            }
        } else {
            if (mView != null) {
                mView.onPickRoleViewAlpha(0.4f);
            }
        }
    }

    public void onRoleSelected(int role, List<String> sceneRuleIds, List<RoomAuthBean> selectedRoomAuth) {
        memberRole = role;
    }

    /**
     * Member id 0 is passed to the dialog. Because of the early return above, hasAccount is always
     * true at this point.
     */
    public void onSettingRights() {
        if (TextUtils.isEmpty(mAccount))return;

        if (editorRole != null) {
            showRightSettingDialog(mContext, getHomeId(), 0,editorRole, memberRole, !TextUtils.isEmpty(mAccount));
        }
    }

    /**
     * The answer arrives in handleMessage as code 5.
     */
    public void requestFamilyName(long homeId) {
        mModel.requestFamilyName(homeId);
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getMemberRole() {

        return memberRole;
    }

    /**
     * Builds a new bean from the presenter's current state. For example, with no country picked
     * and the service missing, the bean gets countryCode "86"; after the user picks a country with
     * phone code "1", it gets "1". The head URL is always set empty.
     */
    public MemberBean generateMemberBean(){
        MemberBean memberBean = new MemberBean();

        String countryCode = "86";
        if (!TextUtils.isEmpty(mCountryCode)) {
            countryCode = mCountryCode;
        }
        memberBean.setMemberName(memberName);
        memberBean.setHomeId(getHomeId());
        memberBean.setCountryCode(countryCode);
        memberBean.setAccount(mAccount);
        memberBean.setRole(memberRole);
        memberBean.setHeadUrl("");
        return memberBean;
    }

    public boolean isRN() {
        return isRN;
    }
}
