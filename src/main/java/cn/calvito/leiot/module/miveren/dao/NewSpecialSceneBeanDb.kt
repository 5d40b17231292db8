/*
 * Keeps one lazily built Room database for NewSpecialSceneBean rows, stored under the file name
 * "newSpecialSceneBeanDao"; callers reach its DAO through getInstance(context).
 */
package cn.calvito.leiot.module.miveren.dao

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cn.calvito.leiot.module.miveren.bean.special.NewSpecialSceneBean

@Database(entities = [(NewSpecialSceneBean::class)], version = 1, exportSchema = true)
abstract class NewSpecialSceneBeanDb : RoomDatabase() {

    abstract val newSpecialSceneBeanDao: NewSpecialSceneBeanDao

    companion object {
        @Volatile
        private var instance: NewSpecialSceneBeanDb? = null

        /**
         * Synchronized so racing first calls build only one instance; with destructive fallback, a
         * later version change that has no migration drops the stored scenes.
         */
        @Synchronized
        fun getInstance(context: Context): NewSpecialSceneBeanDb {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    NewSpecialSceneBeanDb::class.java, "newSpecialSceneBeanDao"
                ).fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }
    }
}
