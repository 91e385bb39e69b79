/*
 * Stand-in for CardSlideView's CardHolder (com.crazysunj.cardslideview), which no registry
 * serves: makes a card's view and fills it with one item.
 */
package com.crazysunj.cardslideview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface CardHolder<T> {
    View onCreateView(LayoutInflater inflater, ViewGroup parent);

    void onBindView(CardViewHolder holder, T data, int position);
}
