/*
 * Shows a bottom sheet of five streaming actions: beauty, filter, camera switch, share and mirror.
 * Each button calls the matching PushOperationCallback method and then closes the dialog. The
 * callback is checked when the dialog view is built, and click listeners are registered only if it
 * is set at that moment. This means setPushOperationCallback must be called before show();
 * otherwise the buttons do nothing and the dialog stays open.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.view.Gravity;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.R;

public class PushOperationDialog {
    private NiceDialog mNiceDialog;
    private Context mContext;
    private PushOperationCallback mPushOperationCallback;


    /**
     * Every call makes a new instance.
     */
    public static PushOperationDialog with(Context context) {
        return new PushOperationDialog(context);
    }


    public PushOperationDialog setPushOperationCallback(PushOperationCallback pushOperationCallback) {
        this.mPushOperationCallback = pushOperationCallback;
        return this;
    }

    private PushOperationDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Creates the NiceDialog on the first call and reuses it afterwards on the same object,
     * rebuilding the listeners each time.
     */
    public void show(FragmentManager activity) {

        if (mNiceDialog == null) {
            mNiceDialog = new NiceDialog();
        }
        mNiceDialog.setLayoutId(R.layout.dialog_push_operation)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        // Without a callback no listener is registered, so taps reach no handler
                        // and the dialog does not close on its own.
                        if (mPushOperationCallback != null) {
                            holder.setOnClickListener(R.id.dialog_beauty, v -> {
                                mPushOperationCallback.selectBeauty();
                                dialog.dismiss();
                            });

                            holder.setOnClickListener(R.id.dialog_fiter, v -> {
                                mPushOperationCallback.selectFiter();
                                dialog.dismiss();
                            });

                            holder.setOnClickListener(R.id.dialog_change_camera, v -> {
                                mPushOperationCallback.selectChangeCamera();
                                dialog.dismiss();
                            });

                            holder.setOnClickListener(R.id.dialog_share, v -> {
                                mPushOperationCallback.share();
                                dialog.dismiss();
                            });

                            holder.setOnClickListener(R.id.dialog_mirror, v -> {
                                mPushOperationCallback.mirror();
                                dialog.dismiss();
                            });
                        }

                    }
                }).setHeight(240).setGravity(Gravity.BOTTOM).show(activity);
    }

    /**
     * Each method matches one button in the sheet and is called just before the dialog is
     * dismissed.
     */
    public interface PushOperationCallback {
        void selectBeauty();

        void selectFiter();

        void selectChangeCamera();

        void share();


        void mirror();

    }

}
