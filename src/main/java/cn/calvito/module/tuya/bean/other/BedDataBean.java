/*
 * Data holder for a bed data result: a start time, an end time and a list of report entries. Each
 * nested ReportBean carries one report's heart and breath averages, durations, snore counts and
 * proportions, a date string and a list of sleep status values. All members are plain getters and
 * setters with no checks or conversions, so values are stored and returned exactly as given.
 */
package cn.calvito.module.tuya.bean.other;

import java.util.List;

public class BedDataBean {

    /**
     * Both times are ints, which default to 0, so an unset time cannot be told apart from a real
     * 0.
     */
    private int endTime;
    private int startTime;
    /**
     * Stays null until setReport is called, so callers must check for null before iterating.
     */
    private List<ReportBean> report;

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the stored list itself, so changes through it alter this bean's report.
     */
    public List<ReportBean> getReport() {
        return report;
    }

    /**
     * Stores the caller's reference without copying, and null is accepted.
     */
    public void setReport(List<ReportBean> report) {
        this.report = report;
    }

    /**
     * Static nested class, so a ReportBean can be built or filled without a BedDataBean instance.
     */
    public static class ReportBean {

        private int avgBreathRate;
        private int avgHeartRate;
        /**
         * Kept as text. Nothing here parses or checks the date format.
         */
        private String dataDate;
        private int duration;
        private int outOfBedDuration;
        /**
         * The flag's values are not interpreted here; it is only stored and returned.
         */
        private int reportFlag;
        private int reportTime;
        private int snoreDuration;
        /**
         * The four proportion fields are independent ints, and nothing here makes them add up to
         * any total.
         */
        private int snoreHighProportion;
        private int snoreLowProportion;
        private int snoreMidProportion;
        private int snoreNonProportion;
        private int snoreNumber;
        /**
         * Separate from the outer BedDataBean startTime, so each report keeps its own start value.
         */
        private int startTime;
        private int wake;
        /**
         * A list of boxed Integers, so elements may be null, and the list itself stays null until
         * set.
         */
        private List<Integer> sleepStatus;

        public int getAvgBreathRate() {
            return avgBreathRate;
        }

        public void setAvgBreathRate(int avgBreathRate) {
            this.avgBreathRate = avgBreathRate;
        }

        public int getAvgHeartRate() {
            return avgHeartRate;
        }

        public void setAvgHeartRate(int avgHeartRate) {
            this.avgHeartRate = avgHeartRate;
        }

        public String getDataDate() {
            return dataDate;
        }

        public void setDataDate(String dataDate) {
            this.dataDate = dataDate;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getOutOfBedDuration() {
            return outOfBedDuration;
        }

        public void setOutOfBedDuration(int outOfBedDuration) {
            this.outOfBedDuration = outOfBedDuration;
        }

        public int getReportFlag() {
            return reportFlag;
        }

        public void setReportFlag(int reportFlag) {
            this.reportFlag = reportFlag;
        }

        public int getReportTime() {
            return reportTime;
        }

        public void setReportTime(int reportTime) {
            this.reportTime = reportTime;
        }

        public int getSnoreDuration() {
            return snoreDuration;
        }

        public void setSnoreDuration(int snoreDuration) {
            this.snoreDuration = snoreDuration;
        }

        public int getSnoreHighProportion() {
            return snoreHighProportion;
        }

        public void setSnoreHighProportion(int snoreHighProportion) {
            this.snoreHighProportion = snoreHighProportion;
        }

        public int getSnoreLowProportion() {
            return snoreLowProportion;
        }

        public void setSnoreLowProportion(int snoreLowProportion) {
            this.snoreLowProportion = snoreLowProportion;
        }

        public int getSnoreMidProportion() {
            return snoreMidProportion;
        }

        public void setSnoreMidProportion(int snoreMidProportion) {
            this.snoreMidProportion = snoreMidProportion;
        }

        public int getSnoreNonProportion() {
            return snoreNonProportion;
        }

        public void setSnoreNonProportion(int snoreNonProportion) {
            this.snoreNonProportion = snoreNonProportion;
        }

        public int getSnoreNumber() {
            return snoreNumber;
        }

        public void setSnoreNumber(int snoreNumber) {
            this.snoreNumber = snoreNumber;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getWake() {
            return wake;
        }

        public void setWake(int wake) {
            this.wake = wake;
        }

        /**
         * Returns the same list reference that was stored, with no copy.
         */
        public List<Integer> getSleepStatus() {
            return sleepStatus;
        }

        public void setSleepStatus(List<Integer> sleepStatus) {
            this.sleepStatus = sleepStatus;
        }
    }
}
