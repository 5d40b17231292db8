/*
 * Shows a chat-style voice command screen over a see-through dark window. EventBus messages with
 * codes 103 and 104 add text rows to the ListView through ChatListAdapter and scroll to the newest
 * row. Codes 104 and 105 start a pulsing scale animation on the round image, and 106 stops it. A
 * CountDownTimer created in onResume puts a random rule hint into the hint view every 3.5 seconds,
 * and tapping the hint does the same at once. Listening starts automatically on the first onResume
 * and again on each tap of the image.
 */
package cn.calvito.commonvoice.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.commonvoice.R;
import cn.calvito.commonvoice.main.adapter.ChatListAdapter;
import cn.calvito.commonvoice.main.message.ChatMessage;
import cn.calvito.commonvoice.main.input.VoiceManager;
import cn.calvito.commonvoice.rule.RuleManager;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;

import com.jess.arms.di.component.AppComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceChatActivity extends LeNoMvpBaseActivity {

    @BindView(R.id.voice_tv_top)
    TextView voiceTvTop;
    @BindView(R.id.voice_cmd_hint)
    TextView voiceCmdHint;
    /**
     * Created on the first onResume and restarted on each later one; refreshHint cancels it if the
     * hint view reference is null.
     */
    private CountDownTimer hintTimer;
    @BindView(R.id.voice_tv_setting)
    TextView voiceTvSetting;
    @BindView(R.id.voice_lv_message)
    ListView voiceLvMessage;
    @BindView(R.id.voice_civ)
    CircleImageView voiceCiv;
    private ChatListAdapter adapter;
    private ScaleAnimation pulseAnimation;
    /**
     * Limits the automatic startListening call to the first onResume, so coming back from
     * VoiceHelpActivity or any other screen does not start listening again.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's content view; until this runs those
        // fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.voice_activity_chat, null);
    }

    @Override
    public boolean isNeedSetActionBarColor() {
        return false;
    }


    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // "#44000000" is black with alpha 0x44, about 27% opacity, so the screen beneath stays
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#44000000")));
        adapter = new ChatListAdapter(this);
        voiceLvMessage.setAdapter(adapter);

        // Scales from 100% to 110% around the view's centre. With a 100 ms duration, REVERSE mode
        // and MAX_VALUE repeats, it grows and shrinks every 200 ms until clearAnimation is called
        // on a 106 event; fillAfter keeps the last frame.
        pulseAnimation = new ScaleAnimation(1.0f, 1.1f,
                1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(100);// 设置动画持续时间
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Integer.MAX_VALUE);
        pulseAnimation.setFillAfter(true);


        voiceCmdHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshHint();
            }
        });
        voiceCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceManager.getInstance().startListening(VoiceChatActivity.this, true);
            }
        });
        // The settings link starts hidden, so its listener only runs if its visibility is changed
        // elsewhere.
        voiceTvSetting.setVisibility(View.GONE);
        voiceTvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VoiceChatActivity.this, VoiceHelpActivity.class));
            }
        });
        // Passes 0 as the image and a listener that does nothing for the left top-bar view.
        setImageView(R.id.public_iv_left, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public boolean isTranslucentStatus() {
        return false;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    /**
     * Runs on the main thread, so the adapter and views can be touched directly. Unlike
     * VoiceFragment, this handler does not check whether the screen is resumed. For 103 and 104 a
     * target that is not a String is dropped, and codes it does not list, such as 101 from
     * SpeechHelper, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListener(LeSdkVoiceMessage message) {
        switch (message.getWhat()) {
            case 103:
                if (message.getTarget() instanceof String) {
                    String command = (String) message.getTarget();
                    ChatMessage chatMessage = new ChatMessage(1, command);
                    adapter.addMessage(chatMessage);
                    // getCount() - 1 is the index of the row just added, so the list scrolls to
                    // show it.
                    voiceLvMessage.setSelection(adapter.getCount() - 1);
                }
                break;
            case 104:
                if (message.getTarget() instanceof String) {
                    String command = (String) message.getTarget();
                    ChatMessage chatMessage = new ChatMessage(0, command);
                    adapter.addMessage(chatMessage);
                    voiceLvMessage.setSelection(adapter.getCount() - 1);
                    // Text with code 104 also starts the pulse. It keeps running until a 106
                    // event, such as the one SpeechHelper posts when synthesis completes.
                    voiceCiv.startAnimation(pulseAnimation);
                }
                break;

            case 105:
                voiceCiv.startAnimation(pulseAnimation);
                break;

            case 106:
                voiceCiv.clearAnimation();
                break;

        }
    }

    /**
     * Picks a random index in [0, size). For example, with 4 rules and Math.random() returning
     * 0.8, (int) 3.2 gives index 3, and that rule's hint is shown in double quotes. An empty hint
     * leaves the previous text, no rules clears the text, and a null view reference cancels the
     * timer instead.
     */
    private void refreshHint() {
        if (voiceCmdHint != null) {
            if (RuleManager.getInstance().getRules().size() > 0) {
                int i = (int) (Math.random() * RuleManager.getInstance().getRules().size());
                String hint = RuleManager.getInstance().getRules().get(i).getHint();
                if (!TextUtils.isEmpty(hint)) {

                    voiceCmdHint.setText("\"" + hint + "\"");

                }
            } else {
                voiceCmdHint.setText("");
            }
        } else {
            if (hintTimer != null) {
                hintTimer.cancel();
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (hintTimer == null) {
            // A total of 420 s with ticks every 3500 ms gives about 120 hint changes. onFinish
            // does nothing, so after that the hint only changes when tapped or after the next
            // onResume.
            hintTimer = new CountDownTimer(420 * 1000, 3500) {
                @Override
                public void onTick(long l) {
                    refreshHint();
                }

                @Override
                public void onFinish() {

                }
            };
            hintTimer.start();
        } else {
            // Cancelling before start restarts the full 420-second countdown on the same timer
            // instead of leaving two running.
            hintTimer.cancel();
            hintTimer.start();
        }
        if (firstResume) {
            firstResume = false;
            VoiceManager.getInstance().startListening(this, true);
        }
    }


}
