/*
 * Builds a bottom "more actions" sheet for a user profile. Chained setters record the follow,
 * block and own-profile state, and show inflates the layout, labels the follow and block buttons
 * from that state, and sends each tap to a UserDetailsMoreCallback before dismissing. show creates
 * its NiceDialog only once and reuses it on later calls.
 */
package com.p.component_base.nicedialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.p.component_base.R;
import com.p.component_base.utils.ToastUtils;

public class UserDetailsMoreDialog {
    private int mHeight = 0;
    private Context mContext;
    private NiceDialog mNiceDialog;
    /**
     * These flags are read when the view is bound, so they must be set before show.
     */
    private boolean isFollow = false;
    private boolean isMySelf;
    private boolean mBlockStatus;

    public static UserDetailsMoreDialog with(Context context) {
        return new UserDetailsMoreDialog(context);
    }

    private UserDetailsMoreDialog(Context context) {
        this.mContext = context;
    }

    private boolean getBlockStatus() {
        return mBlockStatus;
    }

    public UserDetailsMoreDialog setBlockStatus(boolean blockStatus) {
        this.mBlockStatus = blockStatus;
        return this;
    }

    public UserDetailsMoreDialog setFollow(boolean follow) {
        isFollow = follow;
        return this;
    }

    public UserDetailsMoreDialog setMySelf(boolean mySelf) {
        isMySelf = mySelf;
        return this;
    }

    private UserDetailsMoreCallback mUserDetailsMoreCallback;

    public UserDetailsMoreDialog setUserDetailsMoreCallback(UserDetailsMoreCallback userDetailsMoreCallback) {
        mUserDetailsMoreCallback = userDetailsMoreCallback;
        return this;
    }

    public void show(FragmentManager manager) {
        if (mNiceDialog == null) {
            mNiceDialog = new NiceDialog();
        }
        mNiceDialog.setLayoutId(R.layout.dialog_user_details_more)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // With no callback, no click handlers are bound and the labels keep their
                        // layout defaults.
                        if (mUserDetailsMoreCallback == null) {
                            return;
                        }
                        holder.setOnClickListener(R.id.tv_share_btn, v -> {
                            mUserDetailsMoreCallback.clickShare();
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.tv_report_btn, v -> {
                            mUserDetailsMoreCallback.clickReport();
                            dialog.dismiss();
                        });
                        TextView tvBlock = (TextView) holder.getView(R.id.tv_block_btn);
                        TextView tvFollow = (TextView) holder.getView(R.id.tv_follow);

                        // A blocked user sees the unblock label, and otherwise the block label.
                        if (getBlockStatus()) {
                            tvBlock.setText("取消拉黑");
                        } else {
                            tvBlock.setText("拉黑");
                        }

                        holder.setOnClickListener(R.id.tv_block_btn, v -> {
                            mUserDetailsMoreCallback.clickBlock();
                            // The toast is chosen from the status set before the tap. The callback
                            // is expected to perform the change itself.
                            if (getBlockStatus()) {
                                ToastUtils.showToastShort("取消拉黑成功");
                            } else {
                                ToastUtils.showToastShort("拉黑成功");
                            }
                            dialog.dismiss();
                        });
                        holder.setOnClickListener(R.id.tv_cancel_btn, v -> {
                            mUserDetailsMoreCallback.clickCancel();
                            dialog.dismiss();
                        });

                        if (isFollow) {
                            tvFollow.setText("取消关注");
                        } else {
                            tvFollow.setText("关注");
                        }

                        tvFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the state wanted after the tap. For example, a user
                                // already followed gives false, meaning unfollow.
                                mUserDetailsMoreCallback.clickFollow(!isFollow);
                                dialog.dismiss();
                            }
                        });

                        // On the user's own profile the section for other users is hidden and
                        // mHeight becomes 150, otherwise it is shown and mHeight becomes 360.
                        if (isMySelf) {
                            mHeight = 150;
                            holder.getView(R.id.layout_other).setVisibility(View.GONE);
                        } else {
                            mHeight = 360;
                            holder.getView(R.id.layout_other).setVisibility(View.VISIBLE);
                        }

                    }
                })
                .setHeight(mHeight)
                .setGravity(Gravity.BOTTOM)
                .show(manager);
    }

    /**
     * Receives the sheet's actions. Every handler above calls one of these methods and then
     * dismisses the dialog.
     */
    public interface UserDetailsMoreCallback {
        void clickFollow(boolean b);

        void clickShare();

        void clickReport();

        void clickBlock();

        void clickCancel();

    }
}
