/*
 * One recorded segment with start, end and play times as plain ints. Comparison looks only at the
 * end time, so sorting a list of pieces puts them in order of end time.
 */
package cn.calvito.module.tuya.mvp.ui.camera.timepiece;

import androidx.annotation.NonNull;

public class TimePiece implements Comparable<TimePiece>{

    private int startTime;
    private int endTime;
    private int playTime;

    public int getEndTime() {
        return endTime;
    }

    public int getPlayTime() {
        return playTime;
    }

    public int getStartTime() {
        return startTime;
    }

    @Override
    public String toString() {
        return "TimePieceBean{" +
                "starttime='" + startTime + '\'' +
                "playTime='" + playTime + '\'' +
                ", endtime='" + endTime + '\'' +
                '}';
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    @Override
    public int compareTo(@NonNull TimePiece o) {
        // The result depends only on endTime and never returns 0. For example, a piece ending at
        // 10 compared with one ending at 20 gives -1, so it sorts first.
        if(endTime >= o.getEndTime()){
            return 1;
        }else {
            return -1;
        }
    }
}
