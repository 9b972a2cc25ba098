/*
 * Builds an alert for one file path and shows it at once. Delete removes the file and reports the
 * outcome in a toast; Cancel only dismisses the dialog.
 */
package org.cydelix.viewscomponents;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/**
 * Offers to delete a song's file: titled with the file's name, the path as its message.
 */
public class LongClickDialog {

	private Activity activity;
	private String path;

	public LongClickDialog(Activity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	public void showDialog() {
		final File file = new File(path);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(file.getName());
		builder.setMessage(path);
		builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// File.delete returns false rather than throwing when the file is missing or can't
				// be removed, so both outcomes end in a toast naming the file.
				String result = file.delete() ? "Deleted " : "Could not delete ";
				Toast.makeText(activity, result + file.getName(),
						Toast.LENGTH_SHORT).show();
			}
		});
		// A null listener just dismisses the dialog.
		builder.setNegativeButton("Cancel", null);
		builder.create().show();
	}
}
