/*
 * Wraps a voice notice as a code in what, drawn from 0x65 to 0x6a above, and an untyped payload in
 * target. Both may be replaced later through the setters.
 */
package cn.calvito.v4.commonsdk.event;

public class LeSdkVoiceMessage {
    //开始语音识别
    public final static int VOICE_LISTENER_START = 0x65;
    //停止识别
    public final static int VOICE_LISTENER_STOP = 0x66;
    //获取语音的结果
    public final static int  VOICE_LISTENER_RESULT = 0x067;
    //意图的回答
    public final static int VOICE_INTENT_ANSWER = 0X068;
    //开始合成
    public final static int VOICE_SPEAK_START = 0X069;
    //合成结束
    public final static int VOICE_SPEAK_END = 0X06a;


    /**
     * Payload for the code, held as Object so each receiver casts it to the type its code implies.
     */
    private Object target;
    private int what;

    public LeSdkVoiceMessage(int what, Object target) {
        this.what = what;
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }

    public int getWhat() {
        return what;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    @Override
    public String toString() {
        // Builds its text from target.toString(), so the payload's own text appears in the result.
        return "LeSdkVoiceMessage{" +
                "target=" +
                target.toString() +
                ", what=" +
                what +
                '}';
    }
}
