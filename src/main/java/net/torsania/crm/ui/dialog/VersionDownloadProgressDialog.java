/*
 * Shows the progress of an update download, with a title, a progress bar and two buttons. The
 * setters store texts and colours, and show() applies them, guarded by isShow, which stays true so
 * later calls do nothing. setProgressBar writes progress straight to the bar. The enter button
 * closes the dialog and then notifies onEnterClickListener. The cancel button notifies
 * onCancelClickListener and then closes, and a system cancel reaches the same listener.
 */
package net.torsania.crm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;
import custom.widgets.ripples.listener.OnClickConfirmListener;

import net.torsania.crm.R;

public class VersionDownloadProgressDialog extends Dialog implements OnClickConfirmListener {
	private TextView tvTittle;
	private RippleTextView btnEnter, btnCancel;
	private NumberProgressBar progressBar;
	private View lineView;
	private String tittleString = "正在下载更新", enterString = "取消下载", cancelString = "后台下载";
	private int enterTxtColor = 0xFF497EBE, cancelTxtColor = Color.GRAY;
	private boolean isShow=false;
	private boolean isShowCancelBtn=true;
	
	private OnEnterClickListener onEnterClickListener=null;
	private OnCancelClickListener onCancelClickListener=null;
	

	public VersionDownloadProgressDialog(Context context) {
		super(context, R.style.normal_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.dialog_version_download_progress);
		initWidget();
		init();
	}

	private void initWidget() {
		tvTittle = (TextView) findViewById(R.id.dialog_version_progress_tittle);
		btnEnter = (RippleTextView) findViewById(R.id.dialog_version_progress_enter);
		btnCancel = (RippleTextView) findViewById(R.id.dialog_version_progress_cancel);
		lineView = findViewById(R.id.dialog_version_progress_line);
		progressBar=(NumberProgressBar)findViewById(R.id.dialog_version_progress_progress);
		// Taps outside do not close the dialog, so it ends only through the buttons, the back key
		// or a caller's dismiss.
		setCanceledOnTouchOutside(false);
		btnEnter.setOnClickConfirmListener(this);
		btnCancel.setOnClickConfirmListener(this);
		// Reached only through cancel(), for example the back key. The buttons close the dialog
		// with dismiss(), so the cancel button calls the listener itself, once.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (onCancelClickListener!=null) {
					onCancelClickListener.onCancel();
				}
			}
		});
	}

	private void init() {

	}

	@Override
	public void onConfirmClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_version_progress_enter:
			// The dialog is dismissed before the listener runs, so the listener sees it already
			// closed.
			dismiss();
			if (onEnterClickListener!=null) {
				onEnterClickListener.onEnter();
			}
			break;
		case R.id.dialog_version_progress_cancel:
			// The listener runs before the dialog closes.
			if (onCancelClickListener!=null) {
				onCancelClickListener.onCancel();
			}
			dismiss();
			break;
		default:
			break;
		}
	}
	
	public void setIsShowCancelBtn(boolean isShowCancelBtn){
		this.isShowCancelBtn=isShowCancelBtn;
	}
	
	public void setTittleString(String tittleString) {
		this.tittleString = tittleString;
	}
	
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		setTittleString(title.toString());
	}
	
	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		setTittleString(getContext().getString(titleId));
	}
	
	public void setEnterTxt(String txt) {
		this.enterString = txt;
		// A text set after show() is applied at once; before that it is only stored.
		if (isShow&&btnEnter!=null) {
			btnEnter.setText(txt);
		}
	}

	public void setCancelTxt(String txt) {
		this.cancelString = txt;
	}

	public void setEnterTxtColor(@ColorInt int color) {
		enterTxtColor = color;
		if (isShow&&btnEnter!=null) {
			btnEnter.setTextColor(enterTxtColor);
		}
	}

	public void setCancelTxtColor(@ColorInt int color) {
		cancelTxtColor = color;
	}
	
	public void setProgressBar(int progress){
		// progressBar is assigned in onCreate, which the first show() triggers, so call this only
		// after show(). The value is passed unchanged, and its range depends on the bar's own
		// maximum.
		progressBar.setProgress(progress);
	}

	public void show() {
		if (!isShow) {
			try {
				super.show();
			} catch (Exception e) {
				
			}
			// Hides the divider line together with the cancel button.
			if (!isShowCancelBtn) {
				lineView.setVisibility(View.GONE);
				btnCancel.setVisibility(View.GONE);
			}
			btnEnter.setTextColor(enterTxtColor);
			btnCancel.setTextColor(cancelTxtColor);
			// An empty title hides the title view.
			if (!"".equals(tittleString)) {
				tvTittle.setText(tittleString);
				tvTittle.setVisibility(View.VISIBLE);
			} else {
				tvTittle.setVisibility(View.GONE);
			}
			btnEnter.setText(enterString);
			btnCancel.setText(cancelString);
			isShow=true;
		}
	}

	public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
		this.onEnterClickListener = onEnterClickListener;
	}

	public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
		this.onCancelClickListener = onCancelClickListener;
	}



}
