/*
 * Lists local songs for selection. Each row shows the song name, album and singer, a checked or
 * unchecked mark taken from the Song's flag, and a one-based row number. Two private helpers read
 * cover art: one decodes a file's embedded picture, and the other looks up the album_art column in
 * the media store's albums table.
 */
package com.melvifen.by.mvvm.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.p.component_base.base.MyBaseQuickAdapter;
import com.melvifen.by.R;
import com.melvifen.by.mvvm.bean.Song;

public class AddLocalMusicListAdapter extends MyBaseQuickAdapter<Song, BaseViewHolder> {

    public AddLocalMusicListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Song item) {
        helper.setText(R.id.song_name_tv, item.getName());
        // Album and singer are joined with a slash, so album "A" and singer "B" give "A/B". A null
        // part prints as "null".
        helper.setText(R.id.song_singer_tv, item.getAlbum() + "/" + item.getSinger());
        if (item.isChecked()) {
            helper.setImageResource(R.id.item_isChecked_iv, R.mipmap.icon_song_checked);
        } else {
            helper.setImageResource(R.id.item_isChecked_iv, R.mipmap.icon_song_uncheck);
        }
        // Numbering comes from the holder's adapter position, so position 0 shows "1".
        helper.setText(R.id.number_tv, String.valueOf(helper.getAdapterPosition() + 1));
    }

    /**
     * Reads the embedded cover bytes from the file at filename and decodes them into a Bitmap set
     * on iv.
     */
    private void loadingCover(String filename, ImageView iv) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(filename);
        byte[] album = mmr.getEmbeddedPicture();
        Bitmap img = BitmapFactory.decodeByteArray(album, 0, album.length);
        iv.setImageBitmap(img);
    }

    /**
     * Appends the id to the albums content URI, so id 12 queries .../albums/12. Returns the first
     * row's album_art value, or null when the query has no rows or no columns.
     */
    private String getAlbumArt(Context context, int album_id) {
        String mUriAlbums = "content://media/external/audio/albums";
        String[] projection = new String[]{"album_art"};
        Cursor cur = context.getContentResolver().query(
                Uri.parse(mUriAlbums + "/" + Integer.toString(album_id)),
                projection, null, null, null);
        String album_art = null;
        if (cur.getCount() > 0 && cur.getColumnCount() > 0) {
            cur.moveToNext();
            album_art = cur.getString(0);
        }
        // The cursor is closed on both paths before returning.
        cur.close();
        return album_art;
    }
}
