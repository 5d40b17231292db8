/*
 * Runs shell commands through Runtime.exec and parses ps-style text output, reads a process's
 * command line from /proc, and looks up the current home id through the family service.
 * execCmdBackStream returns a command's output stream unread, so it can be passed to getPid or
 * getUid, which take the first line as the header row to locate their column.
 */
package com.tuya.smart.panel.base.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Linux cmd.
 */


public final class CmdUtils {

    private CmdUtils() {
    }


    /**
     * exec cmd with backstring,cmd eg."ps".
     */
    public static String execCmd(String command) {
        // Output lines are joined with no separator. The result is the empty string when the
        // command prints nothing, and null when exec or reading throws an IOException.
        String backStr = "";
        try {
            Process process = Runtime.getRuntime().exec(command);
            DataInputStream repStream = new DataInputStream(process.getInputStream());
            StringBuffer stringBuffer = new StringBuffer();
            String rep = "";
            while ((rep = repStream.readLine()) != null) {
                stringBuffer.append(rep);
            }
            backStr = stringBuffer.toString();
        } catch (IOException e1) {
            e1.printStackTrace();
            backStr = null;
        }

        return backStr;
    }

    /**
     * exec cmd with backstring,cmd eg."ps".
     */
    public static DataInputStream execCmdBackStream(String command) {
        // The process is neither waited on nor destroyed; the caller reads and owns the returned
        // stream. Returns null when exec fails.
        Process process = null;
        DataInputStream repStream = null;
        try {
            process = Runtime.getRuntime().exec(command);
            repStream = new DataInputStream(process.getInputStream());
        } catch (IOException e1) {
            e1.printStackTrace();
            repStream = null;
        }
        return repStream;
    }

    /**
     * Stays 0 when no family service is registered.
     */
    public static long getHomeId() {
        long currentHomeId = 0L;
        AbsFamilyService familyService = MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        if (familyService != null) {
            currentHomeId = familyService.getCurrentHomeId();
        }
        return currentHomeId;
    }

    /**
     * Returns the first line of /proc/<pid>/cmdline as read. Returns null when the file does not
     * exist, cannot be opened or read, or anything else is thrown.
     */
    public static String getPackage(String pid) {

        String packageName = "";
        File f = new File("/proc/" + pid + "/cmdline");
        if (!f.exists()) {
            return null;
        }
        try {
            FileReader reader = null;
            try {
                reader = new FileReader(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            BufferedReader bufferedReader = new BufferedReader(reader);
            try {
                packageName = bufferedReader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable th) {

            return null;
        }
        return packageName;
    }

    /**
     * get pid by ps cmd.
     */
    public static List<String> getPid(DataInputStream stream, String processName) {
        // The first line is treated as a header, and the index of its "pid" column is found
        // case-insensitively. If there is none, column 0 is used. Every line, the header included,
        // that contains processName as a substring adds that column's value. For example, header
        // "USER PID NAME" and row "u0_a5 1234 com.demo" give pidIndex 1, so the row adds "1234".
        // Returns null on an IOException.
        List<String> pidList = new ArrayList<String>();
        try {
            int index = 0;
            int pidIndex = 0;//pid para index in cmd line
            String rep = "";
            while ((rep = stream.readLine()) != null) {
                if (0 == index) {
                    String[] headStr = rep.split("\\s+");
                    for (int i = 0; i < headStr.length; i++) {
                        if (headStr[i].equalsIgnoreCase("pid")) {
                            pidIndex = i;
                            break;
                        }
                    }
                }
                index++;
                if (rep.contains(processName)) {
                    String[] rowPara = rep.split("\\s+");
                    pidList.add(rowPara[pidIndex]);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            pidList = null;
        }

        return pidList;

    }

    /**
     * get uid by ps cmd.
     */
    public static String getUid(DataInputStream stream, String processName) {

        // Works like getPid but uses the "uid" column and returns on the first matching row. It
        // gives null when no row matches.
        String uid = null;
        String rowPara[];
        try {
            int index = 0;
            int uidIndex = 0;//uid para index in cmd line
            String rep = "";
            while ((rep = stream.readLine()) != null) {
                if (0 == index) {
                    String[] headStr = rep.split("\\s+");
                    for (int i = 0; i < headStr.length; i++) {
                        if (headStr[i].equalsIgnoreCase("uid")) {
                            uidIndex = i;
                            break;
                        }
                    }
                }
                index++;
                // Both the row and the name are upper-cased, so rows are compared case-insensitively
                // with it.
                if (rep.toUpperCase().contains(processName.toUpperCase())) {
                    // A row with fewer fields than the header's uid position throws
                    // ArrayIndexOutOfBoundsException, which is not caught here.
                    rowPara = rep.split("\\s+");
                    uid = rowPara[uidIndex];
                    return uid;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            uid = null;
        }

        return uid;

    }
}
