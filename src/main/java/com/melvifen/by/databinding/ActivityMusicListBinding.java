/*
 * Gives typed access to the toolbar, song list, empty-state panel and bottom playback controls of
 * the activity_music_list layout, and holds one MusicListViewModel variable. An instance comes
 * from an inflate overload or from bind on an existing root. Both resolve through ViewDataBinding
 * by layout id and pass the eighteen located views to the protected constructor. The view model is
 * written only through the abstract setViewModel, which the concrete class implements and which
 * setVariable also routes to. getViewModel reads it back. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.modelview.MusicListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_music_list: the views that its callers reach by id, and the viewModel variable.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityMusicListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomPlayLl;

  @NonNull
  public final TextView countSongNumberTv;

  @NonNull
  public final LinearLayout haveDataLl;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * The seek bar is typed as android SeekBar, so the mSeekBar view in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final SeekBar mSeekBar;

  /**
   * Typed as SmartRefreshLayout; the layout's view with this id must match, or the concrete
   * constructor's cast fails.
   */
  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final LinearLayout noDataLl;

  @NonNull
  public final TextView payCurrTimeTv;

  @NonNull
  public final ImageView playLastMusic;

  @NonNull
  public final ImageView playNextMusic;

  @NonNull
  public final ImageView playPouseCk;

  @NonNull
  public final ImageView playStatusIv;

  @NonNull
  public final TextView playTotalTimeTv;

  @NonNull
  public final TextView songNameTv;

  @NonNull
  public final TextView songSingerTv;

  @NonNull
  public final ImageView toolbarImgLeft;

  @NonNull
  public final TextView toolbarTvRight;

  @NonNull
  public final TextView toolbarTvTitle;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected MusicListViewModel mViewModel;

  protected ActivityMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomPlayLl,
      TextView countSongNumberTv,
      LinearLayout haveDataLl,
      RecyclerView mRecyclerView,
      SeekBar mSeekBar,
      SmartRefreshLayout mSmartRefreshLayout,
      LinearLayout noDataLl,
      TextView payCurrTimeTv,
      ImageView playLastMusic,
      ImageView playNextMusic,
      ImageView playPouseCk,
      ImageView playStatusIv,
      TextView playTotalTimeTv,
      TextView songNameTv,
      TextView songSingerTv,
      ImageView toolbarImgLeft,
      TextView toolbarTvRight,
      TextView toolbarTvTitle) {
    // The base stores the root and component; the concrete class passes 0 observed fields, so the
    // view model is not observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPlayLl = bottomPlayLl;
    this.countSongNumberTv = countSongNumberTv;
    this.haveDataLl = haveDataLl;
    this.mRecyclerView = mRecyclerView;
    this.mSeekBar = mSeekBar;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.noDataLl = noDataLl;
    this.payCurrTimeTv = payCurrTimeTv;
    this.playLastMusic = playLastMusic;
    this.playNextMusic = playNextMusic;
    this.playPouseCk = playPouseCk;
    this.playStatusIv = playStatusIv;
    this.playTotalTimeTv = playTotalTimeTv;
    this.songNameTv = songNameTv;
    this.songSingerTv = songSingerTv;
    this.toolbarImgLeft = toolbarImgLeft;
    this.toolbarTvRight = toolbarTvRight;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  /**
   * Implemented by the concrete class; setVariable with the viewModel id calls through here, so
   * both routes store the value in the same place.
   */
  public abstract void setViewModel(@Nullable MusicListViewModel viewModel);

  @Nullable
  public MusicListViewModel getViewModel() {
    // Returns whatever the last setViewModel stored, which is null before the first call or after
    // passing null.
    return mViewModel;
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only takes effect with a non-null root; a null root returns the tree
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal uses the layout id to inflate the views and to choose the binding class.
    return ViewDataBinding.<ActivityMusicListBinding>inflateInternal(inflater, R.layout.activity_music_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, matching the other default overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent layout params are applied; the caller must place the
    // root.
    return ViewDataBinding.<ActivityMusicListBinding>inflateInternal(inflater, R.layout.activity_music_list, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_music_list.
   */
  public static ActivityMusicListBinding bind(@NonNull View view) {
    // Uses the default component, like the default inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMusicListBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves by layout id in the base, then narrows the general result to this type; the view
    // model starts null on a fresh bind.
    return (ActivityMusicListBinding)bind(component, view, R.layout.activity_music_list);
  }
}
