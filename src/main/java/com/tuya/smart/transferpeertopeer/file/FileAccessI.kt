/*
 * Serves a local file in chunks of at most 1300 bytes for sending. It reads through a read-only
 * RandomAccessFile opened at construction. Each getContent call seeks to the given offset, and
 * offset 0 also prepends a 26-byte header that describes the file. Chunk reads and writes are
 * synchronized on the instance, and I/O errors there are printed rather than thrown.
 */
package com.tuya.smart.transferpeertopeer.file

import com.tuya.smart.transferpeertopeer.long2ByteArray
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.io.Serializable

class FileAccessI @JvmOverloads @Throws(IOException::class) constructor
  (private val file:File, private val fileId:Long,private val fileSuffix:String,nPos:Long=0L )
  : Serializable{
  private var oSavedFile:RandomAccessFile = RandomAccessFile(file, "r");

  init {
    oSavedFile.seek(nPos)
  }

  // One chunk: length holds the number of file bytes read, or -1 at end of file; buffer is always
  // 1300 bytes.
  class Detail(){
    var length:Int = 0
    var buffer:ByteArray = ByteArray(1300)
  }

  @Synchronized
  fun getContent( calibration:Long):Detail {

    val detail:Detail = Detail()
    try {
      oSavedFile.seek(calibration)
      // The first chunk's header holds the file id as 8 big-endian bytes, the file length as 8
      // bytes and the suffix zero-padded to 10 bytes. This leaves 1274 bytes for file data. The
      // suffix must encode to at most 10 bytes or copyInto throws.
      if(calibration==0L){
        val fileIdByte = long2ByteArray(fileId);
        val fileLength = long2ByteArray(getFileLength())
        val fileSuffixByte = ByteArray(10)
        fileSuffix.toByteArray().copyInto(fileSuffixByte)

        fileIdByte.copyInto(detail.buffer)
        fileLength.copyInto(detail.buffer,fileIdByte.size,0,fileLength.size)
        fileSuffixByte.copyInto(detail.buffer,fileIdByte.size+fileLength.size,0,10)

        // length excludes the 26 header bytes, so a full first chunk means the next offset is
        // 1274.
        detail.length = oSavedFile.read(detail.buffer,
            (fileIdByte.size+fileLength.size+10),
            (detail.buffer.size-(fileIdByte.size+fileLength.size+10)))

      }else{
        detail.length = oSavedFile.read(detail.buffer)
      }
      return detail;
    } catch (e: IOException) {
      e.printStackTrace()
    }
    return detail
  }

  // Returns 0 if the length query fails.
  fun getFileLength():Long
  {
    try
    {
      return oSavedFile.length();
    }
    catch ( e:IOException){
      e.printStackTrace()
      return  0
    }

  }
  @Synchronized
  fun write(data:ByteArray,  nStart:Int,  nLen:Int):Int{
    try {
      oSavedFile.write(data, nStart, nLen);
      return nLen;
    } catch (e:IOException) {
      e.printStackTrace()
      return -1
    }
  }

  }
