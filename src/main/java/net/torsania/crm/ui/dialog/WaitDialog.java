/*
 * Blocking wait dialog that shows a hint and, optionally, a seconds countdown ending in a time-out
 * callback. When haveTimer is set, show() starts a Timer whose DescTimerTask posts message 0 each
 * second to handler. The handler runs on the creating thread, decrements currTime, updates the
 * label, and at zero cancels the timer and calls onTimeOutListener without dismissing the dialog.
 * dismiss() stops the timer, and detaching from the window notifies onDetachedListener.
 */
package net.torsania.crm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import custom.frame.ui.dialog.listener.OnDetachedListener;

import java.util.Timer;
import java.util.TimerTask;

import net.torsania.crm.R;

public class WaitDialog extends Dialog {
	private TextView content, time;
	private Context context = null;
	private String contentString = "请稍后...";
	private boolean haveTimer = false;
	private boolean haveHintTxt = true;
	private int overTime = 20;
	private int currTime = 0;
	private OnTimeOutListener onTimeOutListener = null;
	private OnDetachedListener onDetachedListener = null;

	Timer timer;
	DescTimerTask timerTask;

	public interface OnTimeOutListener {
		void onTimeOut();
	}

	/**
	 * Runs on the Timer's background thread, so it only posts a message; the view updates happen
	 * in handler.
	 */
	class DescTimerTask extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The first tick fires at once (delay 0). With overTime 20, the label drops from 20 to
			// 19 right away and reaches 0 about 19 s after show().
			currTime--;
			setTime(currTime);
			if (currTime <= 0) {
				if (timer != null && timerTask != null) {
					timer.cancel();
					timerTask.cancel();
					if (onTimeOutListener != null) {
						onTimeOutListener.onTimeOut();
					}
				}
			}
		};
	};

	public WaitDialog(Context context) {
		super(context, R.style.normal_dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.dialog_wait);
		initWidget();
		setCanceledOnTouchOutside(false);
	}

	private void initWidget() {
		content = (TextView) findViewById(R.id.dialog_wait_content);
		time = (TextView) findViewById(R.id.dialog_wait_time);
	}

	public void setContent(String content) {
		this.contentString = content;
		if (this.content != null) {
			this.content.setText(contentString);
		}
	}

	public void setText(String str) {
		setContent(str);
	}

	public void show() {
		try {
			if (!isShowing()) {
				super.show();
			}
		} catch (Exception e) {

		}
		if (haveTimer) {
			time.setVisibility(View.VISIBLE);
			// Stops the old timer and drops queued ticks, so a repeated show() does not run two
			// countdowns against the same currTime.
			if (timer != null) {
				timer.cancel();
			}
			handler.removeMessages(0);
			timer = new Timer();
			timerTask = new DescTimerTask();
			timer.schedule(timerTask, 0, 1000);
			currTime = overTime;
			setTime(currTime);
			// Only timed waits are made non-cancelable, and nothing here makes them cancelable
			// again.
			setCancelable(false);
		} else {
			time.setVisibility(View.GONE);
		}
		if (haveHintTxt) {
			content.setVisibility(View.VISIBLE);
			content.setText(contentString);
		} else {
			content.setVisibility(View.GONE);
		}
	}

	public void setHaveTimer(boolean haveTimer) {
		this.haveTimer = haveTimer;
	}

	public void setHaveHintTxt(boolean have) {
		haveHintTxt = have;
	}

	public void setOverTime(int time) {
		this.overTime = time;
	}

	private void setTime(int time) {
		this.time.setText(time + "秒");
	}

	/**
	 * Changes the hint without touching contentString, so the next show() puts the stored hint
	 * back. Needs the views from onCreate.
	 */
	public void setTimeTxt(int visiable, String txt) {
		time.setVisibility(visiable);
		content.setText(txt);
	}

	public void dismiss() {
		// When the dialog is not showing, nothing here runs, including stopping the timer.
		if (isShowing()) {
			try {
				super.dismiss();
			} catch (Exception e) {

			}
			if (timer != null) {
				timer.cancel();
			}
			if (timerTask != null) {
				timerTask.cancel();
			}
		}
	}

	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (onDetachedListener != null) {
			onDetachedListener.onDetach();
		}
	};

	public void setOnDetachedListener(OnDetachedListener onDetachedListener) {
		this.onDetachedListener = onDetachedListener;
	}

	public void setOnTimeOutListener(OnTimeOutListener onTimeOutListener) {
		this.onTimeOutListener = onTimeOutListener;
	}
}
