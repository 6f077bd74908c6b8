/*
 * Parses the raw response in two steps: org.json pulls out the data object, then Gson maps that
 * object to GuessLikeList for HomeRecommendFragment.reGuessLikeList.
 */
package unnamed;

import com.google.gson.Gson;
import com.p.component_data.bean.GuessLikeList;
import com.melvifen.by.mvp.view.fragment.home.HomeRecommendFragment;

import org.json.JSONObject;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

/**
 * 猜你喜欢（play/guessLikePlay）的回调：取出 data（total、playHosts）交给 reGuessLikeList。
 * 解析不了的响应直接丢掉。
 */
public class GuessLikeCallback extends BaseHttpRequestCallback<String> {
    private final HomeRecommendFragment fragment;

    public GuessLikeCallback(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            // A body that is not JSON, or has no data key, throws here and lands in the catch, so
            // the fragment is not called.
            JSONObject data = new JSONObject(response).getJSONObject("data");
            GuessLikeList guessLikeList = new Gson().fromJson(data.toString(), GuessLikeList.class);
            fragment.reGuessLikeList(guessLikeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
    }
}
