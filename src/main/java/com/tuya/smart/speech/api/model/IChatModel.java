/*
 * Defines the speech-model contract: start, stop and cancel listening, report a missing
 * permission, and expose the SafeHandler on which the model posts messages whose what values are
 * the MSG_* codes below.
 */
package com.tuya.smart.speech.api.model;

import com.tuya.smart.android.common.utils.SafeHandler;

public interface IChatModel {

    int MSG_SPEECH_READY = 9200;
    int MSG_SPEECH_START = 9201;
    int MSG_SPEECH_END = 9202;
    int MSG_SPEECH_NO_SPEECH_OVERTIME = 9203;
    int MSG_SPEECH_CANCEL = 9204;

    int MSG_PLATFORM_INIT_SUCC = 9210;
    int MSG_PLATFORM_INIT_FAIL = 9211;
    int MSG_PLATFORM_RECOGNISE_FINAL = 9212;
    int MSG_PLATFORM_RECOGNISE_UPDATE = 9215;
    int MSG_PLATFORM_RECOGNISE_FAIL = 9216;


    /**
     * ITuyaChatModel uses 9301 for this constant but the value here is 103, so a handler must
     * compare against the interface its model implements.
     */
    int MSG_NO_NETWORK = 103;
    int MSG_NO_PERMISSION = 9302;

    int MSG_REQUEST_COMMAND_SUCC = 9089;
    int MSG_REQUEST_COMMAND_FAIL = 9090;
    int MSG_REQUEST_SEMANTICS_COMMAND_SUCC = 11003;
    int MSG_REQUEST_SEMANTICS_COMMAND_FAIL = 11002;
    int MSG_REQUEST_QUICK_COMMAND_LIST_SUCC = 11001;

    int MSG_REQUEST_FEEDBACK_SUCC = 11005;
    int MSG_REQUEST_FEEDBACK_FAIL = 11004;
    int MSG_REQUEST_CHANGE_FEEDBACK_SUCC = 11007;
    int MSG_REQUEST_CHANGE_FEEDBACK_FAIL = 11006;

    int MSG_REQUEST_GET_IMAGE_URL_SUCC = 11008;


    int MSG_WAIT_RECOGNISE = 9214;

    int MSG_PLATFORM_INIT_TIMEOUT = 0x401;

    void startListen();
    void stopListen();

    void cancelListen();

    void noPermission();

    SafeHandler getHandler();

}
