/*
 * Maps each message action to its integer code; the LTD constants reuse codes 2, 3 and 5, so a
 * code alone does not pick one constant.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.cmd;

public enum ActionType {
    ACTION_LTD_GET(2), ACTION_LTD_SET(3), ACTION_LTD_STATUS(5),
    ACTION_GET(0), // 0x00：数据读取
    ACTION_SET(1), // 0x01：数据设置
    ACTION_SET_NORESPON(2), // 0x02：数据不带回复的设置
    ACTION_RESPON(3), // 0x03：数据返回
    ACTION_AUTO_REPORT(4), //0x04：数据上报
    ACTION_RESPON_REPROT(5),//0x05：数据返回和上报
    ACTION_DEV_REQURE(6), //0x06：远程数据请求
    ACTION_RESPON_REQUER(7), //0x07：远程 数据请求回复 保留

    ;

    private int actionCmd;

    ActionType(int actionCmd) {
        this.actionCmd = actionCmd;
    }

    public int getActionCmd() {
        return actionCmd;
    }

    /**
     * Changes the value for every user of that constant, since each enum constant is a single
     * shared instance.
     */
    public void setActionCmd(int actionCmd) {
        this.actionCmd = actionCmd;
    }


}
