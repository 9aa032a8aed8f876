/*
 * One activity serves every logged-out screen, and the intent extras pick which one: the landing
 * page (scan, sign up, sign in), a sign-up step 1 or step 2 under "create", sign-in under "login",
 * or password reset under "forgot". Each button opens a new instance of this same activity with
 * the next screen's extras, so the screens stack and back steps through them. Requests go through
 * the inherited apiInst, and their results come back through the StkrAPICallback methods. A
 * successful sign-up flows addUser_callback → setUserInfo_callback → doDone → launchHomeScreen. A
 * profile photo is picked in choosePersonPicture, decoded in onActivityResult, and then carried
 * from step 1 to step 2 as PNG bytes.
 */
package com.zalvofen.it;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.dorrozo.llibrary.base.BitmapWork;
import com.dorrozo.llibrary.base.Constants;
import com.dorrozo.llibrary.base.FileHandling;
import com.dorrozo.llibrary.base.GATagV2;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.base.lmethods;
import com.dorrozo.llibrary.callbacks.StkrAPICallback;
import com.dorrozo.llibrary.types.StkrObject;
import com.zalvofen.util.Branding;
import com.zalvofen.util.StkrActivity;
import com.zalvofen.util.StkrApplication;
import com.ixmerio.barcodelib.ScanScreen;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class a_loggedout extends StkrActivity implements StkrAPICallback{
	private boolean canScan = true;	
	private String email;
	/**
	 * PNG bytes of the profile picture, read from the "create_usrimg" extra on step 2; it stays
	 * null when step 1 set no picture and is passed to setUserInfo unchanged.
	 */
	private byte[] usrImg = null;
	private String password;
	private boolean optin;
	/**
	 * Set only in onActivityResult once a picture has been decoded; step 1's Next reads it to
	 * decide whether to encode the ImageView's bitmap into the extras.
	 */
	private boolean didSetUserImage = false;
	/**
	 * Last decoded profile picture, always scaled to 180x180 before it is shown.
	 */
	Bitmap scannedImage = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		llog.LLog("Create: Logged Out");
		super.onCreate(savedInstanceState);
		StkrApplication.setStkrLibraryList(null);

		Bundle extras = getIntent().getExtras();
		
		//Create back stackchange listener
		getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				llog.LLog("Back stack changed");
				int backCount = getFragmentManager().getBackStackEntryCount();
			    if (backCount == 0 ) {
			    	llog.LLog("Back stack empty");
			    	findViewById(R.id.view_loggedout_mainview).setVisibility(View.VISIBLE);
			    	findViewById(R.id.view_loggedout_fragcont).setVisibility(View.GONE);
			    }
			}
		});    
		
		StkrApplication.setLibraryList(null);		
		StkrApplication.setNeedsLibRefresh(true);
		
		// Keys are tested in this order: "create", "login", "forgot"; no extras or none of these
		// keys gives the landing screen. A "create" value of 2 selects step 2, and any other value
		// (the landing page sends 1) selects step 1.
		if(extras != null && extras.containsKey("create")) {
			if(extras.getInt("create") == 2) {
				//Create: Second part
				setContentView(R.layout.a_signup2);
				
				// Step 1's credentials are kept in fields because they are used later, in the Done
				// click, and usrImg is also read in addUser_callback.
				email = extras.getString("create_email");
				password = extras.getString("create_password");
				
				if(extras.containsKey("create_usrimg")) {
					usrImg = extras.getByteArray("create_usrimg");
				}
				
				optin = extras.getBoolean("create_optin");
				
				llog.LLog("Contains user image: " + ((usrImg == null) ? "No" : "Yes"));
				
				String firstname = ((EditText) findViewById(R.id.signup2_firstname)).toString();
				String lastname  = ((EditText) findViewById(R.id.signup2_lastname )).toString();
				String city      = ((EditText) findViewById(R.id.signup2_city     )).toString();
				String state     = ((EditText) findViewById(R.id.signup2_state    )).toString();
				String country   = ((EditText) findViewById(R.id.signup2_country  )).toString();
				
				// Only the credentials are sent now; the name and location fields are read after
				// the account exists, in addUser_callback.
				findViewById(R.id.signup2_done).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						StkrApplication.setSavedEmail(email);
				    	apiInst.addUser(email, password, optin);
					}
				});

			} else {
				//Create: First part
				setContentView(R.layout.a_signup1);
				
				((TextView) findViewById(R.id.txt_optin)).setText("Receive the latest promotions\nand news from promo.example");
				
				findViewById(R.id.signup1_next).setBackgroundResource(R.drawable.a_bluebutton);
				
				if(!Branding.ISSTKRIT()) {
					((Button) findViewById(R.id.signup1_next)).setText("Done");
					findViewById(R.id.signup1_image).setVisibility(View.GONE);
				}
				findViewById(R.id.signup1_image).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						choosePersonPicture();
					}
				});
				
				findViewById(R.id.signup1_next).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						EditText cv_email     = (EditText) findViewById(R.id.signup1_email);
						EditText cv_password1 = (EditText) findViewById(R.id.signup1_password1);
						EditText cv_password2 = (EditText) findViewById(R.id.signup1_password2);
						CheckBox cv_optin     = (CheckBox) findViewById(R.id.chk_optin);
						
						String pass1 = cv_password1.getText().toString();
						String pass2 = cv_password2.getText().toString();
						
						// The match check runs before the empty-field check, and the empty-field
						// check exists only in the ISSTKRIT branch.
						if(!pass1.equals(pass2)) {
							lmethods.showAlert(a_loggedout.this, null, "Passwords must match");
						} else {							
							if(Branding.ISSTKRIT()) {
								
								// Both fields must be non-empty. Otherwise the alert names what is
								// missing: email filled means no password, else password filled
								// means no email, else both are missing.
								if(cv_email.getText().toString().length() > 0 && cv_password1.getText().toString().length() > 0) {
									
									// Step 2 is a fresh instance stacked on step 1, so back from
									// step 2 returns to step 1 with its fields still filled.
									Intent intentRecord = new Intent(a_loggedout.this, a_loggedout.class);
												
									intentRecord.putExtra("create", 2);//second part of create profile screen
									intentRecord.putExtra("create_email", cv_email.getText().toString());
									intentRecord.putExtra("create_password", pass1);
									intentRecord.putExtra("create_optin", cv_optin.isChecked());
									// The 180x180 bitmap is sent as lossless PNG bytes; Android
									// ignores the quality argument of 100 for PNG.
									if(didSetUserImage) {
										ImageView sImg = (ImageView) findViewById(R.id.signup1_image);
										Bitmap bitmap = ((BitmapDrawable) sImg.getDrawable()).getBitmap();
										ByteArrayOutputStream stream = new ByteArrayOutputStream();
										bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
										byte[] byteArr = stream.toByteArray();
					            		intentRecord.putExtra("create_usrimg", byteArr);
									}
									intentRecord.putExtra("create",2);
									
									startActivity(intentRecord);
									
								} else {
									if(cv_email.getText().toString().length()       > 0) lmethods.showAlert(a_loggedout.this, null, "You must enter a password");
									else if(cv_password1.getText().toString().length() > 0) lmethods.showAlert(a_loggedout.this, null, "You must enter an email");
									else lmethods.showAlert(a_loggedout.this, null, "You must enter an email and password");
								}
							} else {

								StkrApplication.setSavedEmail(cv_email.getText().toString());
								
								apiInst.addUser(cv_email.getText().toString(), cv_password1.getText().toString(), cv_optin.isChecked());
							}
						}
					}
				});
			}
		} else if(extras != null && extras.containsKey("login")) {
			setContentView(R.layout.a_signin);
			
			EditText tStr = (EditText) findViewById(R.id.signin_email);
			// Pre-fills only when an email was saved by an earlier sign-up or sign-in attempt.
			if(StkrApplication.getSavedEmail() != null) {
				tStr.setText(StkrApplication.getSavedEmail());
			}
			
			findViewById(R.id.signin_signin).setBackgroundResource(R.drawable.a_bluebutton);
			
			findViewById(R.id.signin_signin).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText cv_email = (EditText) findViewById(R.id.signin_email);
					EditText cv_password = (EditText) findViewById(R.id.signin_password);
					
					// Same rule as sign-up: both fields must be non-empty, and the alert names
					// whichever is missing.
					if(cv_email.getText().toString().length() > 0 && cv_password.getText().toString().length() > 0) {
						StkrApplication.setSavedEmail(cv_email.getText().toString());
						
				    	apiInst.loginUser(cv_email.getText().toString(), cv_password.getText().toString());
					} else {
						if(cv_email.getText().toString().length()       > 0) lmethods.showAlert(a_loggedout.this, null, "You must enter your password");
						else if(cv_password.getText().toString().length() > 0) lmethods.showAlert(a_loggedout.this, null, "You must enter your email");
						else lmethods.showAlert(a_loggedout.this, null, "You must enter your email and password");
					}
				}
			});
			
			findViewById(R.id.signin_forgotpassword).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the reset screen as another instance on top of sign-in.
					Intent intentRecord = new Intent(a_loggedout.this, a_loggedout.class);
					
					intentRecord.putExtra("forgot", 1);
					
					startActivity(intentRecord);

					
				}
			});
			
		} else if(extras != null && extras.containsKey("forgot")) {
			setContentView(R.layout.a_forgotpassword);

			findViewById(R.id.forgot_done).setBackgroundResource(R.drawable.a_bluebutton);
			findViewById(R.id.forgot_done).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText cv_email = (EditText) findViewById(R.id.forgot_email);
					
					// Only checks that the email is non-empty; the outcome arrives in
					// resetPasswordForUser_callback.
					if(cv_email.getText().toString().length() > 0) {
						apiInst.resetPassword(cv_email.getText().toString());
					} else {
						lmethods.showAlert(a_loggedout.this, null, "You must enter an email");
					}
				}
			});
		} else {			
			setContentView(R.layout.a_loggedout);
			
			//Background
			findViewById(R.id.view_loggedout_mainview).setBackgroundResource(R.drawable.a_loggedoutback);
			
			//Button Setups
			((ImageView) findViewById(R.id.loggedOut_Scan)).setImageResource(R.drawable.icn_loggedout_scanbtn);
			
			((ImageView) findViewById(R.id.view_top_background)).setImageResource(R.drawable.icn_main_logo);
			
			findViewById(R.id.loggedOut_Scan).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					llog.LLog("Clicked Scan - Logged Out");
					// The scan result returns to onActivityResult with RES_SCAN_CODE and is passed
					// to readScan.
					Intent newIntent = new Intent(a_loggedout.this, ScanScreen.class);			
					startActivityForResult(newIntent,Constants.RES_SCAN_CODE);
				}
			});

			findViewById(R.id.loggedOut_signup).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intentRecord = new Intent(a_loggedout.this, a_loggedout.class);
					intentRecord.putExtra("create", 1);
					startActivity(intentRecord);
				}
			});

			findViewById(R.id.loggedOut_signin).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intentRecord = new Intent(a_loggedout.this, a_loggedout.class);
					intentRecord.putExtra("login", 1);
					startActivity(intentRecord);
				}
			});
			
			//No scanning for this brand
			if(Branding.ISEXACLAIR()) {
				findViewById(R.id.loggedOut_Scan).setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
	    // A fragment shown over the landing view is popped first, so back closes it (and the stack
	    // listener restores the landing view) instead of closing the activity.
	    FragmentManager fm = getFragmentManager();
	    FragmentTransaction ft = fm.beginTransaction();

	    // check the number of entries in the fragment back stack
	    // if there are zero, do nothing, and allow system to
	    // handle the Back button, else pop off the back stack
	    if (fm.getBackStackEntryCount() > 0) {
	        fm.popBackStack();
	        ft.commit();
	    } else {
	        // no entries in the fragment back stack, allow system to
	        // handle back button
	        super.onBackPressed();
	    }
	}
	
	/**
	 * Options are matched by their label text, so changing a label in items requires changing the
	 * equals check that goes with it. The camera writes to temp.jpg at the external storage root,
	 * where onActivityResult looks for it by that name. The gallery pick goes through a chooser,
	 * and Cancel only dismisses.
	 */
	public void choosePersonPicture() {
		
		final CharSequence[] items = {"Take Photo", "Choose from Library",
		"Cancel"};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) 
			{
				if (items[item].equals("Take Photo"))
				{
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File f = new File(android.os.Environment
					.getExternalStorageDirectory(), "temp.jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(f));
					intent.putExtra("android.intent.extra.screenOrientation",
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					startActivityForResult(intent, Constants.RES_REQUEST_CAMERA);
					}
					else if (items[item].equals("Choose from Library"))
					{
						Intent intent = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setType("image/*");
						startActivityForResult(
						Intent.createChooser(intent, "Select File"),Constants.RES_SELECT_FILE);
					}
					else if (items[item].equals("Cancel")) 
					{
						dialog.dismiss();
					}
				}
			});
		builder.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This ImageView exists only in the sign-up step 1 layout, which is the only screen that
		// starts the camera and gallery requests.
		ImageView usrImg = (ImageView) findViewById(R.id.signup1_image);
		
		// Results other than RESULT_OK, for example a cancelled camera or picker, are ignored, and
		// any earlier picture stays.
		if(resultCode == RESULT_OK) {
			if (requestCode == Constants.RES_REQUEST_CAMERA)
			{
				File f = new File(Environment.getExternalStorageDirectory().
						toString());
				// Looks through the storage root for the temp.jpg named in choosePersonPicture.
				for (File temp : f.listFiles())
				{
				if (temp.getName().equals("temp.jpg"))
				{
				f = temp;
				break;
				}
				}
				try
				{
					BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
					scannedImage = BitmapWork.decodeFileToSize(f,500);
					scannedImage = BitmapWork.getCenterSquare(scannedImage);
					// Forced to 180x180, the size the step 1 ImageView shows and the size later
					// encoded into the extras.
					scannedImage = Bitmap.createScaledBitmap(scannedImage, 180, 180, true);
					
					// Set only after every decode step succeeds; an exception leaves the previous
					// picture and flag untouched.
					didSetUserImage = true;
					
					usrImg.setImageBitmap(scannedImage);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (requestCode == Constants.RES_SELECT_FILE)
			{
				// The gallery URI is turned into a file path before decoding; if decoding gives
				// null, the method returns with the flag unchanged.
				Uri selectedImageUri = data.getData();
				String tempPath =FileHandling.getPath(selectedImageUri, this);
				BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
				scannedImage = BitmapFactory.decodeFile(tempPath,btmapOptions);
				if(scannedImage == null) return;
				// There is no square crop on this path, so a 400x300 image is stretched, not
				// cropped, to 180x180.
				scannedImage = Bitmap.createScaledBitmap(scannedImage, 180, 180, true);
				
				didSetUserImage = true;
				
				usrImg.setImageBitmap(scannedImage);
			}else if (requestCode == Constants.RES_SCAN_CODE){
				readScan(data);
			}
		}
	}
	
	@Override
	public void resetPasswordForUser_callback(boolean success) {
		// Only success is handled: an alert, then the reset screen finishes. A failure shows
		// nothing here.
		if(success) {
			lmethods.showAlertThenfinish(this, null, "An email has been sent with reset instructions.");
			GATagV2.LMTrackEvent("App", "ResetPassword");
		}
	}
	
	@Override
	public void loginUser_callback(String UID) {
		// Success is judged by StkrAPI3.getUIDExists, not by the UID argument. Clearing the
		// selected journal lets the home screen start without a selection left over from an
		// earlier session. On failure the email field gets focus and the keyboard is raised.
		if(StkrAPI3.getUIDExists()) {				
			lmethods.showAlertThenfinish(this, null, "You have been successfully logged in!");
			GATagV2.LMTrackEvent("App", "Login");
			
			StkrAPI3.setSelectedJournal(null);	
			StkrAPI3.setSelectedJournalName(null);
			launchHomeScreen();
		} else {
			EditText tT = (EditText) findViewById(R.id.signin_email);
			tT.requestFocus();
			lmethods.showKeyboard(this);			
		}
	}

	@Override
	public void addUser_callback(String UID) {
    	// Nothing happens here when no UID exists. For ISSTKRIT the display name is first and last
    	// joined by a space, for example "Ann" and "Lee" give "Ann Lee", and it is passed as both
    	// of the first two arguments; the result comes back in setUserInfo_callback. Other brands
    	// go straight to doDone(true).
    	if(StkrAPI3.getUIDExists()) {
			EditText firstname  = (EditText) findViewById(R.id.signup2_firstname);
			EditText lastname   = (EditText) findViewById(R.id.signup2_lastname);
			EditText city       = (EditText) findViewById(R.id.signup2_city);
			EditText state      = (EditText) findViewById(R.id.signup2_state);
			EditText country    = (EditText) findViewById(R.id.signup2_country);
    		
    		StkrAPI3.setSelectedJournal(null);	
			StkrAPI3.setSelectedJournalName(null);
			if(Branding.ISSTKRIT()) {
				apiInst.setUserInfo(firstname.getText().toString() + " " + lastname.getText().toString(), firstname.getText().toString() + " " + lastname.getText().toString(), city.getText().toString(), state.getText().toString(), country.getText().toString(), usrImg);
			} else {
				doDone(true);
			}
    	}
    }

	/**
	 * The event is tracked whether or not the profile data was saved; worked only changes the
	 * message, and OK always goes to the home screen.
	 */
	public void doDone(boolean worked) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		GATagV2.LMTrackEvent("App", "Registered");
		
		String alertBody;
		
		if(worked) {
			alertBody = "Your account has been registered!";
		} else {
			alertBody = "Your account has been registered, but your user data was not saved.";
		}
		
        builder
           .setMessage(alertBody)
           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int id) {
            	   dialog.dismiss();
            	   launchHomeScreen();
               }
           });
           
        AlertDialog alert = builder.create();
        alert.show();
	}
	
	@Override
	public void setUserInfo_callback(boolean success) {
		doDone(success);
	}
	
	@Override
	public void getStkrCode_callback(StkrObject stkr) {
		// A null object means retrieval failed. A null stkrType means a blank object, which needs
		// a login before content can be created. Anything else opens an a_viewstkr fragment.
		if(stkr == null) {
			lmethods.showAlert(this, null, "An error occured retrieving your content");
		} else {
			llog.LLog("Get Stkr");
			
			if(stkr.stkrType == null) {
				llog.LLog("Stkr is blank");
				GATagV2.LMTrackEvent("Habits", "ScannedBlankNotLoggedin");
				lmethods.showAlert(this, null, "You must be logged in to create content");
			} else {
				llog.LLog("Stkr is not blank");
				Fragment tV = new a_viewstkr();
				((a_viewstkr) tV).myStkr = stkr;
	        	((a_viewstkr) tV).context = this;
				
	        	// The landing view is hidden before the fragment is added; the back-stack listener
	        	// reverses this when the fragment is popped.
	        	findViewById(R.id.view_loggedout_mainview).setVisibility(View.GONE);
		    	findViewById(R.id.view_loggedout_fragcont).setVisibility(View.VISIBLE);
	        	
	        	FragmentManager fragmentManager = getFragmentManager();
				Fragment fragment = new Fragment();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.add(R.id.view_loggedout_frag, tV );
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN); 
				// Being on the back stack lets onBackPressed pop this fragment;
				// executePendingTransactions runs the add right away instead of waiting for the
				// next frame.
				ft.addToBackStack(null);
				ft.commit();
				fragmentManager.executePendingTransactions();				
			}
		}
	}
}
