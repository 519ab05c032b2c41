/*
 * Update dialog that starts with an update button; after setVisibility it shows a progress bar and
 * percent text that setSchedule fills in.
 */
package com.xj.hyl.td.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xj.hyl.td.R;

public class UpdateDialog extends Dialog {
    Context context;

    TextView tvSchedule, tvUpdate;
    ProgressBar updateProgressBar;

    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        tvUpdate = this.findViewById(R.id.tvUpdate);
        tvSchedule = this.findViewById(R.id.tvSchedule);
        updateProgressBar = this.findViewById(R.id.updateProgressBar);
    }

    /**
     * The view fields are assigned in onCreate, which runs on the first show() or create(), so the
     * setters throw NullPointerException if called earlier.
     */
    public void setRightButton(View.OnClickListener rightOnClick) {
        tvUpdate.setOnClickListener(rightOnClick);
    }

    public void setVisibility() {
        tvUpdate.setVisibility(View.GONE);
        tvSchedule.setVisibility(View.VISIBLE);
        updateProgressBar.setVisibility(View.VISIBLE);
    }

    public void setSchedule(int schedule) {
        // The bar moves only above 4 while the text always updates, e.g. 3 shows "3%" with the bar
        // unchanged, and 50 sets both.
        if (schedule > 4)
            updateProgressBar.setProgress(schedule);
        tvSchedule.setText(schedule + "%");
    }
}
