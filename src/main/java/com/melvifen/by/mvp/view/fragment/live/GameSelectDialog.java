/*
 * Shows a bottom dialog that lists games grouped by kind, built from a JSON list cached in shared
 * preferences under "game_list". Callers first call with(context), which stores a new static
 * instance, then showDialog, which parses and groups the cached games and then configures and
 * shows that static instance. The adapter receives two parallel lists, the game groups and their
 * labels. Tapping a game forwards its id and name to the caller's GameSelectListener and dismisses
 * the static instance. onDestroy clears the static reference only while it still points at the
 * dialog being destroyed.
 */
package com.melvifen.by.mvp.view.fragment.live;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.p.component_base.nicedialog.BaseNiceDialog;
import com.p.component_base.nicedialog.NiceDialog;
import com.p.component_base.nicedialog.ViewConvertListener;
import com.p.component_base.nicedialog.ViewHolder;
import com.p.component_base.utils.SPCommenUtils;
import com.p.component_data.bean.GameInfo;
import com.melvifen.by.R;
import com.melvifen.by.mvp.adapter.GameSelectListAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GameSelectDialog extends NiceDialog {
    /**
     * Set by with and read by showDialog and by the click listener, so a later with call redirects
     * both to the newer dialog.
     */
    private static GameSelectDialog instance;
    private Context mContext;
    private List<List<GameInfo>> mGameKindList;
    private List<String> mGameKinds;
    private List<GameInfo> mGameInfos;

    public static GameSelectDialog with(Context context) {
        instance = new GameSelectDialog(context);
        return instance;
    }

    /**
     * Fragments need a public no-argument constructor so the system can re-create them; a dialog
     * built this way has no context set.
     */
    public GameSelectDialog() {
    }

    private GameSelectDialog(Context context) {
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this check, an older dialog being destroyed would clear the reference to a newer
        // dialog that with has since created.
        if (instance == this) {
            instance = null;
        }
    }

    private GameSelectListener mGameSelectListener;
    /**
     * Returns without showing anything when no listener is given. Otherwise the games are grouped
     * before the dialog is configured, so both lists are filled by the time convertView builds the
     * adapter.
     */
    public void showDialog(FragmentManager manager, GameSelectListener gameSelectListener) {
        if (gameSelectListener == null) {
            return;
        }
        getGameList();
        mGameSelectListener = gameSelectListener;
        // Configures the static instance rather than this; in the usual
        // with(context).showDialog(...) chain they are the same object.
        instance.setLayoutId(R.layout.dialog_game_list)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        RecyclerView recyclerView = holder.getView(R.id.game_rv);
                        // Entry i of mGameKinds is the label for group i of mGameKindList;
                        // getGameList keeps the two lists aligned.
                        GameSelectListAdapter gameSelectListAdapter = new GameSelectListAdapter(mContext, mGameKindList, mGameKinds);
                        gameSelectListAdapter.setGameClickListener(mGameClickListener);
                        recyclerView.setAdapter(gameSelectListAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                        TextView closeButton = (TextView) holder.getView(R.id.tv_close_btn);
                        closeButton.setOnClickListener(v -> dismiss());
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setDimAmount(0.8f)
                .show(manager);
    }

    /**
     * Only success acts on a click: it hands the game to the caller and closes the dialog that
     * with most recently created.
     */
    private GameSelectListAdapter.GameClickListener mGameClickListener = new GameSelectListAdapter.GameClickListener() {
        @Override
        public void success(GameInfo gameInfo) {
            mGameSelectListener.selectGameId(gameInfo.getId(), gameInfo.getGameName());
            instance.dismiss();
        }

        @Override
        public void error(int code) {

        }

        @Override
        public void isOpen(int isOpen, int isOpenCard, GameInfo gameInfo) {

        }
    };

    /**
     * -  类型：pc端游 mobile手游 recreation娱乐 mentality心理咨询 literature文艺生活
     */
    private void getGameList() {
        // Both lists are rebuilt on every call, so each showing reflects the current contents of
        // the preference.
        mGameKinds = new ArrayList<>();
        mGameKindList = new ArrayList<>();
        List<GameInfo> pcGames = new ArrayList<>();
        List<GameInfo> mobileGames = new ArrayList<>();
        List<GameInfo> recreationGames = new ArrayList<>();
        List<GameInfo> mentalityGames = new ArrayList<>();
        List<GameInfo> literatureGames = new ArrayList<>();
        String gameStr = SPCommenUtils.getString("game_list", "");
        Gson gson = new Gson();
        Type listType = new TypeToken<List<GameInfo>>() {
        }.getType();
        mGameInfos = gson.fromJson(gameStr, listType);
        // Gson yields null for an empty string, so when nothing is cached the dialog opens with no
        // groups instead of failing.
        if (mGameInfos == null) {
            mGameInfos = new ArrayList<>();
        }
        for (GameInfo gameInfo : mGameInfos) {
            // A type that is not one of the five listed values matches no case, and that game is
            // left out of every group.
            switch (gameInfo.getType()) {
                case "pc":
                    pcGames.add(gameInfo); break;
                case "mobile":
                    mobileGames.add(gameInfo); break;
                case "recreation":
                    recreationGames.add(gameInfo); break;
                case "mentality":
                    mentalityGames.add(gameInfo); break;
                case "literature":
                    literatureGames.add(gameInfo); break;
            }
        }
        // Groups are added in the fixed order pc, mobile, recreation, mentality, literature, and
        // only when non-empty. For example, if only mobile and literature games exist, the mobile
        // label sits at index 0 and the literature label at index 1.
        if (!pcGames.isEmpty()) {
            mGameKindList.add(pcGames);
            mGameKinds.add("端游");
        }
        if (!mobileGames.isEmpty()) {
            mGameKindList.add(mobileGames);
            mGameKinds.add("手游");
        }
        if (!recreationGames.isEmpty()) {
            mGameKindList.add(recreationGames);
            mGameKinds.add("娱乐");
        }
        if (!mentalityGames.isEmpty()) {
            mGameKindList.add(mentalityGames);
            mGameKinds.add("心理咨询");
        }
        if (!literatureGames.isEmpty()) {
            mGameKindList.add(literatureGames);
            mGameKinds.add("文艺生活");
        }
    }

    /**
     * Receives the id and display name of the tapped game; it is called once per selection, just
     * before the dialog dismisses.
     */
    public interface GameSelectListener {
        void selectGameId(int gameId, String gameName);
    }
}
