/*
 * Declares the Room database holding the area table at schema version 1 and hands out one shared
 * instance; callers reach the table through getInstance(context).areaDao().
 */
package com.p.component_data.db.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.p.component_data.db.dao.AreaDao;
import com.p.component_data.db.dbinfo.AreaInfo;

/**
 * 本地数据库，目前只有地区表 area。实现类 AppDatabase_Impl 由 Room.databaseBuilder 按名字找到。
 */
@Database(entities = {AreaInfo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DB_NAME = "banyou.db";

    // volatile so a thread that skips the lock in getInstance sees a fully built instance, not a
    // partly published one.
    private static volatile AppDatabase INSTANCE;

    public abstract AreaDao areaDao();

    /**
     * 单例，用 application context 建库。查询要在子线程做（Room 默认不许在主线程访问）。
     */
    public static AppDatabase getInstance(Context context) {
        // The second null check inside the lock stops two threads that both saw null from building
        // two databases; the context passed on later calls is ignored.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding on to an Activity.
                    // fallbackToDestructiveMigration means a version bump without a Migration
                    // drops and recreates area, losing its rows.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
