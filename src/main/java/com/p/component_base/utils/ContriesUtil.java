/*
 * Loads a code-to-name table of areas from a JSON asset into memory and into the app database,
 * then looks names up by six-character code. initGB2260 has to run before getCity, which reads
 * cityMap directly and would otherwise hit a null map. getCity falls back to a child list keyed by
 * the code's first two characters, and returns a fixed placeholder name when nothing matches.
 */
package com.p.component_base.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.p.component_data.bean.CityChild;
import com.p.component_data.db.database.AppDatabase;
import com.p.component_data.db.dbinfo.AreaInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据编码得到对应的城市名
 * 编码长度为6位
 * 前两位用于查找所属的城市列表
 */

public class ContriesUtil {

    private Context mContext;

    private volatile static ContriesUtil UTIL;
    private HashMap<String,List<CityChild>> cityInfoMay;
    /**
     * Six-character code to area name, filled from the asset; null until initGB2260 runs.
     */
    private HashMap<String,String> cityMap;

    public static ContriesUtil getInstance() {

        if (UTIL == null) {
            synchronized (ContriesUtil.class) {
                if (UTIL == null) {
                    UTIL = new ContriesUtil();
                }

            }
        }
        return UTIL;
    }



    /**
     * Reads assets/gb2260.json as one flat JSON object of code to name and inserts every entry
     * into the area table and the code-to-name map. Each call replaces both in-memory maps with new ones.
     */
    public void initGB2260(Context mContext) {
        //读取Assets目录下的gb2260.json文件，获取其中的数据
        AssetManager assets = mContext.getAssets();
        List<AreaInfo> areaInfoList = new ArrayList<>();
        cityInfoMay = new HashMap<>();
        cityMap = new HashMap<>();
        try (InputStream inputStream = assets.open("gb2260.json");
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String read;
            StringBuilder jsonBuilder = new StringBuilder();
            // Reading stops at the first empty line as well as at the end of the stream, so the
            // asset's JSON must contain no blank line before its end.
            while (!TextUtils.isEmpty((read = bufferedReader.readLine()))) {
                jsonBuilder.append(read);
            }
            JSONObject resultData = new JSONObject(jsonBuilder.toString());
            Iterator<String> keys = resultData.keys();
            int i=0;
            while (keys.hasNext()) {
                String key = keys.next();
                String value = resultData.getString(key);
                AreaInfo u = new AreaInfo(key,value);
                cityMap.put(key, value);
                areaInfoList.add(u);
                i++;
                LogUtils.e("城市列表","key="+key+",value="+value+",i="+i);
            }
            // All rows go to the database in one call after the loop; an I/O or parse error jumps
            // past this, so nothing is inserted and the maps stay as far as the loop got.
            AppDatabase.getInstance(mContext).areaDao().insertAreas(areaInfoList);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            LogUtils.e("获取城市列表失败"+e.getMessage());
        }
    }



    /**
     * 真正根据code获取city的地方
     */
    public String getCity(String code) {

        String city;

        //判断code是否合法
        if (!TextUtils.isEmpty(code) && code.length() == 6) {
            city = cityMap.get(code);
            if (TextUtils.isEmpty(city)) {
                // For example "110105", when missing from cityMap, is searched for in the list
                // under prefix "11" for a child whose code equals the full code.
                String cose = code.substring(0,2);
                LogUtils.e("ContriesUtils","cose="+cose+",code="+code);


                List<CityChild> childList = cityInfoMay.get(cose);
                if (childList != null && !childList.isEmpty()) {
                    for (CityChild child :
                            childList) {
                        if (TextUtils.equals(code,child.getCode())){
                            city = child.getName();
                            break;
                        }
                    }
                }else {
                    LogUtils.e("ContriesUtil","列表空的");
                }
            }

        }else {
            city = "";
        }


        // Any path that leaves city null or empty, whether a bad code or no match, yields the
        // placeholder, so callers never receive null or an empty name.
        if (TextUtils.isEmpty(city)) {
            city = "火星";
        }


        return city;
    }
}
