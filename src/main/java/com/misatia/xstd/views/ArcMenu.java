/*
 * Draws six text items and a menu button, all anchored to the frame's bottom-end corner, with each
 * item shifted onto a quarter circle so the set fans out from the button. Tapping the button or an
 * item toggles the items' visibility. An item tap also reports its 1-based position to the
 * registered listener.
 */
package com.misatia.xstd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.misatia.xstd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弧形菜单：点击菜单按钮展开/收起，1-6号子项排在按钮周围的四分之一圆弧上
 */
public class ArcMenu extends FrameLayout {
    private static final String[] ITEM_NAMES = {"站点一", "站点二", "站点三", "站点四", "输入网址", "清除缓存"};

    private final List<TextView> items = new ArrayList<>();
    private OnMenuItemClickListener onMenuItemClickListener;
    private boolean open;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 130 dp in pixels; at density 2.0 it is 260 px.
        float radius = 130 * getResources().getDisplayMetrics().density;
        for (int i = 1; i <= ITEM_NAMES.length; i++) {
            TextView item = addButton(ITEM_NAMES[i - 1]);
            // Angles step from 0 to π/2 in five equal parts. Item 1 sits at 0, straight left of
            // the button, and item 6 at π/2, straight above. Item 3 lands at π/5 (36°); negative
            // translations move left and up.
            double angle = Math.PI / 2 * (i - 1) / (ITEM_NAMES.length - 1);
            item.setTranslationX((float) (-radius * Math.cos(angle)));
            item.setTranslationY((float) (-radius * Math.sin(angle)));
            item.setVisibility(GONE);
            item.setTag(i);
            // Copied into a final local so the lambda reports this item's own 1-based position.
            final int pos = i;
            item.setOnClickListener(v -> {
                toggle();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onClick(v, pos);
                }
            });
            items.add(item);
        }
        // Added last so it draws above the items, which share its corner before they are shifted.
        addButton("菜单").setOnClickListener(v -> toggle());
    }

    private TextView addButton(String text) {
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundResource(R.drawable.arc_menu_item);
        button.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        // The end and bottom margins are twice the padding, 16 dp, keeping the group off the
        // screen edge.
        params.setMargins(padding, padding, 2 * padding, 2 * padding);
        addView(button, params);
        return button;
    }

    private void toggle() {
        open = !open;
        for (View item : items) {
            item.setVisibility(open ? VISIBLE : GONE);
        }
    }

    /** 标记选中的子项 */
    public void setSelect(int pos) {
        for (int i = 0; i < items.size(); i++) {
            // Positions are 1-based, so pos 1 selects the first item, and 0 or anything above six
            // clears them all.
            items.get(i).setSelected(i + 1 == pos);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        void onClick(View view, int pos);
    }
}
