/*
 * Typed view holder for activity_add_local_music, exposing the song count, select-all, agreement
 * and add texts and the song list. It also holds one bindable variable, an AddLocalMusicViewModel,
 * which the subclass stores through setViewModel and getViewModel returns. Instances come from the
 * inflate overloads, which all end in ViewDataBinding.inflateInternal with this layout id, or from
 * bind on a view already inflated from this layout. The binder mapper picks the concrete subclass
 * from that id.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.modelview.AddLocalMusicViewModel;

/**
 * Binding for activity_add_local_music: the views that its callers reach by id, and the viewModel variable.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityAddLocalMusicBinding extends ViewDataBinding {
  @NonNull
  public final TextView addSongListTv;

  @NonNull
  public final TextView allCheckedTv;

  @NonNull
  public final TextView countSongNumberTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView songAgreementTv;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected AddLocalMusicViewModel mViewModel;

  /**
   * Views arrive in field-name order; four are TextViews, so a subclass passing them in another
   * order would still compile but give the wrong views.
   */
  protected ActivityAddLocalMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addSongListTv,
      TextView allCheckedTv,
      TextView countSongNumberTv,
      RecyclerView mRecyclerView,
      TextView songAgreementTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSongListTv = addSongListTv;
    this.allCheckedTv = allCheckedTv;
    this.countSongNumberTv = countSongNumberTv;
    this.mRecyclerView = mRecyclerView;
    this.songAgreementTv = songAgreementTv;
  }

  /**
   * Implemented by the subclass, which stores the value in mViewModel; setVariable with
   * BR.viewModel goes through here too.
   */
  public abstract void setViewModel(@Nullable AddLocalMusicViewModel viewModel);

  @Nullable
  public AddLocalMusicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component; otherwise the same as the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityAddLocalMusicBinding>inflateInternal(inflater, R.layout.activity_add_local_music, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the root view.
    return ViewDataBinding.<ActivityAddLocalMusicBinding>inflateInternal(inflater, R.layout.activity_add_local_music, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_add_local_music.
   */
  public static ActivityAddLocalMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddLocalMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The binder mapper resolves the concrete binding from this layout id, and the cast narrows
    // its result.
    return (ActivityAddLocalMusicBinding)bind(component, view, R.layout.activity_add_local_music);
  }
}
