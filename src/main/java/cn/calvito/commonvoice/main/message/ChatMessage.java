/*
 * Holds one chat entry: its text, whether the robot (0) or the user (1) sent it, and an optional
 * action line.
 */
package cn.calvito.commonvoice.main.message;

public class ChatMessage {
    /**
     * 聊天消息属性
     */

    public static final int TYPE_ROBOT = 0;// 机器人消息
    public static final int TYPE_USER = 1;// 用户消息
    public static final int TYPE_COUNT = 2;// 消息类型数

    private String text;// 消息内容
    /**
     * The constructor always overwrites this default.
     */
    private int type = 1;// 消息类型
    /**
     * Defaults to empty, so the adapter hides the action row unless setAction supplies text.
     */
    private String action = "";//丰富内容

    public ChatMessage(int type,String text) {
        this.type = type;
        this.text = text;
    }

    public String getAction() {
        return action;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
