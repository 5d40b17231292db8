/*
 * Fragment form of the voice chat screen, with the same list, pulse animation, hint rotation and
 * EventBus codes as VoiceChatActivity. It binds views in onCreateView and unbinds them in
 * onDestroyView, moves the top text below the status bar, and attaches RuleManager's current
 * action to 104 messages. It ignores events while not resumed and never starts listening by
 * itself; only a tap on the round image calls VoiceManager.startListening. The hint timer is
 * created or restarted in onResume and cancelled in onDestroyView.
 */
package cn.calvito.commonvoice.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.calvito.commonvoice.R;
import cn.calvito.commonvoice.main.adapter.ChatListAdapter;
import cn.calvito.commonvoice.main.message.ChatMessage;
import cn.calvito.commonvoice.main.input.VoiceManager;
import cn.calvito.commonvoice.rule.RuleManager;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;

import com.jess.arms.di.component.AppComponent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceFragment extends BaseFragment2 {
    @BindView(R.id.voice_lv_message)
    ListView voiceLvMessage;
    @BindView(R.id.voice_tv_setting)
    TextView voiceTvSetting;
    @BindView(R.id.voice_tv_top)
    TextView voiceTvTop;
    @BindView(R.id.voice_civ)
    CircleImageView voiceCiv;
    @BindView(R.id.voice_cmd_hint)
    TextView voiceCmdHint;
    private ChatListAdapter adapter;
    private ScaleAnimation pulseAnimation;
    private CountDownTimer hintTimer;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder binder;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies the root's layout parameters.
        return inflater.inflate(R.layout.voice_fragment_voice, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by the base class; the @BindView fields are null until
        // this line runs.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // A top margin equal to the status bar height keeps voiceTvTop from being drawn under the
        // status bar, with full width and wrap-content height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = MyApplication.getInstance().getStatusBarHeight();
        voiceTvTop.setLayoutParams(layoutParams);
        adapter = new ChatListAdapter(getContext());
        voiceLvMessage.setAdapter(adapter);


        // Same pulse as the activity: 100% to 110% around the centre, 100 ms per half cycle,
        // reversing with MAX_VALUE repeats and keeping the last frame.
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
                VoiceManager.getInstance().startListening(getActivity(), true);
            }
        });
        voiceTvSetting.setVisibility(View.GONE);
        voiceTvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), VoiceHelpActivity.class));
            }
        });

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onDestroyView() {
        // Cancels the timer before the views are released, so no tick reaches refreshHint after
        // unbind. The timer object is kept and restarted by the next onResume.
        if (hintTimer != null) {
            hintTimer.cancel();
        }
        super.onDestroyView();
        // After this line every bound field is null; refreshHint's null check handles a tick that
        // arrives anyway.
        binder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListener(LeSdkVoiceMessage message) {
        // Events that arrive while paused or stopped are dropped, not queued, so that text never
        // shows in the list.
        if (!isResumed()) {
            return;
        }
        switch (message.getWhat()) {
            case 103:
                if (message.getTarget() instanceof String) {
                    String command = (String) message.getTarget();
                    ChatMessage chatMessage = new ChatMessage(1, command);
                    adapter.addMessage(chatMessage);
                    voiceLvMessage.setSelection(adapter.getCount() - 1);
                }
                break;
            case 104:
                if (message.getTarget() instanceof String) {
                    String command = (String) message.getTarget();
                    ChatMessage chatMessage = new ChatMessage(0, command);
                    // Stores whatever RuleManager.getAction() returns at the moment the event is
                    // delivered.
                    chatMessage.setAction(RuleManager.getInstance().getAction());
                    adapter.addMessage(chatMessage);
                    voiceLvMessage.setSelection(adapter.getCount() - 1);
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


    private void refreshHint() {
        if (voiceCmdHint != null) {
            if (RuleManager.getInstance().getRules().size() > 0) {//有命令
                // For example, 3 rules and Math.random() returning 0.5 gives (int) 1.5 = 1.
                int i = (int) (Math.random() * RuleManager.getInstance().getRules().size());
                String hint = RuleManager.getInstance().getRules().get(i).getHint();
                if (!TextUtils.isEmpty(hint)) {//有功能改变此命令文本才改变此字体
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
        // 420 s total with 3500 ms ticks gives about 120 hint refreshes. onFinish does nothing, so
        // after that the hint stays as it is until tapped or the next onResume.
        if (hintTimer == null) {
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
            // Restarts the full countdown on the existing timer instead of creating a second one.
            hintTimer.cancel();
            hintTimer.start();
        }

    }

}
