package com.tuya.smart.safety;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.personal.AccountTestSupport;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.safety.base.model.AccountModel;
import com.tuya.smart.login.base.presenter.ChangePhoneEmailInputPresenter;
import com.tuya.smart.login.base.view.IChangePhoneEmailInputView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The account and security screen: the account's region, bound phone and e-mail, password and deletion rows. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {

    @After
    public void stop() {
        LocalCloud.reset();
    }

    @Test
    public void aPhoneAccountSeesItsRegionItsNumberAndThePasswordAndDeletionRows() throws Exception {
        AccountTestSupport.signUpByPhone("1", "2025550199");
        List<MenuBean> rows = new AccountModel(RuntimeEnvironment.getApplication(), new SafeHandler()).getAccountList();
        List<String> shown = new ArrayList<>();
        for (MenuBean row : rows) {
            if (row.getTitle() != null) shown.add(row.getTag() + ": " + row.getTitle() + " " + row.getSubTitle());
        }
        // dialling code 1 is shared by the United States, Canada and the Caribbean's countries
        String region = shown.get(0);
        assertEquals(true, region.startsWith(AccountModel.MENU_TAG_TYPE_REGION + ": Account region "));
        assertEquals(true, region.contains("/Canada/") && region.contains("/United States"));
        assertEquals(AccountModel.MENU_TAG_TYPE_PHONE_NUMBER + ": Mobile Number Bound", shown.get(1));
        assertEquals(AccountModel.MENU_TAG_TYPE_BIND_EMAIL + ": Email Not bound", shown.get(2));
        assertEquals(AccountModel.MENU_TAG_TYPE_PASSWORD + ": Change login password null", shown.get(3));
        assertEquals(AccountModel.MENU_TAG_TYPE_CLOSE + ": Delete account null", shown.get(4));
    }

    @Test
    public void changingTheBoundPhoneAsksForTheAccountsPasswordFirst() throws Exception {
        AccountTestSupport.signUpByPhone("86", "13800000003");
        List<String> told = new ArrayList<>();
        ChangePhoneEmailInputPresenter presenter = new ChangePhoneEmailInputPresenter(
                Robolectric.buildActivity(Activity.class).setup().get(), new IChangePhoneEmailInputView() {
                    @Override public void setCountry(String countryName, String countryCode) { told.add(countryName + " +" + countryCode); }
                    @Override public void checkPasswordSuccess() { told.add("password right"); }
                    @Override public void checkPasswordError(String errorCode, String errorMsg) { told.add("password wrong"); }
                });
        presenter.checkPassword("not the password");
        shadowOf(Looper.getMainLooper()).idle();
        presenter.checkPassword("secret");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("China +86", "password wrong", "password right"), told);
    }
}
