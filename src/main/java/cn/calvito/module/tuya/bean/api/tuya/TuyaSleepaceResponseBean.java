/*
 * Holds one parsed response made of an int code, a msg string, a long t and a list of ResultBean
 * records. Each record is a flat set of int readings, one String dataDate and four List<Integer>
 * series. Every member is a plain getter or setter over a private field, so nothing is computed or
 * checked, and readers get back exactly what was stored. Fields that were never set keep the Java
 * defaults: 0 for int, 0L for long, and null for the String and the lists.
 */
package cn.calvito.module.tuya.bean.api.tuya;

import java.util.List;

/**
 * Envelope of the response. t is the only long field at any level, and result is the only
 * collection at this level.
 */
public class TuyaSleepaceResponseBean {
    private int code;
    private String msg;
    /**
     * Can be null when never set, or an empty list when set to one, so callers should check both
     * cases before reading an element.
     */
    private List<ResultBean> result;
    private long t;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy, so a change made through it shows up in this
     * bean and in any other holder of the same list.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public long getT() {
        return t;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the given reference as is, so a later change to the caller's list also changes what
     * getResult returns.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setT(long t) {
        this.t = t;
    }

    /**
     * One record of the result list. It is nested as static, so it can be built without an outer
     * instance. Every number is an int, so a value past Integer.MAX_VALUE cannot be held, and an
     * unset value cannot be told apart from a real 0.
     */
    public static class ResultBean {
        private int apneaCount;
        private int apneaDuration;
        private int asleepTime;
        private int avgBreathRate;
        private int avgHeartRate;
        private int bodyMoveCount;
        private int bodyMoveLevel;
        private int bradycardiaDuration;
        private int bradypneaDuration;
        /**
         * dataDate is the only text field in the record and is kept as given, with no parsing or
         * format check.
         */
        private String dataDate;
        private int deepSleepDuration;
        private int duration;
        /**
         * flaginvalid is an int, not a boolean, so any value can be stored, and nothing here
         * interprets it.
         */
        private int flaginvalid;
        private int heartbeatPauseCount;
        private int heartbeatPauseDuration;
        private int lightSleepDuration;
        private int maxBreathRate;
        private int maxHeartRate;
        /**
         * The four md...Perc fields are stored separately, so nothing here checks that they agree
         * with one another or with the duration fields.
         */
        private int mdDeepSleepPerc;
        private int mdLightSleepPerc;
        private int mdRemSleepPerc;
        private int mdWakeSleepPerc;
        private int mdWakeUpTime;
        private int minBreathRate;
        private int minHeartRate;
        private int outOfBedCount;
        private int outOfBedDuration;
        private int remSleepDuration;
        private int reportTime;
        private int scale;
        private int sleepEfficient;
        /**
         * startTime and reportTime are plain ints like the rest, and the bean attaches no unit or
         * time zone to them.
         */
        private int startTime;
        private int tachycardiaDuration;
        private int tachypneaDuration;
        private int turningOverCount;
        private int userId;
        private int wake;
        private int wakeTimes;
        /**
         * The four series lists default to null and are held by reference. Their lengths are not
         * tied to each other or to any count field.
         */
        private List<Integer> breathRateArray;
        private List<Integer> heartRateArray;
        private List<Integer> sleepCurve;
        private List<Integer> turnOverArray;

        public int getApneaCount() {
            return apneaCount;
        }

        public int getApneaDuration() {
            return apneaDuration;
        }

        public int getAsleepTime() {
            return asleepTime;
        }

        public int getAvgBreathRate() {
            return avgBreathRate;
        }

        public int getAvgHeartRate() {
            return avgHeartRate;
        }

        public int getBodyMoveCount() {
            return bodyMoveCount;
        }

        public int getBodyMoveLevel() {
            return bodyMoveLevel;
        }

        public int getBradycardiaDuration() {
            return bradycardiaDuration;
        }

        public int getBradypneaDuration() {
            return bradypneaDuration;
        }

        /**
         * Like every list getter in this record, this returns the live list, so callers should
         * copy it before changing it if the bean must stay as it was.
         */
        public List<Integer> getBreathRateArray() {
            return breathRateArray;
        }

        public String getDataDate() {
            return dataDate;
        }

        public int getDeepSleepDuration() {
            return deepSleepDuration;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Returns the raw stored int, and callers decide what its values mean.
         */
        public int getFlaginvalid() {
            return flaginvalid;
        }

        public List<Integer> getHeartRateArray() {
            return heartRateArray;
        }

        public int getHeartbeatPauseCount() {
            return heartbeatPauseCount;
        }

        public int getHeartbeatPauseDuration() {
            return heartbeatPauseDuration;
        }

        public int getLightSleepDuration() {
            return lightSleepDuration;
        }

        public int getMaxBreathRate() {
            return maxBreathRate;
        }

        public int getMaxHeartRate() {
            return maxHeartRate;
        }

        public int getMdDeepSleepPerc() {
            return mdDeepSleepPerc;
        }

        public int getMdLightSleepPerc() {
            return mdLightSleepPerc;
        }

        public int getMdRemSleepPerc() {
            return mdRemSleepPerc;
        }

        public int getMdWakeSleepPerc() {
            return mdWakeSleepPerc;
        }

        public int getMdWakeUpTime() {
            return mdWakeUpTime;
        }

        public int getMinBreathRate() {
            return minBreathRate;
        }

        public int getMinHeartRate() {
            return minHeartRate;
        }

        public int getOutOfBedCount() {
            return outOfBedCount;
        }

        public int getOutOfBedDuration() {
            return outOfBedDuration;
        }

        public int getRemSleepDuration() {
            return remSleepDuration;
        }

        public int getReportTime() {
            return reportTime;
        }

        public int getScale() {
            return scale;
        }

        public List<Integer> getSleepCurve() {
            return sleepCurve;
        }

        public int getSleepEfficient() {
            return sleepEfficient;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getTachycardiaDuration() {
            return tachycardiaDuration;
        }

        public int getTachypneaDuration() {
            return tachypneaDuration;
        }

        public List<Integer> getTurnOverArray() {
            return turnOverArray;
        }

        public int getTurningOverCount() {
            return turningOverCount;
        }

        public int getUserId() {
            return userId;
        }

        public int getWake() {
            return wake;
        }

        public int getWakeTimes() {
            return wakeTimes;
        }

        /**
         * Setters in this record are plain assignments with no range check. For example,
         * setAvgHeartRate(-1) stores -1, and getAvgHeartRate then returns -1.
         */
        public void setApneaCount(int apneaCount) {
            this.apneaCount = apneaCount;
        }

        public void setApneaDuration(int apneaDuration) {
            this.apneaDuration = apneaDuration;
        }

        public void setAsleepTime(int asleepTime) {
            this.asleepTime = asleepTime;
        }

        public void setAvgBreathRate(int avgBreathRate) {
            this.avgBreathRate = avgBreathRate;
        }

        public void setAvgHeartRate(int avgHeartRate) {
            this.avgHeartRate = avgHeartRate;
        }

        public void setBodyMoveCount(int bodyMoveCount) {
            this.bodyMoveCount = bodyMoveCount;
        }

        public void setBodyMoveLevel(int bodyMoveLevel) {
            this.bodyMoveLevel = bodyMoveLevel;
        }

        public void setBradycardiaDuration(int bradycardiaDuration) {
            this.bradycardiaDuration = bradycardiaDuration;
        }

        public void setBradypneaDuration(int bradypneaDuration) {
            this.bradypneaDuration = bradypneaDuration;
        }

        /**
         * Keeps the caller's list reference. Passing null leaves the series null rather than
         * empty.
         */
        public void setBreathRateArray(List<Integer> breathRateArray) {
            this.breathRateArray = breathRateArray;
        }

        public void setDataDate(String dataDate) {
            this.dataDate = dataDate;
        }

        public void setDeepSleepDuration(int deepSleepDuration) {
            this.deepSleepDuration = deepSleepDuration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setFlaginvalid(int flaginvalid) {
            this.flaginvalid = flaginvalid;
        }

        public void setHeartRateArray(List<Integer> heartRateArray) {
            this.heartRateArray = heartRateArray;
        }

        public void setHeartbeatPauseCount(int heartbeatPauseCount) {
            this.heartbeatPauseCount = heartbeatPauseCount;
        }

        public void setHeartbeatPauseDuration(int heartbeatPauseDuration) {
            this.heartbeatPauseDuration = heartbeatPauseDuration;
        }

        public void setLightSleepDuration(int lightSleepDuration) {
            this.lightSleepDuration = lightSleepDuration;
        }

        public void setMaxBreathRate(int maxBreathRate) {
            this.maxBreathRate = maxBreathRate;
        }

        public void setMaxHeartRate(int maxHeartRate) {
            this.maxHeartRate = maxHeartRate;
        }

        public void setMdDeepSleepPerc(int mdDeepSleepPerc) {
            this.mdDeepSleepPerc = mdDeepSleepPerc;
        }

        public void setMdLightSleepPerc(int mdLightSleepPerc) {
            this.mdLightSleepPerc = mdLightSleepPerc;
        }

        public void setMdRemSleepPerc(int mdRemSleepPerc) {
            this.mdRemSleepPerc = mdRemSleepPerc;
        }

        public void setMdWakeSleepPerc(int mdWakeSleepPerc) {
            this.mdWakeSleepPerc = mdWakeSleepPerc;
        }

        public void setMdWakeUpTime(int mdWakeUpTime) {
            this.mdWakeUpTime = mdWakeUpTime;
        }

        public void setMinBreathRate(int minBreathRate) {
            this.minBreathRate = minBreathRate;
        }

        public void setMinHeartRate(int minHeartRate) {
            this.minHeartRate = minHeartRate;
        }

        public void setOutOfBedCount(int outOfBedCount) {
            this.outOfBedCount = outOfBedCount;
        }

        public void setOutOfBedDuration(int outOfBedDuration) {
            this.outOfBedDuration = outOfBedDuration;
        }

        public void setRemSleepDuration(int remSleepDuration) {
            this.remSleepDuration = remSleepDuration;
        }

        public void setReportTime(int reportTime) {
            this.reportTime = reportTime;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }

        public void setSleepCurve(List<Integer> sleepCurve) {
            this.sleepCurve = sleepCurve;
        }

        public void setSleepEfficient(int sleepEfficient) {
            this.sleepEfficient = sleepEfficient;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setTachycardiaDuration(int tachycardiaDuration) {
            this.tachycardiaDuration = tachycardiaDuration;
        }

        public void setTachypneaDuration(int tachypneaDuration) {
            this.tachypneaDuration = tachypneaDuration;
        }

        public void setTurnOverArray(List<Integer> turnOverArray) {
            this.turnOverArray = turnOverArray;
        }

        public void setTurningOverCount(int turningOverCount) {
            this.turningOverCount = turningOverCount;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWake(int wake) {
            this.wake = wake;
        }

        public void setWakeTimes(int wakeTimes) {
            this.wakeTimes = wakeTimes;
        }
    }
}
