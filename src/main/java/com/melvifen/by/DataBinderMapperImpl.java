/*
 * Maps Android layout resource ids and view tags to concrete ViewDataBinding classes for the
 * AndroidX data binding runtime. A layout id passed to either getDataBinder overload is first
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 69. That number
 * selects a switch case, and the case builds the matching binding only when the root view's tag
 * equals the expected "layout/<name>_0" string. Local numbers 1 to 50 are switched in
 * getDataBinder itself and 51 to 69 in internalGetViewDataBinding0. Two nested holder classes
 * supply the reverse maps used by getLayoutId (tag to layout id) and convertBrIdToString (BR id to
 * property name), and collectDependencies names two further mappers.
 */
package com.melvifen.by;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvifen.by.databinding.ActivityAddActiveBindingImpl;
import com.melvifen.by.databinding.ActivityAddActiveDetailsBindingImpl;
import com.melvifen.by.databinding.ActivityAddLocalMusicBindingImpl;
import com.melvifen.by.databinding.ActivityAdminListManagerBindingImpl;
import com.melvifen.by.databinding.ActivityAppCustomerHelperBindingImpl;
import com.melvifen.by.databinding.ActivityAppRankingListBindingImpl;
import com.melvifen.by.databinding.ActivityChatHistoryMonyDetailBindingImpl;
import com.melvifen.by.databinding.ActivityChatRoomUpdateGreetingNameBindingImpl;
import com.melvifen.by.databinding.ActivityChatRoomUpdateRoomNameBindingImpl;
import com.melvifen.by.databinding.ActivityCircleThemeBindingImpl;
import com.melvifen.by.databinding.ActivityCommentDynamicDetailsBindingImpl;
import com.melvifen.by.databinding.ActivityDynamicDetailsNewBindingImpl;
import com.melvifen.by.databinding.ActivityEditUserNameBindingImpl;
import com.melvifen.by.databinding.ActivityEditUserSignBindingImpl;
import com.melvifen.by.databinding.ActivityExchangeStarDiamondBindingImpl;
import com.melvifen.by.databinding.ActivityFontanaDiTreviBindingImpl;
import com.melvifen.by.databinding.ActivityForbiddenWordBindingImpl;
import com.melvifen.by.databinding.ActivityGiftListDetailsBindingImpl;
import com.melvifen.by.databinding.ActivityGuildMsgBindingImpl;
import com.melvifen.by.databinding.ActivityMatchFindBindingImpl;
import com.melvifen.by.databinding.ActivityMoreExtendedBindingImpl;
import com.melvifen.by.databinding.ActivityMusicListBindingImpl;
import com.melvifen.by.databinding.ActivityMyDecorateBindingImpl;
import com.melvifen.by.databinding.ActivityMyMusicListBindingImpl;
import com.melvifen.by.databinding.ActivityMyVipCarListBindingImpl;
import com.melvifen.by.databinding.ActivityNewChatRoomBindingImpl;
import com.melvifen.by.databinding.ActivityNewChatRoomGalleryBindingImpl;
import com.melvifen.by.databinding.ActivityRoomManageBindingImpl;
import com.melvifen.by.databinding.ActivityRoomManageLogBindingImpl;
import com.melvifen.by.databinding.ActivitySelectChatRoomBindingImpl;
import com.melvifen.by.databinding.ActivitySelectRoomBackgroundBindingImpl;
import com.melvifen.by.databinding.ActivityUpgradeBindingImpl;
import com.melvifen.by.databinding.ActivityUserAttestationBindingImpl;
import com.melvifen.by.databinding.ActivityUserRedBagRecordListBindingImpl;
import com.melvifen.by.databinding.ActivityWithdrawSuccessBindingImpl;
import com.melvifen.by.databinding.DialogAllSendGiftListLayoutBindingImpl;
import com.melvifen.by.databinding.DialogChatUpChooseMicApplyListLayoutBindingImpl;
import com.melvifen.by.databinding.DialogChatUpMicApplyListLayoutBindingImpl;
import com.melvifen.by.databinding.DialogChooseLikeMicInfoLayoutBindingImpl;
import com.melvifen.by.databinding.DialogNewRoomPkLayoutBindingImpl;
import com.melvifen.by.databinding.DialogPkRoomAndRoomBindingImpl;
import com.melvifen.by.databinding.FragmentBlindDateBindingImpl;
import com.melvifen.by.databinding.FragmentCharmRankRankBindingImpl;
import com.melvifen.by.databinding.FragmentChatRoomBindingImpl;
import com.melvifen.by.databinding.FragmentChatRoomNewBindingImpl;
import com.melvifen.by.databinding.FragmentContributionRankBindingImpl;
import com.melvifen.by.databinding.FragmentDefaultBindingImpl;
import com.melvifen.by.databinding.FragmentDynamicCommentBindingImpl;
import com.melvifen.by.databinding.FragmentDynamicFollowBindingImpl;
import com.melvifen.by.databinding.FragmentDynamicHomeBindingImpl;
import com.melvifen.by.databinding.FragmentDynamicLikeBindingImpl;
import com.melvifen.by.databinding.FragmentFindAroundBindingImpl;
import com.melvifen.by.databinding.FragmentFindChatRoomItemBindingImpl;
import com.melvifen.by.databinding.FragmentHappyBindingImpl;
import com.melvifen.by.databinding.FragmentListChatRoomBindingImpl;
import com.melvifen.by.databinding.FragmentLookAroundBindingImpl;
import com.melvifen.by.databinding.FragmentMoreBindingImpl;
import com.melvifen.by.databinding.FragmentMyCarDecorateBindingImpl;
import com.melvifen.by.databinding.FragmentMySeatDecorateBindingImpl;
import com.melvifen.by.databinding.FragmentNewHomeBindingImpl;
import com.melvifen.by.databinding.FragmentOnlineRankBindingImpl;
import com.melvifen.by.databinding.FragmentPopEmojiBindingImpl;
import com.melvifen.by.databinding.FragmentPopRankBindingImpl;
import com.melvifen.by.databinding.FragmentRankingListBindingImpl;
import com.melvifen.by.databinding.FragmentRankingTypeBindingImpl;
import com.melvifen.by.databinding.FragmentRewardPreviewBindingImpl;
import com.melvifen.by.databinding.FragmentSmallEmojiBindingImpl;
import com.melvifen.by.databinding.FragmentStarWorldBindingImpl;
import com.melvifen.by.databinding.ViewIniviteLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As a DataBinderMapper, instances answer the lookups the data binding runtime makes when it binds
 * a view to its generated binding class. The class keeps no instance state. Every table it reads
 * is static and built in a static initializer, so any number of instances behave the same.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local layout numbers start at 1 and run without gaps to 69. SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 as "not mapped here", so a constant of 0 would be
   * indistinguishable from a miss. Adding a layout takes four things: a fresh number, an entry in
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in whichever switch method covers that number, and an entry
   * in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYADDACTIVE = 1;

  private static final int LAYOUT_ACTIVITYADDACTIVEDETAILS = 2;

  private static final int LAYOUT_ACTIVITYADDLOCALMUSIC = 3;

  private static final int LAYOUT_ACTIVITYADMINLISTMANAGER = 4;

  private static final int LAYOUT_ACTIVITYAPPCUSTOMERHELPER = 5;

  private static final int LAYOUT_ACTIVITYAPPRANKINGLIST = 6;

  private static final int LAYOUT_ACTIVITYCHATHISTORYMONYDETAIL = 7;

  private static final int LAYOUT_ACTIVITYCHATROOMUPDATEGREETINGNAME = 8;

  private static final int LAYOUT_ACTIVITYCHATROOMUPDATEROOMNAME = 9;

  private static final int LAYOUT_ACTIVITYCIRCLETHEME = 10;

  private static final int LAYOUT_ACTIVITYCOMMENTDYNAMICDETAILS = 11;

  private static final int LAYOUT_ACTIVITYDYNAMICDETAILSNEW = 12;

  private static final int LAYOUT_ACTIVITYEDITUSERNAME = 13;

  private static final int LAYOUT_ACTIVITYEDITUSERSIGN = 14;

  private static final int LAYOUT_ACTIVITYEXCHANGESTARDIAMOND = 15;

  private static final int LAYOUT_ACTIVITYFONTANADITREVI = 16;

  private static final int LAYOUT_ACTIVITYFORBIDDENWORD = 17;

  private static final int LAYOUT_ACTIVITYGIFTLISTDETAILS = 18;

  private static final int LAYOUT_ACTIVITYGUILDMSG = 19;

  private static final int LAYOUT_ACTIVITYMATCHFIND = 20;

  private static final int LAYOUT_ACTIVITYMOREEXTENDED = 21;

  private static final int LAYOUT_ACTIVITYMUSICLIST = 22;

  private static final int LAYOUT_ACTIVITYMYDECORATE = 23;

  private static final int LAYOUT_ACTIVITYMYMUSICLIST = 24;

  private static final int LAYOUT_ACTIVITYMYVIPCARLIST = 25;

  private static final int LAYOUT_ACTIVITYNEWCHATROOM = 26;

  private static final int LAYOUT_ACTIVITYNEWCHATROOMGALLERY = 27;

  private static final int LAYOUT_ACTIVITYROOMMANAGE = 28;

  private static final int LAYOUT_ACTIVITYROOMMANAGELOG = 29;

  private static final int LAYOUT_ACTIVITYSELECTCHATROOM = 30;

  private static final int LAYOUT_ACTIVITYSELECTROOMBACKGROUND = 31;

  private static final int LAYOUT_ACTIVITYUPGRADE = 32;

  private static final int LAYOUT_ACTIVITYUSERATTESTATION = 33;

  private static final int LAYOUT_ACTIVITYUSERREDBAGRECORDLIST = 34;

  private static final int LAYOUT_ACTIVITYWITHDRAWSUCCESS = 35;

  /**
   * Numbers 36 to 41 cover the dialog layouts. They sit in the first switch alongside the activity
   * layouts, because which switch method handles a layout depends only on its number, not on what
   * kind of layout it is.
   */
  private static final int LAYOUT_DIALOGALLSENDGIFTLISTLAYOUT = 36;

  private static final int LAYOUT_DIALOGCHATUPCHOOSEMICAPPLYLISTLAYOUT = 37;

  private static final int LAYOUT_DIALOGCHATUPMICAPPLYLISTLAYOUT = 38;

  private static final int LAYOUT_DIALOGCHOOSELIKEMICINFOLAYOUT = 39;

  private static final int LAYOUT_DIALOGNEWROOMPKLAYOUT = 40;

  private static final int LAYOUT_DIALOGPKROOMANDROOM = 41;

  /**
   * Fragment layouts start at 42 and continue past the split point at 50, so their cases are
   * divided between the two switch methods.
   */
  private static final int LAYOUT_FRAGMENTBLINDDATE = 42;

  private static final int LAYOUT_FRAGMENTCHARMRANKRANK = 43;

  private static final int LAYOUT_FRAGMENTCHATROOM = 44;

  private static final int LAYOUT_FRAGMENTCHATROOMNEW = 45;

  private static final int LAYOUT_FRAGMENTCONTRIBUTIONRANK = 46;

  private static final int LAYOUT_FRAGMENTDEFAULT = 47;

  private static final int LAYOUT_FRAGMENTDYNAMICCOMMENT = 48;

  private static final int LAYOUT_FRAGMENTDYNAMICFOLLOW = 49;

  /**
   * 50 is the highest number handled by the switch inside getDataBinder. Any number from 51 up
   * falls through to internalGetViewDataBinding0, so renumbering a layout across this boundary
   * means moving its case to the other method.
   */
  private static final int LAYOUT_FRAGMENTDYNAMICHOME = 50;

  /**
   * 51 is the first number resolved by internalGetViewDataBinding0 rather than by getDataBinder's
   * own switch.
   */
  private static final int LAYOUT_FRAGMENTDYNAMICLIKE = 51;

  private static final int LAYOUT_FRAGMENTFINDAROUND = 52;

  private static final int LAYOUT_FRAGMENTFINDCHATROOMITEM = 53;

  private static final int LAYOUT_FRAGMENTHAPPY = 54;

  private static final int LAYOUT_FRAGMENTLISTCHATROOM = 55;

  private static final int LAYOUT_FRAGMENTLOOKAROUND = 56;

  private static final int LAYOUT_FRAGMENTMORE = 57;

  private static final int LAYOUT_FRAGMENTMYCARDECORATE = 58;

  private static final int LAYOUT_FRAGMENTMYSEATDECORATE = 59;

  private static final int LAYOUT_FRAGMENTNEWHOME = 60;

  private static final int LAYOUT_FRAGMENTONLINERANK = 61;

  private static final int LAYOUT_FRAGMENTPOPEMOJI = 62;

  private static final int LAYOUT_FRAGMENTPOPRANK = 63;

  private static final int LAYOUT_FRAGMENTRANKINGLIST = 64;

  private static final int LAYOUT_FRAGMENTRANKINGTYPE = 65;

  private static final int LAYOUT_FRAGMENTREWARDPREVIEW = 66;

  private static final int LAYOUT_FRAGMENTSMALLEMOJI = 67;

  private static final int LAYOUT_FRAGMENTSTARWORLD = 68;

  /**
   * 69 is both the highest local number and the count of layouts. It matches the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIEWINIVITELAYOUT = 69;

  /**
   * Translates R.layout resource ids, which can be any int values, into the dense local numbers
   * above, so both switch statements dispatch on small constants. The capacity of 69 is only an
   * initial size; SparseIntArray grows if more entries are put. The static block below fills it
   * when the class initializes, before any method can run, and the methods shown only read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // Each put pairs one R.layout id with its local number. The keys must be distinct:
    // SparseIntArray keeps one value per key, so a repeated key would leave only the later local
    // number reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_active, LAYOUT_ACTIVITYADDACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_active_details, LAYOUT_ACTIVITYADDACTIVEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_local_music, LAYOUT_ACTIVITYADDLOCALMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin_list_manager, LAYOUT_ACTIVITYADMINLISTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_customer_helper, LAYOUT_ACTIVITYAPPCUSTOMERHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_ranking_list, LAYOUT_ACTIVITYAPPRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_history_mony_detail, LAYOUT_ACTIVITYCHATHISTORYMONYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room_update_greeting_name, LAYOUT_ACTIVITYCHATROOMUPDATEGREETINGNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room_update_room_name, LAYOUT_ACTIVITYCHATROOMUPDATEROOMNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_circle_theme, LAYOUT_ACTIVITYCIRCLETHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_dynamic_details, LAYOUT_ACTIVITYCOMMENTDYNAMICDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_details_new, LAYOUT_ACTIVITYDYNAMICDETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_name, LAYOUT_ACTIVITYEDITUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_sign, LAYOUT_ACTIVITYEDITUSERSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_star_diamond, LAYOUT_ACTIVITYEXCHANGESTARDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fontana_di_trevi, LAYOUT_ACTIVITYFONTANADITREVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forbidden_word, LAYOUT_ACTIVITYFORBIDDENWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_list_details, LAYOUT_ACTIVITYGIFTLISTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guild_msg, LAYOUT_ACTIVITYGUILDMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_find, LAYOUT_ACTIVITYMATCHFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_extended, LAYOUT_ACTIVITYMOREEXTENDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_list, LAYOUT_ACTIVITYMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_decorate, LAYOUT_ACTIVITYMYDECORATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_music_list, LAYOUT_ACTIVITYMYMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_vip_car_list, LAYOUT_ACTIVITYMYVIPCARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_chat_room, LAYOUT_ACTIVITYNEWCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_chat_room_gallery, LAYOUT_ACTIVITYNEWCHATROOMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_manage, LAYOUT_ACTIVITYROOMMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_manage_log, LAYOUT_ACTIVITYROOMMANAGELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_chat_room, LAYOUT_ACTIVITYSELECTCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_room_background, LAYOUT_ACTIVITYSELECTROOMBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_attestation, LAYOUT_ACTIVITYUSERATTESTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_red_bag_record_list, LAYOUT_ACTIVITYUSERREDBAGRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_success, LAYOUT_ACTIVITYWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_all_send_gift_list_layout, LAYOUT_DIALOGALLSENDGIFTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_up_choose_mic_apply_list_layout, LAYOUT_DIALOGCHATUPCHOOSEMICAPPLYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_chat_up_mic_apply_list_layout, LAYOUT_DIALOGCHATUPMICAPPLYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_like_mic_info_layout, LAYOUT_DIALOGCHOOSELIKEMICINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_new_room_pk_layout, LAYOUT_DIALOGNEWROOMPKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pk_room_and_room, LAYOUT_DIALOGPKROOMANDROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blind_date, LAYOUT_FRAGMENTBLINDDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_charm_rank_rank, LAYOUT_FRAGMENTCHARMRANKRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room, LAYOUT_FRAGMENTCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room_new, LAYOUT_FRAGMENTCHATROOMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contribution_rank, LAYOUT_FRAGMENTCONTRIBUTIONRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_default, LAYOUT_FRAGMENTDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_comment, LAYOUT_FRAGMENTDYNAMICCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_follow, LAYOUT_FRAGMENTDYNAMICFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_home, LAYOUT_FRAGMENTDYNAMICHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_like, LAYOUT_FRAGMENTDYNAMICLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_around, LAYOUT_FRAGMENTFINDAROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_chat_room_item, LAYOUT_FRAGMENTFINDCHATROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_happy, LAYOUT_FRAGMENTHAPPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_chat_room, LAYOUT_FRAGMENTLISTCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_look_around, LAYOUT_FRAGMENTLOOKAROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_car_decorate, LAYOUT_FRAGMENTMYCARDECORATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_seat_decorate, LAYOUT_FRAGMENTMYSEATDECORATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_home, LAYOUT_FRAGMENTNEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_rank, LAYOUT_FRAGMENTONLINERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pop_emoji, LAYOUT_FRAGMENTPOPEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pop_rank, LAYOUT_FRAGMENTPOPRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking_list, LAYOUT_FRAGMENTRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking_type, LAYOUT_FRAGMENTRANKINGTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_preview, LAYOUT_FRAGMENTREWARDPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_small_emoji, LAYOUT_FRAGMENTSMALLEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_star_world, LAYOUT_FRAGMENTSTARWORLD);
    // This is the 69th entry, matching the highest local number. A layout id absent from this
    // block makes both getDataBinder overloads return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inivite_layout, LAYOUT_VIEWINIVITELAYOUT);
  }

  /**
   * Builds the binding for a layout with a single root view. An unknown layout id returns null
   * without touching the view, signalling that this mapper has no binding for it. For a known id,
   * the root view must carry a non-null tag equal to the string expected for that layout;
   * otherwise an exception is thrown instead of null. Example: R.layout.fragment_more looks up to
   * 57. The first switch has no case 57, so the call passes to internalGetViewDataBinding0, where
   * a tag of "layout/fragment_more_0" yields a new FragmentMoreBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table comes back as 0, SparseIntArray's default, and the next test
    // treats that as unknown. No local number is 0 or negative, so 0 never collides with a real
    // layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null view passed with an unknown layout id
      // therefore returns null, while a null view with a known id throws a NullPointerException at
      // this call.
      final Object tag = view.getTag();
      // A missing tag is reported as a RuntimeException before any case runs, so the per-layout
      // checks can assume tag is non-null. internalGetViewDataBinding0 does not repeat this test
      // and relies on this method having made it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases cover local numbers 1 through 50, one block per layout. Each block either
      // returns or throws. A number with no case here (51 to 69) leaves the switch without a
      // result and reaches the call after it.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDACTIVE: {
          // Each case compares the tag with a literal of the form "layout/<layout name>_0".
          // Calling equals on the literal keeps the test valid for any tag object: a tag that is
          // not a String simply never matches.
          if ("layout/activity_add_active_0".equals(tag)) {
            return new ActivityAddActiveBindingImpl(component, view);
          }
          // A known layout whose root carries a different tag is a hard error rather than a null
          // result. The message appends the received tag's string form, e.g. "The tag for
          // activity_add_active is invalid. Received: layout/activity_upgrade_0", which shows what
          // the view actually carried.
          throw new IllegalArgumentException("The tag for activity_add_active is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDACTIVEDETAILS: {
          if ("layout/activity_add_active_details_0".equals(tag)) {
            return new ActivityAddActiveDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_active_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDLOCALMUSIC: {
          if ("layout/activity_add_local_music_0".equals(tag)) {
            return new ActivityAddLocalMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_local_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADMINLISTMANAGER: {
          if ("layout/activity_admin_list_manager_0".equals(tag)) {
            return new ActivityAdminListManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admin_list_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPCUSTOMERHELPER: {
          if ("layout/activity_app_customer_helper_0".equals(tag)) {
            return new ActivityAppCustomerHelperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_customer_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPRANKINGLIST: {
          if ("layout/activity_app_ranking_list_0".equals(tag)) {
            return new ActivityAppRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_ranking_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATHISTORYMONYDETAIL: {
          if ("layout/activity_chat_history_mony_detail_0".equals(tag)) {
            return new ActivityChatHistoryMonyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_history_mony_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATROOMUPDATEGREETINGNAME: {
          if ("layout/activity_chat_room_update_greeting_name_0".equals(tag)) {
            return new ActivityChatRoomUpdateGreetingNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_room_update_greeting_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATROOMUPDATEROOMNAME: {
          if ("layout/activity_chat_room_update_room_name_0".equals(tag)) {
            return new ActivityChatRoomUpdateRoomNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_room_update_room_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCIRCLETHEME: {
          if ("layout/activity_circle_theme_0".equals(tag)) {
            return new ActivityCircleThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_circle_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTDYNAMICDETAILS: {
          if ("layout/activity_comment_dynamic_details_0".equals(tag)) {
            return new ActivityCommentDynamicDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_dynamic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICDETAILSNEW: {
          if ("layout/activity_dynamic_details_new_0".equals(tag)) {
            return new ActivityDynamicDetailsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_details_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSERNAME: {
          if ("layout/activity_edit_user_name_0".equals(tag)) {
            return new ActivityEditUserNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSERSIGN: {
          if ("layout/activity_edit_user_sign_0".equals(tag)) {
            return new ActivityEditUserSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGESTARDIAMOND: {
          if ("layout/activity_exchange_star_diamond_0".equals(tag)) {
            return new ActivityExchangeStarDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_star_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFONTANADITREVI: {
          if ("layout/activity_fontana_di_trevi_0".equals(tag)) {
            return new ActivityFontanaDiTreviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fontana_di_trevi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORBIDDENWORD: {
          if ("layout/activity_forbidden_word_0".equals(tag)) {
            return new ActivityForbiddenWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forbidden_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTLISTDETAILS: {
          if ("layout/activity_gift_list_details_0".equals(tag)) {
            return new ActivityGiftListDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_list_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUILDMSG: {
          if ("layout/activity_guild_msg_0".equals(tag)) {
            return new ActivityGuildMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guild_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATCHFIND: {
          if ("layout/activity_match_find_0".equals(tag)) {
            return new ActivityMatchFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_match_find is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREEXTENDED: {
          if ("layout/activity_more_extended_0".equals(tag)) {
            return new ActivityMoreExtendedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_extended is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICLIST: {
          if ("layout/activity_music_list_0".equals(tag)) {
            return new ActivityMusicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDECORATE: {
          if ("layout/activity_my_decorate_0".equals(tag)) {
            return new ActivityMyDecorateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_decorate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYMUSICLIST: {
          if ("layout/activity_my_music_list_0".equals(tag)) {
            return new ActivityMyMusicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_music_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYVIPCARLIST: {
          if ("layout/activity_my_vip_car_list_0".equals(tag)) {
            return new ActivityMyVipCarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_vip_car_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCHATROOM: {
          if ("layout/activity_new_chat_room_0".equals(tag)) {
            return new ActivityNewChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCHATROOMGALLERY: {
          if ("layout/activity_new_chat_room_gallery_0".equals(tag)) {
            return new ActivityNewChatRoomGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_chat_room_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMMANAGE: {
          if ("layout/activity_room_manage_0".equals(tag)) {
            return new ActivityRoomManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMMANAGELOG: {
          if ("layout/activity_room_manage_log_0".equals(tag)) {
            return new ActivityRoomManageLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_manage_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTCHATROOM: {
          if ("layout/activity_select_chat_room_0".equals(tag)) {
            return new ActivitySelectChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTROOMBACKGROUND: {
          if ("layout/activity_select_room_background_0".equals(tag)) {
            return new ActivitySelectRoomBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_room_background is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if ("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERATTESTATION: {
          if ("layout/activity_user_attestation_0".equals(tag)) {
            return new ActivityUserAttestationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_attestation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERREDBAGRECORDLIST: {
          if ("layout/activity_user_red_bag_record_list_0".equals(tag)) {
            return new ActivityUserRedBagRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_red_bag_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWSUCCESS: {
          if ("layout/activity_withdraw_success_0".equals(tag)) {
            return new ActivityWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_success is invalid. Received: " + tag);
        }
        // Local number 36 opens the dialog cases, which follow the same tag-equality rule as the
        // activity cases before them.
        case  LAYOUT_DIALOGALLSENDGIFTLISTLAYOUT: {
          if ("layout/dialog_all_send_gift_list_layout_0".equals(tag)) {
            return new DialogAllSendGiftListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_all_send_gift_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHATUPCHOOSEMICAPPLYLISTLAYOUT: {
          if ("layout/dialog_chat_up_choose_mic_apply_list_layout_0".equals(tag)) {
            return new DialogChatUpChooseMicApplyListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_up_choose_mic_apply_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHATUPMICAPPLYLISTLAYOUT: {
          if ("layout/dialog_chat_up_mic_apply_list_layout_0".equals(tag)) {
            return new DialogChatUpMicApplyListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_chat_up_mic_apply_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSELIKEMICINFOLAYOUT: {
          if ("layout/dialog_choose_like_mic_info_layout_0".equals(tag)) {
            return new DialogChooseLikeMicInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_like_mic_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWROOMPKLAYOUT: {
          if ("layout/dialog_new_room_pk_layout_0".equals(tag)) {
            return new DialogNewRoomPkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_room_pk_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPKROOMANDROOM: {
          if ("layout/dialog_pk_room_and_room_0".equals(tag)) {
            return new DialogPkRoomAndRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pk_room_and_room is invalid. Received: " + tag);
        }
        // Local number 42 opens the fragment cases. Those up to 50 are handled here; the rest of
        // the fragments are handled in internalGetViewDataBinding0.
        case  LAYOUT_FRAGMENTBLINDDATE: {
          if ("layout/fragment_blind_date_0".equals(tag)) {
            return new FragmentBlindDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blind_date is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHARMRANKRANK: {
          if ("layout/fragment_charm_rank_rank_0".equals(tag)) {
            return new FragmentCharmRankRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charm_rank_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATROOM: {
          if ("layout/fragment_chat_room_0".equals(tag)) {
            return new FragmentChatRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATROOMNEW: {
          if ("layout/fragment_chat_room_new_0".equals(tag)) {
            return new FragmentChatRoomNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTRIBUTIONRANK: {
          if ("layout/fragment_contribution_rank_0".equals(tag)) {
            return new FragmentContributionRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contribution_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEFAULT: {
          if ("layout/fragment_default_0".equals(tag)) {
            return new FragmentDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_default is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMICCOMMENT: {
          if ("layout/fragment_dynamic_comment_0".equals(tag)) {
            return new FragmentDynamicCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMICFOLLOW: {
          if ("layout/fragment_dynamic_follow_0".equals(tag)) {
            return new FragmentDynamicFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_follow is invalid. Received: " + tag);
        }
        // Local number 50 is the last case in this switch. A layout renumbered above 50 must have
        // its case in internalGetViewDataBinding0; otherwise it would pass through here and find
        // no match there either.
        case  LAYOUT_FRAGMENTDYNAMICHOME: {
          if ("layout/fragment_dynamic_home_0".equals(tag)) {
            return new FragmentDynamicHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_home is invalid. Received: " + tag);
        }
      }
      // Layouts above 50 are resolved in a second method.
      return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP. With the current numbering,
    // every known id ends in either a new binding or an exception from one of the two switch
    // methods.
    return null;
  }

  /**
   * Variant for bindings whose layout has several root views; only the first view's tag is
   * examined. A null or empty array returns null before any lookup. For a known id the tag must
   * still be present, but the switch below contains no case labels. Once the tag check passes,
   * every id, known or not, therefore returns null from this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early for a null or empty array guarantees that views[0] below is a valid index.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload: 0 means the id is not mapped by this class.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag. A null first element throws a NullPointerException here,
      // and the remaining elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, every local number passes straight through to the null return after
      // the tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: a root-view tag such as "layout/fragment_more_0" becomes the R.layout
   * id of fragment_more. A null tag, or a tag not in the table, yields 0, the same "unknown" value
   * the other lookups use, so callers can test the result against 0. The first call that gets past
   * the null guard loads InnerLayoutIdLookup, whose static block builds the map at that moment.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would simply miss on a null key here, so this guard returns the same 0 without
    // loading InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. The null test must come before unboxing, because
    // converting a null Integer to the int result would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR property id to its name through InnerBrLookup: 0 gives "_all", 1 gives "modelView"
   * and 2 gives "viewModel". Any other id, such as 3, returns null, because SparseArray.get has no
   * other default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and BR ids this class does not cover: the AndroidX base
   * adapters mapper and the mapper in com.p.component_base. New instances are built on every call,
   * and the list's initial capacity fits exactly these two.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both dependencies share the simple name DataBinderMapperImpl with this class. They are
    // therefore written with full package names, since importing either would clash with the class
    // being declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.p.component_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Second half of the dispatch from getDataBinder, covering local numbers 51 to 69. It expects a
   * non-null tag, because the caller has already thrown for a null one. It applies the same rule
   * as the first switch: an exact tag match builds the binding and a mismatch throws
   * IllegalArgumentException. The only link between the two switches is the numbering, so a case
   * must live in the method whose range contains its number.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, 
      View view, int localizedLayoutId, Object tag) {
    // Numbers 1 to 50 have no case here. If one arrived, it would fall to the null return, which
    // getDataBinder passes straight back to its own caller.
    switch(localizedLayoutId) {
      // Local number 51, the first case outside getDataBinder's own switch.
      case  LAYOUT_FRAGMENTDYNAMICLIKE: {
        if ("layout/fragment_dynamic_like_0".equals(tag)) {
          return new FragmentDynamicLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dynamic_like is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDAROUND: {
        if ("layout/fragment_find_around_0".equals(tag)) {
          return new FragmentFindAroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_around is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDCHATROOMITEM: {
        if ("layout/fragment_find_chat_room_item_0".equals(tag)) {
          return new FragmentFindChatRoomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_find_chat_room_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHAPPY: {
        if ("layout/fragment_happy_0".equals(tag)) {
          return new FragmentHappyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_happy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTCHATROOM: {
        if ("layout/fragment_list_chat_room_0".equals(tag)) {
          return new FragmentListChatRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_chat_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOOKAROUND: {
        if ("layout/fragment_look_around_0".equals(tag)) {
          return new FragmentLookAroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_look_around is invalid. Received: " + tag);
      }
      // Case 57 is the one a call with R.layout.fragment_more reaches. A tag such as
      // "layout/fragment_happy_0" on that view throws here with a message naming fragment_more,
      // not fragment_happy.
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCARDECORATE: {
        if ("layout/fragment_my_car_decorate_0".equals(tag)) {
          return new FragmentMyCarDecorateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_car_decorate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYSEATDECORATE: {
        if ("layout/fragment_my_seat_decorate_0".equals(tag)) {
          return new FragmentMySeatDecorateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_seat_decorate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWHOME: {
        if ("layout/fragment_new_home_0".equals(tag)) {
          return new FragmentNewHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONLINERANK: {
        if ("layout/fragment_online_rank_0".equals(tag)) {
          return new FragmentOnlineRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOPEMOJI: {
        if ("layout/fragment_pop_emoji_0".equals(tag)) {
          return new FragmentPopEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pop_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOPRANK: {
        if ("layout/fragment_pop_rank_0".equals(tag)) {
          return new FragmentPopRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pop_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKINGLIST: {
        if ("layout/fragment_ranking_list_0".equals(tag)) {
          return new FragmentRankingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKINGTYPE: {
        if ("layout/fragment_ranking_type_0".equals(tag)) {
          return new FragmentRankingTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking_type is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREWARDPREVIEW: {
        if ("layout/fragment_reward_preview_0".equals(tag)) {
          return new FragmentRewardPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reward_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMALLEMOJI: {
        if ("layout/fragment_small_emoji_0".equals(tag)) {
          return new FragmentSmallEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_small_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARWORLD: {
        if ("layout/fragment_star_world_0".equals(tag)) {
          return new FragmentStarWorldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_star_world is invalid. Received: " + tag);
      }
      // Local number 69, the last case. It corresponds to the final entries in
      // INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
      case  LAYOUT_VIEWINIVITELAYOUT: {
        if ("layout/view_inivite_layout_0".equals(tag)) {
          return new ViewIniviteLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inivite_layout is invalid. Received: " + tag);
      }
    }
    // Reachable only for a number without a case here, which with the current numbering means 1 to
    // 50. getDataBinder never sends those, because its own switch returns or throws for each of
    // them.
    return null;
  }

  /**
   * Keeping the BR id table in a nested class means that, under Java's class initialization rules,
   * the SparseArray is built only when convertBrIdToString first reads sKeys, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 is only an initial size for the three entries below. It neither limits nor
     * pads the ids that can be looked up.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is the data binding library's "_all" entry. Ids 1 and 2 map back to the two property
      // names, so a BR id converts to the string used for that property.
      sKeys.put(0, "_all");
      sKeys.put(1, "modelView");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Uses the same lazy-holder arrangement as InnerBrLookup: the tag-to-layout map is filled only
   * when getLayoutId first reads sKeys. Its keys are the same tag strings compared in the two
   * switch methods. A tag accepted there therefore maps back here to the R.layout id that selected
   * its case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 69 up to a table of 128, and with the default load
     * factor of 0.75 its resize threshold is 96. All 69 entries below fit without the table
     * growing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Each key is the tag a layout's root carries, and each value is that layout's R.layout id.
      // For "layout/activity_add_active_0", getLayoutId returns R.layout.activity_add_active, the
      // same id INTERNAL_LAYOUT_ID_LOOKUP maps to local number 1.
      sKeys.put("layout/activity_add_active_0", R.layout.activity_add_active);
      sKeys.put("layout/activity_add_active_details_0", R.layout.activity_add_active_details);
      sKeys.put("layout/activity_add_local_music_0", R.layout.activity_add_local_music);
      sKeys.put("layout/activity_admin_list_manager_0", R.layout.activity_admin_list_manager);
      sKeys.put("layout/activity_app_customer_helper_0", R.layout.activity_app_customer_helper);
      sKeys.put("layout/activity_app_ranking_list_0", R.layout.activity_app_ranking_list);
      sKeys.put("layout/activity_chat_history_mony_detail_0", R.layout.activity_chat_history_mony_detail);
      sKeys.put("layout/activity_chat_room_update_greeting_name_0", R.layout.activity_chat_room_update_greeting_name);
      sKeys.put("layout/activity_chat_room_update_room_name_0", R.layout.activity_chat_room_update_room_name);
      sKeys.put("layout/activity_circle_theme_0", R.layout.activity_circle_theme);
      sKeys.put("layout/activity_comment_dynamic_details_0", R.layout.activity_comment_dynamic_details);
      sKeys.put("layout/activity_dynamic_details_new_0", R.layout.activity_dynamic_details_new);
      sKeys.put("layout/activity_edit_user_name_0", R.layout.activity_edit_user_name);
      sKeys.put("layout/activity_edit_user_sign_0", R.layout.activity_edit_user_sign);
      sKeys.put("layout/activity_exchange_star_diamond_0", R.layout.activity_exchange_star_diamond);
      sKeys.put("layout/activity_fontana_di_trevi_0", R.layout.activity_fontana_di_trevi);
      sKeys.put("layout/activity_forbidden_word_0", R.layout.activity_forbidden_word);
      sKeys.put("layout/activity_gift_list_details_0", R.layout.activity_gift_list_details);
      sKeys.put("layout/activity_guild_msg_0", R.layout.activity_guild_msg);
      sKeys.put("layout/activity_match_find_0", R.layout.activity_match_find);
      sKeys.put("layout/activity_more_extended_0", R.layout.activity_more_extended);
      sKeys.put("layout/activity_music_list_0", R.layout.activity_music_list);
      sKeys.put("layout/activity_my_decorate_0", R.layout.activity_my_decorate);
      sKeys.put("layout/activity_my_music_list_0", R.layout.activity_my_music_list);
      sKeys.put("layout/activity_my_vip_car_list_0", R.layout.activity_my_vip_car_list);
      sKeys.put("layout/activity_new_chat_room_0", R.layout.activity_new_chat_room);
      sKeys.put("layout/activity_new_chat_room_gallery_0", R.layout.activity_new_chat_room_gallery);
      sKeys.put("layout/activity_room_manage_0", R.layout.activity_room_manage);
      sKeys.put("layout/activity_room_manage_log_0", R.layout.activity_room_manage_log);
      sKeys.put("layout/activity_select_chat_room_0", R.layout.activity_select_chat_room);
      sKeys.put("layout/activity_select_room_background_0", R.layout.activity_select_room_background);
      sKeys.put("layout/activity_upgrade_0", R.layout.activity_upgrade);
      sKeys.put("layout/activity_user_attestation_0", R.layout.activity_user_attestation);
      sKeys.put("layout/activity_user_red_bag_record_list_0", R.layout.activity_user_red_bag_record_list);
      sKeys.put("layout/activity_withdraw_success_0", R.layout.activity_withdraw_success);
      sKeys.put("layout/dialog_all_send_gift_list_layout_0", R.layout.dialog_all_send_gift_list_layout);
      sKeys.put("layout/dialog_chat_up_choose_mic_apply_list_layout_0", R.layout.dialog_chat_up_choose_mic_apply_list_layout);
      sKeys.put("layout/dialog_chat_up_mic_apply_list_layout_0", R.layout.dialog_chat_up_mic_apply_list_layout);
      sKeys.put("layout/dialog_choose_like_mic_info_layout_0", R.layout.dialog_choose_like_mic_info_layout);
      sKeys.put("layout/dialog_new_room_pk_layout_0", R.layout.dialog_new_room_pk_layout);
      sKeys.put("layout/dialog_pk_room_and_room_0", R.layout.dialog_pk_room_and_room);
      sKeys.put("layout/fragment_blind_date_0", R.layout.fragment_blind_date);
      sKeys.put("layout/fragment_charm_rank_rank_0", R.layout.fragment_charm_rank_rank);
      sKeys.put("layout/fragment_chat_room_0", R.layout.fragment_chat_room);
      sKeys.put("layout/fragment_chat_room_new_0", R.layout.fragment_chat_room_new);
      sKeys.put("layout/fragment_contribution_rank_0", R.layout.fragment_contribution_rank);
      sKeys.put("layout/fragment_default_0", R.layout.fragment_default);
      sKeys.put("layout/fragment_dynamic_comment_0", R.layout.fragment_dynamic_comment);
      sKeys.put("layout/fragment_dynamic_follow_0", R.layout.fragment_dynamic_follow);
      sKeys.put("layout/fragment_dynamic_home_0", R.layout.fragment_dynamic_home);
      sKeys.put("layout/fragment_dynamic_like_0", R.layout.fragment_dynamic_like);
      sKeys.put("layout/fragment_find_around_0", R.layout.fragment_find_around);
      sKeys.put("layout/fragment_find_chat_room_item_0", R.layout.fragment_find_chat_room_item);
      sKeys.put("layout/fragment_happy_0", R.layout.fragment_happy);
      sKeys.put("layout/fragment_list_chat_room_0", R.layout.fragment_list_chat_room);
      sKeys.put("layout/fragment_look_around_0", R.layout.fragment_look_around);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_my_car_decorate_0", R.layout.fragment_my_car_decorate);
      sKeys.put("layout/fragment_my_seat_decorate_0", R.layout.fragment_my_seat_decorate);
      sKeys.put("layout/fragment_new_home_0", R.layout.fragment_new_home);
      sKeys.put("layout/fragment_online_rank_0", R.layout.fragment_online_rank);
      sKeys.put("layout/fragment_pop_emoji_0", R.layout.fragment_pop_emoji);
      sKeys.put("layout/fragment_pop_rank_0", R.layout.fragment_pop_rank);
      sKeys.put("layout/fragment_ranking_list_0", R.layout.fragment_ranking_list);
      sKeys.put("layout/fragment_ranking_type_0", R.layout.fragment_ranking_type);
      sKeys.put("layout/fragment_reward_preview_0", R.layout.fragment_reward_preview);
      sKeys.put("layout/fragment_small_emoji_0", R.layout.fragment_small_emoji);
      sKeys.put("layout/fragment_star_world_0", R.layout.fragment_star_world);
      // Last of the 69 entries. Every key is a different string, so no put here replaces an
      // earlier one.
      sKeys.put("layout/view_inivite_layout_0", R.layout.view_inivite_layout);
    }
  }
}
