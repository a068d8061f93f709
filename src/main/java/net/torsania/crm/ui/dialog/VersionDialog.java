/*
 * Displays an update prompt with a title, a version-change line, release notes and two buttons,
 * all filled from stored strings and colours. The setters store values, and show() copies them
 * into the views, guarded by isShow. Because isShow is never cleared, only the first show() call
 * has any effect. Only the enter-button text and colour setters also update a dialog that is
 * already visible. The enter button reports to onEnterClickListener and leaves the dialog open,
 * while the cancel button and a system cancel both report to onCancelClickListener.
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

import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;
import custom.widgets.ripples.listener.OnClickConfirmListener;

import net.torsania.crm.R;

public class VersionDialog extends Dialog implements OnClickConfirmListener {
	private TextView tvTittle, tvContent, tvChange;
	private RippleTextView btnEnter, btnCancel;
	private View lineView;
	private String tittleString = "发现新版本", contentString ="1.更新了版本", versionChangeString = "V1.0->V1.1 (10.1MB)", enterString = "立即更新", cancelString = "稍后再说";
	private int enterTxtColor = 0xFF497EBE, cancelTxtColor = Color.GRAY;
	private boolean isShow=false;
	private boolean isShowCancelBtn=true;
	
	private OnEnterClickListener onEnterClickListener=null;
	private OnCancelClickListener onCancelClickListener=null;
	

	public VersionDialog(Context context) {
		super(context, R.style.normal_dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.dialog_version);
		initWidget();
		init();
	}

	private void initWidget() {
		tvTittle = (TextView) findViewById(R.id.dialog_version_tittle);
		tvContent = (TextView) findViewById(R.id.dialog_version_content);
		tvChange = (TextView) findViewById(R.id.dialog_version_change);
		btnEnter = (RippleTextView) findViewById(R.id.dialog_version_enter);
		btnCancel = (RippleTextView) findViewById(R.id.dialog_version_cancel);
		lineView = findViewById(R.id.dialog_version_line);
		btnEnter.setOnClickConfirmListener(this);
		btnCancel.setOnClickConfirmListener(this);
		// Fires only for cancel() paths such as the back key. The cancel button closes the dialog
		// with dismiss(), which does not reach this listener, so it notifies the listener itself
		// and each path calls the listener once.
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
		// Enter does not close the dialog; the listener decides what happens next.
		case R.id.dialog_version_enter:
			if (onEnterClickListener!=null) {
				onEnterClickListener.onEnter();
			}
			break;
		case R.id.dialog_version_cancel:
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
	
	public void setVersionChangeTxt(String versionChangeString){
		this.versionChangeString=versionChangeString;
	}

	public void setContentString(String contentString) {
		this.contentString = contentString;
	}

	public void setEnterTxt(String txt) {
		this.enterString = txt;
		// Before show() the views are not ready, so the text is only stored. After show() the
		// button is updated directly.
		if (isShow&&btnEnter!=null) {
			btnEnter.setText(txt);
		}
	}

	public void setCancelTxt(String txt) {
		// Applied only by show(); a call after the dialog is shown changes nothing on screen.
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

	public void show() {
		if (!isShow) {
			try {
				super.show();
			} catch (Exception e) {
				
			}
			// The divider line is hidden together with the cancel button, so the enter button
			// stands alone.
			if (!isShowCancelBtn) {
				lineView.setVisibility(View.GONE);
				btnCancel.setVisibility(View.GONE);
			}
			btnEnter.setTextColor(enterTxtColor);
			btnCancel.setTextColor(cancelTxtColor);
			// An empty title hides the title view; any other value, including the default, is
			// shown.
			if (!"".equals(tittleString)) {
				tvTittle.setText(tittleString);
				tvTittle.setVisibility(View.VISIBLE);
			} else {
				tvTittle.setVisibility(View.GONE);
			}
			tvChange.setText(versionChangeString);
			tvContent.setText(contentString);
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
