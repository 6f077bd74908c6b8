/*
 * Room DAO for the `area` table, keyed by areacode. Inserts replace a conflicting row, while
 * deletes and updates find rows by the entity's areacode. Lookups by code come either as a
 * blocking single result or as a Flowable that queries again when the table changes.
 */
package com.p.component_data.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.p.component_data.db.dbinfo.AreaInfo;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Description: Area城市数据
 */

@Dao
public interface AreaDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertArea(AreaInfo areaInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAreas(List<AreaInfo> areaInfo);

    @Delete
    void deleteArea(AreaInfo userInfo);

    @Delete
    void deleteAreas(List<AreaInfo> userInfos);

    @Update
    void updateArea(AreaInfo userInfo);

    @Update
    void updateAreas(List<AreaInfo> userInfos);

    @Query("SELECT * FROM area WHERE areacode=:code")
    Flowable<AreaInfo> findAreaByCode(String code);

    /**
     * Returns null when no row has this code, because the query reads only the first matching row.
     */
    @Query("SELECT * FROM area WHERE areacode=:code")
    AreaInfo findArea(String code);
}
