/*
 * Builds a title bar from XML attributes: background colour, centre title, left text and icon,
 * right text and up to two right icons. init reads each attribute with a default (R.color.bule for
 * the background, white for text, 0 for icons), inflates view_title, applies the values and adds
 * the inflated root to this layout. Tapping the left image finishes the hosting context cast to
 * Activity, so a non-Activity context makes that cast throw on tap. The public setters afterwards
 * change only the texts.
 */
package com.misatia.xstd.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.misatia.xstd.R;
import com.misatia.xstd.databinding.ViewTitleBinding;

public class MyTitle extends LinearLayout {

    private ViewTitleBinding binding;

    public MyTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTitle);
        int bg = typedArray.getColor(R.styleable.MyTitle_bgColor, ContextCompat.getColor(context, R.color.bule));
        String title = typedArray.getString(R.styleable.MyTitle_titleText);
        int titleColor = typedArray.getColor(R.styleable.MyTitle_titleColor, ContextCompat.getColor(context, android.R.color.white));

        String leftTxt = typedArray.getString(R.styleable.MyTitle_leftText);
        int leftTextColor = typedArray.getColor(R.styleable.MyTitle_leftTextColor, ContextCompat.getColor(context, android.R.color.white));

        String rightTitle = typedArray.getString(R.styleable.MyTitle_rightTitle);
        int rightTitleColor = typedArray.getColor(R.styleable.MyTitle_rightTitleColor, ContextCompat.getColor(context, android.R.color.white));

        // A missing icon reads as 0. For the right icons, 0 clears the image and hides the view
        // below; for the left icon, 0 keeps the layout's own image.
        int rightIcon = typedArray.getResourceId(R.styleable.MyTitle_rightIcon, 0);
        int rightIcon2 = typedArray.getResourceId(R.styleable.MyTitle_rightIcon2, 0);
        int leftIcon = typedArray.getResourceId(R.styleable.MyTitle_leftIcon, 0);
        typedArray.getInt(R.styleable.MyTitle_titleType, 1);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_title, this, false);
        binding.parent.setBackgroundColor(bg);
        // Only the left text gets an explicit empty-string fallback, while a null title or right
        // title is passed straight to setText.
        binding.tvLeft.setText(leftTxt == null ? "" : leftTxt);
        binding.tvRightTitle.setText(rightTitle);
        binding.imgLeft.setOnClickListener(v -> {
            ((Activity) context).finish();
        });
        binding.tvLeft.setTextColor(leftTextColor);
        binding.tvRightTitle.setTextColor(rightTitleColor);

        binding.tvTitle.setText(title);
        binding.tvTitle.setTextColor(titleColor);
        binding.imgRight.setImageResource(rightIcon);
        binding.imgRight2.setImageResource(rightIcon2);
        if (leftIcon != 0) {
            binding.imgLeft.setImageResource(leftIcon);
        }
        if (rightIcon == 0) {
            binding.imgRight.setVisibility(GONE);
        }
        if (rightIcon2 == 0) {
            binding.imgRight2.setVisibility(GONE);
        }
        addView(binding.getRoot());
        // Recycling comes last because the TypedArray must not be read after recycle.
        typedArray.recycle();
    }

    /**
     * Looks the id up among this bar's descendants, so callers can reach inner views without the
     * binding.
     */
    public View getView(int res) {
        return findViewById(res);
    }

    public void setLeftTxt(String title) {
        binding.tvLeft.setText(title);
    }

    public void setRightTxt(String title) {
        binding.tvRightTitle.setText(title);
    }

    public String getRightTxt() {
        return binding.tvRightTitle.getText().toString();
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }
}
