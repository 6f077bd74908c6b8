/*
 * Fills the contribution dialog's list and then triggers the dialog's own request. The new adapter
 * is written into dialog.adapter, where the request's result can reach it.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.CtContributeAdapter;
import com.melvifen.by.mvp.view.fragment.chatroom.CtContributeDialog;

import java.util.ArrayList;

/**
 * 旧版聊天室贡献榜弹窗的布局绑定：列表用 CtContributeAdapter（没人时显示空视图），绑好后请求本房间的贡献榜。
 */
public class ContributeViewBinder extends ViewConvertListener {
    private final CtContributeDialog dialog;

    public ContributeViewBinder(CtContributeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseNiceDialog niceDialog) {
        RecyclerView recyclerView = holder.getView(R.id.contribute_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // A fresh empty adapter is created on every bind and replaces any earlier one in
        // dialog.adapter.
        dialog.adapter = new CtContributeAdapter(recyclerView.getContext(), new ArrayList<>());
        recyclerView.setAdapter(dialog.adapter);
        // Set before the request, so the empty view shows whenever the list has no rows, both
        // while loading and when the board is empty.
        dialog.adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        // The request is made last, after dialog.adapter already points at the bound adapter.
        dialog.requestContribute();
    }
}
