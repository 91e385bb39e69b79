/*
 * TextView that shows each tag as a padded chip with a background and white text, followed by the
 * plain content.
 */
package com.fentefen.cnn.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fentefen.cnn.R;

import java.util.List;

/**
 * 以标签样式显示若干文字, 后接普通内容
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiTagAndContent(List<String> tags, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String tag : tags) {
            int start = builder.length();
            // Each tag gets a space on each side, and the chip spans cover the padded text. One
            // unstyled space then separates it from what follows. For example, tags A and BC with
            // content x give " A   BC  x", with chips over 0..3 and 4..8. With no tags, only the
            // content is shown.
            builder.append(" ").append(tag).append(" ");
            builder.setSpan(new BackgroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_text_6)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_white)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        builder.append(content);
        setText(builder);
    }
}
