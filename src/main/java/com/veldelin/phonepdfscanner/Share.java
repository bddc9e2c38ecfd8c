/*
 * Activity that exports one image, passed by file path in the "image" extra, either as a PNG or as
 * a single-page PDF, then hands the file to a share chooser or an email app. onCreate decodes the
 * image into the bitmap field, fills the target and format lists, seeds the name box with the
 * current date and time, and wires the listeners and a banner ad. The export methods share the
 * fields bitmap and imagePath and the static fileName, which names every output. Plain exports go
 * to the export folder on external storage; email copies go to a subfolder of it.
 */
package com.veldelin.phonepdfscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Share extends Activity {
	ListView shareList;
	/**
	 * iconIds and labels are parallel by index (0 is the file-manager target, 1 is Gmail);
	 * extensions holds the format choices .png then .pdf.
	 */
	ArrayList<Integer> iconIds=new ArrayList<Integer>();
	ArrayList<String> labels=new ArrayList<String>();
	ArrayList<String> extensions=new ArrayList<String>();
	LinearLayout exportLayout;
	EditText nameEdit;
	private ShareIconListAdapter listAdapter;
	private ShareFormatSpinnerAdapter spinnerAdapter;
	private Spinner formatSpinner;
	
	Bitmap bitmap;
	String imagePath;
	File outputFile;
	String selectedFormat;
	/**
	 * Static, so one value is shared by all instances and outlives any single activity.
	 */
	static String fileName;
	String dateName;
	Image pdfImage;
	
	/**
	 * Writes the bitmap field as a PNG named after fileName into export/, then opens a send
	 * chooser with that file's URI. It returns false without sharing if creating or writing the
	 * file throws. export/ exists because onCreate's mkdirs builds it as the parent of the
	 * attachments folder.
	 */
	boolean shareImage(Bitmap image) {
		outputFile = new File(Environment.getExternalStorageDirectory(),"/Phone PDF scanner/export/"+fileName+".png");
		// try-with-resources closes the stream even if compress throws, before the catch runs.
		try (OutputStream out = new FileOutputStream(outputFile)) {
			// The quality value 100 is ignored for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		}

		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
	    Uri pngUri = Uri.fromFile(outputFile);   
	    Intent pngShare = new Intent();
	    pngShare.setAction(Intent.ACTION_SEND);
	    pngShare.putExtra(Intent.EXTRA_STREAM, pngUri);
	    pngShare.setType("image/*"); // Set the MIME type
	    pngShare.putExtra(Intent.EXTRA_SUBJECT,"[Phone PDF scanner]");
        pngShare.putExtra(Intent.EXTRA_TEXT,"Sent with Phone PDF scanner for Android http://play.google.com/store/apps/details?id=com.veldelin.phonepdfscanner");     //Optional, just if you wanna share a message
        startActivity(Intent.createChooser(pngShare, "Share file to.."));
	    return true;
	    
    }
	
	/**
	 * Writes the same PNG as shareImage, but into the attachments subfolder. emailImage then
	 * rebuilds that exact path from fileName, so fileName must not change between the write and
	 * the attach.
	 */
	final boolean saveAndEmailImage(Bitmap image) {
	    File file = new File(Environment.getExternalStorageDirectory(),"/Phone PDF scanner/export/Gmail attahments/"+fileName+".png");
	     try (OutputStream out = new FileOutputStream(file)) {
	         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
	         out.flush();
	     }

	       catch (Exception e) {
	            e.printStackTrace();
	            return false;
	        }
	    
		
		emailImage("", "[Phone PDF scanner]", "Sent with Phone PDF scanner for Android http://play.google.com/store/apps/details?id=com.veldelin.phonepdfscanner");
		
	     return true;
	}
	
	void sharePdf() {
		// onCreate decoded the same file into the field; null means it is gone or unreadable.
		if (bitmap == null) {
			return;
		}
		Document document=new Document();
		outputFile = new File(Environment.getExternalStorageDirectory(),"/Phone PDF scanner/export/"+fileName+".pdf");
		try {
			// A FileNotFoundException ends the method before the document is opened; a
			// DocumentException is only logged, and execution continues to open().
			PdfWriter.getInstance(document,new FileOutputStream(outputFile));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (DocumentException e) {
			
			e.printStackTrace();
		}
		document.open();
    	// This local full-size decode shadows the field and is re-encoded as JPEG at quality 100,
    	// so the PDF embeds JPEG bytes.
    	Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.JPEG , 100, stream);
	    Image pdfImage;
	 
	 
	    try {
		    pdfImage = Image.getInstance(stream.toByteArray());
		    Options opts = new Options();
	
		    // inSampleSize 4 keeps every fourth pixel on each axis, so a 4000x3000 photo decodes
		    // to 1000x750. Those numbers become both the image's drawn size and the page size in
		    // points, so the page fits the picture exactly.
		    opts.inSampleSize = 4;
		    bitmap = BitmapFactory.decodeFile(imagePath, opts);
		    pdfImage.scaleAbsolute(bitmap.getWidth(), bitmap.getHeight());
		    document.setPageSize(new Rectangle(bitmap.getWidth(), bitmap.getHeight()));
		    pdfImage.setAlignment(Image.MIDDLE);
		    // In PDF coordinates (0,0) is the bottom-left corner, so with image and page the same
		    // size the picture covers the whole page.
		    pdfImage.setAbsolutePosition(0f, 0f);
		    try {
				document.newPage();
				document.add(pdfImage);
			} catch (DocumentException e) {
				
				e.printStackTrace();
			}
		} catch (BadElementException e) {
			
			e.printStackTrace();
		} catch (MalformedURLException e) {
			
			e.printStackTrace();
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	    
		// Once the writer is made, this line runs on every path, including after an exception
		// caught above.
		document.close();


	    // The chooser receives a file URI for the PDF written above, typed application/pdf.
	    Uri pdfUri = Uri.fromFile(outputFile);
	    Intent pdfShare = new Intent();
	    pdfShare.setAction(Intent.ACTION_SEND);
	    pdfShare.putExtra(Intent.EXTRA_STREAM, pdfUri);
	    pdfShare.putExtra(Intent.EXTRA_SUBJECT,"[Phone PDF scanner]");
        pdfShare.putExtra(Intent.EXTRA_TEXT,"Sent with Phone PDF scanner for Android http://play.google.com/store/apps/details?id=com.veldelin.phonepdfscanner");     //Optional, just if you wanna share a message
        pdfShare.setType("application/pdf");
        startActivity(Intent.createChooser(pdfShare, "Share file to.."));
	}
	
	/**
	 * Shows the file's toString path in a dialog whose Ok button is handled by
	 * SharePathDialogOkListener.
	 */
	void showPath(File file){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Path");
		alertDialogBuilder.setMessage(file+"");
		alertDialogBuilder.setPositiveButton("Ok",new SharePathDialogOkListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	//for email opstin and attach file
			public void emailImage(String emailIds,String subject,String body){
			    // Builds an ACTION_SEND intent for the PNG in the attachments folder and lists
			    // every activity that can handle it.
			    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emailIds);
			 	emailIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
			 	emailIntent.setType("image/png");
			 	emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"/Phone PDF scanner/export/Gmail attahments/"+fileName+".png")));
			    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			    
			    final PackageManager pm = getPackageManager();
			    final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
			    ResolveInfo best = null;
			    // The loop keeps the last handler whose package ends in ".gm" or whose activity
			    // name contains "gmail". If one is found the intent is pinned to it; otherwise it
			    // goes out unpinned and the system picks or asks.
			    for(final ResolveInfo info : matches)
			        if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
			                best = info;
			    if (best != null)
			        emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
			    this.startActivity(emailIntent);
			}
			
			//--------------for email pdf start--------------

			void createPdfAndEmail(){
				// Without a decoded image there is nothing to embed, so no PDF is written and no
				// email is started.
				if (bitmap == null) {
					return;
				}
				// The PDF gets the full-size bytes of the bitmap field; the quarter-size decode below
				// only sets the image's and the page's size.
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
			    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				
				Document document=new Document();
					// The PDF goes into the attachments folder, the same path emailPdf rebuilds
					// from fileName.
					outputFile = new File(Environment.getExternalStorageDirectory(),"/Phone PDF scanner/export/Gmail attahments/"+fileName+".pdf");
					try {
						// As in sharePdf, a missing file path aborts the method, while a
						// DocumentException is only logged.
						PdfWriter.getInstance(document, new FileOutputStream(outputFile));
					} catch (FileNotFoundException e) {
					 
						e.printStackTrace();
						return;
					} catch (DocumentException e) {
						
						e.printStackTrace();
					}
					document.open();
					
				    
				    
				    try {
						pdfImage = Image.getInstance(stream.toByteArray());
						Options opts = new Options();
					
						opts.inSampleSize = 4;
						// This quarter-size decode shadows the bitmap field and is used only for
						// its width and height.
						Bitmap bitmap = BitmapFactory.decodeFile(imagePath, opts);
						
						pdfImage.scaleAbsolute(bitmap.getWidth(), bitmap.getHeight());
						document.setPageSize(new Rectangle(bitmap.getWidth(), bitmap.getHeight()));
					    
						pdfImage.setAlignment(Image.MIDDLE);
						pdfImage.setAbsolutePosition(0f, 0f);
					    
						
					} catch (BadElementException e1) {
						e1.printStackTrace();
					} catch (MalformedURLException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				    try {
						document.newPage();
						// pdfImage is the field, so add uses whatever the try above stored there.
						document.add(pdfImage);
					} catch (DocumentException e) {
						e.printStackTrace();
					}
					document.close();
					
					emailPdf("", "[Phone PDF scanner]", "Sent with Phone PDF scanner for Android http://play.google.com/store/apps/details?id=com.veldelin.phonepdfscanner");
					
			}

			//for email opstin and attach file
			public void emailPdf(String emailIds,String subject,String body){
			    // Uses the same handler search as emailImage, but with type application/pdf and
			    // the .pdf file from the attachments folder.
			    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emailIds);
			 	emailIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
			 	emailIntent.setType("application/pdf");
			 	emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"/Phone PDF scanner/export/Gmail attahments/"+fileName+".pdf")));
			    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);

			    final PackageManager pm = getPackageManager();
			    final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
			    ResolveInfo best = null;
			    for(final ResolveInfo info : matches)
			        if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
			                best = info;
			    if (best != null)
			        emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
			    this.startActivity(emailIntent);
			}
			//--------------for email pdf end--------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or the framework throws.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share);
		
		// If the extra is absent, or the file is missing or unreadable, decodeFile below returns
		// null, which the PDF methods check.
		imagePath=getIntent().getStringExtra("image");
		shareList=(ListView)findViewById(R.id.listShare);
		File imageFolder = new File(Environment.getExternalStorageDirectory(),"/Phone PDF scanner/export/Gmail attahments/");
        if (!imageFolder.exists()) {
        	// mkdirs also creates export/ itself, which shareImage and sharePdf write into
        	// directly.
        	imageFolder.mkdirs();
        }
        
        	Options options = new Options();
			options.inDither = true;
			// ARGB_8888 uses 4 bytes per pixel. With no sampling, a 4000x3000 image takes about 48
			// MB.
			options.inPreferredConfig=android.graphics.Bitmap.Config.ARGB_8888;
			bitmap = BitmapFactory.decodeFile(imagePath, options);
		//set adapter
		listAdapter=new ShareIconListAdapter(this);
		spinnerAdapter=new ShareFormatSpinnerAdapter(this);
    	
    	//icons id and text and arraylist
		iconIds.add(R.drawable.file);
		iconIds.add(R.drawable.gmail);
    	labels.add("File Manager (/sdcard/Phone PDF scanner/export/)");
    	labels.add("Gmail");
    	
    	extensions.add(".png");
    	extensions.add(".pdf");
    	
    		formatSpinner=(Spinner)findViewById(R.id.spinnerFormate);
    	
    	 //set adapter
        shareList.setAdapter(listAdapter);
        formatSpinner.setAdapter(spinnerAdapter);
        
        nameEdit=(EditText)findViewById(R.id.editFormate);
        exportLayout=(LinearLayout)findViewById(R.id.layoutExportShare);
        
      // get current date time with Calendar() to fill text box in share layout
   		DateFormat dateFormat = new SimpleDateFormat("d MMM yyyy HH mm ss a");
   		Calendar cal = Calendar.getInstance();
   		dateName=dateFormat.format(cal.getTime());
   		nameEdit.setText(dateName);
        
        //listeners
        formatSpinner.setOnItemSelectedListener(new ShareFormatItemSelectListener(this));
        shareList.setOnItemClickListener(new ShareListItemClickListener(this));
        exportLayout.setOnClickListener(new ShareExportClickListener(this));
        
        
     // back button
 		ImageView back=(ImageView)findViewById(R.id.imageShareBack);
 		back.setOnClickListener(new ShareBackClickListener(this));
 		
 	   RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.layout1);

        // Create the adView
        AdView adView = new AdView(this);
        // FULL_WIDTH stretches the banner across the layout at a height of 150 dp.
        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 150));
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Add the AdView to the view hierarchy.
        mainLayout.addView(adView);
        
 	    // Initiate a generic request to load it with an ad.
 	  AdRequest adRequest = adRequestBuilder.build();
 	    // Start loading the ad in the background.
 	    adView.loadAd(adRequest);
        
	}

	
	
	

}
