/*
 * Finds the views of one large layout once, at construction, and hands them to the superclass as
 * typed references, so callers reach each view without repeated lookups. A static table gives 141
 * view ids the slots 1 through 141 of a binding array. The data binding library walks the inflated
 * tree, fills those slots and puts the root FrameLayout in slot 0. The private constructor then
 * casts every slot in the order of the superclass constructor's parameters. No variables or
 * observed fields are declared, so the only state is a dirty-flag word that invalidateAll sets and
 * executeBindings clears, both under the instance lock.
 */
package com.melvifen.by.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvifen.by.R;

/**
 * Concrete binding for one inflated view tree; beyond the view references it keeps only the dirty
 * flags, and it has no data of its own to push into the views.
 */
public class FragmentChatRoomNewBindingImpl extends FragmentChatRoomNewBinding  {

    /**
     * Stays null because no included layouts get child bindings here, so mapBindings creates none.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the array that mapBindings returns; views whose ids
     * are not listed are not collected, and the root is placed in slot 0 separately.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads and only read after that, so every instance shares this
        // one table.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id ct_cover lands in slot 1, which the private constructor casts
        // to ImageView as bindings[1]; changing a number here without changing the cast that reads
        // it hands the wrong view to a field.
        sViewsWithIds.put(R.id.ct_cover, 1);
        // Slot 2 is read below as a ConstraintLayout, so the view with this id must be of that
        // type or inflation fails in the cast.
        sViewsWithIds.put(R.id.content_rl, 2);
        sViewsWithIds.put(R.id.ll_head, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.room_name, 5);
        sViewsWithIds.put(R.id.tv_collect, 6);
        sViewsWithIds.put(R.id.to_circle_tv, 7);
        sViewsWithIds.put(R.id.tv_root_info_ll, 8);
        sViewsWithIds.put(R.id.tv_root_info, 9);
        sViewsWithIds.put(R.id.tv_root_info_hot_value, 10);
        sViewsWithIds.put(R.id.iv_network_status, 11);
        sViewsWithIds.put(R.id.thum_fans_v, 12);
        sViewsWithIds.put(R.id.iv_pop_rank, 13);
        sViewsWithIds.put(R.id.rl_host, 14);
        sViewsWithIds.put(R.id.host_head_view_rl, 15);
        sViewsWithIds.put(R.id.layout_host_head, 16);
        sViewsWithIds.put(R.id.host_head, 17);
        sViewsWithIds.put(R.id.host_head_backbround, 18);
        sViewsWithIds.put(R.id.host_head_backbround_svga, 19);
        sViewsWithIds.put(R.id.mute_iv, 20);
        sViewsWithIds.put(R.id.whewView, 21);
        sViewsWithIds.put(R.id.host_svga, 22);
        sViewsWithIds.put(R.id.host_checked_iv, 23);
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
        sViewsWithIds.put(R.id.boss_checked_iv, 36);
        sViewsWithIds.put(R.id.tv_boss_user_type, 37);
        sViewsWithIds.put(R.id.boss_name, 38);
        sViewsWithIds.put(R.id.layout_boss_gift, 39);
        sViewsWithIds.put(R.id.boss_giftScore_tv, 40);
        sViewsWithIds.put(R.id.layout_host_head_ll, 41);
        sViewsWithIds.put(R.id.layout_host_head_rank, 42);
        sViewsWithIds.put(R.id.whewView_rank, 43);
        sViewsWithIds.put(R.id.head_img_rl, 44);
        sViewsWithIds.put(R.id.host_head_rank, 45);
        sViewsWithIds.put(R.id.host_head_backbround_rank, 46);
        sViewsWithIds.put(R.id.host_head_backbround_svga_rank, 47);
        sViewsWithIds.put(R.id.mute_iv_rank, 48);
        sViewsWithIds.put(R.id.host_svga_rank, 49);
        sViewsWithIds.put(R.id.host_rank_checked_iv, 50);
        sViewsWithIds.put(R.id.bottom_ll, 51);
        sViewsWithIds.put(R.id.tv_user_type_rank, 52);
        sViewsWithIds.put(R.id.host_name_rank, 53);
        sViewsWithIds.put(R.id.layout_gift_rank, 54);
        sViewsWithIds.put(R.id.giftScore_tv_rank, 55);
        sViewsWithIds.put(R.id.glamour_rank_number_one_ll, 56);
        sViewsWithIds.put(R.id.glamour_rank_number_one_head_img_civ, 57);
        sViewsWithIds.put(R.id.mlBgIvSVGA, 58);
        sViewsWithIds.put(R.id.glamour_rank_number_one_nikeName_tv, 59);
        sViewsWithIds.put(R.id.show_glamour_rank_number_one_money_ll, 60);
        sViewsWithIds.put(R.id.glamour_rank_number_one_money_tv, 61);
        sViewsWithIds.put(R.id.wealth_rank_number_one_ll, 62);
        sViewsWithIds.put(R.id.wealth_rank_number_one_head_img_civ, 63);
        sViewsWithIds.put(R.id.cfBgSVGA, 64);
        sViewsWithIds.put(R.id.wealth_rank_number_one_nikeName_tv, 65);
        sViewsWithIds.put(R.id.show_wealth_rank_number_one_money_ll, 66);
        sViewsWithIds.put(R.id.wealth_rank_number_one_money_tv, 67);
        sViewsWithIds.put(R.id.layout_notice_tv, 68);
        sViewsWithIds.put(R.id.play_music_ll, 69);
        sViewsWithIds.put(R.id.chat_room_visitor_rl, 70);
        sViewsWithIds.put(R.id.mic_content_fl, 71);
        // Slot 72 is cast to BarrageView, a custom widget class, so the layout must declare that
        // exact class (or a subclass) under this id.
        sViewsWithIds.put(R.id.barrageview, 72);
        sViewsWithIds.put(R.id.on_glamour_rank_iv, 73);
        sViewsWithIds.put(R.id.on_wealth_rank_iv, 74);
        sViewsWithIds.put(R.id.glamour_rank_lL, 75);
        sViewsWithIds.put(R.id.glamour_rank_rv, 76);
        sViewsWithIds.put(R.id.off_glamour_rank_iv, 77);
        sViewsWithIds.put(R.id.wealth_rank_ll, 78);
        sViewsWithIds.put(R.id.off_wealth_rank_iv, 79);
        sViewsWithIds.put(R.id.wealth_rank_rv, 80);
        sViewsWithIds.put(R.id.allSendGiftMsgLl, 81);
        sViewsWithIds.put(R.id.all_send_name_tv, 82);
        sViewsWithIds.put(R.id.last_gift_tv, 83);
        sViewsWithIds.put(R.id.all_recive_name_tv, 84);
        sViewsWithIds.put(R.id.all_gift_name_tv, 85);
        sViewsWithIds.put(R.id.chat_rv_view, 86);
        sViewsWithIds.put(R.id.gift_rrot, 87);
        sViewsWithIds.put(R.id.first_gift, 88);
        sViewsWithIds.put(R.id.second_gift, 89);
        sViewsWithIds.put(R.id.look_new_msg_tv, 90);
        sViewsWithIds.put(R.id.look_apply_list_content_rl, 91);
        sViewsWithIds.put(R.id.layout_apply_list, 92);
        sViewsWithIds.put(R.id.v_msg, 93);
        sViewsWithIds.put(R.id.apply_status_tv, 94);
        sViewsWithIds.put(R.id.layout_look_apply_list, 95);
        sViewsWithIds.put(R.id.v_msg_num, 96);
        sViewsWithIds.put(R.id.mBanner_game, 97);
        sViewsWithIds.put(R.id.iv_interstellar, 98);
        sViewsWithIds.put(R.id.mBanner, 99);
        // Slots 97, 99 and 100 are all read as Banner, and the constructor passes them in the
        // order 100, 99, 97, not in slot order.
        sViewsWithIds.put(R.id.bn_activity, 100);
        sViewsWithIds.put(R.id.ll_bottom, 101);
        sViewsWithIds.put(R.id.send_message, 102);
        sViewsWithIds.put(R.id.iv_small_emoji, 103);
        sViewsWithIds.put(R.id.close_mic, 104);
        sViewsWithIds.put(R.id.iv_mic_status, 105);
        sViewsWithIds.put(R.id.layout_first_charge, 106);
        sViewsWithIds.put(R.id.iv_first_charge, 107);
        sViewsWithIds.put(R.id.send_gift_iv, 108);
        sViewsWithIds.put(R.id.v_chat_msg, 109);
        sViewsWithIds.put(R.id.iv_listen, 110);
        sViewsWithIds.put(R.id.iv_pop_more, 111);
        sViewsWithIds.put(R.id.tv_apply_seat, 112);
        sViewsWithIds.put(R.id.mFloatingMagnetView, 113);
        sViewsWithIds.put(R.id.mRoomVSRoomFloatingView, 114);
        // Slot 115 is read as a plain ImageView, so the view with this id must be an ImageView or
        // a subclass of it.
        sViewsWithIds.put(R.id.card, 115);
        sViewsWithIds.put(R.id.blind_box_result_rl, 116);
        sViewsWithIds.put(R.id.blind_box_result_img_iv, 117);
        sViewsWithIds.put(R.id.blind_box_result_name_tv, 118);
        sViewsWithIds.put(R.id.blind_box_result_money_tv, 119);
        sViewsWithIds.put(R.id.gift_anim1, 120);
        sViewsWithIds.put(R.id.blind_box_anim, 121);
        sViewsWithIds.put(R.id.gift_box_svga, 122);
        sViewsWithIds.put(R.id.room_vs_room_accept_rl, 123);
        sViewsWithIds.put(R.id.apply_pk_head_iv, 124);
        sViewsWithIds.put(R.id.apply_pk_name_tv, 125);
        sViewsWithIds.put(R.id.refuse_tv, 126);
        sViewsWithIds.put(R.id.accept_tv, 127);
        sViewsWithIds.put(R.id.room_vs_room_apply_rl, 128);
        sViewsWithIds.put(R.id.accept_pk_head_iv, 129);
        sViewsWithIds.put(R.id.accept_pk_name_tv, 130);
        sViewsWithIds.put(R.id.accept_time_tv, 131);
        sViewsWithIds.put(R.id.cancel_room_vs_room_pk_tv, 132);
        sViewsWithIds.put(R.id.collection_iv, 133);
        sViewsWithIds.put(R.id.upgrade_svga, 134);
        sViewsWithIds.put(R.id.upgrade_user_info_rl, 135);
        sViewsWithIds.put(R.id.upgrade_head_img, 136);
        sViewsWithIds.put(R.id.upgrade_name_tv, 137);
        sViewsWithIds.put(R.id.upgrade_level_description, 138);
        sViewsWithIds.put(R.id.layout_glamour, 139);
        sViewsWithIds.put(R.id.iv_glamour_level, 140);
        // 141 is the highest slot, which is why the public constructor asks mapBindings for 142
        // entries: slot 0 for the root plus the 141 mapped views. A new view would take slot 142
        // and raise that size to 143.
        sViewsWithIds.put(R.id.tv_glamour_level, 141);
    }

    /**
     * Entry point used when the layout is inflated or bound: mapBindings scans root and its
     * descendants and returns the filled array that the private constructor consumes. If the tree
     * lacks a view with one of the listed ids, that slot stays null and so does the field it
     * feeds.
     */
    public FragmentChatRoomNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 142 is one more than the largest slot, so index 141 is valid; with a smaller
        // size that index would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 142, sIncludes, sViewsWithIds));
    }
    /**
     * bindings is indexed by the slot numbers in sViewsWithIds, not by argument position: the
     * first argument is slot 129, and the root at bindings[0] appears much further down the list.
     */
    private FragmentChatRoomNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches the empty switch in
        // onFieldChange. Each cast must match the superclass parameter at the same position;
        // otherwise construction throws ClassCastException, or a view of a compatible type goes
        // into the wrong field.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[129]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[131]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[84]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[124]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[94]
            , (com.melvifen.by.mvvm.widget.BarrageView) bindings[72]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[121]
            , (android.widget.ImageView) bindings[117]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[118]
            , (android.widget.LinearLayout) bindings[116]
            , (com.youth.banner.Banner) bindings[100]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[34]
            , (com.melvifen.by.mvvm.widget.WhewView2) bindings[33]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[132]
            , (android.widget.ImageView) bindings[115]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[64]
            , (android.widget.RelativeLayout) bindings[70]
            , (androidx.recyclerview.widget.RecyclerView) bindings[86]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.ImageView) bindings[133]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.melvifen.by.mvp.view.gift.GiftItemLayout) bindings[88]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[120]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[122]
            , (com.melvifen.by.mvp.view.gift.GiftRootLayout) bindings[87]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[75]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[57]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[59]
            , (androidx.recyclerview.widget.RecyclerView) bindings[76]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.ImageView) bindings[23]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[46]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[19]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[47]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[45]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[50]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[22]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[49]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.ImageView) bindings[140]
            , (android.widget.ImageView) bindings[98]
            , (android.widget.ImageView) bindings[110]
            , (android.widget.ImageView) bindings[105]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[111]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.TextView) bindings[83]
            , (android.widget.RelativeLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[106]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[139]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[95]
            , (android.widget.TextView) bindings[68]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[101]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[91]
            , (android.widget.TextView) bindings[90]
            , (com.youth.banner.Banner) bindings[99]
            , (com.youth.banner.Banner) bindings[97]
            , (com.melvifen.by.widget.FloatingMagnetView) bindings[113]
            , (com.melvifen.by.widget.RoomVSRoomPKFloatingView) bindings[114]
            , (android.widget.FrameLayout) bindings[71]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[58]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[126]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[123]
            , (android.widget.RelativeLayout) bindings[128]
            , (com.melvifen.by.mvp.view.gift.GiftItemLayout) bindings[89]
            , (android.widget.ImageView) bindings[108]
            , (android.widget.TextView) bindings[102]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[66]
            , (com.melvifen.by.mvp.view.fragment.chatroom.ThumPeopleLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[141]
	        , (android.widget.TextView) bindings[9]
	        , (android.widget.TextView) bindings[10]
	        , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[52]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[136]
            , (android.widget.TextView) bindings[138]
            , (android.widget.TextView) bindings[137]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[134]
            , (android.widget.RelativeLayout) bindings[135]
            , (cn.bingoogolapple.badgeview.BGABadgeImageView) bindings[109]
            , (cn.bingoogolapple.badgeview.BGABadgeImageView) bindings[93]
            , (cn.bingoogolapple.badgeview.BGABadgeImageView) bindings[96]
            , (android.widget.LinearLayout) bindings[78]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[63]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[65]
            , (androidx.recyclerview.widget.RecyclerView) bindings[80]
            , (com.melvifen.by.mvvm.widget.WhewView2) bindings[21]
            , (com.melvifen.by.mvvm.widget.WhewView2) bindings[43]
            );
        // layoutRoot is the slot-0 root; the tag that mapBindings read while mapping is cleared so
        // the view carries no leftover tag.
        this.layoutRoot.setTag(null);

        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) returns this
        // instance.
        setRootTag(root);
        // Must run after every view is stored. The field initializer has already set mDirtyFlags
        // to all ones before this body runs, and invalidateAll replaces that with 1 and queues the
        // first binding pass.
        invalidateAll();
    }

    /**
     * Sets the one flag bit this binding uses and then queues a rebind. The write is locked
     * because executeBindings reads and clears the same word under the same monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit used here; hasPendingBindings just checks for any nonzero
                // value.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released and queues a pass that later reaches executeBindings,
        // instead of binding inline.
        requestRebind();
    }

    /**
     * Reports true from invalidateAll, or from construction, until the next executeBindings zeroes
     * the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value from the field
            // initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No layout variables are declared, so every id is accepted and true is returned without the
     * value being stored; setting a variable never changes the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0 no observable is ever registered, so no change can match and
     * every one is reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no field id was assigned.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies the flags into a local and zeroes the field in one locked step, so an invalidateAll
     * that arrives during the pass sets fresh bits for the next pass instead of being lost. There
     * are no expressions to evaluate, so the local is not read afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
