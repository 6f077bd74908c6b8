/*
 * Bottom-up popup that only inflates the pop_small_emoji layout. Its showPopupWindow override just
 * delegates to the base class.
 */
package com.melvifen.by.pop;

import android.content.Context;
import android.view.View;

import com.melvifen.by.R;
import com.melvifen.by.mvvm.view.pop.chatroom.BasePopDownToUp;

public class PopSmallEmoji extends BasePopDownToUp {
  public PopSmallEmoji(Context context) {
    super(context);
  }

  @Override
  public View  onCreateContentView() {

    View view = createPopupById(R.layout.pop_small_emoji);

    return view;
  }


  @Override
  public void showPopupWindow() {
    super.showPopupWindow();
  }
}
