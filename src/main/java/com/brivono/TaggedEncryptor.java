/*
 * Converts the input bytes to text with Codec, appends the suffix "||1", and converts the result
 * back to bytes.
 */
package com.brivono;

public final class TaggedEncryptor extends ByteCipher {
    public TaggedEncryptor(ByteCipher byteCipher) {
        super(byteCipher);
    }

    @Override
    protected final byte[] transform(byte[] data) {
        StringBuilder append = new StringBuilder();
        append.append(Codec.toText(data));
        // For example, input text "abc" comes out as "abc||1".
        append.append("||1");
        return Codec.toBytes(append.toString());
    }
}
