/*
 * Dialog button handler that opens a web address in a viewer app. It takes the third array entry,
 * with backslashes removed, whichever button was pressed, so the array needs at least three
 * entries.
 */
package com.jalvinor.horoscope;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener implements DialogInterface.OnClickListener {

  private final String[] urls;
  final SystemPage parent;

  OpenUrlClickListener(SystemPage parent, String[] urls) {
    this.parent = parent;
    this.urls = urls;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Uri uri = Uri.parse(urls[2].replace("\\", ""));
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    parent.activity.startActivity(intent);

  }

}
