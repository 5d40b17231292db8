package com.tencent.stat;

import android.content.Context;

import com.tencent.stat.event.ReportEvent;
import com.tencent.stat.event.ReportType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reports each native crash dump left in the app's "mta_native_crash" folder, then deletes it.
 */
final class NativeCrashTask implements Runnable {
    private final Context context;

    NativeCrashTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        File[] dumps = new File(context.getFilesDir(), "mta_native_crash").listFiles();
        if (dumps == null) {
            return;
        }
        for (File dump : dumps) {
            try {
                String trace = new String(Files.readAllBytes(dump.toPath()), StandardCharsets.UTF_8);
                ReportEvent event = new ReportEvent(context, StatCommonHelper.getCommonInfo(context, false, null), 3,
                        new Throwable(trace), ReportType.NATIVE_CRASH);
                new SdkExceptionSender(event).send();
                dump.delete();
            } catch (Exception e) {
                StatCommonHelper.logger.throwableIfEnabled(e);
            }
        }
    }
}
