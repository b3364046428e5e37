/*
 * Submits the advice text. An empty field only shows a toast. Otherwise the loading dialog opens
 * and AdviceActivity.submitAdvice runs on a new thread, which closes the dialog when the call
 * returns.
 */
package com.jalvinor.horoscope;

import android.view.View;
import android.widget.Toast;

/**
 * 提交意见: 空的不提交; 否则显示加载框, 在后台提交
 */
final class AdviceSubmitListener implements View.OnClickListener {

	final AdviceActivity activity;

	AdviceSubmitListener(AdviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The text is read on the UI thread at click time, so later edits don't change what the
		// thread sends.
		final String content = activity.contentEdit.getText().toString();
		if (content.length() == 0) {
			Toast.makeText(activity, "请输入您的意见", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.showLoading();
		new Thread(new Runnable() {
			@Override
			public void run() {
				AdviceActivity.submitAdvice(activity, content);
				// Dismissed from the worker thread only after submitAdvice has returned.
				activity.loadingDialog.dismiss();
			}
		}).start();
	}
}
