/*
 * Feeds a ListView with chat messages, drawing each one as either a robot bubble or a user bubble.
 * Messages are appended through addMessage, which refreshes the list. getView picks the layout
 * from the message's type and reuses recycled rows through view holders stored in each row's tag.
 */
package cn.calvito.commonvoice.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvito.commonvoice.R;
import cn.calvito.commonvoice.main.message.ChatMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {

    private Context context;
    private List<ChatMessage> messages;

    /**
     * The list starts empty and is never set to null, so getCount and getItem work before any
     * message is added.
     */
    public ChatListAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
    }

    /**
     * Appends at the end and calls notifyDataSetChanged so the ListView redraws with the new row.
     */
    public void addMessage(ChatMessage message) {
        if (messages != null) {
            messages.add(message);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; this class only ever appends messages, so existing
        // positions do not shift.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one recycle pool per type, so every message's type must be below this
        // count, meaning 0 or 1.
        return ChatMessage.TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        // convertView is only handed back for a row of the same type, so the tag read in each else
        // branch is the holder class made for that layout. A type outside the two cases falls
        // through and returns convertView as it was passed in.
        switch (type) {
            case ChatMessage.TYPE_ROBOT:
                RobotViewHolder robotViewHolder;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.voice_item_robot_chat, null);
                    robotViewHolder = new RobotViewHolder();
                    robotViewHolder.icon = (CircleImageView) convertView.findViewById(R.id.iv_robot_icon);
                    robotViewHolder.messageText = (TextView) convertView.findViewById(R.id.tv_message);
                    robotViewHolder.divider = (ImageView) convertView.findViewById(R.id.iv_voice_divider);
                    robotViewHolder.actionText = (TextView) convertView.findViewById(R.id.tv_action);
                    convertView.setTag(robotViewHolder);
                } else {
                    robotViewHolder = (RobotViewHolder) convertView.getTag();
                }
                robotViewHolder.messageText.setText(getItem(position).getText());
                String action = getItem(position).getAction();
                // Both branches set visibility, because a recycled row may still show the action
                // line from an earlier message.
                if (!TextUtils.isEmpty(action)){
                    robotViewHolder.divider.setVisibility(View.VISIBLE);
                    robotViewHolder.actionText.setVisibility(View.VISIBLE);
                    robotViewHolder.actionText.setText(action);
                }else{
                    robotViewHolder.divider.setVisibility(View.GONE);
                    robotViewHolder.actionText.setVisibility(View.GONE);
                }
                // Icons are fixed for each type; the holder only saves repeated findViewById
                // calls.
                robotViewHolder.icon.setImageResource(R.drawable.public_app_logo);
                break;
            case ChatMessage.TYPE_USER:
                UserViewHolder userViewHolder;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.voice_item_i_chat, null);
                    userViewHolder = new UserViewHolder();
                    userViewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_i_icon);
                    userViewHolder.messageText = (TextView) convertView.findViewById(R.id.tv_message);
                    convertView.setTag(userViewHolder);
                } else {
                    userViewHolder = (UserViewHolder) convertView.getTag();
                }
                userViewHolder.messageText.setText(getItem(position).getText());
                userViewHolder.icon.setImageResource(R.drawable.voice_ic_people_white_128px);
                break;
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Cached in the row's tag so a recycled user row skips the view lookups.
     */
    static class UserViewHolder {
        TextView messageText;
        ImageView icon;
    }

    /**
     * Robot rows also hold the divider and action line, which are shown only when the message has
     * an action.
     */
    static class RobotViewHolder {
        TextView messageText;
        CircleImageView icon;
        ImageView divider;
        TextView actionText;
    }
}
