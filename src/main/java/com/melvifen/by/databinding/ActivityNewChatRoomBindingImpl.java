/*
 * Binds the chat room screen's layout to typed view references. A static table pairs each view id
 * with a slot number, and the public constructor has the data binding runtime fill a 140-slot
 * array from the inflated view tree. The private constructor then casts each slot to its view type
 * and hands them to the superclass in a fixed order. There are no binding variables or observed
 * fields, so the remaining methods only track whether a rebind is pending through mDirtyFlags,
 * always touching it while holding the lock on this instance.
 */
package com.melvifen.by.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvifen.by.R;

/**
 * Supplies the view lookup and the pending-rebind bookkeeping; every view reference found here is
 * handed to the superclass constructor rather than kept in this class.
 */
public class ActivityNewChatRoomBindingImpl extends ActivityNewChatRoomBinding  {

    /**
     * Null tells mapBindings there are no included layouts to bind as child bindings, so no
     * include slots are filled.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the bindings array built by mapBindings; index 0 is not
     * listed because it is left to the root view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers run from 1 to 139 with no gaps, so together with the root at 0 they fill
        // exactly the 140 slots requested in the public constructor; adding an id here means
        // raising that count and adding a matching cast in the private constructor.
        sViewsWithIds.put(R.id.ct_cover, 1);
        sViewsWithIds.put(R.id.ll_head, 2);
        sViewsWithIds.put(R.id.room_name, 3);
        sViewsWithIds.put(R.id.tv_collect, 4);
        sViewsWithIds.put(R.id.tv_root_info_ll, 5);
        sViewsWithIds.put(R.id.tv_root_info, 6);
        sViewsWithIds.put(R.id.tv_root_info_hot_value, 7);
        sViewsWithIds.put(R.id.iv_network_status, 8);
        sViewsWithIds.put(R.id.thum_fans_v, 9);
        sViewsWithIds.put(R.id.iv_pop_rank, 10);
        sViewsWithIds.put(R.id.iv_close, 11);
        sViewsWithIds.put(R.id.layout_ll_attribute, 12);
        sViewsWithIds.put(R.id.room_contribute, 13);
        sViewsWithIds.put(R.id.room_bulletion, 14);
        sViewsWithIds.put(R.id.rl_host, 15);
        sViewsWithIds.put(R.id.host_head_view_rl, 16);
        sViewsWithIds.put(R.id.layout_host_head, 17);
        sViewsWithIds.put(R.id.host_head, 18);
        sViewsWithIds.put(R.id.host_head_backbround, 19);
        sViewsWithIds.put(R.id.host_head_backbround_svga, 20);
        sViewsWithIds.put(R.id.mute_iv, 21);
        sViewsWithIds.put(R.id.whewView, 22);
        sViewsWithIds.put(R.id.host_svga, 23);
        sViewsWithIds.put(R.id.tv_user_type, 24);
        sViewsWithIds.put(R.id.host_name, 25);
        sViewsWithIds.put(R.id.layout_gift, 26);
        sViewsWithIds.put(R.id.giftScore_tv, 27);
        sViewsWithIds.put(R.id.layout_boss_mic, 28);
        sViewsWithIds.put(R.id.boss_head, 29);
        sViewsWithIds.put(R.id.boss_head_backbround, 30);
        sViewsWithIds.put(R.id.boss_head_backbround_svga, 31);
        sViewsWithIds.put(R.id.boss_mute_iv, 32);
        sViewsWithIds.put(R.id.bossWhewView, 33);
        sViewsWithIds.put(R.id.boss_svga, 34);
        sViewsWithIds.put(R.id.choose_status_tv, 35);
        sViewsWithIds.put(R.id.tv_boss_user_type, 36);
        sViewsWithIds.put(R.id.boss_name, 37);
        sViewsWithIds.put(R.id.layout_boss_gift, 38);
        sViewsWithIds.put(R.id.boss_giftScore_tv, 39);
        // Slots 40 to 53 hold the _rank variants of the host seat views, each in its own slot, so
        // they are separate references from the plain host views in slots 15 to 27.
        sViewsWithIds.put(R.id.layout_host_head_ll, 40);
        sViewsWithIds.put(R.id.layout_host_head_rank, 41);
        sViewsWithIds.put(R.id.whewView_rank, 42);
        sViewsWithIds.put(R.id.head_img_rl, 43);
        sViewsWithIds.put(R.id.host_head_rank, 44);
        sViewsWithIds.put(R.id.host_head_backbround_rank, 45);
        sViewsWithIds.put(R.id.host_head_backbround_svga_rank, 46);
        sViewsWithIds.put(R.id.mute_iv_rank, 47);
        sViewsWithIds.put(R.id.host_svga_rank, 48);
        sViewsWithIds.put(R.id.bottom_ll, 49);
        sViewsWithIds.put(R.id.tv_user_type_rank, 50);
        sViewsWithIds.put(R.id.host_name_rank, 51);
        sViewsWithIds.put(R.id.layout_gift_rank, 52);
        sViewsWithIds.put(R.id.giftScore_tv_rank, 53);
        sViewsWithIds.put(R.id.glamour_rank_number_one_ll, 54);
        sViewsWithIds.put(R.id.glamour_rank_number_one_head_img_civ, 55);
        sViewsWithIds.put(R.id.mlBgIv, 56);
        sViewsWithIds.put(R.id.glamour_rank_number_one_nikeName_tv, 57);
        sViewsWithIds.put(R.id.show_glamour_rank_number_one_money_ll, 58);
        sViewsWithIds.put(R.id.glamour_rank_number_one_money_tv, 59);
        sViewsWithIds.put(R.id.wealth_rank_number_one_ll, 60);
        sViewsWithIds.put(R.id.wealth_rank_number_one_head_img_civ, 61);
        sViewsWithIds.put(R.id.cfBgIv, 62);
        sViewsWithIds.put(R.id.wealth_rank_number_one_nikeName_tv, 63);
        sViewsWithIds.put(R.id.show_wealth_rank_number_one_money_ll, 64);
        sViewsWithIds.put(R.id.wealth_rank_number_one_money_tv, 65);
        sViewsWithIds.put(R.id.layout_notice, 66);
        sViewsWithIds.put(R.id.play_music_ll, 67);
        sViewsWithIds.put(R.id.chat_room_visitor_rl, 68);
        sViewsWithIds.put(R.id.mic_content_fl, 69);
        sViewsWithIds.put(R.id.on_glamour_rank_iv, 70);
        sViewsWithIds.put(R.id.on_wealth_rank_iv, 71);
        sViewsWithIds.put(R.id.glamour_rank_lL, 72);
        sViewsWithIds.put(R.id.glamour_rank_rv, 73);
        sViewsWithIds.put(R.id.off_glamour_rank_iv, 74);
        sViewsWithIds.put(R.id.wealth_rank_ll, 75);
        sViewsWithIds.put(R.id.off_wealth_rank_iv, 76);
        sViewsWithIds.put(R.id.wealth_rank_rv, 77);
        sViewsWithIds.put(R.id.allSendGiftMsgLl, 78);
        sViewsWithIds.put(R.id.all_send_name_tv, 79);
        sViewsWithIds.put(R.id.last_gift_tv, 80);
        sViewsWithIds.put(R.id.all_recive_name_tv, 81);
        sViewsWithIds.put(R.id.all_gift_name_tv, 82);
        sViewsWithIds.put(R.id.chat_rv_view, 83);
        sViewsWithIds.put(R.id.gift_rrot, 84);
        sViewsWithIds.put(R.id.gift_anim, 85);
        sViewsWithIds.put(R.id.first_gift, 86);
        sViewsWithIds.put(R.id.second_gift, 87);
        sViewsWithIds.put(R.id.look_new_msg_tv, 88);
        sViewsWithIds.put(R.id.ll_bottom, 89);
        sViewsWithIds.put(R.id.send_message, 90);
        sViewsWithIds.put(R.id.iv_small_emoji, 91);
        sViewsWithIds.put(R.id.close_mic, 92);
        sViewsWithIds.put(R.id.iv_mic_status, 93);
        sViewsWithIds.put(R.id.layout_first_charge, 94);
        sViewsWithIds.put(R.id.iv_first_charge, 95);
        sViewsWithIds.put(R.id.send_gift_iv, 96);
        sViewsWithIds.put(R.id.v_chat_msg, 97);
        sViewsWithIds.put(R.id.iv_listen, 98);
        sViewsWithIds.put(R.id.iv_pop_more, 99);
        sViewsWithIds.put(R.id.tv_apply_seat, 100);
        sViewsWithIds.put(R.id.user_join, 101);
        sViewsWithIds.put(R.id.layout_apply_list, 102);
        sViewsWithIds.put(R.id.v_msg, 103);
        sViewsWithIds.put(R.id.apply_status_tv, 104);
        sViewsWithIds.put(R.id.layout_look_apply_list, 105);
        sViewsWithIds.put(R.id.v_msg_num, 106);
        sViewsWithIds.put(R.id.iv_interstellar, 107);
        sViewsWithIds.put(R.id.mBanner, 108);
        sViewsWithIds.put(R.id.bn_activity, 109);
        sViewsWithIds.put(R.id.mFloatingMagnetView, 110);
        sViewsWithIds.put(R.id.mRoomVSRoomFloatingView, 111);
        // Worked case: R.id.card is put at slot 112, so mapBindings stores that view at
        // bindings[112], and the private constructor reads it from there and casts it to
        // ImageView.
        sViewsWithIds.put(R.id.card, 112);
        sViewsWithIds.put(R.id.blind_box_result_rl, 113);
        sViewsWithIds.put(R.id.blind_box_result_img_iv, 114);
        sViewsWithIds.put(R.id.blind_box_result_name_tv, 115);
        sViewsWithIds.put(R.id.blind_box_result_money_tv, 116);
        sViewsWithIds.put(R.id.gift_anim1, 117);
        sViewsWithIds.put(R.id.blind_box_anim, 118);
        sViewsWithIds.put(R.id.join_room_svga, 119);
        sViewsWithIds.put(R.id.gift_box_svga, 120);
        sViewsWithIds.put(R.id.room_vs_room_accept_rl, 121);
        sViewsWithIds.put(R.id.apply_pk_head_iv, 122);
        sViewsWithIds.put(R.id.apply_pk_name_tv, 123);
        sViewsWithIds.put(R.id.refuse_tv, 124);
        sViewsWithIds.put(R.id.accept_tv, 125);
        sViewsWithIds.put(R.id.room_vs_room_apply_rl, 126);
        sViewsWithIds.put(R.id.accept_pk_head_iv, 127);
        sViewsWithIds.put(R.id.accept_pk_name_tv, 128);
        sViewsWithIds.put(R.id.accept_time_tv, 129);
        sViewsWithIds.put(R.id.cancel_room_vs_room_pk_tv, 130);
        sViewsWithIds.put(R.id.collection_iv, 131);
        sViewsWithIds.put(R.id.upgrade_svga, 132);
        sViewsWithIds.put(R.id.upgrade_user_info_rl, 133);
        sViewsWithIds.put(R.id.upgrade_head_img, 134);
        sViewsWithIds.put(R.id.upgrade_name_tv, 135);
        sViewsWithIds.put(R.id.upgrade_level_description, 136);
        sViewsWithIds.put(R.id.layout_glamour, 137);
        sViewsWithIds.put(R.id.iv_glamour_level, 138);
        // Slot 139 is the highest index, which is why the array size passed to mapBindings is 139
        // plus one, or 140.
        sViewsWithIds.put(R.id.tv_glamour_level, 139);
    }

    /**
     * Public entry point: mapBindings walks the root's view tree and returns an Object array of
     * 140 entries, with each view whose id appears in sViewsWithIds stored at its mapped index.
     */
    public ActivityNewChatRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has to exist before the private constructor runs, because its entries become
        // the arguments of the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 140, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and passes each entry to the superclass in that constructor's
     * parameter order, which differs from slot order.
     */
    private ActivityNewChatRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, in line with onFieldChange having no
        // cases. Each cast must match the real view at that slot, or a ClassCastException is
        // thrown here; a slot left null in the array is passed on as null. For example,
        // bindings[1] holds the view with id ct_cover and is cast to ImageView.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[127]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[81]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[122]
            , (android.widget.TextView) bindings[123]
            , (android.widget.TextView) bindings[104]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[118]
            , (android.widget.ImageView) bindings[114]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[115]
            , (android.widget.LinearLayout) bindings[113]
            , (com.youth.banner.Banner) bindings[109]
            , (android.widget.TextView) bindings[39]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[37]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[34]
            , (com.melvifen.by.mvvm.widget.WhewView2) bindings[33]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.TextView) bindings[130]
            , (android.widget.ImageView) bindings[112]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.RelativeLayout) bindings[68]
            , (androidx.recyclerview.widget.RecyclerView) bindings[83]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.ImageView) bindings[131]
            , (android.widget.ImageView) bindings[1]
            , (com.melvifen.by.mvp.view.gift.GiftItemLayout) bindings[86]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[85]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[117]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[120]
            , (com.melvifen.by.mvp.view.gift.GiftRootLayout) bindings[84]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[72]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[55]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[57]
            , (androidx.recyclerview.widget.RecyclerView) bindings[73]
            , (android.widget.RelativeLayout) bindings[43]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[45]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[20]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[46]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[44]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[51]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[23]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[48]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.ImageView) bindings[138]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.ImageView) bindings[98]
            , (android.widget.ImageView) bindings[93]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[91]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[119]
            , (android.widget.TextView) bindings[80]
            , (android.widget.RelativeLayout) bindings[102]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[137]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[105]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[88]
            , (com.youth.banner.Banner) bindings[108]
            , (com.melvifen.by.widget.FloatingMagnetView) bindings[110]
            , (com.melvifen.by.widget.RoomVSRoomPKFloatingView) bindings[111]
            , (android.widget.FrameLayout) bindings[69]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.TextView) bindings[124]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[121]
            , (android.widget.RelativeLayout) bindings[126]
            , (com.melvifen.by.mvp.view.gift.GiftItemLayout) bindings[87]
            , (android.widget.ImageView) bindings[96]
            , (android.widget.TextView) bindings[90]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[64]
            , (com.melvifen.by.mvp.view.fragment.chatroom.ThumPeopleLayout) bindings[9]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[139]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[50]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[134]
            , (android.widget.TextView) bindings[136]
            , (android.widget.TextView) bindings[135]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[132]
            , (android.widget.RelativeLayout) bindings[133]
            , (com.melvifen.by.mvp.view.fragment.chatroom.UserJoinCtLayout) bindings[101]
            , (cn.bingoogolapple.badgeview.BGABadgeImageView) bindings[97]
            , (cn.bingoogolapple.badgeview.BGABadgeImageView) bindings[103]
            , (cn.bingoogolapple.badgeview.BGABadgeImageView) bindings[106]
            , (android.widget.LinearLayout) bindings[75]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[61]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[63]
            , (androidx.recyclerview.widget.RecyclerView) bindings[77]
            , (com.melvifen.by.mvvm.widget.WhewView2) bindings[22]
            , (com.melvifen.by.mvvm.widget.WhewView2) bindings[42]
            );
        // Lookup by tag is finished once the array is built, so the tag on layoutRoot is cleared
        // before the binding registers itself on the root.
        this.layoutRoot.setTag(null);
        // Stores this binding on the root view, so later lookups such as
        // DataBindingUtil.getBinding on the same view find this instance.
        setRootTag(root);
        // Must come last. By this point the field initializer has set mDirtyFlags to all ones, and
        // this call narrows it to 0x1L and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Marks flag 0 dirty and asks the runtime to schedule executeBindings; the constructor relies
     * on it, and callers can use it to force a fresh pass.
     */
    @Override
    public void invalidateAll() {
        // Locks on this instance because executeBindings reads and clears the same field under the
        // same lock, so a flag set here cannot fall between that read and the clear.
        synchronized(this) {
                // 0x1L is flag 0, the only bit named in the flag mapping. Assigning instead of
                // OR-ing gives the same result, since no other bit is ever set after construction.
                mDirtyFlags = 0x1L;
        }
        // Runs after the flag is set, so the pass it schedules finds bit 0 dirty.
        requestRebind();
    }

    /**
     * Reports true from an invalidation until the next executeBindings. For example, after
     * invalidateAll the field is 0x1L and this returns true; after executeBindings it is 0 and
     * this returns false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones starting value the field holds
            // before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports true for any variable id and any value, including null, without storing anything,
     * since this class holds no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With no observed fields the switch has no cases, so every notification falls through to
     * false, which tells the runtime this change needs no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them, which is the first step of a binding pass;
     * this layout binds no expressions, so the method ends after the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the same lock as invalidateAll means an invalidation that arrives after
        // this block sets the flag again and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
