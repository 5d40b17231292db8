package com.tuya.smart.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.multimedia.crop.CropActivity;
import com.tuya.smart.personal.base.model.IPersonalInfoView;
import com.tuya.smart.personal.base.presenter.PersonalInfoPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The personal info screen: renaming the account, and a head picture cropped and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    @After
    public void stop() {
        LocalCloud.reset();
    }

    @Test
    public void theNicknameAndTheHeadPictureAreChangedFromTheInfoScreen() throws Exception {
        AccountTestSupport.signUpByPhone("86", "13800000005");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<List<MenuBean>> shown = new ArrayList<>();
        String[] editing = new String[1];
        PersonalInfoPresenter presenter = new PersonalInfoPresenter(screen, new IPersonalInfoView() {
            @Override public void updateItemList(List<MenuBean> list) { shown.add(list); }
            @Override public void updateHeadPic(String headPic) { }
            @Override public void reNickName(String nickName) { editing[0] = nickName; }
        });

        MenuBean nick = null;
        presenter.updateMenuList();
        for (MenuBean row : shown.get(0)) if ("nick".equals(row.getTag())) nick = row;
        presenter.onMenuClick(nick);
        assertEquals(TuyaHomeSdk.getUserInstance().getUser().getNickName(), editing[0]);
        presenter.reNickName("Ann");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ann", TuyaHomeSdk.getUserInstance().getUser().getNickName());
        boolean renamed = false;
        for (MenuBean row : shown.get(shown.size() - 1)) renamed |= "nick".equals(row.getTag()) && "Ann".equals(String.valueOf(row.getSubTitle()));
        assertTrue(renamed);

        // choosing a picture opens the crop screen, whose square picture is uploaded as the head picture
        presenter.chooseFromLocal();
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        File picture = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        crop.setData(Uri.fromFile(picture));
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        Intent cropped = shadowOf(cropScreen).getResultIntent();
        assertEquals(50, ((Bitmap) cropped.getParcelableExtra("data")).getWidth());

        int before = shown.size();
        presenter.onActivityResult(PersonalInfoPresenter.CHOOSE_FROM_LOCAL, Activity.RESULT_OK, cropped);
        shadowOf(Looper.getMainLooper()).idle();
        String headPic = TuyaHomeSdk.getUserInstance().getUser().getHeadPic();
        assertTrue(headPic, new File(Uri.parse(headPic).getPath()).isFile());
        assertTrue(shown.size() > before);
    }
}
