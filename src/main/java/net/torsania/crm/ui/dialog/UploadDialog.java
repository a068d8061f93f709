/*
 * Shows an upload-in-progress dialog whose bar moves by a simulated estimate rather than by real
 * transfer reports. show() resets the bar, fills in the texts and starts runnable, which reposts
 * itself through handler every 500 ms and adds a random step to currentSize until the percentage
 * of uploadSize reaches 99. Callers set uploadSize and the text options before show(), and can
 * push a real value with setProgress. The simulation stops on stopSimulationProgress, dismiss or
 * the cancel button, and the dismiss listener zeroes the counters so a reused dialog starts again.
 */
package net.torsania.crm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.widgets.ripples.RippleTextView;
import custom.widgets.ripples.listener.OnClickConfirmListener;

import java.util.Random;

import net.torsania.crm.R;

public class UploadDialog extends Dialog implements OnClickConfirmListener {
	private TextView content;
	private RippleTextView cancel;
	private NumberProgressBar numberProgressBar;
	private String contentString = "正在发布，请稍后";
	private String cancleString = "取消发送";
	private boolean isShowCancelBtn = true;
	private int maxValue = 100;
	private int currentValue = 0;
	private long uploadSize=0;
	private long currentSize=0;
	private Context context;
	
	/**
	 * Each tick adds 30 to 109 units, because nextInt(80) gives 0..79. For example, uploadSize
	 * 2000 and a first step of 50 give 50 / 2000 * 100 = 2.5, shown as 2. The value is capped at
	 * 99 so the bar never reaches full on its own. At the cap it stops reposting, and with
	 * uploadSize 0 it never reposts at all.
	 */
	Runnable runnable=new Runnable() {
		@Override
		public void run() {
			if(uploadSize>0){
				int randomAddSize=new Random().nextInt(80)+30;
				currentSize=currentSize+randomAddSize;
				float tmp=(currentSize/((uploadSize)*1.0f))*100f;
				if(tmp>=99f){
					tmp=99;
				}
				numberProgressBar.setProgress((int)tmp);
				if (tmp>=99) {
					handler.removeCallbacks(runnable);
				}else {
					handler.postDelayed(runnable, 500);
				}
			}
		}
	};

	/**
	 * No messages are handled; the handler only posts runnable onto the thread that created the
	 * dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

		};
	};


	private OnCancelClickListener onCancelClickListener=null;

	public UploadDialog(Context context) {
		super(context, R.style.normal_dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.dialog_upload);
		initWidget();
		init();
	}

	private void initWidget() {
		cancel = (RippleTextView) findViewById(R.id.dialog_upload_cancel);
		content = (TextView) findViewById(R.id.dialog_simple_hint_content);
		numberProgressBar = (NumberProgressBar) findViewById(R.id.dialog_upload_progressbar);
		setCanceledOnTouchOutside(true);
		cancel.setOnClickConfirmListener(this);
	}

	private void init() {
		setCancelable(false);
		// Runs on every dismissal, so a later show() counts currentSize from zero again.
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				currentValue = 0;
				currentSize=0;
				handler.removeCallbacks(runnable);
			}
		});
	}

	@Override
	public void onConfirmClick(View v) {
		// The listener runs before the dialog closes.
		if (v == cancel) {
			if (onCancelClickListener != null) {
				onCancelClickListener.onCancel();
			}
			dismiss();
			handler.removeCallbacks(runnable);
		}
	}

	public UploadDialog setContentString(String contentString) {
		this.contentString = contentString;
		return this;
	}

	public void isShowCancelBtn(boolean isShowCancelBtn) {
		this.isShowCancelBtn = isShowCancelBtn;
	}

	public UploadDialog setCancleBtnTxt(String text) {
		this.cancleString = text;
		return this;
	}

	public void setProgressMax(int max) {
		this.maxValue = max;
		
	}
	
	public int getMaxValue(){
		return this.maxValue;
	}
	
	public void setUploadSize(long size){
		// Integer division, so 2,500,000 becomes 2500, and any size under 1000 becomes 0, which
		// keeps the simulation from running. The hint-text check uses the raw size against
		// 5,242,880.
		this.uploadSize=(size)/1000;
		if (size > 5 * 1024 * 1024) {
			setContentString("图片附件较大，正在上传中");
		}
	}

	public void setProgress(int value) {
		currentValue = value;
		// The bar exists only after onCreate; an earlier call just stores currentValue.
		if (numberProgressBar != null) {
			numberProgressBar.setProgress(currentValue);
		}
	}
	
	public void stopSimulationProgress(){
		handler.removeCallbacks(runnable);
	}
	
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
			
		}
		// Posted on every show. Any runnable left over from an earlier show is removed by dismiss,
		// so only one chain should be running.
		handler.postDelayed(runnable, 500);
		numberProgressBar.setMax(maxValue);
		numberProgressBar.setProgress(0);
		content.setText(contentString);
		if (!isShowCancelBtn) {
			cancel.setVisibility(View.GONE);
		} else {
			cancel.setText(cancleString);
		}
	}
	
	public void dismiss() {
		super.dismiss();
		handler.removeCallbacks(runnable);
	}

	public UploadDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
		this.onCancelClickListener = onCancelClickListener;
		return this;
	}
}
