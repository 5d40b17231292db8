/*
 * Keeps encoded constants and a packed byte table, and builds a default ApiConfig2. The table
 * string is decompressed on the first getTableEntry call and cached. Each lookup then reads that
 * entry's 4-byte header to cut one entry out of the cached bytes.
 */
package com.brivono;

public final class ConfigTable {

    private static String tableData = "ADgAIwBbAA8AagAIAHIAEwCFAD8AxABDAQcAIQEoADgBYAA8AZwAnwI7APADKwAHAzIADAM+AA9LWVc1a2NtOXBaQzV2Y3k1VFpYSjJhV05sVFdGdVlXZGxjZ1FaMlYwVTJWeWRtbGpaUUljR2h2Ym1VVWFYQm9iMjVsYzNWaWFXNW1id01ZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsVVpXeGxjR2h2Ym5ra1UzUjFZZ1FZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsUWFHOXVaVk4xWWtsdVptOGtVM1IxWWdHVkZKQlRsTkJRMVJKVDA1ZloyVjBSR1YyYVdObFNXUT1FWTI5dExtRnVaSEp2YVdRdWFXNTBaWEp1WVd3dWRHVnNaWEJvYjI1NUxrbFVaV3hsY0dodmJua0lZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsUWFHOXVaVk4xWWtsdVptOEVJbXRsZVNJNklpVnpJaXdpY0d4aGRHWnZjbTBpT2lKaGJtUnliMmxrSWl3aVpHbDFJam9pSlhNaUxDSndhMmNpT2lJbGN5SXNJbTF2WkdWc0lqb2lKWE1pTENKaGNIQnVZVzFsSWpvaUpYTWlMQ0poY0hCMlpYSnphVzl1SWpvaUpYTWlMQ0p6ZVhOMlpYSnphVzl1SWpvaUpYTWlMQUdJbXRsZVNJNklpVnpJaXdpY0d4aGRHWnZjbTBpT2lKaGJtUnliMmxrSWl3aVpHbDFJam9pSlhNaUxDSnRZV01pT2lJbGN5SXNJblJwWkNJNklpVnpJaXdpZFcxcFpIUWlPaUlsY3lJc0ltMWhiblZtWVdOMGRYSmxJam9pSlhNaUxDSmtaWFpwWTJVaU9pSWxjeUlzSW5OcGJTSTZJaVZ6SWl3aWNHdG5Jam9pSlhNaUxDSnRiMlJsYkNJNklpVnpJaXdpWVhCd2RtVnljMmx2YmlJNklpVnpJaXdpWVhCd2JtRnRaU0k2SWlWeklnPUlZV2xrUFFNZkhObGNtbGhiRDBRWVc1a2NtOXBaRjlwWkE=";

    static String encodedValue = "CUlNBL0VDQi9QS0NTMVBhZGRpbmc";

    /**
     * Stays null until the first getTableEntry call fills it. Every later lookup reuses these
     * bytes.
     */
    private static byte[] tableCache;

    public static String encodedResource = "IaHR0cDovL2xvZ3MuYW1hcC5jb20vd3MvbG9nL3VwbG9hZD9wcm9kdWN0PSVzJnR5cGU9JXMmcGxhdGZvcm09JXMmY2hhbm5lbD0lcyZzaWduPSVz";

    public static String secretKey = "YOUR_SECRET_KEY";

    public static boolean initialized;

    public static boolean enabled;

    /**
     * Returns null when the Builder throws AuthException, after printing the stack trace, so
     * callers must handle a null result.
     */
    public static ApiConfig2 buildSdkConfig() {
        ApiConfig2 apiConfig = null;
        try {
            ApiConfig2.Builder builder = new ApiConfig2.Builder("aiu", "1.0.0", "aiu");
            // An empty package array is passed rather than null.
            builder.setSdkPackages(new String[0]);
            apiConfig = builder.build();
            return apiConfig;
        } catch (AuthException e) {
            e.printStackTrace();
            return apiConfig;
        }
    }

    // Each entry has a 4-byte header at index * 4: a 2-byte offset and a 2-byte length into the table.
    public static byte[] getTableEntry(int i) {
        // The decompression runs only once; later calls skip it.
        if (tableCache == null) {
            tableCache = Compressor.decompress(tableData);
        }
        byte[] header = new byte[4];
        // The header for index i starts at byte i * 4, so i = 2 reads bytes 8 to 11. An index past
        // the header area throws IndexOutOfBoundsException.
        System.arraycopy(tableCache, i * 4, header, 0, 4);
        // Both fields are big-endian unsigned 16-bit values in the range 0 to 65535. For example,
        // header bytes 0x01 and 0x07 give 1 * 256 + 7 = 263.
        int offset = ((header[0] & 255) * 256) + (header[1] & 255);
        int length = ((header[2] & 255) * 256) + (header[3] & 255);
        byte[] entry = new byte[length];
        // This throws IndexOutOfBoundsException when offset + length runs past the end of the
        // cached table.
        System.arraycopy(tableCache, offset, entry, 0, length);
        return entry;
    }
}
