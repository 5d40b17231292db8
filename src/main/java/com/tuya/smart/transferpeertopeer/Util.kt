/*
 * Byte helpers for building P2P payloads: reading a whole file into memory, joining and reversing
 * arrays, big-endian encoding of numbers, Java serialization and stripping zero bytes. Each
 * function keeps no state and works only on its arguments.
 */
package com.tuya.smart.transferpeertopeer

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectOutputStream
import java.nio.ByteBuffer

/**
 * Reads the file in 1024-byte chunks; returns null if opening or reading throws.
 */
fun File2byte(tradeFile: File): ByteArray? {
  var buffer: ByteArray? = null
  try {
    val fis =
        FileInputStream(tradeFile)
    val bos =
        ByteArrayOutputStream()
    val b = ByteArray(1024)
    var n: Int
    while ((fis.read(b).also { n = it }) != -1) {
      bos.write(b, 0, n)
    }
    fis.close()
    bos.close()
    buffer = bos.toByteArray()
  } catch (e: FileNotFoundException) {
    e.printStackTrace()
  } catch (e: IOException) {
    e.printStackTrace()
  }
  return buffer
}

/**
 * Concatenates in argument order, e.g. [1,2] and [3] give [1,2,3]; no arguments give an empty
 * array.
 */
fun byteMergerAll(vararg values: ByteArray): ByteArray {
  var lengthByte = 0
  for (i in values.indices) {
    lengthByte += values[i].size
  }
  val allByte = ByteArray(lengthByte)
  var countLength = 0
  for (k in values.indices) {
    val b = values[k]
    System.arraycopy(b, 0, allByte, countLength, b.size)
    countLength += b.size
  }
  return allByte
}

/**
 * Copies ori into the start of p and returns p itself; p must be at least as long as ori or
 * arraycopy throws.
 */
fun bytesInputBytes(ori: ByteArray, p: ByteArray): ByteArray {
  for (i in 0 until ori.size) {
    System.arraycopy(ori, 0, p, 0, ori.size)
  }
  return p
}

/**
 * Returns a reversed copy, e.g. [1,2,3] becomes [3,2,1].
 */
fun changeBytes(a: ByteArray): ByteArray {
  val b = ByteArray(a.size)
  for (i in 0 until a.size) {
    b[i] = a[a.size - i - 1]
  }
  return b
}

/**
 * Big-endian: i=0 shifts by 56, so the most significant byte comes first; 258 gives
 * 0,0,0,0,0,0,1,2.
 */
fun long2ByteArray(num: Long): ByteArray {
  val bytes = ByteArray(8)
  for (i in 0..7) {
    val offset: Int = 64 - (i + 1) * 8
    bytes[i] = num.shr(offset).and(0xff).toByte()
  }
  return bytes
}

/**
 * Uses standard Java serialization, so obj must be Serializable or writeObject throws.
 */
@Throws(IOException::class)
fun objectToBytes(obj: Any): ByteArray {
  ByteArrayOutputStream().use { bos ->
    ObjectOutputStream(bos).use { oos ->
      oos.writeObject(obj)
      oos.flush()
      return bos.toByteArray()
    }
  }
}

/**
 * The buffer wraps the input itself, so kept bytes are written back over it, and the write
 * position never passes the read index. E.g. [0,5,0,7] returns [5,7] and leaves the input as
 * [5,7,0,7].
 */
fun replaceZero(bytes: ByteArray): ByteArray {
  val buffer = ByteBuffer.wrap(bytes)
  for (i in 0 until bytes.size) {
    if (bytes[i] != 0.toByte()) {
      buffer.put(bytes[i])
    }
  }
  // position() now counts the non-zero bytes; flip rewinds so they can be copied out.
  val bytes2 = ByteArray(buffer.position())
  buffer.flip()
  buffer[bytes2, 0, bytes2.size]
  return bytes2
}

/**
 * Big-endian, e.g. 0x01020304 gives 1,2,3,4.
 */
fun intToByteArray(i: Int): ByteArray {
  val b = ByteArray(4)
  b[0] = (i shr 24 and 0xFF).toByte()
  b[1] = (i shr 16 and 0xFF).toByte()
  b[2] = (i shr 8 and 0xFF).toByte()
  b[3] = (i and 0xFF).toByte()
  return b
}

/**
 * Big-endian, high byte first.
 */
fun short2ByteArray(value: Short): ByteArray {
  val b = ByteArray(2)
  b[0] = (value.toInt() shr 8 and 0xFF).toByte()
  b[1] = (value.toInt() and 0xFF).toByte()
  return b
}
