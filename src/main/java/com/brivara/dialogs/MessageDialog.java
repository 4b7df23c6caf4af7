/*
 * Shows one shared, untitled dialog with a message and a button that dismisses it. The constructor
 * binds the views itself, so every instance is ready for showMessage, and getInstance keeps the
 * first one until resetInstance.
 */
package com.brivara.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.br.aaj.R;

public class MessageDialog extends Dialog {
	public Button loadingButton = null;
	// A dialog that shows a message and a button that dismisses it
	
	private TextView messageView = null;
	public static MessageDialog instance = null;
	public MessageDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		setOnCancelListener(null);
		bindViews();
	}
	public static MessageDialog getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDialog(context);
		}
		return instance;
	}
	public static void resetInstance() {
		instance = null;
	}
	public void bindViews()
	{
		loadingButton = (Button) findViewById(R.id.loadingButton);
		messageView = (TextView) findViewById(R.id.loadingText);
		loadingButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MessageDialog.this.dismiss();
			}
		});
	}
	/**
	 * Only the message text is set here; the button keeps its dismiss action from bindViews.
	 */
	public void showMessage(String message,String buttonText)
	{
		messageView.setText(message);
		show();
	}
}
