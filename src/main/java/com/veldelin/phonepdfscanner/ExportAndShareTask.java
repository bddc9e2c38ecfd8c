/*
 * Background task for the plain share path. A progress dialog is shown first, then exportPdf and
 * shareFile run on a worker thread. Afterwards the dialog is dismissed, the pdfFile path is shown
 * in a dialog, and a toast is shown.
 */
package com.veldelin.phonepdfscanner;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

public class ExportAndShareTask extends AsyncTask<String, String, String> {
final DocumentShare share;

ProgressDialog progressDialog;

public ExportAndShareTask(DocumentShare share) {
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
	share.shareFile();
	return null;
	
}

protected void onPostExecute(String result){
	super.onPostExecute(result);
	progressDialog.dismiss();
	// pdfFile is read only after doInBackground has returned, so it holds whatever exportPdf
	// stored there.
	share.showPath(share.pdfFile);
	Toast.makeText(share.getApplicationContext(), "Successfully save" , Toast.LENGTH_SHORT).show();
	
}
}
