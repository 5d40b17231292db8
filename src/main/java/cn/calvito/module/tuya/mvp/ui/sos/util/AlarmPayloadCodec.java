package cn.calvito.module.tuya.mvp.ui.sos.util;

/**
 * The alarm host's payload codec under the name the settings page imports (one codec, see
 * {@link cn.calvito.module.tuya.mvp.ui.util.codec.AlarmPayloadCodec}).
 */
public class AlarmPayloadCodec extends cn.calvito.module.tuya.mvp.ui.util.codec.AlarmPayloadCodec {
}
