// Stand-in for the iFlytek speech SDK (not served): the parameter names the app sets.
package com.iflytek.cloud;

public final class SpeechConstant {
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
    public static final String ENGINE_TYPE = "engine_type";

    private SpeechConstant() {
    }
}
