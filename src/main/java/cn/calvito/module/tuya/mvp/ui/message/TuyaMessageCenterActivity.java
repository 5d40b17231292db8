/*
 * Shows the Tuya message list in three categories, one per tab, and lets the user pick messages
 * and delete them. loadMessages fetches every message from the SDK and sorts it into
 * messagesByType by message type. updateAdapter then shows the bucket named by currentTab, so a
 * tab change only re-reads that shared map, while pull-to-refresh and a successful delete fetch
 * again. Selection is stored on each MessageBean's choose flag. A long press enters select mode,
 * shows the delete button and makes the top-bar right text a select-all/deselect-all toggle.
 */
package cn.calvito.module.tuya.mvp.ui.message;

import logging.core.Logger2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.CommonListAdapter;
import cn.calvito.v4.commonsdk.adapter.ViewHolder2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TuyaMessageCenterActivity extends TuyaNoMvpActivity {

    /**
     * Shown in place of the list when a fetch returns no messages.
     */
    @BindView(R.id.tuya_iv_no_message)
    ImageView tuyaIvNoMessage;
    @BindView(R.id.tuya_lv_message)
    ListView tuyaLvMessage;
    // message category (1..3) -> messages of that category
    private HashMap<Integer, List<MessageBean>> messagesByType = new HashMap<>();
    /**
     * Null until updateAdapter first runs; after that the same adapter is reused and only given
     * new data.
     */
    private MessageAdapter adapter;

    @BindView(R.id.tuya_srl_message)
    SmartRefreshLayout tuyaSrlMessage;
    /**
     * Hidden outside select mode; its click runs onViewClicked.
     */
    @BindView(R.id.fab_detele)
    FloatingActionButton fabDetele;
    @BindView(R.id.tal_message_center)
    TabLayout talMessageCenter;

    /**
     * Asynchronous fetch of the full message list; the success callback rebuilds messagesByType
     * and ends the loading dialog and refresh indicator, and the error callback only ends the
     * refresh indicator.
     */
    private void loadMessages() {
        TuyaHomeSdk.getMessageInstance().getMessageList(new ITuyaDataCallback<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> messageBeans) {
                // Returns early when the view fields are null, as they are once unbind has cleared
                // them.
                if (tuyaIvNoMessage == null) {
                    return;
                }
                // The map is rebuilt from scratch on each fetch, so deleted messages do not remain
                // in any category.
                messagesByType.clear();
                if (messageBeans.size() == 0) {
                    tuyaIvNoMessage.setVisibility(View.VISIBLE);
                    tuyaLvMessage.setVisibility(View.GONE);
                } else {
                    tuyaIvNoMessage.setVisibility(View.GONE);
                    tuyaLvMessage.setVisibility(View.VISIBLE);
                    Logger2.log("" + messageBeans.size());
                    for (MessageBean messageBean : messageBeans) {
                        // Maps SDK message types to tab categories: 4 and -2 go to 1, -1 goes to
                        // 2, and 3 or any other value goes to 3. For example, a message of type 7
                        // lands in category 3.
                        int type = 0;
                        switch (messageBean.getMsgType()) {
                            case 4:
                            case -2:
                                type = 1;
                                break;
                            case -1:
                                type = 2;
                                break;
                            case 3:
                            default:
                                type = 3;
                                break;
                        }
                        // Gets or creates the category's list; calling put again for a list
                        // already in the map only stores the same reference again.
                        List<MessageBean> messageList = messagesByType.get(type);
                        if (messageList == null) {
                            messageList = new ArrayList<>();
                        }
                        messageList.add(messageBean);
                        messagesByType.put(type, messageList);
                    }
                    // Displays only the bucket of the currently selected tab; the other buckets
                    // wait in the map for a tab change.
                    updateAdapter();
                }

                // Reached on both the empty and non-empty paths, so the loading dialog and refresh
                // indicator end after every successful fetch.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        tuyaSrlMessage.finishRefresh();
                    }
                });
            }

            @Override
            public void onError(String s, String s1) {
                // Once the activity is finishing, no toast is shown and the refresh is not ended;
                // otherwise the second error string is the toast text.
                if (!isFinishing()) {
                    ToastHelper.showToast(s1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tuyaSrlMessage.finishRefresh();
                        }
                    });
                }
            }
        });
    }

    /**
     * Pull-to-refresh handler; it refetches all categories, not just the visible one.
     */
    private void refreshMessages() {
        loadMessages();
    }

    // category shown by the selected tab
    private int currentTab = 1;

    /**
     * Uses an empty list when the current category has no messages, so the list is cleared instead
     * of keeping the previous tab's rows.
     */
    private void updateAdapter() {
        List<MessageBean> messageBeans = messagesByType.get(currentTab);
        if (messageBeans == null) {
            messageBeans = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new MessageAdapter(this, messageBeans);
            tuyaLvMessage.setAdapter(adapter);
        } else {
            adapter.setDatas(messageBeans);
        }
    }

    /**
     * Row binder for one category's messages; it holds only the select-mode flag, while which rows
     * are chosen is kept on each bean through setChoose.
     */
    class MessageAdapter extends CommonListAdapter<MessageBean> {

        /**
         * While true, rows show a select indicator and a plain tap toggles the row.
         */
        private boolean selectMode = false;

        public MessageAdapter(Context context, List<MessageBean> datas) {
            super(context, datas, R.layout.tuya_item_message);
        }

        @Override
        public void convert(ViewHolder2 holder, MessageBean message) {
            // Falls back to a fixed notification title when the message has no type text.
            String msgTypeContent = message.getMsgTypeContent();
            if (TextUtils.isEmpty(msgTypeContent)) {
                holder.findTextView(R.id.tuya_tv_message_title).setText(getString(R.string.tuya_noptify));
            } else {
                holder.findTextView(R.id.tuya_tv_message_title).setText(msgTypeContent);
            }
            holder.findTextView(R.id.tuya_tv_message_date).setText(message.getDateTime());
            holder.findTextView(R.id.tuya_tv_message_desc).setText(message.getMsgContent());
            // The indicator is visible only in select mode, and its image follows the bean's
            // choose flag.
            holder.findView(R.id.data_iv_select).setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);
            holder.findImageView(R.id.data_iv_select).setImageResource(message.isChoose() ? R.drawable.public_ic_select : R.drawable.public_ic_dis_select);
            // Outside select mode a plain tap does nothing.
            holder.findView(R.id.tuya_ll_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSelectMode()) {
                        message.setChoose(!message.isChoose());
                        notifyDataSetChanged();
                    }
                }
            });
            // Returning true consumes the long press, so the tap listener does not also fire for
            // the same gesture.
            holder.findView(R.id.tuya_ll_msg).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    message.setChoose(!message.isChoose());
                    setSelectMode(true);
                    fabDetele.show();
                    // This label is recomputed right after by the overridden notifyDataSetChanged,
                    // from the actual selection count.
                    setRightTextViewText(getString(R.string.tuya_all_dis_select));
                    notifyDataSetChanged();
                    return true;
                }
            });
            // The attachment image is loaded by URL through Glide only when the message has
            // attachment text.
            ImageView ivAttach = holder.findImageView(R.id.tuya_iv_msg_img);
            //没有附件时隐藏
            if (!TextUtils.isEmpty(message.getAttachPics())) {
                ivAttach.setVisibility(View.VISIBLE);
                GlideArms.with(mContext).load(message.getAttachPics())
                        .into(ivAttach);
            } else {
                ivAttach.setVisibility(View.GONE);
            }
        }

        public boolean isSelectMode() {
            return selectMode;
        }

        /**
         * In select mode it also updates the right text: "select all" when nothing is chosen,
         * otherwise "deselect all", which matches what the right-text click will do next.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (isSelectMode()) {
                if (getSelectedMessages().size() == 0) {
                    setRightTextViewText(getString(R.string.tuya_all_select));
                } else {
                    setRightTextViewText(getString(R.string.tuya_all_dis_select));
                }
            }
        }

        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
        }

        /**
         * Scans only the adapter's current data, so chosen messages in other categories are not
         * returned.
         */
        public List<MessageBean> getSelectedMessages() {
            List<MessageBean> message = new ArrayList<>();
            for (MessageBean messageBean : getDatas()) {
                if (messageBean.isChoose()) {
                    message.add(messageBean);
                }
            }
            return message;
        }

        /**
         * Sets every row of the current category to the same state, then redraws and relabels the
         * right text.
         */
        public void selectAll(boolean isSelect) {
            for (MessageBean messageBean : getDatas()) {
                messageBean.setChoose(isSelect);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_message, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_messge_center);
    }

    /**
     * Hides the delete button, installs the select-all toggle, starts the first fetch, and wires
     * up pull-to-refresh and tab changes.
     */
    @Override
    public void initData(@androidx.annotation.Nullable Bundle bundle) {

        fabDetele.hide();
        // The right text stays blank until select mode, and its click is ignored unless an adapter
        // exists and is in select mode.
        setRightTextViewText("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen it selects every row; with any row chosen it clears them
                // all. For example, with 2 of 5 chosen, all five are cleared.
                if (adapter != null && adapter.isSelectMode()) {
                    //搞全选和全不选
                    if (adapter.getSelectedMessages().size() == 0) {
                        adapter.selectAll(true);
                    } else {
                        adapter.selectAll(false);
                    }
                }
            }
        });
        loadMessages();
        tuyaSrlMessage.setOnRefreshListener(refreshLayout -> refreshMessages());
        talMessageCenter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the tab's index by scanning and defaults to 0 if it is not found. Indices
                // 0, 1 and 2 map to categories 1, 2 and 3; any other index leaves the current
                // category unchanged.
                int homeTabSelectPosition = 0;
                for (int i = 0; i < talMessageCenter.getTabCount(); i++) {
                    if (tab.equals(talMessageCenter.getTabAt(i))) {
                        homeTabSelectPosition = i;
                        break;
                    }
                }
                switch (homeTabSelectPosition) {
                    case 0:
                        currentTab = 1;
                        updateAdapter();
                        break;
                    case 1:
                        currentTab = 2;
                        updateAdapter();
                        break;
                    case 2:
                        currentTab = 3;
                        updateAdapter();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the delete button's click to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the loading dialog on each resume; only the success path of loadMessages dismisses
        // it.
        showLoading();
    }

    /**
     * With rows chosen, it opens a non-cancelable confirmation dialog whose theme follows the
     * FUN_DARK_THEME flag. With none chosen, it only leaves select mode.
     */
    @OnClick(R.id.fab_detele)
    public void onViewClicked() {
        if (adapter != null) {
            List<MessageBean> selectedMessages = adapter.getSelectedMessages();
            if (selectedMessages.size() != 0) {
                // The confirmation text is formatted with the selected count, for example 3 when
                // three rows are chosen.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this).theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT)
                        .backgroundColor(getResources().getColor(R.color.public_theme_pager_bg)).title(R.string.public_tips)
                        .content(String.format(getString(R.string.tuya_sure_to_del_message), selectedMessages.size()))
                        .positiveText(getString(R.string.tuya_tuya_yes))
                        .positiveColor(getResources().getColor(R.color.public_theme_del_color))
                        .positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text))
                        .negativeText(R.string.tuya_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                // Uses the selection captured when the button was pressed, not any
                                // later state of the list.
                                List<String> messageIds = new ArrayList<>();
                                for (MessageBean selectedMessage : selectedMessages) {
                                    messageIds.add(selectedMessage.getId());
                                }
                                // On success all messages are fetched again, which rebuilds every
                                // category; on error the second string is shown as a toast.
                                TuyaHomeSdk.getMessageInstance().deleteMessages(messageIds, new IBooleanCallback() {
                                    @Override
                                    public void onSuccess() {
                                        loadMessages();
                                    }

                                    @Override
                                    public void onError(String s, String s1) {
                                        ToastHelper.showToast(s1);
                                    }
                                });
                                // Select mode is left at once, without waiting for the delete
                                // result.
                                adapter.setSelectMode(false);
                                fabDetele.hide();
                                setRightTextViewText("");
                                adapter.notifyDataSetChanged();
                            }
                        }).canceledOnTouchOutside(false).cancelable(false);
                builder.show();
            } else {
                // nothing selected: leave selection mode
                adapter.setSelectMode(false);
                adapter.notifyDataSetChanged();
                fabDetele.hide();
                setRightTextViewText("");
            }
        }
    }

}
