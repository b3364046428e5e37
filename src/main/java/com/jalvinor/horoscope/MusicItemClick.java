/*
 * Toggles background music from the system list. State 2, playing, pauses and shows checkbox2_n.
 * Any other state, including 1 before the first start, starts the player and shows checkbox2_p.
 * AppConfig.player must already be set.
 */
package com.jalvinor.horoscope;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.jalvinor.util.AppConfig;

/**
 * 背景音乐开关
 */
final class MusicItemClick implements AdapterView.OnItemClickListener {

	final SystemPage page;

	MusicItemClick(SystemPage page) {
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageView check = (ImageView) view.findViewById(R.id.musicImg);
		if (AppConfig.musicState == 2) {
			AppConfig.pauseMusic();
			check.setImageResource(R.drawable.checkbox2_n);
		} else {
			AppConfig.startMusic();
			check.setImageResource(R.drawable.checkbox2_p);
		}
	}
}
