/*
 * Stand-in for MagicIndicator's IPagerIndicator (not served): the mark under the titles, which
 * must be a View. It is laid over the titles' row, so their bounds are its coordinates.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /**
     * The pager is at position, moved positionOffset (0..1) of the way to the next title.
     */
    void onPositionChanged(List<View> titles, int position, float positionOffset);
}
