/*
 * Typed view holder for activity_admin_list_manager, exposing three sections: the host's avatar
 * and name, the super-admin block with its count and list, and the admin block with its count and
 * list. Instances come from the inflate overloads, which all end in
 * ViewDataBinding.inflateInternal with this layout id. bind can also attach to a view already
 * inflated from this layout. Either way, the binder mapper chooses the concrete subclass from the
 * layout id, and that subclass fills every view field once in its constructor.
 */
package com.melvifen.by.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvifen.by.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for activity_admin_list_manager: the views that its callers reach by id.
 * The view fields are set once by the constructor and are never null.
 */
public abstract class ActivityAdminListManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView adminCountTv;

  @NonNull
  public final LinearLayout adminListLL;

  @NonNull
  public final RecyclerView adminRecyclerView;

  @NonNull
  public final CircleImageView hostHeadIv;

  @NonNull
  public final LinearLayout hostInfoLl;

  @NonNull
  public final TextView hostNameTv;

  @NonNull
  public final TextView superAdminCountTv;

  @NonNull
  public final LinearLayout superAdminLl;

  @NonNull
  public final RecyclerView superAdminRecyclerView;

  /**
   * Views arrive in field-name order. Three TextViews, three LinearLayouts and two RecyclerViews
   * share types, so a subclass that swapped, for example, the two list views would still compile
   * but drive the wrong section.
   */
  protected ActivityAdminListManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adminCountTv,
      LinearLayout adminListLL,
      RecyclerView adminRecyclerView,
      CircleImageView hostHeadIv,
      LinearLayout hostInfoLl,
      TextView hostNameTv,
      TextView superAdminCountTv,
      LinearLayout superAdminLl,
      RecyclerView superAdminRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminCountTv = adminCountTv;
    this.adminListLL = adminListLL;
    this.adminRecyclerView = adminRecyclerView;
    this.hostHeadIv = hostHeadIv;
    this.hostInfoLl = hostInfoLl;
    this.hostNameTv = hostNameTv;
    this.superAdminCountTv = superAdminCountTv;
    this.superAdminLl = superAdminLl;
    this.superAdminRecyclerView = superAdminRecyclerView;
  }

  @NonNull
  public static ActivityAdminListManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's current default component; otherwise the same as the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdminListManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityAdminListManagerBinding>inflateInternal(inflater, R.layout.activity_admin_list_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdminListManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdminListManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the returned root view.
    return ViewDataBinding.<ActivityAdminListManagerBinding>inflateInternal(inflater, R.layout.activity_admin_list_manager, null, false, component);
  }

  /**
   * The view must be the root of a layout inflated from activity_admin_list_manager.
   */
  public static ActivityAdminListManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdminListManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The binder mapper resolves the concrete binding from this layout id, and the cast narrows
    // its general result.
    return (ActivityAdminListManagerBinding)bind(component, view, R.layout.activity_admin_list_manager);
  }
}
