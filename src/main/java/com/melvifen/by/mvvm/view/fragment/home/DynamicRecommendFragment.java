/*
 * A MyBaseFragment subclass that declares no members of its own.
 */
package com.melvifen.by.mvvm.view.fragment.home;

import com.melvifen.by.mvvm.base.MyBaseFragment;

public class DynamicRecommendFragment extends MyBaseFragment {


}
