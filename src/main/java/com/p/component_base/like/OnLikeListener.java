/*
 * Both methods receive the button whose state a click just flipped.
 */
package com.p.component_base.like;

/**
 * 点赞按钮状态被点击切换后回调
 */
public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
