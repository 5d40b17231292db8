package com.tuya.smart.personal.base.bean;

/** What the rating guide remembers: the days in a row the app was started, the last start and the last time it asked. */
public class GuideScoreBean {

    private int startCount;
    private long lastStartTime;
    private long lastGuideScore;

    public int getStartCount() {
        return startCount;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    public long getLastStartTime() {
        return lastStartTime;
    }

    public void setLastStartTime(long lastStartTime) {
        this.lastStartTime = lastStartTime;
    }

    public long getLastGuideScore() {
        return lastGuideScore;
    }

    public void setLastGuideScore(long lastGuideScore) {
        this.lastGuideScore = lastGuideScore;
    }

    @Override
    public String toString() {
        return "GuideScoreBean{startCount=" + startCount + ", lastStartTime=" + lastStartTime + ", lastGuideScore=" + lastGuideScore + '}';
    }
}
