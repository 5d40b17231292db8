/*
 * Keeps one lazily built Room database for BaseNewSpecialActionDBBean rows at schema version 2;
 * callers reach its DAO through getInstance(context).
 */
package cn.calvito.leiot.module.miveren.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionDBBean

@Database(
    entities = [(BaseNewSpecialActionDBBean::class)],
    version = 2,
    exportSchema = false
)
abstract class BaseNewSpecialActionDBBeanDb : RoomDatabase() {

    abstract val baseNewSpecialActionDBBeanDao: BaseNewSpecialActionDBBeanDao

    companion object {
        @Volatile
        private var instance: BaseNewSpecialActionDBBeanDb? = null

        /**
         * Synchronized so racing first calls build only one database, which is built from the
         * application context; with destructive fallback, a version change that has no migration
         * recreates the table and its stored rows are lost.
         */
        @Synchronized
        fun getInstance(context: Context): BaseNewSpecialActionDBBeanDb {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    BaseNewSpecialActionDBBeanDb::class.java, "basenewspecialactiondbbean"
                ).fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }
    }
}
