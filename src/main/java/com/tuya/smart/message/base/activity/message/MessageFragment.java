package com.tuya.smart.message.base.activity.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.message.R;
import com.tuya.smart.message.base.adapter.message.MessageListAdapter;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.event.MessageEditComplete;
import com.tuya.smart.message.base.event.MessageInEdit;
import com.tuya.smart.message.base.lifecycle.model.MessageModel;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.video.bean.MediaType;

/**
 * One tab of the message center: the messages of one kind (alarms, family messages or notifications, by the tab's
 * tag), from MessageModel; a tap opens a device's alarms or the message's link, media open in the media screen, and
 * in edit mode a tap checks a message (the count goes out as MessageInEdit until MessageEditComplete ends editing).
 */
public class MessageFragment extends Fragment implements MessageListAdapter.OnItemClickListener {
    private static final String ARG_TAG = "fragment_tag";
    private static final String ARG_TITLE = "title";
    private static final String ARG_RED_DOT = "show_red_dot";

    private MessageModel mModel;
    private final MessageListAdapter mAdapter = new MessageListAdapter();
    private int mType;

    public static MessageFragment newInstance(String fragmentTag, String title, boolean showRedDot) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAG, fragmentTag);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_RED_DOT, showRedDot);
        fragment.setArguments(args);
        return fragment;
    }

    /** The tab's message kind: 1 alarms, 2 family messages, 3 notifications. */
    private int typeOf(String tag) {
        if (getString(R.string.auto_test_message_tag_alarm).equals(tag)) return 1;
        if (getString(R.string.auto_test_message_tag_family).equals(tag)) return 2;
        return 3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_fragment_message, container, false);
        RecyclerView list = view.findViewById(R.id.rv_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(this);
        list.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mType = typeOf(requireArguments().getString(ARG_TAG));
        mModel = new ViewModelProvider(this).get(MessageModel.class);
        mModel.mBeanResult.t.observe(getViewLifecycleOwner(), mAdapter::setData);
        mModel.mLoadMoreResult.t.observe(getViewLifecycleOwner(), mAdapter::addData);
        mModel.mIsEdit.observe(getViewLifecycleOwner(), mAdapter::setEdit);
        mModel.refresh(mType, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        TuyaSdk.getEventBus().unregister(this);
    }

    /** Starts (or ends) editing this tab's messages. */
    public void changeEdit(boolean edit) {
        mModel.changeEdit(edit, mAdapter.getData());
    }

    public void onEvent(MessageEditComplete event) {
        changeEdit(false);
    }

    @Override
    public void onItemClick(View view, int position, MessageStatusBean bean) {
        mModel.onItemClick(requireActivity(), bean);
    }

    @Override
    public void onGoNextClick(View view, int position, MessageStatusBean bean) {
        mModel.router(requireActivity(), bean);
    }

    @Override
    public void onMediaClick(View view, MediaType type, int position, String url, MessageStatusBean bean) {
        mModel.media(requireContext(), url, type, bean);
    }

    @Override
    public void onCheckChanged(int position, MessageStatusBean bean) {
        int checked = 0;
        for (MessageStatusBean b : mAdapter.getData()) {
            if (b.isChecked()) checked++;
        }
        TuyaSdk.getEventBus().post(new MessageInEdit(checked));
    }
}
