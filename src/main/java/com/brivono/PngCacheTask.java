package com.brivono;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;

public class PngCacheTask extends SoDownloader {
	private boolean skipCheck = false;
	private boolean checkEnabled = true;

	public PngCacheTask(Context context, String url, String tag, String libPath) {
		super(context, url, tag, libPath);
	}

	// copies src into dst without its leading 32 bytes, then deletes src
	private static void copyWithoutHeader(File src, File dst) {
		try {
			FileInputStream fileInputStream = new FileInputStream(src);
			byte[] header = new byte[32];
			fileInputStream.read(header);
			RandomAccessFile randomAccessFile = new RandomAccessFile(dst, "rw");
			byte[] buffer = new byte[1024];
			int i = 0;
			while (true) {
				int read = fileInputStream.read(buffer);
				if (read <= 0) {
					break;
				} else if (read == 1024) {
					randomAccessFile.seek(i);
					randomAccessFile.write(buffer);
					i += read;
				} else {
					byte[] chunk = new byte[read];
					System.arraycopy(buffer, 0, chunk, 0, read);
					randomAccessFile.seek(i);
					randomAccessFile.write(chunk);
					i += read;
				}
			}
			fileInputStream.close();
			randomAccessFile.close();
			src.delete();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public final void setSkipCheck(final boolean skip) {
		this.skipCheck = skip;
	}

    public final void prepareAndStart(){
        if(request != null && !TextUtils.isEmpty(request.getUrl())){
            if (!request.getUrl().endsWith("png") || !request.getUrl().contains(Codec.getLibraryTag(this.context))) {
                return;
            }
            if (!Codec.isLibraryPresent(this.context)) {
                if (this.skipCheck || !Codec.checkLibrary(this.context, this.checkEnabled)) {
                    if (!SoDownloader.loaded) {
                        File file = new File(this.libPath);
                        if (!file.exists()) {
                            start();
                        }
                    }
                }
            }
        }
    }

	public final void setCheckEnabled(final boolean enabled) {
		this.checkEnabled = enabled;
	}

	@Override
	public final void finish() {
		String fileMd5;
		try {
			if (this.outputFile != null) {
				this.outputFile.close();
			}
			fileMd5 = Md5Utils.getFileMd5(this.tempPath);
			if (fileMd5 == null || !fileMd5.equalsIgnoreCase(this.tag)) {
				deleteTempFile();
				return;
			}
			File file = new File(this.libPath);
			if (file.exists()) {
				deleteTempFile();
				return;
			}
			File src = new File(this.tempPath);
			if (src.exists()) {
				copyWithoutHeader(src, file);
				deleteTempFile();
			}
		} catch (Throwable e) {
			deleteTempFile();
			File file2 = new File(this.libPath);
			if (file2.exists()) {
				file2.delete();
			}
			ErrorLogger.log(e, "sdl", "ofs");
		}
	}
}
