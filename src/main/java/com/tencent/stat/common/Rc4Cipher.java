/*
 * Implements the RC4 stream cipher over whole byte arrays, and both encrypt and decrypt use the
 * built-in default key. RC4 XORs a keystream with the input, so encryption and decryption are the
 * same operation; decryptWithKey simply calls rc4Crypt.
 */
package com.tencent.stat.common;

public class Rc4Cipher
{
  static final byte[] defaultKey;

  static
  {
    byte[] arrayOfByte = new String("RC4_KEY_PLACEHOLDER").getBytes();
    defaultKey = arrayOfByte;
  }

  public static byte[] encrypt(byte[] paramArrayOfByte)
  {
    return rc4Crypt(paramArrayOfByte, defaultKey);
  }

  static byte[] rc4Crypt(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    int[] arrayOfInt1 = new int[256];
    int[] arrayOfInt2 = new int[256];
    // Keys shorter than 1 byte or longer than 256 bytes are rejected with
    // IllegalArgumentException.
    int j = paramArrayOfByte2.length;
    if ((j < 1) || (j > 256))
      throw new IllegalArgumentException("key must be between 1 and 256 bytes");
    int n = 0;
    for (int k = 0; k < 256; k++)
    {
      arrayOfInt1[k] = k;
      // The key is repeated to fill 256 entries; for example, a 3-byte key gives entry 4 = key[1].
      // Negative bytes do no harm because the sum below is masked with 0xFF.
      arrayOfInt2[k] = paramArrayOfByte2[(k % j)];
    }
    // key scheduling
    int m = 0;
    for (int i = 0; i < 256; i++)
    {
      m = (m + arrayOfInt1[i] + arrayOfInt2[i]) & 0xFF;
      int i6 = arrayOfInt1[i];
      arrayOfInt1[i] = arrayOfInt1[m];
      arrayOfInt1[m] = i6;
    }
    // keystream generation, xored over the input
    byte[] arrayOfByte = new byte[paramArrayOfByte1.length];
    int i8 = 0;
    int i9 = 0;
    for (; n < paramArrayOfByte1.length; n++)
    {
      i8 = (i8 + 1) & 0xFF;
      i9 = (i9 + arrayOfInt1[i8]) & 0xFF;
      int i11 = arrayOfInt1[i8];
      arrayOfInt1[i8] = arrayOfInt1[i9];
      arrayOfInt1[i9] = i11;
      arrayOfByte[n] = ((byte)(arrayOfInt1[(arrayOfInt1[i8] + arrayOfInt1[i9]) & 0xFF] ^ paramArrayOfByte1[n]));
    }
    return arrayOfByte;
  }

  public static byte[] decrypt(byte[] paramArrayOfByte)
  {
    return decryptWithKey(paramArrayOfByte, defaultKey);
  }

  static byte[] decryptWithKey(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
    return rc4Crypt(paramArrayOfByte1, paramArrayOfByte2);
  }
}
