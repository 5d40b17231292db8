/*
 * Maps one row of the "file" table to an object and builds where-clauses for looking rows up. Rows
 * are made through Builder, and the FileInfo(Builder) constructor copies its fields into the
 * private fields; status is the only field that can change afterwards. Each static query helper
 * puts column names and values into a map and hands it to SqliteDao.buildWhereClause, so the
 * column strings there must match the DbColumn names.
 */
package com.amap.api.mapcore2d;

import java.util.HashMap;
import java.util.Map;

@DbTable(name = "file")
public class FileInfo {
    @DbColumn(name = "fname", type = 6)
    private String fileName;
    @DbColumn(name = "md", type = 6)
    private String md5;
    @DbColumn(name = "sname", type = 6)
    private String shortName;
    @DbColumn(name = "version", type = 6)
    private String version;
    @DbColumn(name = "dversion", type = 6)
    private String dVersion;
    @DbColumn(name = "status", type = 6)
    private String status;

    public static class Builder {
        private String fileName;
        private String md5;
        private String shortName;
        /**
         * A row built without withStatus gets the status "copy".
         */
        private String status = "copy";
        private String dVersion;
        private String version;

        public Builder(String str, String str2, String str3, String str4, String str5) {
            this.fileName = str;
            this.md5 = str2;
            this.shortName = str3;
            this.version = str4;
            this.dVersion = str5;
        }

        public Builder withStatus(String str) {
            this.status = str;
            return this;
        }

        public FileInfo build() {
            return new FileInfo(this);
        }
    }

    public static String buildDVersionQuery(String str, String str2) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sname", str);
        hashMap.put("dversion", str2);
        return SqliteDao.buildWhereClause(hashMap);
    }

    public static String buildStatusQuery(String str, String str2) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sname", str);
        hashMap.put("status", str2);
        return SqliteDao.buildWhereClause(hashMap);
    }

    private FileInfo() {
    }

    public static String buildFileNameQuery(String str) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("fname", str);
        return SqliteDao.buildWhereClause(hashMap);
    }

    /**
     * Arguments come in the order fname, sname, version, dversion, while the map is filled with
     * dversion before version; buildWhereClause receives the HashMap, whose iteration order is not
     * this put order.
     */
    public static String buildFullQuery(String str, String str2, String str3, String str4) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("fname", str);
        hashMap.put("sname", str2);
        hashMap.put("dversion", str4);
        hashMap.put("version", str3);
        return SqliteDao.buildWhereClause(hashMap);
    }

    public static String buildShortNameQuery(String str) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("sname", str);
        return SqliteDao.buildWhereClause(hashMap);
    }

    public String getMd5() {
        return this.md5;
    }

    public String getDVersion() {
        return this.dVersion;
    }

    public String getShortName() {
        return this.shortName;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getStatus() {
        return this.status;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * The only setter; every other field is fixed once built.
     */
    public void setStatus(String str) {
        this.status = str;
    }

    /**
     * Public, so a FileInfo can also be made from a Builder without calling build(); no values are
     * checked, so null fields stay null.
     */
    public FileInfo(Builder builder) {
        this.fileName = builder.fileName;
        this.md5 = builder.md5;
        this.shortName = builder.shortName;
        this.version = builder.version;
        this.dVersion = builder.dVersion;
        this.status = builder.status;
    }
}
