/*
 * Activity base that sets a fixed layout and fills its navigation title from the subclass's
 * getNavTitle during onCreate.
 */
package com.fentefen.cnn.base;

import android.os.Bundle;
import android.widget.TextView;

import com.fentefen.cnn.R;

/**
 * 只有标题栏的页面
 */
public abstract class BaseTitleActivity extends BaseActivity {

    protected abstract String getNavTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before findViewById, or the title view is not found.
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_nav_title)).setText(getNavTitle());
    }
}
