/*
 * Lists switch device subtypes, each pairing a numeric type code with a Chinese display label. For
 * the 86-panel entries, the code's last digit matches the key count in the label: 104 is the
 * four-key panel.
 */
package cn.calvito.leiot.data.leenum.devsubtype;

public enum SwitchDevSubType {
    Switch_TDQ_1(1, "1路通断器"),
    Switch_86_1(101, "86面板1位"),
    Switch_86_2(102, "86面板2位"),
    Switch_86_3(103, "86面板3位"),
    Switch_86_4(104, "86面板4位"),
    Switch_86_6(106, "86面板6位"),
    Switch_86_8(108, "86面板8位");

    private String name;
    private int type;

    SwitchDevSubType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
