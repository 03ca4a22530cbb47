/*
 * A dialog with a title, a content line, a text input and cancel/confirm buttons. onCreate
 * inflates the layout and binds the view fields through ButterKnife, and after that the setters
 * fill those fields in and the button handlers report clicks to an optional CallBack. Unless
 * setIsClickDismiss(false) is called, either button also dismisses the dialog before the callback
 * runs.
 */
package com.hc.juniu.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hc.juniu.R;

/**
 * 对话框
 */
public class BaseSimpleDialog extends BaseDialog {

	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_content)
	TextView tv_content;
	@BindView(R.id.et_input)
	EditText et_input;
	@BindView(R.id.tv_cancel)
	TextView tv_cancel;
	@BindView(R.id.tv_confirm)
	TextView tv_confirm;

	private boolean mIsClickDismiss = true;

	public BaseSimpleDialog(Context context) {
		super(context);
	}

	public Dialog setIsClickDismiss(boolean isClickDismiss){
		mIsClickDismiss = isClickDismiss;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_pop);
		// The view fields stay null until this runs, which happens when the dialog is first shown
		// or created, so setTitle, setContent and the text accessors must be called after that.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.tv_cancel)
	void clickCancel() {
		// Dismissal comes before the callback. With dismissal turned off, the callback receives
		// this dialog and can close it itself; with no callback set, the click only dismisses.
		if (mIsClickDismiss){
			dismiss();
		}
		if (mCallBack == null) return;
		mCallBack.clickCancel(this);
	}

	@OnClick(R.id.tv_confirm)
	void clickConfirm() {
		if (mIsClickDismiss){
			dismiss();
		}
		if (mCallBack == null) return;
		mCallBack.clickConfirm(this);
	}

	public EditText getEditText(){
		return et_input;
	}

	public String getText(){
		return et_input.getText().toString();
	}

	public void clearText(){
		et_input.setText("");
	}

	public void setText(String text){
		et_input.setText(text);
	}

	/** 公用 */

	public BaseSimpleDialog setTitle(final String title) {
		tv_title.setText(title);
		return this;
	}

	public BaseSimpleDialog setContent(final String content) {
		tv_content.setText(content);
		return this;
	}

	private CallBack mCallBack;

	public void setCallBack(CallBack callBack) {
		mCallBack = callBack;
	}

	public interface CallBack {

		void clickCancel(Dialog dialog);
		void clickConfirm(Dialog dialog);

	}

}
