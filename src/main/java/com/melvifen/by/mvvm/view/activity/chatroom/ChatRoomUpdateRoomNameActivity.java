/*
 * Lets the user rename a chat room: startActivity launches the screen with the room id and current
 * name, and initViews fills the text box and wires the title bar. The save button hides the
 * keyboard and sends the edited name through RoomManageModelView. When the view model's base-data
 * live data emits, the screen shows a success toast, returns RESULT_OK with the new name under
 * INTENT_ROOM_NAME, and closes.
 */
package com.melvifen.by.mvvm.view.activity.chatroom;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.p.component_base.utils.ToastUtils;
import com.p.component_base.widget.CustomTitleBar;
import com.p.component_data.bean.BaseData;
import com.p.component_retrofit.BuildParams;
import com.melvifen.by.R;
import com.melvifen.by.databinding.ActivityChatRoomUpdateRoomNameBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.modelview.RoomManageModelView;

import java.util.HashMap;
import java.util.Map;

public class ChatRoomUpdateRoomNameActivity extends MyBaseActivity {

    private ActivityChatRoomUpdateRoomNameBinding binding;
    private RoomManageModelView mRoomManageModelView;

    private int roomId;

    private static final String INTENT_ROOM_ID = "roomId";
    /**
     * Public so the caller can read the edited name from the result intent under the same key.
     */
    public static final String INTENT_ROOM_NAME = "roomName";

    /**
     * 跳转到修改房间名称
     *
     * @param roomId      房间Id
     * @param requestCode 需要 返回值 传递 requestCode
     */
    public static void startActivity(Activity context, int roomId, String roomName, Integer requestCode) {
        Intent intent = new Intent(context, ChatRoomUpdateRoomNameActivity.class);
        intent.putExtra(INTENT_ROOM_ID, roomId);
        intent.putExtra(INTENT_ROOM_NAME, roomName);
        // With a null requestCode the screen is started plainly and the caller gets nothing back;
        // any other value, e.g. 100, starts it for result, so the caller's onActivityResult
        // receives RESULT_OK and the new name.
        if (requestCode == null) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initViews() {
        binding = (ActivityChatRoomUpdateRoomNameBinding) dataBinding;

        // Falls back to -1 when the launcher put no room id; that value is then sent unchanged in
        // the update request.
        roomId = getIntent().getIntExtra(INTENT_ROOM_ID, -1);

        binding.roomNameEdt.setText(getIntent().getStringExtra(INTENT_ROOM_NAME));


        binding.mCustomTitleBar.setRightText("保存");
        binding.mCustomTitleBar.setmClick(new CustomTitleBar.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                hideInputKeyboard(getImgLeft());
                updateChatRoom();
            }
        });
        binding.mCustomTitleBar.setCenterText("房间名称");

        mRoomManageModelView = new RoomManageModelView(getApplication());
        // Every emission is treated as success; the payload is ignored, and the name returned is
        // read from the text box at that moment, not from the response.
        mRoomManageModelView.getBaseDataMutableLiveData().observe(this, new Observer<BaseData>() {
            @Override
            public void onChanged(BaseData unusedData) {
                ToastUtils.showToastLong("修改成功");

                Intent intent = new Intent();
                intent.putExtra(INTENT_ROOM_NAME, binding.roomNameEdt.getText().toString());

                setResult(RESULT_OK, intent);

                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_room_update_room_name;
    }

    /**
     * 修改 房间名称
     */
    private void updateChatRoom(){
        String roomName = binding.roomNameEdt.getText().toString();

        // BuildParams turns the keys roomid and theme into a JSON request body; the name is not
        // checked, so an empty box sends an empty theme.
        Map<String,Object> map = new HashMap<>();
        map.put("roomid",roomId);
        map.put("theme",roomName);

        mRoomManageModelView.updateChatRoom(BuildParams.getInstance().getBodyByJson(map));
    }
}
