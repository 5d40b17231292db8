package cn.calvito.leiot.module.miveren;

import static org.junit.Assert.assertNotNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** The vendor server stand-in (stubs/vendor-server) run as its own process on a free port of this machine. */
final class VendorServerProcess {
    final Process process;
    /** The server's base address. */
    final String url;

    VendorServerProcess(File data) throws Exception {
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../stubs/vendor-server/VendorServer.java", "0", data.getPath())
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        assertNotNull("the vendor server did not start", line);
        url = "http://127.0.0.1:" + line.substring("listening on ".length()) + "/";
    }
}
