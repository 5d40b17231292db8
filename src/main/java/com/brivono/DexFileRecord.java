/*
 * Persistent row for the "file" table, with each field bound to a column by its EntityColumn name.
 * The static helpers build where clauses by putting column-name keys into a map for
 * AnnotationDao.buildWhereClause. Instances come from Builder, which starts status at "copy".
 * Status is the only field that can change after construction.
 */
package com.brivono;

import java.util.HashMap;
import java.util.Map;

@EntityTable(name = "file")
public class DexFileRecord {
    @EntityColumn(name = "fname", type = 6)
    private String fileName;
    @EntityColumn(name = "md", type = 6)
    private String md5;
    @EntityColumn(name = "sname", type = 6)
    private String sdkName;
    @EntityColumn(name = "version", type = 6)
    private String version;
    @EntityColumn(name = "status", type = 6)
    private String status;
    @EntityColumn(name = "dversion", type = 6)
    private String dexVersion;

    public static String buildSdkQuery(String str, String str2) {
        // Map keys must match the EntityColumn names exactly; otherwise the generated clause
        // targets columns that do not exist.
        Map hashMap = new HashMap();
        hashMap.put("sname", str);
        hashMap.put("dversion", str2);
        return AnnotationDao.buildWhereClause(hashMap);
    }

    /**
     * The third argument is the version and the fourth the dex version. This follows the Builder's
     * order without md5.
     */
    public static String buildFullQuery(String str, String str2, String str3, String str4) {
        Map hashMap = new HashMap();
        hashMap.put("fname", str);
        hashMap.put("sname", str2);
        hashMap.put("dversion", str4);
        hashMap.put("version", str3);
        return AnnotationDao.buildWhereClause(hashMap);
    }

    public static String buildSdkNameQuery(String str) {
        Map hashMap = new HashMap();
        hashMap.put("sname", str);
        return AnnotationDao.buildWhereClause(hashMap);
    }

    /**
     * Selects rows of one SDK in a given state. New records carry "copy" unless the builder was
     * told otherwise.
     */
    public static String buildStatusQuery(String str, String str2) {
        Map hashMap = new HashMap();
        hashMap.put("sname", str);
        hashMap.put("status", str2);
        return AnnotationDao.buildWhereClause(hashMap);
    }

    public static String buildFileNameQuery(String str) {
        Map hashMap = new HashMap();
        hashMap.put("fname", str);
        return AnnotationDao.buildWhereClause(hashMap);
    }

    /**
     * Leaves every field null.
     */
    private DexFileRecord() {
    }

    /**
     * Copies all six builder fields. Later changes to the builder do not affect this record.
     */
    public DexFileRecord(Builder builder) {
        this.fileName = builder.fileName;
        this.md5 = builder.md5;
        this.sdkName = builder.sdkName;
        this.version = builder.version;
        this.dexVersion = builder.dexVersion;
        this.status = builder.status;
    }

    public final String getFileName() {
        return this.fileName;
    }

    /**
     * Lets a stored record move to a new state without rebuilding it.
     */
    public final void setStatus(String str) {
        this.status = str;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final String getSdkName() {
        return this.sdkName;
    }

    public final String getVersion() {
        return this.version;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getDexVersion() {
        return this.dexVersion;
    }

    public static final class Builder {
        private String fileName;
        private String md5;
        private String sdkName;
        private String version;
        private String dexVersion;
        private String status = "copy";

        /**
         * The argument order is fileName, md5, sdkName, version, dexVersion. Swapping them
         * silently stores values in the wrong columns.
         */
        public Builder(String str, String str2, String str3, String str4, String str5) {
            this.fileName = str;
            this.md5 = str2;
            this.sdkName = str3;
            this.version = str4;
            this.dexVersion = str5;
        }

        /**
         * Returns the same builder so the call can be chained before build.
         */
        public final Builder setStatus(String str) {
            this.status = str;
            return this;
        }

        public final DexFileRecord build() {
            return new DexFileRecord(this);
        }
    }
}
