/*
 * Shows one shared, untitled dialog with a message and two buttons whose click actions the caller
 * supplies on each show. getInstance builds it on first use with that call's context and binds its
 * views; later calls return the same dialog whatever context they pass, until resetInstance drops
 * it.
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

public class InteractiveMessageDialog extends Dialog {
	
	/* A dialog that shows buttons with custom actions*/
	
	public Button positiveButton = null;
	public Button negativeButton = null;
	private TextView messageView = null;
	public static InteractiveMessageDialog instance = null;

	public InteractiveMessageDialog(Context context) {
		super(context);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.interactive_message_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		setOnCancelListener(null);
	}
	public static InteractiveMessageDialog getInstance(Context context) {
		if (instance == null) {
			instance = new InteractiveMessageDialog(context);
			instance.bindViews();
		}
		return instance;
	}
	public static void resetInstance() {
		instance = null;
	}
	public void bindViews()
	{
		positiveButton = (Button) findViewById(R.id.positiveBtn);
		negativeButton = (Button) findViewById(R.id.negativeBtn);
		messageView = (TextView) findViewById(R.id.msg);
	}
	public void showWithActions(String message,View.OnClickListener positiveAction, View.OnClickListener negativeAction)
	{
		messageView.setText(message);
		// Replaces the listeners from any earlier show; the dialog adds no dismiss of its own, so
		// each action must dismiss it if that is wanted.
		positiveButton.setOnClickListener(positiveAction);
		negativeButton.setOnClickListener(negativeAction);
		show();
	}
}
