/*
 * Builds a bottom-anchored confirmation dialog that shows a payment amount with cancel and confirm
 * buttons. The constructor calls init, which creates the dialog and inflates its layout. show and
 * dismiss also call init, but its null guard makes those calls do nothing after the first build.
 * Cancel closes the dialog, while confirm only invokes the PayCallBack set beforehand and leaves
 * the dialog open.
 */
package com.yd.ggj.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yd.ggj.R;

public class SurePayView implements View.OnClickListener {
	private Context mContext;
	private TextView pay_amount;
	private Dialog mDialog;
	private View mView;
	/**
	 * Stays null until setPayCallBack is called, and while it is null a confirm tap does nothing.
	 */
	public PayCallBack payCallBack;
	private String money;

	public SurePayView(Context mContext, String money) {
		payCallBack = null;

		this.mContext = mContext;
		this.money = money;
		init();
	}

	public void setPayCallBack(PayCallBack cb) {
		this.payCallBack = cb;
	}

	@SuppressLint("InflateParams")
	private void init() {
		// Because of this guard, the repeated calls from show and dismiss neither rebuild the
		// dialog nor register the click listeners a second time.
		if (this.mView == null && this.mDialog == null) {
			this.mDialog = new Dialog(this.mContext, R.style.ActionSheetDialogStyle);
			this.mView = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_surepay, null);
			this.mDialog.setContentView(this.mView);

			pay_amount = mView.findViewById(R.id.pay_amount);
			// The money string is appended exactly as passed in, with no formatting or validation.
			pay_amount.setText("支付金额 ¥" + money);
			mView.findViewById(R.id.cancle).setOnClickListener(this);
			mView.findViewById(R.id.commit).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancle:
			dismiss();
			break;
		case R.id.commit:
			if (payCallBack != null) {
				payCallBack.callBackCall();
			}
			// The dialog is not dismissed here, so the callback has to close it if that is wanted.
			break;
		}
	}

	public void show() {
		init();
		mDialog.show();
		Window dialogWindow = mDialog.getWindow();
		if (dialogWindow != null) {
			// Bottom sheet: full width, 70% of the screen height
			dialogWindow.setGravity(Gravity.BOTTOM);
			dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);
			// Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
			dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			DisplayMetrics d = this.mContext.getResources().getDisplayMetrics();
			// For example, a screen 1920 px tall gives a height of 1344 px.
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = (int) (0.7D * d.heightPixels);
			dialogWindow.setAttributes(lp);
		}
	}

	public void dismiss() {
		init();
		if (mDialog != null)
			mDialog.dismiss();
	}

	public interface PayCallBack {
		void callBackCall();
	}
}
