package com.tuya.smart.ipc;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.v4.ScreenTestSupport;

import com.hlzn.smart.life.R;
import com.tuya.smart.camera.base.utils.UrlRouterUtils;
import com.tuya.smart.home.sdk.CameraAICloud;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.ipc.recognition.activity.FaceDetailActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionAddFaceActivity;
import com.tuya.smart.ipc.recognition.activity.FaceRecordDetailActivity;
import com.tuya.smart.scene.CloudHomes;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Face recognition of a camera, opened from its settings: the home's known faces and the new ones its cameras saw. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionTest {
    private DeviceBean camera;

    @Before
    public void setUp() throws Exception {
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        camera = CameraScreens.camera(Collections.<String, Object>singletonMap("ipc_face_detection", true));
        CloudHomes.switchTo(homeOf(camera));
    }

    @After
    public void tearDown() {
        LocalCloud.reset();
    }

    /** The signed-in user's home (CameraScreens makes one, with the camera in it). */
    private static long homeOf(DeviceBean camera) {
        List<HomeBean> homes = new ArrayList<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override public void onSuccess(List<HomeBean> list) { homes.addAll(list); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        return homes.get(0).getHomeId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen as the camera's settings open it (their face recognition entry). */
    private FaceRecognitionActivity open() throws Exception {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouterUtils.gotoFaceRecogition(settings, camera.getDevId(), 1);
        Intent opened = nextStarted();
        assertNotNull(opened);
        assertEquals(FaceRecognitionActivity.class.getName(), opened.getComponent().getClassName());
        FaceRecognitionActivity activity = Robolectric.buildActivity(FaceRecognitionActivity.class, opened).setup().get();
        idle();
        return activity;
    }

    private static List<View> rows(Activity activity) {
        return CameraScreens.children((RecyclerView) activity.findViewById(R.id.rv_face_list));
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity)) names.add(((TextView) row.findViewById(R.id.tv_face_name)).getText().toString());
        return names;
    }

    /** The camera saw faces, the user adds them on the new faces' screen: the ones added are the home's known faces. */
    private void knownFaces(int count) {
        for (int i = 0; i < count; i++) CameraAICloud.get().faceSeen(camera.getDevId(), "file:///face" + i + ".jpg", "file:///scene" + i + ".jpg");
        FaceRecognitionAddFaceActivity add = Robolectric.buildActivity(FaceRecognitionAddFaceActivity.class).setup().get();
        idle();
        for (int i = 0; i < count; i++) add.findViewById(R.id.btn_add_face_yes).performClick();
        idle();
    }

    @Test
    public void newFacesTheCamerasSawAreAddedToTheHomesKnownFaces() throws Exception {
        CameraAICloud.get().activateService(camera.getDevId());
        CameraAICloud.get().faceSeen(camera.getDevId(), "file:///ann.jpg", "file:///door1.jpg");
        CameraAICloud.get().faceSeen(camera.getDevId(), "file:///bob.jpg", "file:///door2.jpg");
        FaceRecognitionActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_face_faces).getVisibility());
        assertTrue(names(activity).isEmpty());

        activity.findViewById(R.id.btn_face_add).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_add_list_dialog).performClick();
        Intent addIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FaceRecognitionAddFaceActivity.class.getName(), addIntent.getComponent().getClassName());
        FaceRecognitionAddFaceActivity add = Robolectric.buildActivity(FaceRecognitionAddFaceActivity.class, addIntent).setup().get();
        idle();
        assertEquals("1/2", ((TextView) add.findViewById(R.id.tv_add_face_count)).getText().toString());
        add.findViewById(R.id.btn_add_face_yes).performClick();
        idle();
        assertEquals("2/2", ((TextView) add.findViewById(R.id.tv_add_face_count)).getText().toString());
        add.findViewById(R.id.btn_add_face_no).performClick();
        idle();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        shadowOf(activity).receiveResult(addIntent, Activity.RESULT_OK, null);
        idle();
        assertEquals(Collections.singletonList("Unnamed"), names(activity));
    }

    @Test
    public void withoutTheBoughtServiceTheScreenOffersToBuyIt() throws Exception {
        FaceRecognitionActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_face_service).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_face_faces).getVisibility());
    }

    @Test
    public void chosenFacesAreMergedIntoOnePersonOrDeleted() throws Exception {
        CameraAICloud.get().activateService(camera.getDevId());
        knownFaces(4);
        FaceRecognitionActivity activity = open();
        assertEquals(4, names(activity).size());

        // one chosen face is no merge: the cloud refuses and the list stays
        ((CheckBox) rows(activity).get(0).findViewById(R.id.cb_face_select)).performClick();
        activity.findViewById(R.id.btn_face_merge).performClick();
        idle();
        assertEquals(4, names(activity).size());

        ((CheckBox) rows(activity).get(1).findViewById(R.id.cb_face_select)).performClick();
        activity.findViewById(R.id.btn_face_merge).performClick();
        idle();
        assertEquals(3, names(activity).size());

        ((CheckBox) rows(activity).get(2).findViewById(R.id.cb_face_select)).performClick();
        activity.findViewById(R.id.btn_face_delete).performClick();
        idle();
        assertEquals(2, names(activity).size());
        assertEquals(2, names(open()).size());
    }

    @Test
    public void aKnownFaceShowsItsRecordsWhichCanBeDeletedAndTheFaceRenamedOrDeleted() throws Exception {
        CameraAICloud.get().activateService(camera.getDevId());
        knownFaces(1);
        FaceRecognitionActivity list = open();
        rows(list).get(0).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        CameraAICloud.get().faceRecognized(camera.getDevId(), detailIntent.getStringExtra("faceId"), "file:///door9.jpg");
        FaceDetailActivity detail = Robolectric.buildActivity(FaceDetailActivity.class, detailIntent).setup().get();
        idle();
        RecyclerView days = detail.findViewById(R.id.rv_face_records);
        RecyclerView day = CameraScreens.children(days).get(0).findViewById(R.id.rv_face_detail_list);
        assertEquals(2, CameraScreens.children(day).size());

        // a record opens its screen
        CameraScreens.children(day).get(0).performClick();
        assertEquals(FaceRecordDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // the menu: choose records, then delete the chosen one
        menu(detail, 0);
        CameraScreens.children(day).get(0).performClick();
        detail.findViewById(R.id.btn_face_delete_records).performClick();
        idle();
        assertEquals(1, recordsOf(detailIntent));

        // rename
        menu(detail, 1);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        editIn(rename.getWindow().getDecorView()).setText("Ann");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Ann", detail.getTitle().toString());
        assertEquals(Collections.singletonList("Ann"), names(open()));

        // delete the face
        menu(detail, 2);
        idle();
        assertTrue(detail.isFinishing());
        assertTrue(names(open()).isEmpty());
    }

    private static void menu(Activity detail, int item) {
        detail.findViewById(R.id.btn_face_menu).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
    }

    private static EditText editIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText edit = editIn(((android.view.ViewGroup) view).getChildAt(i));
                if (edit != null) return edit;
            }
        }
        return null;
    }

    private static int recordsOf(Intent detailIntent) throws Exception {
        FaceDetailActivity again = Robolectric.buildActivity(FaceDetailActivity.class, detailIntent).setup().get();
        idle();
        View firstDay = CameraScreens.children((RecyclerView) again.findViewById(R.id.rv_face_records)).get(0);
        return CameraScreens.children((RecyclerView) firstDay.findViewById(R.id.rv_face_detail_list)).size();
    }
}
