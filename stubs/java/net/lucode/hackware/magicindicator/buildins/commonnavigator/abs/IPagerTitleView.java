/*
 * Stand-in for MagicIndicator's IPagerTitleView (not served): a tab title, which must be a View.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /**
     * 1 is selected, 0 is normal; values between come while the pager scrolls.
     */
    void onSelectedFraction(float fraction);
}
