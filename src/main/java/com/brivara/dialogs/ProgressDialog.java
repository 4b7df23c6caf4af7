/*
 * Holds one shared, untitled progress dialog with a transparent window background, created on the
 * first getInstance call from that call's context and kept until resetInstance clears it, after
 * which the next call builds a new one.
 */
package com.brivara.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import org.br.aaj.R;

public class ProgressDialog extends Dialog {
	
	/* A dialog to show the Progress view */
	
	public static ProgressDialog instance = null;

	public ProgressDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setOnCancelListener(null);
	}

	public static ProgressDialog getInstance(Context context) {
		if (instance == null) {
			instance = new ProgressDialog(context);
		}
		return instance;
	}

	public static void resetInstance() {
		instance = null;
	}
}
