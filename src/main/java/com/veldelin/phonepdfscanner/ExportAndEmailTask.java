/*
 * Background task for the email option on DocumentShare. onPreExecute shows a progress dialog on
 * the UI thread. doInBackground then runs exportPdf followed by shareViaGmail on a worker thread,
 * and onPostExecute hides the dialog and shows a toast.
 */
package com.veldelin.phonepdfscanner;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

public class ExportAndEmailTask extends AsyncTask<String, String, String> {
final DocumentShare share;

ProgressDialog progressDialog;

public ExportAndEmailTask(DocumentShare share) {
	this.share=share;
	progressDialog=new ProgressDialog(share);
}

protected void onPreExecute() {
	super.onPreExecute();
	progressDialog.setMessage("Wait...");
	progressDialog.show();
	
}

@Override
protected String doInBackground(String... para) {
	share.exportPdf();
	share.shareViaGmail("", "[Phone PDF scanner]", "Sent with Phone PDF scanner for Android http://play.google.com/store/apps/details?id=com.veldelin.phonepdfscanner");
	// The result is always null; onPostExecute does not inspect it.
	return null;
	
}

protected void onPostExecute(String result){
	super.onPostExecute(result);
	progressDialog.dismiss();
	// doInBackground reports no outcome, so this toast appears whenever it returns.
	Toast.makeText(share.getApplicationContext(), "Successfully save" , Toast.LENGTH_SHORT).show();
	
}
}
