/*
 * Renders custom chat messages for the IM UI kit. onDraw decodes the element's bytes as JSON and
 * reads "type". It then hands off to a drawing helper for that type (gift, share card, order
 * status or interaction card), and each helper adds its view to the message holder. Anything it
 * cannot read, such as an unknown type, a missing key, bad JSON or a non-numeric id, falls back to
 * CustomXDraw's placeholder. The holder is stored in a field at the start of onDraw so the private
 * helpers can reach it.
 */
package com.melvifen.by.mvp.view.fragment.friend;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.p.component_base.utils.LogUtils;
import com.p.component_data.bean.CustomOrderMsg;
import com.p.component_data.bean.CustomShareMsg;
import com.p.component_data.bean.InteraCardMsg;
import com.p.component_data.bean.InteraDyamicMsg;
import com.p.component_data.bean.OfficeInteraMsg;
import com.p.component_data.bean.OfficeOrderMsg;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomMessageonDraw implements IOnCustomMessageDrawListener {
    private Context mContext;
    /**
     * Overwritten on every onDraw, so it always refers to the holder of the message currently
     * being drawn.
     */
    private ICustomMessageViewGroup mParent;



    public CustomMessageonDraw(Context context) {
        mContext = context;
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        mParent = parent;
        TIMCustomElem elem = (TIMCustomElem) messageInfo.getElement();
        Gson gson = new Gson();
        // The payload bytes are decoded with the platform default charset.
        String str = new String(elem.getData());
        LogUtils.e("CUSTOMDRAW", str);
        try {
            JSONObject jsonObject = new JSONObject(str);
            // getString throws JSONException when "type" is absent, which leads to the placeholder
            // below.
            String type = jsonObject.getString("type");
            // Gift messages keep giftImg at the top level; every other type nests its payload
            // under "data".
            if (TextUtils.equals(type, "giftElem")) {         //礼物
                String giftImg = jsonObject.getString("giftImg");
                CustomUserCardController.onDrawGift(mContext,mParent,giftImg);
            } else {
                // getString also accepts a nested object and returns its JSON text, which the
                // Gson-based helpers then parse.
                String data = jsonObject.getString("data");
                switch (type) {
                    // Both share kinds use the same payload and are told apart inside initShare by
                    // its own type field.
                    case "shareChatRoom":  //分享ct房间
                    case "share":    //普通分享
                        initShare(data);
                        break;
                    case"order": //接单
                        initOrder(data);
                        break;
                    case"interact": //动态与名片互动
                        initOfficeIntera(data);
                        break;
                    case "officeOrder":
                        initOfficeOrder(data);
                        break;
                    default:
                        initXdrawable();
                        break;
                }
            }
        } catch (IllegalStateException | JsonSyntaxException | NumberFormatException ignored) {
            initXdrawable();

        } catch (JSONException e) {
            initXdrawable();
            e.printStackTrace();
        }
    }

    private void initShare(String data) {
        // Gson returns null for an empty data string, and that case falls to the placeholder.
        CustomShareMsg msg = new Gson().fromJson(data, CustomShareMsg.class);
        // A null inner type is checked here because a switch on a null String would throw.
        if (msg == null || msg.type == null) {
            initXdrawable();
            return;
        }
        switch (msg.type) {
            case "cardElem":
                // The ids arrive as strings; parsing happens before the card is drawn, so a bad id
                // adds no card view before the placeholder.
                CustomUserCardController.onDrawCard(mContext,mParent,msg.cover,msg.anchor,msg.content,Integer.parseInt(msg.uid));
                break;
            case "dynamicElem":
                CustomUserCardController.onDrawDynamic(mContext,mParent,msg.cover,msg.anchor,msg.content,Integer.parseInt(msg.dynamicId));
                break;
            case "chatElem":
                // This builder takes the cover as its last argument, unlike the others.
                CustomUserCardController.onDrawCtRoom(mContext,mParent,msg.anchor,msg.content,Integer.parseInt(msg.roomid),msg.cover);
                break;
            case "liveElem":
                CustomUserCardController.onDrawLiveRoom(mContext,mParent,msg.cover,msg.anchor,msg.content,Integer.parseInt(msg.roomid));
                break;
            default:
                initXdrawable();
                break;
        }
    }

    private void initOrder(String data) {
        CustomOrderMsg msg = new Gson().fromJson(data, CustomOrderMsg.class);
        // An empty payload gives null here and draws the placeholder instead of an order bubble.
        if (msg == null) {
            initXdrawable();
            return;
        }
        CustomOrderDraw.onDrawOrder(mContext,mParent,msg);
    }
    /**
     * Routes on interaContent; a JSONException here is printed and draws the placeholder.
     */
    private void initOfficeIntera(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing interaContent throws JSONException, which is handled below.
            String interaContent = jsonObject.getString("interaContent");
            switch (interaContent) {
                case "interaDynamic":
                    initDynamicIntera(data);
                    break;
                case "interaCard":
                    initCardIntera(data);
                    break;
                default:
                    initXdrawable();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            initXdrawable();
        }

    }
    private void initDynamicIntera(String data){
        // The TypeToken keeps the generic argument, so the nested content is deserialized as
        // InteraDyamicMsg rather than a map.
        OfficeInteraMsg<InteraDyamicMsg> msg = new Gson().fromJson(data,new TypeToken<OfficeInteraMsg<InteraDyamicMsg>>() {}.getType());
        // The drawer reports whether it drew anything, and false falls back to the placeholder.
        boolean isSuccess = new InteraDynamicDraw(msg).onDraw(mContext,mParent);
        if (!isSuccess){
            initXdrawable();
        }
    }
    private void initCardIntera(String data) {
        // Same pattern as the dynamic case, with the card content type.
        OfficeInteraMsg<InteraCardMsg> msg = new Gson().fromJson(data,new TypeToken<OfficeInteraMsg<InteraCardMsg>>() {}.getType());
        boolean isSuccess = new InteraCardDraw(msg).onDraw(mContext,mParent);
        if (!isSuccess){
            initXdrawable();
        }
    }
    private void initOfficeOrder(String data){
        OfficeOrderMsg msg = new Gson().fromJson(data,OfficeOrderMsg.class);

    }

    private void initXdrawable() {
        // Every fallback is logged under the same tag as the raw payload.
        LogUtils.e("CUSTOMDRAW","走了这里");
        CustomXDraw.onDrawX(mContext, mParent);
    }


}
