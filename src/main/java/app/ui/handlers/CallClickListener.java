/*
 * Starts an activity for the third entry of the stored number array when the view is clicked,
 * building the intent's action and URI prefix from StringDecryptor, and shows a short Snackbar on
 * the activity's coordinator layout if that fails.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.crypto.strings.StringDecryptor;

import com.zalbefen.ui.ActivityContent;
import com.google.android.material.snackbar.Snackbar;

import ir.ketabcheh.demo.R;

public final class CallClickListener implements View.OnClickListener {
  
  private final ActivityContent activity;
  private final String[] phoneNumbers;

  public CallClickListener(final ActivityContent activity, final String[] phoneNumbers) {
    this.activity = activity;
    this.phoneNumbers = phoneNumbers;
  }

  @Override
  public void onClick(View view) {
    final String[] phoneNumbers = this.phoneNumbers;

    // Index 2 is read, so the array needs at least three entries; a shorter array throws
    // ArrayIndexOutOfBoundsException, which the same catch handles, so the Snackbar is shown
    // instead of a crash.
    try { activity.startActivity(new Intent(StringDecryptor.decryptString(-15465148650247L)).setData(Uri.parse(StringDecryptor.decryptString(-15581112767239L) + phoneNumbers[2]))); } catch (Exception ex) { Snackbar.make(activity.coordinatorLayout, R.string.call_intent_error, Snackbar.LENGTH_SHORT).show(); }
  }

}
