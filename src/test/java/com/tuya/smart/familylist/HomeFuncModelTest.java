package com.tuya.smart.familylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.familylist.model.HomeFuncModel;
import com.tuya.smart.familylist.ui.adapter.item.FamilyItem;
import com.tuya.smart.familylist.ui.adapter.item.IHomeFuncItem;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The family list popup's model: the user's families, and choosing one of them. */
@RunWith(RobolectricTestRunner.class)
public class HomeFuncModelTest {

    @After
    public void stop() {
        LocalCloud.reset();
    }

    private void createHome(String name) {
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", null, new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { }
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
        });
    }

    @Test
    public void listsTheFamiliesAndChoosesOnlyANewOne() throws Exception {
        LocalCloud.reset();
        String code = LocalCloud.get().sendCode("86", "13800000003");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000003", "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess(User user) { }
        });
        createHome("Flat");
        createHome("Cottage");

        List<Integer> messages = new ArrayList<>();
        HomeFuncModel model = new HomeFuncModel(RuntimeEnvironment.getApplication(), new SafeHandler(msg -> {
            messages.add(msg.what);
            return true;
        }));
        model.requestHomeFuncData();
        shadowOf(Looper.getMainLooper()).idle();
        List<IHomeFuncItem> items = model.getShowItems();
        assertEquals(2, items.size());
        FamilyItem cottage = (FamilyItem) items.get(1);
        assertEquals("Cottage", cottage.getTitle());

        assertTrue(model.familyChoose(cottage));
        assertFalse(model.familyChoose(cottage));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cottage.isChoosed());
        assertFalse(((FamilyItem) items.get(0)).isChoosed());
        assertEquals(2, messages.size());
        assertEquals(10101, (int) messages.get(1));
    }
}
