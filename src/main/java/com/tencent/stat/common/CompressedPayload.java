/*
 * Abstract holder that pairs a public byte array with a public int size.
 */
package com.tencent.stat.common;

abstract class CompressedPayload
{
  public byte[] data;
  public int size;
}
