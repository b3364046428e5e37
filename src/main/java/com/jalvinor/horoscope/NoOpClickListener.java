/*
 * Dialog button handler that does nothing, so the button only dismisses the dialog.
 */
package com.jalvinor.horoscope;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

  final SystemPage parent;

  NoOpClickListener(SystemPage parent) {
    this.parent = parent;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {}

}
