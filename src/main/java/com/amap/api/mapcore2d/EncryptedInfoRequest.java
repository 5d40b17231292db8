/*
 * Wraps a run of JSON elements into an object with a "pinfo" field and an "els" array. The pinfo
 * value comes from decoding the template with CodecUtil.decode and formatting it with the stored
 * args. That string is then converted to bytes, passed through the ByteEncoder, and turned back
 * into a string.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class EncryptedInfoRequest extends ChainedProcessor {

    private Context context;
    private Object[] args;
    private ByteEncoder encryptor;
    private String template;

    public EncryptedInfoRequest(Context context, ChainedProcessor chainedProcessor, ByteEncoder encryptor, String str, Object... objArr) {
        super(chainedProcessor);
        this.context = context;
        this.template = str;
        this.encryptor = encryptor;
        this.args = objArr;
    }

    private String buildPinfo(Context context) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        return CodecUtil.bytesToString(this.encryptor.encode(CodecUtil.stringToBytes(formatTemplate(context))));
    }

    @Override
    protected byte[] transform(byte[] bArr) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        String elements = CodecUtil.bytesToString(bArr);
        // Empty input yields null, so the next stage receives nothing to wrap.
        if (TextUtils.isEmpty(elements)) {
            return null;
        }
        // The input text is inserted verbatim inside the brackets and must already be
        // comma-separated JSON values such as LogBatch output; {"log":"a"} becomes
        // {"pinfo":"…","els":[{"log":"a"}]}.
        return CodecUtil.stringToBytes("{\"pinfo\":\"" + buildPinfo(this.context) + "\",\"els\":[" + elements + "]}");
    }

    private String formatTemplate(Context context) {
        try {
            // args must match the format specifiers in the decoded template; a mismatch throws and
            // lands in the catch.
            return String.format(CodecUtil.decode(this.template), this.args);
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorReporter.reportException(th, "ofm", "gpj");
            // After reporting the error, an empty string is encoded instead, so transform still
            // produces output.
            return "";
        }
    }
}
