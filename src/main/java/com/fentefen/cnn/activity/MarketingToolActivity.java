/*
 * Shows four marketing tool pages in a NoScrollViewPager with a MagicIndicator title strip above
 * it. Tapping a title switches pages only when isHavePermission allows that index; otherwise a
 * permission dialog is shown. categoryTitles, categoryFragments and permissionFlags are parallel
 * by index, and the permission list is filled in initData, which runs in onCreate before any tap
 * can arrive. Selecting a page replaces the navigation title with that page's title.
 */
package com.fentefen.cnn.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.fentefen.cnn.R;
import com.fentefen.cnn.Singleton.Singleton;
import com.fentefen.cnn.adapter.MyFragmentPagerAdapter;
import com.fentefen.cnn.fragment.makeTool.IssueActivitiesFragment;
import com.fentefen.cnn.fragment.makeTool.IssueGroupActivitiesFragment;
import com.fentefen.cnn.fragment.makeTool.RedEnvelopeFragment;
import com.fentefen.cnn.view.NoScrollViewPager;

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

public class MarketingToolActivity extends PagerBaseActivity {
    @BindView(R.id.vp_viewpager)
    NoScrollViewPager viewPager;
    @BindView(R.id.indicator_order)
    MagicIndicator indicator;
    @BindView(R.id.tv_nav_title)
    TextView navTitleTv;


    List<Fragment> categoryFragments = new ArrayList<>();
    /**
     * Index-aligned with categoryFragments and permissionFlags; getCount uses this length, so the
     * three must keep the same size and order.
     */
    String[] categoryTitles = new String[]{"店铺红包", "平台红包", "发起团装", "发起活动"};


    /**
     * Permission name each page requires, by page index; an empty string means the page needs no
     * specific name.
     */
    List<String> permissionFlags = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_tool);
        navTitleTv.setText("营销工具");
        initView();
        initListenes();
        initData();
    }

    private void initView() {
        // Both red-envelope pages use one fragment class, created with 2 and 1; the add order here
        // fixes each page's index.
        categoryFragments.add(RedEnvelopeFragment.newInstance(2));
        categoryFragments.add(RedEnvelopeFragment.newInstance(1));
        categoryFragments.add(new IssueGroupActivitiesFragment());
        categoryFragments.add(new IssueActivitiesFragment());

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, categoryFragments);
        viewPager.setAdapter(myFragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return categoryTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(categoryTitles[index]);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_4));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_text_1));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In this class, title taps are the only calls that change the page, so
                        // each change passes the permission check for the tapped index.
                        if (isHavePermission(index)) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25 dp lineWidth instead of following
                // the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 25));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.color_indicator_1));
                return linePagerIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the line and title
        // colours follow the page.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initListenes() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The initial title set in onCreate stays until a page change, since page 0 starts
                // selected without this callback firing.
                navTitleTv.setText(categoryTitles[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        permissionFlags.add("");
        permissionFlags.add("");
        // Pages 2 and 3 additionally need these exact names in the Singleton's permission list.
        permissionFlags.add("GroupLoadingPassengerSource");
        permissionFlags.add("ActivitySource");
        // The result is ignored; because page 0's flag is empty, this only shows the dialog at
        // startup when the user holds no permissions at all.
        isHavePermission(0);
    }

    // An empty flag means the tab needs no specific permission, but the user must have at least one
    private boolean isHavePermission(int position) {
        List<String> permissionList = Singleton.getInstance().getPermissions();
        // position must be a valid index into permissionFlags. Example with permissions
        // ["ActivitySource"]: index 3 passes, index 2 fails because its name is absent, and index
        // 0 passes because its flag is empty. An empty list fails every index.
        if (permissionList.isEmpty() || (!permissionFlags.get(position).isEmpty() && !permissionList.contains(permissionFlags.get(position)))) {
            showPermissionDialog();
            return false;
        }
        return true;
    }
}
