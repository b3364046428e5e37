/*
 * Dialog button handler that turns a stored intent URI string into an Intent and launches it.
 */
package com.jalvinor.horoscope;

import android.content.DialogInterface;
import android.content.Intent;

final class IntentUriClickListener implements DialogInterface.OnClickListener {

  private final String intentUri;
  final SysListItemClick owner;

  IntentUriClickListener(SysListItemClick owner, String intentUri) {
    this.owner = owner;
    this.intentUri = intentUri;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    try {
      // The parsed intent is made browsable, loses any explicit component and selector, and has
      // URI read/write grant flags removed; parse or launch failures are only printed.
      Intent i = Intent.parseUri(intentUri, Intent.FLAG_ACTIVITY_NEW_TASK);
      i.addCategory(Intent.CATEGORY_BROWSABLE);
      i.setComponent(null);
      i.setSelector(null);
      i.setFlags(i.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
          | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
      owner.page.activity.startActivity(i);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
