/*
 * Builds the byte payload for a mesh light command from an on/off flag, a brightness and optional
 * transition and colour-temperature settings. The constructor stores every setting and then calls
 * buildPayload at once, so the inherited payload array is filled in by the time the object exists.
 * The payload is always two command-id bytes, high byte first, followed by either two or four
 * parameter bytes. Which parameter form is used depends on whether all three optional values were
 * given.
 */
package cn.calvito.module.tuya.mesh;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MeshCommand extends MeshCommand2 {

    private final int brightness;

    private final boolean on;

    private final Integer stepResolution;

    private final Integer transitionSteps;

    private final Integer colorTemperature;

    /**
     * Fields must be assigned before buildPayload runs because it reads every one of them.
     */
    public MeshCommand(boolean on, int brightness, @Nullable Integer transitionSteps, @Nullable Integer stepResolution, @Nullable Integer colorTemperature) {
        this.on = on;
        this.brightness = brightness;
        this.transitionSteps = transitionSteps;
        this.stepResolution = stepResolution;
        this.colorTemperature = colorTemperature;
        buildPayload();
    }

    void buildPayload() {
        String state = "State: " + (this.on ? "ON" : "OFF");
        ByteBuffer buffer = null;
        // If any one of the three optional values is null, only the short form is written: the on
        // flag as 1 or 0, then brightness.
        if (this.transitionSteps == null || this.stepResolution == null || this.colorTemperature == null) {
            buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) (this.on ? 1 : 0));
            // The cast keeps only the low 8 bits, so a brightness of 300 is written as 44.
            buffer.put((byte) this.brightness);
        } else {
            String steps = "Transition steps: " + this.transitionSteps;
            String resolution = "Transition step resolution: " + this.stepResolution;
            buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
            buffer.put((byte) (this.on ? 1 : 0));
            buffer.put((byte) this.brightness);
            // The resolution goes in the top two bits and the step count in the low six. For
            // example, resolution 1 and 10 steps give (1 << 6) | 10 = 74.
            buffer.put((byte) ((this.stepResolution.intValue() << 6) | this.transitionSteps.intValue()));
            buffer.put((byte) this.colorTemperature.intValue());
        }
        byte[] bufArray = buffer.array();
        int commandId = getCommandId();
        // two-byte big-endian command id followed by the parameters
        this.payload = new byte[bufArray.length + 2];
        // With id 33282 the two header bytes are 130 and 2.
        this.payload[0] = (byte) ((commandId >> 8) & 255);
        this.payload[1] = (byte) (commandId & 255);
        int i = 0;
        // Copies the parameter bytes in after the two header bytes.
        while (i < bufArray.length) {
            this.payload[i + 2] = bufArray[i];
            i++;
        }
    }

    public int getCommandId() {
        return 33282;
    }
}
