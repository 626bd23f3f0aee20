package com.veltevio.view.textinput;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevio.utils.LogUtil;

/**
 * A dialog with one edit field through which the game asks the player for text. Confirming, by the
 * keyboard's action or the panel's button, hands the text to the game's native half and closes
 * the panel. The game's keyboard codes: input type 0 any, 1 e-mail, 2 number, 3 phone, 4 URL,
 * 5 decimal, 6 single line; return type 0 default, 1 done, 2 send, 3 search, 4 go.
 */
public class TextInputPanel extends Dialog {

	public static class TextInputAttribute {
		public String text;
		public String hint;
		/** At most this many characters; 0 or less is no limit. */
		public int maxLength;
		/** Opens the keyboard when the panel shows. */
		public boolean focus;

		public TextInputAttribute(String text, String hint, int maxLength, boolean focus) {
			this.text = text;
			this.hint = hint;
			this.maxLength = maxLength;
			this.focus = focus;
		}
	}

	private static final int[] INPUT_TYPES = { InputType.TYPE_CLASS_TEXT,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED, InputType.TYPE_CLASS_PHONE,
			InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI,
			InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
			InputType.TYPE_CLASS_TEXT };

	private static final int[] IME_ACTIONS = { EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_DONE,
			EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_GO };

	private EditText mEditText;

	private int mReturnType = 0;

	public TextInputPanel(Context context, TextInputAttribute attr) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mEditText = new EditText(context);
		mEditText.setSingleLine();
		mEditText.setText(attr.text);
		mEditText.setHint(attr.hint);
		if (attr.maxLength > 0) {
			mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(attr.maxLength) });
		}
		mEditText.setImeOptions(IME_ACTIONS[0]);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				confirm();
				return true;
			}
		});
		Button button = new Button(context);
		button.setText(android.R.string.ok);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		LinearLayout layout = new LinearLayout(context);
		layout.addView(mEditText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(button);
		setContentView(layout);
		if (attr.focus) {
			mEditText.requestFocus();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	private void confirm() {
		String text = mEditText.getText().toString();
		LogUtil.v("TextInputPanel confirm: " + text);
		nativeInsertText(text);
		dismiss();
	}

	public int getKeyBoardReturnType() {
		return mReturnType;
	}

	public void setKeyBoardInputType(int keyBoardType) {
		mEditText.setInputType(INPUT_TYPES[keyBoardType]);
	}

	public void setKeyBoardReturnType(int keyBoardReturnType) {
		mReturnType = keyBoardReturnType;
		mEditText.setImeOptions(IME_ACTIONS[keyBoardReturnType]);
	}

	private static native void nativeInsertText(String text);
}
