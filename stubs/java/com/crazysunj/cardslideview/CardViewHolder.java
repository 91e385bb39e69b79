/*
 * Stand-in for CardSlideView's CardViewHolder (com.crazysunj.cardslideview), which no registry
 * serves: a card's view and a lookup of the views inside it.
 */
package com.crazysunj.cardslideview;

import android.view.View;

public class CardViewHolder {
    public final View itemView;

    public CardViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
