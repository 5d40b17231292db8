package cn.calvito.module.tuya.mvp.ui.device.bed.block;

/**
 * One side of the bed's live data (half of data point 132): 7 bytes as 14 hex digits, in order
 * presence, sleep state (1 awake), heart rate, breath rate, turn-overs and snores (two bytes).
 */
public class BedDataBlock {
    private int presence;
    private int sleepState;
    private int heartRate;
    private int breathRate;
    private int turnOverCount;
    private int snoreCount;

    public static BedDataBlock parse(String hex) {
        BedDataBlock block = new BedDataBlock();
        block.presence = Integer.parseInt(hex.substring(0, 2), 16);
        block.sleepState = Integer.parseInt(hex.substring(2, 4), 16);
        block.heartRate = Integer.parseInt(hex.substring(4, 6), 16);
        block.breathRate = Integer.parseInt(hex.substring(6, 8), 16);
        block.turnOverCount = Integer.parseInt(hex.substring(8, 10), 16);
        block.snoreCount = Integer.parseInt(hex.substring(10, 14), 16);
        return block;
    }

    public int getPresence() {
        return presence;
    }

    public int getSleepState() {
        return sleepState;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getBreathRate() {
        return breathRate;
    }

    public int getTurnOverCount() {
        return turnOverCount;
    }

    public int getSnoreCount() {
        return snoreCount;
    }
}
