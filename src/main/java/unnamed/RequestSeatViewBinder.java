/*
 * Runs each time the dialog builds its view. It copies the shared cache into a fresh OrderMap and
 * shows that copy in the request list. On a child tap it removes the applicant from both the copy
 * and the shared cache before calling the listener, so each request can be answered only once.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.OrderMap;
import com.p.component_data.bean.CustomMessage;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.RequestSeatAdapter;
import com.melvifen.by.mvp.view.fragment.chatroom.RequestSeatDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 旧版聊天室上麦申请列表的布局绑定：按申请先后列出 activity 的申请缓存（申请人 id -> 申请消息），
 * 点同意/拒绝交给 dialog 的 listener，并把这条申请从缓存和列表里去掉。没有申请时显示空视图。
 */
public class RequestSeatViewBinder extends ViewConvertListener {
    private final RequestSeatDialog dialog;
    private final LinkedHashMap<Integer, CustomMessage> cache;

    public RequestSeatViewBinder(RequestSeatDialog dialog, LinkedHashMap<Integer, CustomMessage> cache) {
        this.dialog = dialog;
        this.cache = cache;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
        RecyclerView recyclerView = holder.getView(R.id.request_seat_rv);
        // This is a copy, so the adapter's data and the activity's cache are separate, and every
        // removal below must touch both.
        OrderMap<Integer, CustomMessage> requests = new OrderMap<>();
        // A null cache leaves the copy empty, and the list then shows the empty view.
        if (cache != null) {
            for (Map.Entry<Integer, CustomMessage> entry : cache.entrySet()) {
                requests.put(entry.getKey(), entry.getValue());
            }
        }
        RequestSeatAdapter adapter = new RequestSeatAdapter(recyclerView.getContext(), requests);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        adapter.setOnItemChildClickListener((itemAdapter, view, position) -> {
            Integer userId = (Integer) itemAdapter.getItem(position);
            // A null id ends the handler before anything is removed.
            if (userId == null) {
                return;
            }
            // The message is read before removal because it is handed to the listener afterwards.
            CustomMessage message = requests.get(userId);
            // 列表的数据就是 requests 的 key 列表，去掉后刷新即可
            requests.remove(userId);
            if (cache != null) {
                cache.remove(userId);
            }
            itemAdapter.notifyDataSetChanged();
            // The request is already gone from the list and the cache, so with no listener set a
            // tap just discards it.
            if (dialog.listener == null) {
                return;
            }
            // A child view with any other id removes the request without calling agree or refuse.
            if (view.getId() == R.id.agree_apply) {
                dialog.listener.agree(userId, message);
            } else if (view.getId() == R.id.disagree_apply) {
                dialog.listener.refuse(userId, message);
            }
        });
    }
}
