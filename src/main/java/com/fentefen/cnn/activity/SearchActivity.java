/*
 * Links the tab strip and the pager in both directions at creation. On each search it builds a
 * fresh goods page and strategy page for the trimmed keyword and installs them through a new pager
 * adapter. The pager has no adapter before the first search.
 */
package com.fentefen.cnn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.fentefen.cnn.R;
import com.fentefen.cnn.adapter.MyFragmentPagerAdapter;
import com.fentefen.cnn.base.BaseActivity;
import com.fentefen.cnn.fragment.SearchGoodsFragment;
import com.fentefen.cnn.fragment.SearchStrategyFragment;
import com.fentefen.cnn.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: 商品和攻略两个标签页, 每次搜索换上新的一组列表
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search_text)
    EditText searchEt;
    @BindView(R.id.tl_tabs)
    TabLayout tabLayout;
    @BindView(R.id.vp_viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Tab taps move the pager and page swipes move the tab; each listener covers one
        // direction.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @OnClick({R.id.bt_search})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                // Trimmed before the check, so surrounding spaces are not part of the keyword
                // passed to the pages.
                String key = searchEt.getText().toString().trim();
                if (StringUtils.isEmpty(key)) {
                    showToast("请输入搜索关键字");
                    return;
                }
                // Page 0 searches goods and page 1 searches strategies, and each fragment receives
                // the same keyword.
                List<Fragment> fragments = new ArrayList<>();
                fragments.add(SearchGoodsFragment.newInstance(key));
                fragments.add(SearchStrategyFragment.newInstance(key));
                viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragments));
                // A new adapter shows page 0 without telling the tabs, so the tabs follow here.
                tabLayout.getTabAt(0).select();
                break;
            default:
                break;
        }
    }
}
