package com.tuya.smart.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.feedback.base.activity.AddFeedbackActivity;
import com.tuya.smart.feedback.base.activity.ChooseFeedbackTypeActivity;
import com.tuya.smart.feedback.base.activity.FeedbackActivity;
import com.tuya.smart.feedback.base.activity.FeedbackListActivity;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Help and feedback: the user picks a device, writes about it, and finds the conversation in the list. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String lampId;

    @Before
    public void signUpWithALamp() throws Exception {
        LocalCloud.reset();
        String code = LocalCloud.get().sendCode("86", "13800000000");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000000", "secret1", code, new IRegisterCallback() {
            @Override public void onSuccess(User user) { }
            @Override public void onError(String c, String m) { throw new AssertionError(m); }
        });
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Kitchen"), new ITuyaHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { lampId = LocalCloud.get().addDevice(bean.getHomeId(), -1, "Lamp", "p1", null).getDevId(); }
            @Override public void onError(String c, String m) { throw new AssertionError(m); }
        });
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        return String.valueOf(list.getAdapter().getItem(position));
    }

    @Test
    public void feedbackAboutADeviceStartsAConversation() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.execute(from, "syteNo://helpAndFeedBack");
        FeedbackActivity feedback = open(FeedbackActivity.class, shadowOf(from).getNextStartedActivity());
        assertEquals(0, ((ListView) feedback.findViewById(R.id.feedback_talk_list)).getCount());

        feedback.findViewById(R.id.feedback_add).performClick();
        ChooseFeedbackTypeActivity choose = open(ChooseFeedbackTypeActivity.class, shadowOf(feedback).getNextStartedActivity());
        ListView types = choose.findViewById(R.id.feedback_type_list);
        assertEquals("Devices", row(choose, R.id.feedback_type_list, 0));
        assertEquals("Lamp", row(choose, R.id.feedback_type_list, 1));
        types.performItemClick(null, 0, 0); // a group's title opens nothing
        assertNull(shadowOf(choose).getNextStartedActivity());
        types.performItemClick(null, 1, 1);

        AddFeedbackActivity add = open(AddFeedbackActivity.class, shadowOf(choose).getNextStartedActivity());
        add.findViewById(R.id.feedback_send).performClick(); // an empty message is not sent
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(add).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.feedback_et_message)).setText("The lamp flickers");
        add.findViewById(R.id.feedback_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent talk = shadowOf(add).getNextStartedActivity();
        assertEquals(lampId, talk.getStringExtra("hdId"));
        FeedbackListActivity list = open(FeedbackListActivity.class, talk);
        assertEquals(1, ((ListView) list.findViewById(R.id.feedback_msg_list)).getCount());
        assertEquals("The lamp flickers", row(list, R.id.feedback_msg_list, 0).split("\n")[0]);

        FeedbackActivity again = open(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        assertEquals(1, ((ListView) again.findViewById(R.id.feedback_talk_list)).getCount());
    }
}
