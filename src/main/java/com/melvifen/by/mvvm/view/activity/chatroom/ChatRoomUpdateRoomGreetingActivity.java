/*
 * Lets the user edit a room's welcome text. startActivity passes the room id and current greeting
 * in the intent, and initViews fills the edit box and wires the title bar. The save button sends
 * the text with the room id through RoomManageModelView. When the view model's LiveData emits, the
 * screen shows a toast, returns the edited text as RESULT_OK under the greeting key, and finishes.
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
import com.melvifen.by.databinding.ActivityChatRoomUpdateGreetingNameBinding;
import com.melvifen.by.mvvm.base.MyBaseActivity;
import com.melvifen.by.mvvm.modelview.RoomManageModelView;

import java.util.HashMap;
import java.util.Map;

/**
 * 更改房间欢迎语
 */
public class ChatRoomUpdateRoomGreetingActivity extends MyBaseActivity {

	private int roomId;
	private ActivityChatRoomUpdateGreetingNameBinding binding;
	private RoomManageModelView mRoomManageModelView;
	/**
	 * This one key passes in the starting greeting and also returns the saved one.
	 */
	public final static String INTENT_ROOM_GREETING = "greeting";
	private final static String INTENT_ROOM_ID = "roomId";


	@Override
	protected int getContentView() {
		return R.layout.activity_chat_room_update_greeting_name;
	}

	/**
	 * A null requestCode starts the screen without asking for a result, so the saved greeting only
	 * comes back when a code is given.
	 */
	public static void startActivity(Activity activity, int roomId, String roomGreeting,
																	 Integer requestCode) {
		Intent intent = new Intent(activity, ChatRoomUpdateRoomGreetingActivity.class);
		intent.putExtra(INTENT_ROOM_ID, roomId);
		intent.putExtra(INTENT_ROOM_GREETING, roomGreeting);
		if (requestCode == null) {
			activity.startActivity(intent);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void initViews() {
		binding = (ActivityChatRoomUpdateGreetingNameBinding) dataBinding;

		// Defaults to -1 when the intent has no room id; that value is still sent on save.
		roomId = getIntent().getIntExtra(INTENT_ROOM_ID, -1);
		binding.welcomeContentEdt.setText(getIntent().getStringExtra(INTENT_ROOM_GREETING));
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
		binding.mCustomTitleBar.setCenterText("房间欢迎语");
		mRoomManageModelView = new RoomManageModelView(getApplication());
		mRoomManageModelView.getBaseDataMutableLiveData().observe(this, new Observer<BaseData>() {
			@Override
			public void onChanged(BaseData baseData) {
				ToastUtils.showToastLong("修改成功");
				Intent i = new Intent();
				i.putExtra(INTENT_ROOM_GREETING, binding.welcomeContentEdt.getText().toString());
				setResult(RESULT_OK, i);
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

	/**
	 * 修改房间信息
	 */
	private void updateChatRoom() {

		String greetingContent = binding.welcomeContentEdt.getText().toString();
		Map<String, Object> map = new HashMap<>();
		map.put("roomid", roomId);
		map.put("greeting", greetingContent);
		// The map is sent as a JSON request body built by BuildParams.
		mRoomManageModelView.updateChatRoom(BuildParams.getInstance().getBodyByJson(map));
	}
}
