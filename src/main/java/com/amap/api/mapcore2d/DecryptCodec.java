/*
 * A chain stage whose transform passes its input to CipherHelper.decrypt and returns the result.
 * The constructor links the given processor through the superclass. Each instance creates its own
 * CipherHelper.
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

public class DecryptCodec extends ChainedProcessor {
	private ByteEncoder next;

	public DecryptCodec(ChainedProcessor chainedProcessor) {
		super(chainedProcessor);
		this.next = new CipherHelper();
	}

	@Override
	protected byte[] transform(byte[] bArrayBlockInfo) throws CertificateException, NoSuchAlgorithmException,
			IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException,
			InvalidKeySpecException {
		// Any crypto or certificate exception from decrypt propagates out of transform.
		bArrayBlockInfo = this.next.decrypt(bArrayBlockInfo);
		return bArrayBlockInfo;
	}
}
