/*
 * Wraps a NiceDialog that confirms upgrading to super admin, lowering to admin or removing admin
 * rights for a room user, showing their avatar and nickname. Callers chain with, the setters and
 * initDialog, then call show. The convert listener reads the fields only when the view is built,
 * so setters called before that still apply. The chosen status code is returned through
 * ConfirmCallback.confirm.
 */
package com.melvifen.by.mvvm.view.dialog.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.PicUtils;
import com.melvifen.by.R;

/**
 * 房管确认设置
 */

public class RoomAdminConfirmDialog
{
    //设置超管
    public static final int ROOM_ADMIN_STATUS_SET_SUPER_ADMIN = 0;
    //设置管理员
    public static final int ROOM_ADMIN_STATUS_SET_ADMIN = 1;
    //取消管理员
    public static final int ROOM_ADMIN_STATUS_CANCEL_ADMIN = 2 ;

    private String nikeName, content, mCancel, mConfirm,imgUrl;

    /**
     * One of the ROOM_ADMIN_STATUS constants; picks the label and colour and is passed back
     * through confirm.
     */
    private int roomAdminStatus;

    private Context mContext;

    private int mTitleVisibility;

    private NiceDialog mNiceDialog;

    private RoomAdminConfirmDialog.ConfirmCallback mConfirmCallback;

    public interface ConfirmCallback
    {
        void confirm(int roomAdminStatus);

        void cancel();
    }

    /**
     * Returns null for a null context, so the result must be checked before chaining.
     */
    public static RoomAdminConfirmDialog with(Context context,String imgUrl)
    {
        if (context != null)
        {
            return new RoomAdminConfirmDialog(context,imgUrl);
        }
        return null;
    }

    public RoomAdminConfirmDialog setConfirmCallback(RoomAdminConfirmDialog.ConfirmCallback callback)
    {
        this.mConfirmCallback = callback;
        return this;
    }

    private RoomAdminConfirmDialog(Context context,String imgUrl)
    {
        this.imgUrl = imgUrl;
        mContext = context;
    }

    /**
     * Creates the NiceDialog on first use and reuses it, binding the layout and listener again on
     * each call.
     */
    public RoomAdminConfirmDialog initDialog()
    {
        if (mNiceDialog == null)
        {
            mNiceDialog = NiceDialog.init();
        }
        mNiceDialog.setLayoutId(R.layout.dialog_room_admin_confirm)
                   .setConvertListener(new ViewConvertListener() {
                       @Override
                       protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                           holder.setText(R.id.nike_name_tv, nikeName);
                           // A status outside the three constants leaves the content text as laid
                           // out.
                           switch (roomAdminStatus){
                               case ROOM_ADMIN_STATUS_SET_SUPER_ADMIN:  //升级
                                   holder.setText(R.id.content_tv, "升级超管");
                                   holder.setTextColor(R.id.content_tv,R.color.c_f8a03e);
                                   break;
                               case ROOM_ADMIN_STATUS_SET_ADMIN:    //降为管理
                                   holder.setText(R.id.content_tv, "降为管理");
                                   holder.setTextColor(R.id.content_tv,R.color.c_f75152);
                                   break;
                               case ROOM_ADMIN_STATUS_CANCEL_ADMIN:    //取消管理
                                   holder.setText(R.id.content_tv, "取消管理");
                                   holder.setTextColor(R.id.content_tv,R.color.c_f75152);
                                   break;
                           }
                           // Empty or null custom labels fall back to the default cancel and
                           // confirm text.
                           holder.setText(R.id.dialog_cancel, TextUtils.isEmpty(mCancel) ? "取消" : mCancel);

                           holder.setText(R.id.dialog_confirm, TextUtils.isEmpty(mConfirm) ? "确定" : mConfirm);

                           PicUtils.showPicWithCircle((ImageView) holder.getView(R.id.head_img_iv),imgUrl);
                           // Both buttons dismiss only when a callback is set; without one, a
                           // click does nothing.
                           holder.setOnClickListener(R.id.dialog_confirm, v -> {
                               if (mConfirmCallback != null)
                               {
                                   mConfirmCallback.confirm(roomAdminStatus);
                                   dialog.dismiss();
                               }
                           });

                           holder.setOnClickListener(R.id.dialog_cancel, v -> {
                               if (mConfirmCallback != null)
                               {
                                   mConfirmCallback.cancel();
                                   dialog.dismiss();
                               }
                           });
                       }
                   }).setMargin(20).setHeight(153);
        return this;
    }

    public RoomAdminConfirmDialog setRoomAdminStatus(int roomAdminStatus){
        this.roomAdminStatus = roomAdminStatus;
        return this;
    }
    public RoomAdminConfirmDialog setNikeName(String nikeName)
    {
        this.nikeName = nikeName;
        return this;
    }

    public RoomAdminConfirmDialog setTitleVisibility(int visibility)
    {
        mTitleVisibility = visibility;
        return this;
    }

    public RoomAdminConfirmDialog setContent(String content)
    {
        this.content = content;
        return this;
    }

    public RoomAdminConfirmDialog setCancelText(String cancel)
    {
        this.mCancel = cancel;
        return this;
    }

    public RoomAdminConfirmDialog setConfirmText(String confirm)
    {
        this.mConfirm = confirm;
        return this;
    }

    /**
     * Shows only after initDialog has created the dialog; otherwise the call is ignored.
     */
    public void show(FragmentManager manager)
    {
        if (mNiceDialog != null)
        {
            mNiceDialog.show(manager);
        }
    }
}
