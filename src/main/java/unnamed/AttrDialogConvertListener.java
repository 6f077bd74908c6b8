/*
 * Binds the attribute filter dialog directly to state owned by GamePlayWithFragment. The dialog
 * reads and writes the fragment's attributeAdapter, attributeIds and price fields, then calls
 * loadPage(0). The list binds to whatever attributeAdapter holds at bind time, so the fragment
 * must set its adapter before the dialog is shown.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_data.bean.GameAttributeInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.view.fragment.home.GamePlayWithFragment;

/**
 * 陪玩页的属性筛选弹窗（dialog_game_attribute）：列表用 fragment 的 attributeAdapter；
 * 重置清掉选择；确定时别名为 price 的选项记为价格，其余记进 attributeIds，再按新条件重新请求主播。
 */
public class AttrDialogConvertListener extends ViewConvertListener {
    private final GamePlayWithFragment fragment;

    public AttrDialogConvertListener(GamePlayWithFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        RecyclerView rv = holder.getView(R.id.dialog_attribute_rv);
        TextView reset = holder.getView(R.id.dialog_attribute_re);
        TextView confirm = holder.getView(R.id.dialog_attribute_confirm);
        // The RecyclerView shares the fragment's adapter object, so selection state kept in that
        // adapter survives dismissal and shows again when the dialog is reopened.
        rv.setAdapter(fragment.attributeAdapter);
        rv.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        reset.setOnClickListener(v -> {
            if (fragment.attributeAdapter != null) {
                // Reset clears only the adapter's selection. The fragment's attributeIds and price
                // keep their old values until confirm is pressed, and nothing is reloaded here.
                fragment.attributeAdapter.clearselect();
            }
        });
        confirm.setOnClickListener(v -> {
            // Both filter fields are rebuilt from scratch so a deselected option does not linger.
            // If no selected option has the alias price, price stays 0.
            fragment.attributeIds.clear();
            fragment.price = 0;
            if (fragment.attributeAdapter != null) {
                for (GameAttributeInfo.DataBean.ChildAttrListBean bean : fragment.attributeAdapter.getSelectAttribute()) {
                    if (TextUtils.equals(bean.getAlias(), "price")) {
                        // Each price option overwrites fragment.price, so if several selected
                        // options carry that alias, the last one in the selection wins.
                        fragment.price = bean.getId();
                    } else {
                        fragment.attributeIds.add(Long.valueOf(bean.getId()));
                    }
                }
            }
            // Runs after both fields are filled, so the reload from page 0 is made with the new
            // values.
            fragment.loadPage(0);
            dialog.dismiss();
        });
    }
}
