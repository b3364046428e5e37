/*
 * Collects feedback text and sends it as a query string over HTTP. onCreate binds the submit
 * button to an AdviceSubmitListener and the back image to a FinishClickListener, then builds the
 * thanks toast. submitAdvice shows that toast only when the server answers with a non-empty body.
 * showLoading puts up a dialog with a spinning icon and keeps it in loadingDialog.
 */
package com.jalvinor.horoscope;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvinor.util.HttpUtil;

import java.net.URLEncoder;

public class AdviceActivity extends Activity {
	Dialog loadingDialog = null;
	Toast thanksToast = null;
	EditText contentEdit = null;

	/** 提交反馈意见 */
	static void submitAdvice(AdviceActivity activity, String content) {
		try {
			// The text is URL-encoded twice, so a space becomes + on the first pass and %2B on the
			// second. fetchText returns an empty string on any failure, so a failed request shows
			// no toast and nothing is thrown.
			if (HttpUtil.fetchText("http://www.feedback-host.example/feedback.htm?feedback.nick=Android&feedback.email=someone(example)&feedback.content="
					+ URLEncoder.encode(URLEncoder.encode(content, "UTF-8"), "UTF-8")).length() > 0) {
				activity.thanksToast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void showLoading() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.load, null);
		builder.setView(view);
		ImageView im = (ImageView) view.findViewById(R.id.ItemImage);
		Animation hyperspaceJumpAnimation = AnimationUtils
				.loadAnimation(this, R.anim.tip);
		hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
		if (hyperspaceJumpAnimation != null)
			im.startAnimation(hyperspaceJumpAnimation);
		TextView tv = (TextView) view.findViewById(R.id.ItemText);
		tv.setText("努力提交中...请稍后...");
		loadingDialog = builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_view_advice);
		Button btn = (Button) this.findViewById(R.id.btn);
		btn.setOnClickListener(new AdviceSubmitListener(this));
		ImageView fbqkBack = (ImageView) this.findViewById(R.id.fbqk_back);
		fbqkBack.setOnClickListener(new FinishClickListener(this));
		contentEdit = (EditText) findViewById(R.id.edTxt);
		// The toast is built once here and submitAdvice reads this field, so submitAdvice must not
		// run before onCreate.
		thanksToast = Toast.makeText(getApplicationContext(),
				"提交成功！感谢您的宝贵意见！( ^_^ )", Toast.LENGTH_LONG);
	}
}
