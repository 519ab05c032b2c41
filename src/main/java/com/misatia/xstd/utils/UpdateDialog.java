/*
 * Update dialog with a button that hides itself to reveal a progress bar and percentage. Its views
 * are looked up in onCreate, which runs on the first show(), so setRightButton, setVisibility and
 * setSchedule throw NullPointerException if called before then.
 */
package com.misatia.xstd.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misatia.xstd.R;

/**
 * @描述: 更新弹窗
 */
public class UpdateDialog extends Dialog {

    Context context;
    TextView tvUpdate,tvSchedule;
    ProgressBar updateProgressBar;

    public UpdateDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.update_dialog);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        tvUpdate = findViewById(R.id.tvUpdate);
        tvSchedule = findViewById(R.id.tvSchedule);
        updateProgressBar=findViewById(R.id.updateProgressBar);
    }

    public void setRightButton(View.OnClickListener listener) {
        tvUpdate.setOnClickListener(listener);
    }

    /** 设置进度条可见并隐藏按钮*/
    public void setVisibility(){
        tvUpdate.setVisibility(View.GONE);
        tvSchedule.setVisibility(View.VISIBLE);
        updateProgressBar.setVisibility(View.VISIBLE);
    }

    /** 设置进度条百分比*/
    public void setSchedule(int schedule){
        // Values of 4 or less leave the bar unchanged but still update the text: 3 shows "3%" with
        // no bar movement, while 50 sets both.
        if(schedule>4){
            updateProgressBar.setProgress(schedule);
        }
        tvSchedule.setText(schedule+"%");
    }

}
