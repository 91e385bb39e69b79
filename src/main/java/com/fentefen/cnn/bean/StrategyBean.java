/*
 * Read-only article row with an id, a title, an image and an author nickname. Every instance
 * reports TYPE_ARTICLE to a multi-type adapter.
 */
package com.fentefen.cnn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 攻略/日记文章
 */
public class StrategyBean implements MultiItemEntity {
    /**
     * 文章行的类型(不为0)
     */
    public static final int TYPE_ARTICLE = 1;
    private String id;
    private String title;
    private String img;
    private String nickname;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int getItemType() {
        // The type is fixed, so a list that mixes articles with other rows depends on those rows
        // returning different values.
        return TYPE_ARTICLE;
    }
}
