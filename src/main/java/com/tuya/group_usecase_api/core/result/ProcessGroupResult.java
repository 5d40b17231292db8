package com.tuya.group_usecase_api.core.result;

/** Progress of a group change sent device by device: how many of size are done. */
public class ProcessGroupResult implements IGroupResult {

    private final int size;
    private int process;

    public ProcessGroupResult(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }
}
