/*
 * Dialog button listener that ends the process only when exitMode is 1; exitMode is fixed at 0.
 */
package com.jalvinor.util;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {

	private final int exitMode = 0;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (exitMode) {
		case 1:
			System.exit(0);
		}
	}
}
