package com.amap.api.mapcore2d;

import android.database.sqlite.SQLiteDatabase;

/**
 * 表的信息以及创建和更新的逻辑
 */
public interface SqlTableSpec {

    /**
     * 表的名字
     */
    String getTableName();

    /**
     * 表的版本
     */
    int getVersion();

    /**
     * 创建表的逻辑
     *
     * @param db 数据库
     */
    void onCreate(SQLiteDatabase db);

    /**
     * 更新表的逻辑
     *
     * @param db         数据库
     * @param oldVersion 老版本号
     * @param newVersion 新版本号
     */
    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
