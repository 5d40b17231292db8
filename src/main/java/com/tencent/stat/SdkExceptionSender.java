package com.tencent.stat;

import com.tencent.stat.event.ReportEvent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Queues one report: it is appended, one JSON line, to the report queue file that the uploader
 * sends when the statistics server can be reached (no such server here).
 */
final class SdkExceptionSender {
    /** The queue file; set by whoever owns the app's files folder, else the temp folder. */
    static File queueFile = new File(System.getProperty("java.io.tmpdir"), "mta_reports.jsonl");
    private final ReportEvent event;

    SdkExceptionSender(ReportEvent event) {
        this.event = event;
    }

    void send() throws Exception {
        String line = event.toJson().toString();
        synchronized (SdkExceptionSender.class) {
            try (Writer out = new FileWriter(queueFile, true)) {
                out.write(line);
                out.write('\n');
            } catch (IOException e) {
                StatCommonHelper.logger.errorIfEnabled("report queue: " + e);
            }
        }
    }
}
