/*
 * A loading dialog that shows a message and a frame animation. The show and close methods start
 * the animation just before showing and stop it after dismissing. Both check isShowing first, so
 * calling either one twice has no further effect.
 */
package com.caldenex.lashou.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.lashou.R;

public class ProgressDialog extends Dialog {
	AnimationDrawable mDrawable;
	private TextView txt;
	private ImageView gifImg;

	public ProgressDialog(Context context, String content) {
		super(context, R.style.progress_dialog);
		View view = View.inflate(context, R.layout.progress_dialog, null);
		txt = view.findViewById(R.id.progress_dialog_txt);
		gifImg = view.findViewById(R.id.img_gif);
		txt.setText(content);
		this.getWindow().setBackgroundDrawableResource(R.drawable.loading_bg);
		setContentView(view);
		setCancelable(true);
		// The back key can cancel the dialog, but a touch outside it does nothing.
		setCanceledOnTouchOutside(false);
		gifImg.setImageResource(R.drawable.view_loading_progress);
		// The cast throws ClassCastException unless the drawable resource is an AnimationDrawable.
		mDrawable = (AnimationDrawable) gifImg.getDrawable();
	}

	public void setBackground(int color) {

	}

	public void showProgersssDialog() {
		if (!isShowing()) {
			mDrawable.start();
			show();
		}
	}

	public void closeProgersssDialog() {
		if (isShowing()) {
			dismiss();
			mDrawable.stop();
		}
	}

}
