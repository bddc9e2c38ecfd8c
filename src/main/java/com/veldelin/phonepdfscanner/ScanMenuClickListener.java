/*
 * Handles taps on the Scan screen's popup menu. Position 0 asks before deleting everything, 1
 * opens Settings, 2 opens Help, and 3 opens the store page in a browser; other positions only
 * close the popup. On each tap the Scan activity and a fresh DocumentStore are saved in fields, so
 * the delete dialog's Yes handler can reach them through this object.
 */
package com.veldelin.phonepdfscanner;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;

public class ScanMenuClickListener implements AdapterView.OnItemClickListener{
Scan scanActivity;
DocumentStore helper;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The activity comes from the tapped row's context, so the menu must be built with a Scan
		// context or this cast throws ClassCastException.
		scanActivity=((Scan)view.getContext());
		Animation anim = AnimationUtils.loadAnimation(view.getContext(),android.R.anim.fade_in);
		// A 10 ms fade-in gives the tapped row only a brief flash before the popup closes.
		anim.setDuration(10);
		view.startAnimation(anim);
		
		scanActivity.menuPopup.dismiss();
		// A new store replaces any earlier one on every tap; DeleteAllYesClickListener reads this
		// field when Yes is pressed.
		helper=new DocumentStore(scanActivity);
		if(position==0){
			showDeleteAllDialog();
		}
		else if(position==1){
			//for settings
			scanActivity.startActivity(new Intent(scanActivity,Settings.class));
		}
		else if(position==2){
			//for help
			scanActivity.startActivity(new Intent(scanActivity,Help.class));
		}
		else if(position==3){
			//for ratings
			Intent browser=new Intent(Intent.ACTION_VIEW);
			browser.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.veldelin.phonepdfscanner"));
			scanActivity.startActivity(browser);
		}
			

	}

	void showDeleteAllDialog() {
			final Dialog dialog = new Dialog(scanActivity);
			// The camera/gallery dialog layout is reused; its two buttons are relabelled Yes and
			// No below.
			dialog.setContentView(R.layout.dialog_cameragallery);
			dialog.setTitle("Delete All");

			
			Button btnCamera = (Button) dialog.findViewById(R.id.btnCameraDialog);
			Button btnGallery = (Button) dialog.findViewById(R.id.btnGalleryDialog);
			btnCamera.setText("Yes");
			btnGallery.setText("No");
			

			// The Yes handler receives this listener, not the dialog, because it needs the helper
			// and scanActivity fields.
			btnCamera.setOnClickListener(new DeleteAllYesClickListener(this));

			btnGallery.setOnClickListener(new DeleteAllNoClickListener(this, dialog));

			dialog.show();

	}

}
