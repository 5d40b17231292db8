package cn.calvito.module.tuya.mvp.ui.device.tough.newkind;

/**
 * Builds commands as lowercase hex strings that begin with the "7E" header and a random byte.
 */
public class SwitchCommandBuilder {

    /**
     * 开关
     * 格式: 7E | XX | 05 | YY
     *
     * @param channel 通道号
     * @return 指令字符串
     */
    public static String buildOnOffCommand(int channel) {
        String head = "7E";
        String random = randomHex();
        String cmd = "05";     // 控制指令
        // Trailing byte is channel + 0x28; channel 1 gives "29".
        String end = encodeChannel(channel);
        return head + random + cmd + end;
    }

    /**
     * 直接控制通道
     * 格式: 7E | XX | 07 | YY | FF000000 | ZZ | FFFF
     * ZZ = YY + 0x28
     *
     * @param channel 通道号
     * @return 指令字符串
     */
    public static String buildSetCommand(int channel) {
        String head = "7E";
        String random = randomHex();
        String cmd = "07";
        String end = encodeChannel(channel);
        // YY is the plain channel and ZZ the channel plus 0x28, so channel 2 gives "7E" + XX +
        // "0702FF0000002aFFFF".
        return head + random + cmd + toHex(channel) + "FF000000" + end + "FFFF";
    }

    /**
     * 变种开关命令
     * 格式: 7E | XX | 05 | YY
     *
     * @param channel 通道号
     * @return 指令字符串
     */
    public static String buildAltOnOffCommand(int channel) {
        String head = "7E";
        String random = randomHex();
        String cmd = "05";     // 控制指令
        // Same frame as buildOnOffCommand but offset 0x32, so channel 1 ends in "33" instead of
        // "29".
        String end = encodeChannelAlt(channel);
        return head + random + cmd + end;
    }

    /**
     * 查询命令
     * 格式: 7E | XX | 02 | YY | FFFF000000
     *
     * @param channel 通道号
     * @return 指令字符串
     */
    public static String buildQueryCommand(int channel) {
        String head = "7E";
        String random = randomHex();
        String cmd = "02";     // 查询指令
        return head + random + cmd + toHex(channel) + "FFFF000000";
    }

    /**
     * 通道编码：channel + 0x28
     */
    public static String encodeChannel(int channel) {
        return toHex(channel + 0x28);
    }

    /**
     * 备用通道编码：channel + 0x32
     */
    public static String encodeChannelAlt(int channel) {
        return toHex(channel + 0x32);
    }

    /**
     * 将十进制转为两位小写十六进制
     */
    public static String toHex(int decimal) {
        // Two digits is only a minimum: 256 and above gives three or more digits and shifts every
        // later field, and negative values print as eight digits.
        return String.format("%02x", decimal);
    }

    public static String buildCommand(int deviceType, int lightType, String dataHex) {
        return buildCommandWithOffset(deviceType, lightType, 0, dataHex);
    }

    /**
     * 构建命令，支持自定义偏移
     */
    public static String buildCommandWithOffset(int deviceType, int lightType, int dataOffset, String dataHex) {
        String head = "7E";                  // 固定头
        String rand = randomHex();          // 随机2位
        String cmd = "07";                  // 指令标识符
        String type = toHex(deviceType);    // 设备类型
        String ltype = toHex(lightType);    // 灯光类型
        String offset = toHex(dataOffset);  // 自定义偏移（16进制）
        String tail = "FFFF";               // 结尾

        // The byte before "FFFF" is taken from deviceType + 0x28, not from lightType or the data.
        // dataHex goes in unchanged, so its length and letter case are up to the caller.
        return head + rand + cmd + type + ltype + dataHex + offset + encodeChannel(deviceType) + tail;
    }

    /**
     * 随机2位十六进制
     */
    public static String randomHex() {
        // Math.random() is below 1, so the value runs from 0 to 254 and "ff" never appears.
        return String.format("%02x", (int) (Math.random() * 255));
    }

}
