package cn.calvito.leiot.module.miveren;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.leiot.module.miveren.bean.LeNspSceneBean;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.ui.scene.newspecial.NewSpecialSceneCenter;
import cn.calvito.leiot.module.miveren.ui.scene.newspecial.NewSpecialSceneDetailActivity;
import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.BaseLeFamily;
import cn.calvito.v4.common.iot.data.bean.LeScene;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A special scene made on its detail screen (the scenes tab's "+" on the special-scene tab opens it in
 * add mode): a delay step from the add button's menu, saved into the module's databases, comes back
 * as one of the family's special scenes with its step.
 */
@RunWith(RobolectricTestRunner.class)
public class SigSpecialSceneTest {

    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
    }

    private static List<LeNspSceneBean> specialScenes() {
        List<LeNspSceneBean> found = new ArrayList<>();
        for (LeScene scene : FamilyManager2.getInstance().getCurrentFamily().getSceneData().getList()) {
            if (scene instanceof LeNspSceneBean) {
                found.add((LeNspSceneBean) scene);
            }
        }
        return found;
    }

    @Test
    public void aStepAddedOnTheDetailScreenIsSavedAsAFamilySpecialScene() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        LeMiveRenSdk.getInstance().init(app);
        LeSigModuleCenter.getInstance().init(app);
        LeMiveRenSdk.getInstance().setNetkey("7DD7364CD842AD18C17C2B820C84C3D6");
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(9);
        family.setAdmin(true);
        FamilyManager2.getInstance().cacheFamily(family);
        FamilyManager2.getInstance().setCurrentFamilyId(9);

        ARouter.getInstance().build("/lesig/NewSpecialSceneDetailActivity").withBoolean("addMode", true).navigation();
        android.content.Intent opened = ScreenTestSupport.nextStarted();
        assertEquals(NewSpecialSceneDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(NewSpecialSceneDetailActivity.class, opened).setup().get();
        SpeedDialView add = detail.findViewById(R.id.speedDial_add_action);
        add.open();
        for (int i = 0; i < add.getChildCount(); i++) {
            if (add.getChildAt(i) instanceof FabWithLabelView && ((FabWithLabelView) add.getChildAt(i)).getSpeedDialActionItem().getId() == 5) {
                ((FabWithLabelView) add.getChildAt(i)).getFab().performClick();
            }
        }
        // the delays offered: 100 ms first
        RecyclerView delays = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        delays.measure(0, 0);
        delays.layout(0, 0, 1000, 2000);
        delays.findViewHolderForAdapterPosition(0).itemView.performClick();
        ListView steps = detail.findViewById(R.id.lv_sps_actions);
        assertEquals(1, steps.getAdapter().getCount());

        detail.findViewById(R.id.btn_save).performClick();
        for (int i = 0; i < 200 && specialScenes().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(detail.isFinishing());
        assertEquals(1, specialScenes().size());
        assertEquals(3, specialScenes().get(0).getType());
        assertEquals("延时100ms", NewSpecialSceneCenter.Companion.getInstance().getNewSpecialScenePackageBeans().get(0).getActionBeans().get(0).getShowName());
    }
}
