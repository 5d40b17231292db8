package cn.calvito.module.tuya.mvp.ui.common.util;

import cn.calvito.module.tuya.mvp.ui.alarm.bean.SosArmTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the alarm host's arm schedule (data point 111) as the schedule screen writes it: a 7-byte
 * header, then one 13-byte block a slot (arm hour and minute, disarm hour and minute, on, a spare
 * byte, seven day flags), all as hex.
 */
public final class SosArmTimeParser {
    private SosArmTimeParser() {
    }

    public static List<SosArmTime> parse(String hex) {
        List<SosArmTime> times = new ArrayList<>();
        if (hex == null) {
            return times;
        }
        for (int at = 14; at + 26 <= hex.length(); at += 26) {
            int[] b = new int[13];
            for (int i = 0; i < 13; i++) {
                b[i] = Integer.parseInt(hex.substring(at + i * 2, at + i * 2 + 2), 16);
            }
            SosArmTime time = new SosArmTime();
            time.setArmTime(String.format("%02d:%02d", b[0], b[1]));
            time.setDisarmTime(String.format("%02d:%02d", b[2], b[3]));
            time.setPower(b[4] == 1);
            List<Integer> week = new ArrayList<>();
            for (int i = 6; i < 13; i++) {
                week.add(b[i]);
            }
            time.setWeekList(week);
            times.add(time);
        }
        return times;
    }
}
