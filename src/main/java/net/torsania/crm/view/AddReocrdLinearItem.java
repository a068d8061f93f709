/*
 * Row for one pending voice recording, showing its length and a delete button. The voice icon's
 * play animation is driven from outside through startPlayAnim and stopPlayAnim. The row's content
 * is shown or hidden only by setImage; setFileData sets the length and the delete action but does
 * not show the row.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.torsania.crm.R;

/**
 * 待发送录音的一行：语音图标、时长和删除按钮。没有录音时（setImage(false)）整行内容不显示。
 */
public class AddReocrdLinearItem extends LinearLayout {

    private View llContent;
    private VoiceImageView ivVoice;
    private TextView tvTime;

    public AddReocrdLinearItem(Context context) {
        this(context, null);
    }

    public AddReocrdLinearItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_add_record_linear_item, this, true);
        llContent = findViewById(R.id.widget_add_record_linear_item_layout);
        ivVoice = (VoiceImageView) findViewById(R.id.widget_add_record_linear_item_voice);
        tvTime = (TextView) findViewById(R.id.widget_add_record_linear_item_time);
    }

    public void setImage(boolean hasRecord) {
        llContent.setVisibility(hasRecord ? VISIBLE : GONE);
    }

    /**
     * @param time 录音时长（毫秒）
     */
    public void setFileData(int time, final OnDeleteListener onDeleteListener) {
        setTime(time);
        findViewById(R.id.widget_add_record_linear_item_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the animation first, so a deleted row is not left with its wave frames
                // still cycling.
                ivVoice.stopPlayAnim();
                if (onDeleteListener != null) {
                    onDeleteListener.onDelete();
                }
            }
        });
    }

    /**
     * @param time 毫秒，显示为整秒，例如 3400 显示 3"
     */
    public void setTime(int time) {
        // Rounds to the nearest second, with halves rounding up: 2600 ms shows 3", 2400 ms shows
        // 2", and a negative length shows 0".
        tvTime.setText(Math.max(0, Math.round(time / 1000f)) + "\"");
    }

    public void startPlayAnim() {
        ivVoice.startPlayAnim();
    }

    public void stopPlayAnim() {
        ivVoice.stopPlayAnim();
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
