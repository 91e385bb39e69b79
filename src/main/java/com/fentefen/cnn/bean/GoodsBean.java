/*
 * Read-only product row with an id, a title, a price and a nested holder for its image. Every
 * instance reports TYPE_GOODS to a multi-type adapter.
 */
package com.fentefen.cnn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 商品
 */
public class GoodsBean implements MultiItemEntity {
    /**
     * 商品行的类型, 列表只给类型不为0的行加间距
     */
    public static final int TYPE_GOODS = 1;
    private String id;
    private String title;
    private String price;
    /**
     * The image sits in a nested object, so reading it goes through getFiles().getImg(), which
     * fails when files was never set.
     */
    private FilesBean files;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public FilesBean getFiles() {
        return files;
    }

    @Override
    public int getItemType() {
        // This constant is the same for every product, so the row type never varies between
        // instances.
        return TYPE_GOODS;
    }

    public static class FilesBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
