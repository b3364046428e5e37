/*
 * Closes the luck screen when the network-failure dialog's button is pressed, by finishing the
 * activity held by the wrapped LuckResultHandler.
 */
package com.jalvinor.horoscope;

import android.content.DialogInterface;

final class ConfirmExitListener implements DialogInterface.OnClickListener {
	
	private final LuckResultHandler handler;
	
	ConfirmExitListener(LuckResultHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
