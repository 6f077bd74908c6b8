/*
 * Builds the local song list from the MediaStore external audio table, using only rows flagged as
 * music, in the provider's default order. Each row becomes a Song, which is dropped when its path
 * is empty, the file is missing, or it lasts under a minute. Titles in "artist - title" form are
 * split into singer and name. On any exception the stack trace is printed and the songs collected
 * so far are returned; the cursor is closed either way.
 */
package com.melvifen.by.mvvm.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.melvifen.by.mvvm.bean.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描本机的音乐（MediaStore 中 IS_MUSIC 的音频），只留下文件还在、时长超过 60 秒的歌。
 */
public class LocalMusicUtils {

    /**
     * In milliseconds, the same unit as the DURATION column.
     */
    private static final long MIN_DURATION = 60 * 1000;

    public static List<Song> getmusic(Context context) {
        List<Song> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                Song song = new Song();
                // getColumnIndexOrThrow throws if a column is absent. That lands in the catch and
                // ends the scan with the songs read so far.
                song.setName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                song.setSinger(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                song.setAlbum(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM)));
                song.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
                song.setDuration(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)));
                song.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
                if (TextUtils.isEmpty(song.getPath()) || !new File(song.getPath()).exists()
                        || song.getDuration() < MIN_DURATION) {
                    continue;
                }
                // 歌名里常带“歌手 - 歌名”，拆开
                String name = song.getName();
                if (name != null && name.contains(" - ")) {
                    // The limit of 2 splits only at the first separator: "A - B - C" gives singer
                    // "A" and name "B - C".
                    String[] parts = name.split(" - ", 2);
                    // The split singer replaces the artist tag only when the tag is empty or the
                    // "<unknown>" placeholder, but the shortened name is always applied.
                    if (TextUtils.isEmpty(song.getSinger()) || "<unknown>".equals(song.getSinger())) {
                        song.setSinger(parts[0].trim());
                    }
                    song.setName(parts[1].trim());
                }
                list.add(song);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
