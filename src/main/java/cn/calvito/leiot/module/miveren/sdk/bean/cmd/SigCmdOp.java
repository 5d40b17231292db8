/*
 * Lists device command opcodes, each paired with two lengths named setlen and getlen, for use by
 * command beans such as VttrCmdBean and SigCmdOpParsePackage. VttrCmdBean writes the opcode as two
 * bytes, so every value must fit in 16 bits, as all listed ones do. Opcodes are not unique:
 * OP_TOUGHT_KEY_CONFIG and OP_KEY_TYPE_SET both use 0xF113, so code that maps a received opcode
 * back to a constant must choose between them.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.cmd;

public enum SigCmdOp {
    /**
     * The only constant with opcode 0, and both of its lengths are zero as well.
     */
    OP_ERROR(0x0000,0, 0),

    OP_COMMON_POWER(0x0100, 1, 0),
    OP_COMMON_BRIGHT(0x0121, 2, 0),
    OP_COMMON_CCT(0x0122, 2, 0),
    OP_COMMON_RGB(0x0123, 3, 0),
    OP_STATUS_MARK(0x04E0, 2, 0),
    OP_STATUS_TARGET(0x04E1, 3, 3),

    OP_EVENT(0xF009, 1, 1),

    /**
     * The three timer opcodes have both lengths zero, so the length fields give no size for their
     * payloads.
     */
    OP_TIMER_ONCE(0xF010, 0, 0),
    OP_TIMER_REPEAT(0xF011, 0, 0),
    OP_TIMER_DEL(0xF012, 0, 0),


    OP_TIME_CONFIG(0xF01D, 4, 0),
    OP_TIME_UTC(0xF01E, 1, 0),
    OP_TIME_SET(0xF01F, 4, 0),


    OP_POWER_ON_STATE(0xF081, 1, 0),
    OP_POWER_ON_OFF_STATE(0xF082, 1, 0),
    OP_SAVE_POWER_SAVE_STATE(0xF083, 1, 0),
    OP_SAVE_LD_SWTICH_STATE(0xF084, 1, 0),


    //////// 以下可放到wxmesh中控制

    OP_REMOTE_NUM(0xF090, 1, 0), // 允许绑定的 0-7 遥控器数量，如果是0，表示不允许被遥控
    OP_REMOTE_0_3(0xF091, 0, 0),
    OP_REMOTE_3_7(0xF092, 0, 0),
    OP_REMOTE_ALLOW_PAIR(0xF093, 2, 0), // 0xf093【1：遥控器数量】【1：允许绑定时长单位100ms】
    OP_REMOTE_DEL_PAIR(0xF094, 1, 0),   // 0xF094【1：遥控器索引】：
    //未使用
    OP_REMOTE_ADD(0xf095, 1, 0),
    OP_PAIR_MANGER(0xf096, 2, 0),

    OP_REMOTE_CMD(0xF097, 11, 0),

    // 删除所有的连接关系，包括网关和手机 变成一个新灯设备
    OP_DEL_BLE_GW(0xF099, 1, 0),

    OP_DEL_ABCLINK(0xF09C, 1, 0),
    OP_RESET_NUMBER(0xF0B7, 1, 1), // 复位次数
    OP_RESET_CLEAR_FLAG(0xF103, 1, 1), // 复位次数
    OP_RESET_CMD(0xF100, 8, 0), // 远程复位

    OP_SCENE_LOAD(0xF0C0, 6, 0),

    // 场景
    OP_SCENE_ADD(0xF0C1, 2, 0),
    OP_SCENE_DEL(0xF0C2, 4, 0),
    OP_SCENE_GET_SUM(0xF0C3, 4, 0),
    OP_SCENE_GET_LIST(0xF0C4, 0, 2),


    OP_DYNAMIS_SCENE_LOAD(0xF0C8, 4, 0),
    OP_DYNAMIS_SCENE_SET(0xF0C9, 8, 2),
    OP_DYNAMIS_SCENE_DEL(0xF0CA, 5, 0),
    OP_DYNAMIS_SCENE_GET(0xF0CB, 4, 4),

    OP_DGPL(0xf0B0, 2, 0),
    OP_ZKB(0xF0B1, 4, 0),
    OP_LIGHT_TRANS(0xf0B2, 1, 0),
    OP_LIGHT_DELAY_OFF(0xF0B4, 2, 0),
    OP_LIGHT_TYPE(0xF0B5, 2, 0),

    /*灯端 不发包,是 配置 无状态 消息*/
    OP_DONOT_NOTIFY_MSG(0xF101, 1, 0),
    OP_HCD_TBSJ(0x05FB, 2, 2),
    OP_HCD_SDZT(0x05FD, 2, 2),
    OP_HCD_SET(0x05FE, 6, 0),

    OP_TOUGHT_KEY_NUM(0xF111, 1, 1),
    OP_TOUGHT_KEY_DATA(0xF112, 2, 1),
    OP_TOUGHT_KEY_CONFIG(0xF113, 9, 9),
    OP_TOUGHT_LED_CONFIG(0xF120, 2, 1),
    OP_TOUGHT_LED_BRI_CONFIG(0xF121, 2, 1),
    OP_HK_CF_SET(0xEF03, 12, 0),
    OP_HK_JS_SET(0xEF13, 12, 0),
    OP_HK_DEL_IDX(0xEF04, 1, 1),

    /**
     * Same opcode and setlen as OP_TOUGHT_KEY_CONFIG, but getlen 1 instead of 9.
     */
    OP_KEY_TYPE_SET(0xF113, 9, 1),

    OP_JDQ_CONTROL(0xF130, 2, 2),

    OP_KEY_ACTION_CLICK(0x04F1, 1, 0),
    OP_KEY_ACTION_DOUBLE_CLICK(0x04F2, 1, 0),
    OP_KEY_ACTION_LONG_CLICK(0x04F3, 1, 0),



    // 数据端透传的遥控
    OP_LE_MESH_REMOTE_MSG_SET(0xee23, 12,1),
    OP_LE_MESH_REMOTE_MSG_DO(0xee25, 3,0),

    OP_SYS_VERSION(0xFF01, 0, 9),
    OP_SYS_API(0xFF82, 1, 1),
    OP_SYS_CHANGJIA(0xFF80, 0, 8);



    /**
     * Fields are not final and have setters, so they can be changed at runtime.
     */
    private int opInt;
    private int setlen;
    private int getlen;

    SigCmdOp(int i, int setlen, int getlen) {
        this.opInt = i;
        this.setlen = setlen;
        this.getlen = getlen;
    }


    public int getGetlen() {
        return getlen;
    }

    public int getOpInt() {
        return opInt;
    }

    public int getSetlen() {
        return setlen;
    }

    /**
     * A change here alters the shared constant for every caller, including any opcode lookup or
     * length check made later.
     */
    public void setGetlen(int getlen) {
        this.getlen = getlen;
    }

    public void setOpInt(int opInt) {
        this.opInt = opInt;
    }

    public void setSetlen(int setlen) {
        this.setlen = setlen;
    }
}
