/*
 * Base for a linked pipeline of byte transforms. execute runs this stage's transform on the stored
 * input, hands the output to the next stage through storeResult, and returns whatever the last
 * stage produces. Stages may also gather input through onData before execute is called.
 */
package com.amap.api.mapcore2d;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ChainedProcessor {

    /**
     * Input for transform; it stays null until storeResult is called, so a chain head whose input
     * was never set transforms null.
     */
    byte[] result = null;
    ChainedProcessor next;

    protected abstract byte[] transform(byte[] bArr) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    /**
     * The default discards data; only stages that override this method buffer anything.
     */
    public void onData(byte[] bArr) {
    }

    ChainedProcessor() {
    }

    ChainedProcessor(ChainedProcessor chainedProcessor) {
        this.next = chainedProcessor;
    }

    // Transforms the stored input and passes the output down the chain
    public byte[] execute() throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        byte[] transform = transform(this.result);
        ChainedProcessor chainedProcessor = this.next;
        if (chainedProcessor != null) {
            // The next stage's input must be stored before its execute runs, because that call
            // recurses down the rest of the chain.
            chainedProcessor.storeResult(transform);
            transform = this.next.execute();
        }
        return transform;
    }

    void storeResult(byte[] bArr) {
        this.result = bArr;
    }
}
