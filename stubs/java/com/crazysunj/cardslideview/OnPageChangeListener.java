/*
 * Stand-in for CardSlideView's OnPageChangeListener (com.crazysunj.cardslideview), which no
 * registry serves: hears which card a CardSlideView has settled on.
 */
package com.crazysunj.cardslideview;

public interface OnPageChangeListener {
    void onPageSelected(int position);
}
