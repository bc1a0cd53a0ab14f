/*
 * Lists the seven DAOs that the Room database hands out, each through its own abstract getter with
 * no arguments. Callers get the database through appDb, defined in the Kotlin file of the same
 * package, and ask it for the DAO of the data they need.
 */
package com.velrotor.kt.core.datamanger.db;

import androidx.room.RoomDatabase;

import com.velrotor.kt.core.datamanger.db.daos.BookChapterDao;
import com.velrotor.kt.core.datamanger.db.daos.BookDao;
import com.velrotor.kt.core.datamanger.db.daos.BookHistoryDao;
import com.velrotor.kt.core.datamanger.db.daos.CoinRecordDao;
import com.velrotor.kt.core.datamanger.db.daos.PlayEpisodeHistoryDao;
import com.velrotor.kt.core.datamanger.db.daos.PlayHistoryDao;
import com.velrotor.kt.core.datamanger.db.daos.VideoDetailDao;

/**
 * The app's Room database, schema version 4. AppDataBase_Impl holds the schema and builds the DAOs.
 */
public abstract class AppDataBase extends RoomDatabase {
    public abstract BookChapterDao getBookChapterDao();

    public abstract BookDao getBookDao();

    public abstract BookHistoryDao getBookHistoryDao();

    public abstract CoinRecordDao getCoinRecordDao();

    public abstract PlayEpisodeHistoryDao getPlayEpisodeHistoryDao();

    public abstract PlayHistoryDao getPlayHistoryDao();

    public abstract VideoDetailDao getVideoDetailDao();
}
