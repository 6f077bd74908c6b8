/*
 * Subscriber for the online-user request. On success it configures the dialog with the online-user
 * layout, bottom gravity, no dimming and a fixed height of 400, then shows it. The list itself is
 * bound later, when the dialog builds its view. The error callback is empty, so a failed request
 * shows nothing.
 */
package unnamed;

import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.base.MineSubscriber;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.bean.BaseObject;
import com.p.component_data.bean.ChatOnlineUserInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CtOnlineUserAdapter;
import com.melvifen.by.mvp.view.fragment.chatroom.ChatOnlineUserDialog;

import java.util.List;

/**
 * 收到聊天室在线用户列表后，把它填进 ChatOnlineUserDialog 并从底部弹出（用 dialog 里存的 fragmentManager）。
 */
public class OnlineUserObserver extends MineSubscriber<List<ChatOnlineUserInfo>> {
    private final ChatOnlineUserDialog dialog;

    public OnlineUserObserver(ChatOnlineUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void next(BaseObject<List<ChatOnlineUserInfo>> baseObject) {
        // Held in a final local so the convert listener, which runs only when the dialog builds
        // its view, still sees this response's list.
        final List<ChatOnlineUserInfo> users = baseObject.getData();
        dialog.setLayoutId(R.layout.dialog_online_user)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
                        RecyclerView recyclerView = holder.getView(R.id.online_user_rv);
                        // Both the layout manager and the adapter use the context stored on the
                        // dialog rather than the holder's view context.
                        recyclerView.setLayoutManager(new LinearLayoutManager(dialog.context));
                        recyclerView.setAdapter(new CtOnlineUserAdapter(dialog.context, users));
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0)
                .setHeight(400)
                .show(dialog.fragmentManager);
    }

    @Override
    public void error(BaseObject<List<ChatOnlineUserInfo>> baseObject) {
    }
}
