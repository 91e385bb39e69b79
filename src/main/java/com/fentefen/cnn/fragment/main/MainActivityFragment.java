/*
 * Shows three child fragments in a ViewPager, with a MagicIndicator strip of titles above it that
 * follows swipes and switches pages on tap. initView fills categoryFragments and hands them to
 * MyFragmentPagerAdapter through the child fragment manager. It then builds a CommonNavigator
 * whose adapter draws one title per entry in categoryTitles plus a line indicator, and finally
 * ties indicator and pager together with ViewPagerHelper. Titles and pages are linked only by
 * index, so categoryFragments and categoryTitles must have the same length and order.
 */
package com.fentefen.cnn.fragment.main;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fentefen.cnn.R;
import com.fentefen.cnn.adapter.MyFragmentPagerAdapter;
import com.fentefen.cnn.base.BaseImmersionFragment;
import com.fentefen.cnn.fragment.BusinessActivityFragment;
import com.fentefen.cnn.fragment.GroupActivityFragment;
import com.fentefen.cnn.fragment.HotActivityFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 首页 活动
 */
public class MainActivityFragment extends BaseImmersionFragment {

    /**
     * Inside getIndicator a local variable also named indicator hides this field.
     */
    @BindView(R.id.indicator_order)
    MagicIndicator indicator;
    @BindView(R.id.vp_viewpager)
    ViewPager viewPager;

    /**
     * The order here must match categoryTitles, because clicking title i calls setCurrentItem(i)
     * on the pager built from this list.
     */
    List<Fragment> categoryFragments = new ArrayList<>();
    String [] categoryTitles = {"热门活动","团装活动","商家活动"};

    @Override
    protected void initView(View view) {
        categoryFragments.add(new HotActivityFragment());
        categoryFragments.add(new GroupActivityFragment());
        categoryFragments.add(new BusinessActivityFragment());
        // The child fragment manager is used because the pages are nested inside this fragment, so
        // their lifecycle follows this one.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(),
                context, categoryFragments);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setSkimOver(true);
        // Adjust mode spreads the titles across the strip's width instead of letting the strip
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count comes from categoryTitles, not from categoryFragments.
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(categoryTitles[index]);
                titleView.setTextSize(16);
                titleView.getPaint().setFakeBoldText(true);
                // ColorTransitionPagerTitleView blends between these two colours as the pager
                // scrolls between pages.
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_1));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (25dp), whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The line's two ends move with different interpolators, so it stretches and then
                // shrinks during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // bind forwards the pager's scroll and selection events to the indicator, which passes
        // them to the navigator set just above.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_main_activity;
    }

}
