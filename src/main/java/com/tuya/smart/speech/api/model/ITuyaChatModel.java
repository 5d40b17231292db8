/*
 * Defines the older speech-model contract with only start and stop; its MSG_* codes mostly match
 * IChatModel by value, and the WHAT_* codes add steps for recording, recognition and sending.
 */
package com.tuya.smart.speech.api.model;

public interface ITuyaChatModel {

    int MSG_PLATFORM_INIT_SUCC = 9210;
    int MSG_PLATFORM_INIT_FAIL = 9211;
    int MSG_PLATFORM_RECOGNISE_FINAL = 9212;
    int MSG_PLATFORM_RECOGNISE_UPDATE = 9215;
    int MSG_PLATFORM_RECOGNISE_FAIL = 9216;


    int MSG_NO_NETWORK = 9301;
    int MSG_NO_PERMISSION = 9302;

    int MSG_REQUEST_COMMAND_SUCC = 9089;


    int MSG_WAIT_RECOGNISE = 9214;

    int MSG_PLATFORM_INIT_TIMEOUT = 0x401;
    /**
     * Small ids from 1 to 8, kept apart from the larger MSG_* values, so the two sets do not
     * collide in one handler.
     */
    public static final int WHAT_RECORD_START = 1;
    public static final int WHAT_RECORD_END = 2;
    public static final int WHAT_RECORD_ERROR = 3;
    public static final int WHAT_RECOGNIZE_RESULT_SUCCESS = 4;
    public static final int WHAT_RECOGNIZE_RESULT_FAILED = 5;
    public static final int WHAT_SEND_MSG_SUCCESS = 6;
    public static final int WHAT_SEND_MSG_FAILED = 7;
    public static final int WHAT_NEXT_SPEECH_TAG = 8;
    void startListen();
    void stopListen();
}
