/*
 * Lists supported device firmware in one nested enum. Each constant ties a product pid to a module
 * id, a display name and a firmware version id, and each constant's name ends in its version id.
 * The getters read these values and the setters overwrite them in place. Every pid is distinct,
 * while two constants share one version id.
 */
package cn.calvito.leiot.data.utils;

public class LePidUtils {
    public enum LePidEnum {
        W_47803(0x3, 2, "单色灯", 47803),
        W_47307(0x9, 3, "单色灯", 47307),// 单色灯
        W_47808(0x101, 2, "NORVA单色灯", 47808),
        W_47315(0x104, 3, "单色灯", 47315),
        W_47810(0x105, 2, "远拓单色灯", 47810),
        W_47319(0x106, 3, "单色灯", 47319),
        W_47320(0x107, 3, "星朗单色灯", 47320),
        W_47819(0x108, 2, "青禾教室单色灯", 47819),
        W_47821(0x109, 2, "澄川教室单色灯", 47821),
        W_47824(0x10A, 2, "星朗教室单色灯", 47824),
        /**
         * versionId 47836 matches the constant name; look-ups by versionId find
         * this entry under 47836.
         */
        W_47836(0x10B, 2, "明途-常规单色灯", 47836),
        W_47829(0x10C, 2, "青禾教室单色灯", 47829),

        WY_47802(0x2, 2, "双色灯", 47802),
        WY_47302(0x6, 3, "双色灯", 47302),
        WY_47806(0xB, 2, "标准非隔离双色", 47806),// 标准非隔离双色灯
        WY_47807(0xF, 2, "北辰双色台灯", 47807),
        WY_47809(0x204, 2, "远拓双色灯", 47809),
        WY_47811(0x205, 2, "展厅版双色灯", 47811),//展厅版双色灯
        WY_47818(0x207, 2, "嘉岳双色灯", 47818),
        WY_47820(0x20A, 2, "青禾教室双色灯", 47820),
        WY_47822(0x20D, 2, "嘉岳W调光Y调色", 47822),
        WY_47804(0x4, 2, "标准RGB灯", 47804),// 标准RGB灯
        WY_47805(0x5, 2, "单线透传程序", 47805),
        WY_47823(0x601, 2, "标准WRGB灯", 47823),
        RGB_HC_47826(0x301, 2, "幻彩灯带", 47826),//幻彩灯条
        SOCEK_47801(0x801, 2, "标准通断器", 47801),// 标准通断器
        SOCEK_47304(0x802, 3, "标准通断器", 47304),
        SOCEK_47305(0x803, 3, "标准通断器", 47305),
        SOCEK_47326(0x804, 3, "光密码专用信道通断器", 47326),// 光密码专用通断器
        SOCEK_47827(0x805, 2, "教育照明通断器", 47827),// 教育照明通断器
        SOCEK_47828(0x806, 2, "启航标准教育照明通断器", 47828),
        SOCEK_47812(0x901, 2, "1位86开关", 47812),
        SOCEK_47813(0x902, 2, "2位86开关", 47813),
        SOCEK_47814(0x903, 2, "3位86开关", 47814),
        SOCEK_47815(0x904, 2, "4位86开关", 47815),
        SOCEK_47816(0x905, 2, "6位86开关", 47816),
        SOCEK_47817(0x906, 2, "8位86开关", 47817),

        /**
         * versionId 47312 matches the constant name, so a search by versionId finds
         * this curtain entry.
         */
        CURTAIN_47312(0xC01, 3, "标准窗帘", 47312),// 标准窗帘
        CURTAIN_47825(0xC02, 2, "标准窗帘", 47825),//标准窗帘

        WY_47303(0x7, 3, "澜舟H桥双线双色灯", 47303),
        WY_47306(0x8, 3, "澜舟H桥双线双色灯", 47306),
        WY_47308(0xA, 3, "启航标准-两线驱动双色灯", 47308),
        WY_47309(0xC, 3, "澜舟H桥双线双色灯", 47309),
        WY_47310(0xD, 3, "澜舟H桥双线双色灯", 47310),
        WY_47311(0xE, 3, "川宇双色灯", 47311),
        WY_47314(0x201, 3, "启航标准双色灯商照版", 47314),
        WY_47316(0x202, 3, "星朗W调光Y调色双色灯商照版", 47316),
        WY_47317(0x203, 3, "星朗双色灯商照版", 47317),
        WY_47318(0x206, 3, "朗峰双色灯商照版", 47318),
        WY_47322(0x208, 3, "澜舟3端调光双色灯", 47322),
        WY_47323(0x209, 3, "睿岭 双色隔离", 47323),
        WY_47324(0x20B, 3, "松野 双色隔离", 47324),
        WY_47325(0x20C, 3, "标准双色灯", 47325),
        WY_47327(0x20E, 3, "标准双色灯", 47327),
        WY_47313(0x501, 3, "光密码双色风扇灯程序", 47313),// 光密码双色风扇灯程序
        /**
         * Its pid 20 is written in decimal; it equals 0x14, unlike the hex literals around it.
         */
        WY_47320(20, 3, "感应楼梯灯", 47320),// 感应楼梯灯
        ;
        /**
         * Distinct across all constants and mostly written in hex; for example, 0x10B is 267 for
         * W_47836.
         */
        private int pid;
        /**
         * Is 2 for every versionId in the 478xx range and 3 for every one in the 473xx range; for
         * example, W_47803 has 2 and W_47307 has 3.
         */
        private int moKuaiId;
        private String name;
        /**
         * Not unique: W_47320 and WY_47320 both hold 47320, with pids 0x107 and 20, so this value
         * alone cannot pick out one constant.
         */
        private int versionId;// 固件版本Id

        /**
         * Stores the arguments in declaration order; the fourth argument, id, becomes versionId.
         */
        LePidEnum(int pid, int moKuaiId, String name, int id) {
            this.pid = pid;
            this.moKuaiId = moKuaiId;
            this.name = name;
            this.versionId = id;
        }

        public int getMoKuaiId() {
            return moKuaiId;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        public int getVersionId() {
            return versionId;
        }

        /**
         * Each enum constant is a single shared instance, so this setter and the others change the
         * value for every reader of the constant until the process ends; nothing restores the
         * declared value.
         */
        public void setMoKuaiId(int mokuaiId) {
            this.moKuaiId = mokuaiId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setVersionId(int versionId) {
            this.versionId = versionId;
        }
    }
}
