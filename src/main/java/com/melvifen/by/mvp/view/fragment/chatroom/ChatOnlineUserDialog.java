/*
 * Loads the online users of a chat room for a dialog. showOnlineUsers keeps the fragment manager
 * and sends the room id to GetCtOnlineUserModel on an IO thread. The result goes to an
 * OnlineUserObserver on the main thread. newInstance also stores each created dialog in the static
 * instance field, so the most recent one stays reachable there.
 */
package com.melvifen.by.mvp.view.fragment.chatroom;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.NiceDialog;

import java.util.HashMap;

import com.melvifen.by.mvp.model.GetCtOnlineUserModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.OnlineUserObserver;

public class ChatOnlineUserDialog extends NiceDialog {
   public static ChatOnlineUserDialog instance;
   public FragmentManager fragmentManager;
   public GetCtOnlineUserModel repository;
   public Context context;

   /**
    * Android recreates dialog fragments through a no-argument constructor, and in that case
    * context stays null.
    */
   public ChatOnlineUserDialog() {
   }

   public ChatOnlineUserDialog(Context context) {
      this.context = context;
   }

   /**
    * Assigns the static instance field and returns the new dialog, replacing any earlier one.
    */
   public static ChatOnlineUserDialog newInstance(Context context) {
      return instance = new ChatOnlineUserDialog(context);
   }

   public void showOnlineUsers(FragmentManager fragmentManager, int roomId) {
      this.fragmentManager = fragmentManager;
      HashMap<String, Object> params = new HashMap<>();
      // The room id is sent under the key roomid.
      params.put("roomid", roomId);
      if (this.repository == null) {
         this.repository = new GetCtOnlineUserModel();
      }

      if (this.repository == null) {
         throw null;
      } else {
         // The request runs on the IO scheduler, and the observer is called on the main thread so
         // it can touch views.
         this.repository.getChatOnlnieUser(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OnlineUserObserver(this));
      }
   }
}
