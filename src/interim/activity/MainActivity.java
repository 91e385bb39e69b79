package com.fentefen.cnn.activity;

import com.fentefen.cnn.base.BaseActivity;

/**
 * Interim: stands where the first-commit MainActivity goes until its tabs compile; the [start]
 * issue deletes this file and takes activity/MainActivity.java into the build.
 */
public class MainActivity extends BaseActivity {
}
