/*
 * Room entity for one row of the area table: areaCode is the non-null primary key and areaName an
 * optional name, stored under lower-case column names.
 */
package com.p.component_data.db.dbinfo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Description: Area城市数据，一行是一个地区编码和它的名字（gb2260）
 */
@Entity(tableName = "area")
public class AreaInfo {

    /**
     * These column names must match the SQL and TableInfo checks in AppDatabase_Impl, or schema
     * validation fails on open.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "areacode")
    private String areaCode;

    @ColumnInfo(name = "areaname")
    private String areaName;

    /**
     * Room builds rows through this constructor, matching its parameter names to the fields.
     */
    public AreaInfo(@NonNull String areaCode, String areaName) {
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    @NonNull
    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(@NonNull String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
