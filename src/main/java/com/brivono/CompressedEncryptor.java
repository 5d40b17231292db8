/*
 * Compresses the input with Compressor and turns the result into bytes with Codec, forming one
 * ByteCipher stage that wraps the cipher given to its constructor.
 */
package com.brivono;

public final class CompressedEncryptor extends ByteCipher {
    public CompressedEncryptor(ByteCipher byteCipher) {
        super(byteCipher);
    }

    @Override
    protected final byte[] transform(byte[] data) {
        return Codec.toBytes(Compressor.compress(data));
    }
}
