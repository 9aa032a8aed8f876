/*
 * Shows one stored code item held in myStkr and lets the user play, save, share, print, re-record,
 * reply to or delete it. onStart builds the screen once: it wires the shared tabs, then picks a
 * branch from the prefix of the item's type string (image, video, audio, text, link, application).
 * Image, video and document items are fetched by the DownloadFile task into the shared field file,
 * which the save handlers and launchVideo read later. Audio streams from the item's URL through
 * startPlaying, whose prepared listener starts the seek bar poller and the time counter;
 * stopPlaying releases it all, and onDestroyView calls it through cleanUp. Delete and print
 * requests answer through deleteStkr_callback and the Epson callbacks.
 */
package com.zalvofen.it;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.dorrozo.llibrary.apis.StkrAPI3_Response;
import com.dorrozo.llibrary.base.ASyncImageLoader;
import com.dorrozo.llibrary.base.BitmapWork;
import com.dorrozo.llibrary.base.FileHandling;
import com.dorrozo.llibrary.base.GATagV2;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.base.lmethods;
import com.dorrozo.llibrary.base.randomjunk;
import com.dorrozo.llibrary.callbacks.EpsonPrintCallback;
import com.dorrozo.llibrary.callbacks.StkrAPICallback;
import com.dorrozo.llibrary.other.EpsonPrintClass;
import com.dorrozo.llibrary.types.StkrJournalObject;
import com.dorrozo.llibrary.types.StkrObject;
import com.dorrozo.llibrary.types.StkrProduct;
import com.zalvofen.util.Branding;
import com.zalvofen.util.StkrApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Whoever creates this fragment must set the public context and myStkr fields before it starts,
 * because onStart casts context to Activity and reads myStkr at once. The class implements both
 * callback interfaces so that StkrAPI3 and EpsonPrintClass can report results back to it.
 */
public class a_viewstkr extends Fragment implements StkrAPICallback, EpsonPrintCallback {

	/**
	 * Treated as an Activity throughout (casts, findViewById, runOnUiThread), so it must hold the
	 * host activity itself, or those casts throw ClassCastException.
	 */
	public Context context = null;

	// The API Interface
	public StkrAPI3 apiInst = null;

	// Code being shown
	public StkrObject myStkr = null;

	// Downloaded File
	private File file = null;

	// Has the view been loaded or not?
	private boolean hasLoaded = false;

	// Audio Player
	private MediaPlayer player = null;
	private VideoView mVideoView = null;

	// Current Player Data
	private Boolean isPlaying = false;
	/**
	 * True only while togglePause has paused playback; each togglePause call flips it, and
	 * startPlaying's setup resets it to false.
	 */
	private boolean isPause = false;

	// SEEK BAR
	private SeekBar mProgress = null;
	/**
	 * Interval in milliseconds between seek bar updates by the polling thread, and also subtracted
	 * from the duration to get the bar's maximum: a 60000 ms track gives a max of 59750.
	 */
	private static final int PROGRESS_TIME_WAIT = 250;

	// CurrentTime Text view
	private TextView curTime = null;

	// Length Counter
	private CountDownTimer mCountDown = null;

	// Play Button
	private ImageView playButton = null;

	// Time
	private int mProgressMax = 0;
	/**
	 * Set from the player in onPrepared and reset to 0 by stopPlaying.
	 */
	private int mDuration = 0;

	// Printing Object
	EpsonPrintClass myEpson = null;

	/**
	 * The inflated layout is made clickable so that taps landing on it are consumed here instead
	 * of passing to views underneath. This matters because screens in this app are added on top of
	 * each other rather than replaced.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		llog.LLog("Create: View Stkr");
		View view = inflater.inflate(R.layout.a_stkrview, container, false);
		view.setClickable(true);
		return view;
	}

	/**
	 * Converts density-independent pixels to real pixels for the current context; used for the
	 * fixed height of the photo area.
	 */
	private int dpToPx(float size) {
		return lmethods.dpToPx(context, size);
	}

	/**
	 * onStart runs again each time the fragment becomes visible, for example after a fragment
	 * added above it is popped. The hasLoaded guard keeps listeners, analytics events and
	 * downloads from being set up a second time.
	 */
	@Override
	public void onStart() {
		super.onStart();

		if (!hasLoaded) {
			hasLoaded = true;

			// myStkr must already be set; a null here throws NullPointerException before any view
			// is touched.
			llog.LLog("Showing play for " + this.myStkr.stkrCode);

			// Setup the API Calls
			apiInst = new StkrAPI3((Activity) context, this);
			// The client needs its key, hash and branding set before the delete tab calls
			// deleteStkrCode on it.
			apiInst.setApiKeyHash("YOUR_API_KEY", "YOUR_API_HASH");
			apiInst.setBranding(Branding.BRAND);

			////////////////////////
			// Define the UI Vars //
			////////////////////////
			final Activity activity = (Activity) context;
			// Every lookup goes through the host activity rather than the view returned by
			// onCreateView, so it returns the first view with that id anywhere in the activity's
			// window.
			TextView titleText = (TextView) activity.findViewById(R.id.main_toptext);
			TextView caption = (TextView) activity.findViewById(R.id.view_caption);
			TextView codetext = (TextView) activity.findViewById(R.id.view_codetext);
			TextView datetext = (TextView) activity.findViewById(R.id.view_datetext);
			ImageView topBack = (ImageView) activity.findViewById(R.id.view_top_background);
			ImageView topDown = (ImageView) activity.findViewById(R.id.view_top_downbit);
			TextView topText = (TextView) activity.findViewById(R.id.view_top_textbit);
			View typeBack = activity.findViewById(R.id.view_typeback);
			ImageView typeIdent = (ImageView) activity.findViewById(R.id.view_typeident);
			mProgress = (SeekBar) activity.findViewById(R.id.view_aud_seekbar);

			// Local Tabs
			View tabDown = activity.findViewById(R.id.view_tab_download);
			View tabPrint = activity.findViewById(R.id.view_tab_print);
			View tabRerecord = activity.findViewById(R.id.view_tab_rerecord);
			View tabReply = activity.findViewById(R.id.view_tab_reply);
			View tabDelete = activity.findViewById(R.id.view_tab_delete);

			ImageView tabDownImg = (ImageView) activity.findViewById(R.id.tab_down_img);
			ImageView tabPrintImg = (ImageView) activity.findViewById(R.id.tap_print_img);
			ImageView tabRerecordImg = (ImageView) activity.findViewById(R.id.tab_rerecord_img);
			ImageView tabReplyImg = (ImageView) activity.findViewById(R.id.tab_reply_img);
			ImageView tabDeleteImg = (ImageView) activity.findViewById(R.id.tab_delete_img);
			// Each tab icon is decoded from resources and recolored to the brand's main color. The
			// reply tab uses the same source drawable as the re-record tab.
			tabDownImg.setImageBitmap(BitmapWork.recolorImage(
					BitmapFactory.decodeResource(getResources(), R.drawable.icn_view_tab_down),
					Branding.COLOR_MAIN_NORMAL));
			tabPrintImg.setImageBitmap(BitmapWork.recolorImage(
					BitmapFactory.decodeResource(getResources(), R.drawable.icn_view_tab_print),
					Branding.COLOR_MAIN_NORMAL));
			tabRerecordImg.setImageBitmap(BitmapWork.recolorImage(BitmapFactory.decodeResource(
					getResources(), R.drawable.icn_view_tab_rerecord),
					Branding.COLOR_MAIN_NORMAL));
			tabReplyImg.setImageBitmap(BitmapWork.recolorImage(BitmapFactory.decodeResource(
					getResources(), R.drawable.icn_view_tab_rerecord),
					Branding.COLOR_MAIN_NORMAL));
			tabDeleteImg.setImageBitmap(BitmapWork.recolorImage(BitmapFactory.decodeResource(
					getResources(), R.drawable.icn_view_tab_delete),
					Branding.COLOR_MAIN_NORMAL));

			// Center for audio player
			LinearLayout AudioContainer = (LinearLayout) activity
					.findViewById(R.id.view_audioback);


			llog.LLog("Stkr Object: " + myStkr);

			// Format the date before we continue
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy -- hh:mm a", Locale.US);
			// The timestamp is in seconds, so it is multiplied by 1000L to get milliseconds; the
			// long literal keeps the product from overflowing int. No time zone is set on the
			// formatter, so the device's default zone is used.
			Date tsDate = new Date(this.myStkr.stkrTimestamp * 1000L);
			String formDate = sdf.format(tsDate);

			// Logged out Display
			if (!StkrAPI3.getUIDExists()) {
				// Logged-out users get no download, print or delete tabs. The image, video and
				// document branches later set the download tab again from the same login check.
				tabDown.setVisibility(View.GONE);
				tabPrint.setVisibility(View.GONE);
				tabDelete.setVisibility(View.GONE);
			}

			// Can user Re-Record?
			if (!this.myStkr.stkrReRecordable) {
				// Re-record is offered only for items that the item object marks as re-recordable.
				tabRerecord.setVisibility(View.GONE);
			}

			llog.LLog(this.myStkr.stkrUserID + " vs " + StkrAPI3.getUserID());
			// Hides Reply when the viewed code belongs to the current user. The user ID is "none"
			// until the profile has been read.
			if (String.valueOf(this.myStkr.stkrUserID).equals(StkrAPI3.getUserID())) {
				tabReply.setVisibility(View.GONE);
			}

			// Hidden for every type by default; only the audio branch makes the player strip
			// visible.
			AudioContainer.setVisibility(View.INVISIBLE);

			datetext.setText(formDate);
			codetext.setText(this.myStkr.stkrCode);
			// These defaults are what the top area shows for any type that no branch below
			// overrides.
			topBack.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			topBack.setImageResource(R.drawable.a_blueback);
			topBack.setBackgroundResource(R.drawable.a_blueback);
            
            
            //////////////////////
            // Show Re-record   //
            //////////////////////
            activity.findViewById(R.id.tab_rerecord_img).setOnClickListener(new View.OnClickListener() {
            	// Re-record opens a_createstkr on the same item object and context, with the
            	// re-record flag set.
            	@Override
            	public void onClick(View v) {
            		a_createstkr createFragment = new a_createstkr();
                    
                    // Put the data in
                    createFragment.myStkr = a_viewstkr.this.myStkr;
                    createFragment.context = a_viewstkr.this.context;
                    createFragment.isRerecord = true;

                    // Do the actual screen changing
            		FragmentManager fm = a_viewstkr.this.getFragmentManager();
					// add rather than replace keeps this fragment alive underneath. addToBackStack
					// lets Back remove the new screen, and executePendingTransactions runs the
					// commit immediately instead of on the next loop pass.
					FragmentTransaction ft = fm.beginTransaction();
					ft.add(R.id.content_frame, createFragment);
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft.addToBackStack(null);
					ft.commit();
					fm.executePendingTransactions();
            	}
            });
    		
            //////////////////////
            // Show Reply View  //
            //////////////////////
            activity.findViewById(R.id.tab_reply_img).setOnClickListener(new View.OnClickListener() {	
            	@Override
            	public void onClick(View v) {
            		// The reply screen receives the same item object, so it replies to exactly the
            		// code shown here.
            		s_reply replyFragment = new s_reply();
                    replyFragment.myStkr = a_viewstkr.this.myStkr;
                    replyFragment.context = a_viewstkr.this.context;
                    
                    // Do the actual screen changing
            		FragmentManager fm = a_viewstkr.this.getFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					// The container depends on login state: content_frame when a user ID exists,
					// otherwise the logged-out frame.
					ft.add(StkrAPI3.getUIDExists() ? R.id.content_frame : R.id.view_loggedout_frag, replyFragment);
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
					ft.addToBackStack(null);
					ft.commit();
					fm.executePendingTransactions();
            	}
            });
            			
            
			/////////////////////////////
			// Handle the social clicks//
			/////////////////////////////
			activity.findViewById(R.id.btnSocial).setOnClickListener(new View.OnClickListener() {

				// Passing -1 as the checked index means no option starts selected, and tapping any
				// option acts immediately.
				@Override
				public void onClick(View v) {
					AlertDialog.Builder selectOption = new AlertDialog.Builder(activity);
					selectOption.setTitle("Select Sharing Option:");
					selectOption.setSingleChoiceItems(new CharSequence[] {
							"Share on Facebook",
							"Share on Twitter",
							"Share via E-Mail"
					}, -1, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							// The share activity always gets the code; only image items also get
							// their URL as the photo location.
							Intent shareIntent = new Intent(activity, ShareView.class);
							shareIntent.putExtra("stkrCode", myStkr.stkrCode);
							if (myStkr.stkrType.startsWith("image")) {
								shareIntent.putExtra("photoLoc", myStkr.stkrURL);
							}
							
							// The dialog index 0, 1 or 2 is turned into the WhichShare ordinal, so
							// reordering that enum's constants changes the number sent for each
							// choice.
							if (which == 0) {
								shareIntent.putExtra("which",
										ShareView.WhichShare.FACEBOOK.ordinal());
							}else if (which == 1) {
								shareIntent.putExtra("which",
										ShareView.WhichShare.TWITTER.ordinal());
							}else if (which == 2) {
								shareIntent.putExtra("which",
										ShareView.WhichShare.EMAIL.ordinal()); 
							}
							startActivity(shareIntent);
						}
					});
					selectOption.show();
				}
			});

			// Handle these local tab clicks.
			tabPrint.setOnClickListener(new View.OnClickListener() {

				// Only one destination is offered; Cancel has a null listener, which just closes
				// the dialog.
				@Override
				public void onClick(View v) {

					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					alert.setTitle("Select print destination:");
					alert.setPositiveButton("Epson Printer",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									printEpsonCode();
								}
							});

					alert.setNegativeButton("Cancel", null);

					alert.show();
				}
			});
            tabDelete.setOnClickListener(new View.OnClickListener() {
                
                // Index 0, "Yes", starts checked, but nothing happens until an item is tapped;
                // each tap both dismisses and acts.
                @Override
                public void onClick(View v) {
                    
                    //////////////////////////////////
                    // Do you want to delete blox?? //
                    //////////////////////////////////
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Are you sure you want to delete this?");
                    builder.setSingleChoiceItems(new CharSequence[] {
                            "Yes", "No, don't delete"
                    }, 0, new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            llog.LLog("Clicked " + which);

                            dialog.dismiss();

                            // Only "Yes" sends the delete request; the outcome arrives later in
                            // deleteStkr_callback.
                            if (which == 0) {
                                apiInst.deleteStkrCode(myStkr.stkrCode);
                            }else {
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                }
            });

			////////////////////////////////////
			// Do the requested rendering now //
			////////////////////////////////////
			if (myStkr.stkrType.startsWith("image")) {
				
				// View Photo Specific Handler
				titleText.setText("Play Photo");
				// The type branches test prefixes in order, and the first match wins. A type that
				// matches none keeps the default top image and gets no download handler.
				GATagV2.LMTrackEvent("Played", "AppImage", myStkr.stkrCode);
				
				/////////////////////////////////////
				// Get the type type icon and text //
				/////////////////////////////////////
				typeIdent.setImageResource(R.drawable.icn_lib_ind_photo);
				caption.setText(this.myStkr.stkrCaption);
				
				/////////////////////
				// Render the top  //
				/////////////////////
				topDown.setVisibility(View.GONE);
				topText.setVisibility(View.GONE);
				
				// The image loads asynchronously into topBack, so the top area can still show the
				// placeholder for a while after onStart returns.
				ASyncImageLoader imageLoader = new ASyncImageLoader();
				imageLoader.download(myStkr.stkrURL, topBack);
				
				// Display the download
				tabDown.setVisibility(StkrAPI3.getUIDExists() ? View.VISIBLE : View.GONE);
				
				// The photo area gets a gray backing and a fixed height of 300 dp converted
				// through dpToPx.
				topBack.setBackgroundResource(R.color.stkr5_gray_normal);
				topBack.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(300)));
				
				// launchPhoto hands over whatever drawable topBack holds at tap time, so a tap
				// before the async load finishes shows the placeholder.
				topBack.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						launchPhoto();
					}
				});
				
				///////////////
				// Downloads //
				///////////////
				View.OnClickListener ocl = new View.OnClickListener() {

					// Each tap starts a new DownloadFile. For image types, its onPostExecute
					// passes the finished file to FileHandling.saveFile.
					@Override
					public void onClick(View v) {
						GATagV2.LMTrackEvent("Habits", "Play-DownloadImage");

						// Save the File
						DownloadFile downloadTask = new DownloadFile();
						downloadTask.execute();
					}
				};
				tabDown.setOnClickListener(ocl);

			}else if (myStkr.stkrType.startsWith("video")) {
				
				// Video Specific Handler
				titleText.setText("Play Video");
				// A video is downloaded as soon as the screen opens. The download's onPostExecute
				// sets a frame from the file as the top image and opens the player by itself.
				GATagV2.LMTrackEvent("Played", "AppVideo", myStkr.stkrCode);

				/////////////////////////////////////
				// Get the type type icon and text //
				/////////////////////////////////////
				typeIdent.setImageResource(R.drawable.icn_lib_ind_video);
				caption.setText(this.myStkr.stkrCaption);

				////////////////////////////
				// Get the file if needed //
				////////////////////////////
				tabDown.setVisibility(StkrAPI3.getUIDExists() ? View.VISIBLE : View.GONE);
				topDown.setVisibility(View.GONE);
				topText.setVisibility(View.GONE);

				topBack.setImageResource(R.drawable.video);
				topBack.setBackgroundResource(R.color.stkr5_gray_normal);
				DownloadFile downloadTask = new DownloadFile();
				downloadTask.execute();

				topBack.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// file stays null until a download task has picked its target, and is set
						// back to null when a download fails. A tap in that state starts a new
						// download instead of opening the player.
						if (file == null) {
							llog.LLog("Clicked view video - File needs loading");
							DownloadFile downloadTask = new DownloadFile();
							downloadTask.execute();
						}else{
							llog.LLog("Clicked view video - File downloaded");
							launchVideo();
						}
					}
				});

				/////////////////
				// Downloading //
				/////////////////
				View.OnClickListener ocl = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GATagV2.LMTrackEvent("Habits", "Play-DownloadVideo");
						// Saving uses the file this screen downloaded, not the URL; file is null
						// if the last download failed.
						FileHandling.saveFile(context, myStkr.stkrType, file);
					}
				};
				tabDown.setOnClickListener(ocl);

			}else if (myStkr.stkrType.startsWith("audio")) {

				// Audio Specific Handler
				titleText.setText("Play Audio");
				// Audio is streamed from the URL, so no download tab is shown.
				GATagV2.LMTrackEvent("Played", "AppAudio", myStkr.stkrCode);

				/////////////////////////////////////
				// Get the type type icon and text //
				/////////////////////////////////////
				typeIdent.setImageResource(R.drawable.icn_lib_ind_music);
				AudioContainer.setVisibility(View.VISIBLE);

				caption.setText(this.myStkr.stkrCaption);

				/////////////////////
				// Render the top  //
				/////////////////////
				topDown.setVisibility(View.GONE);
				tabDown.setVisibility(View.GONE);
				topText.setVisibility(View.GONE);

				////////////////////////////
				// Setup Play Pause Button//
				////////////////////////////
				this.playButton = (ImageView) activity.findViewById(R.id.view_aud_playpause);
				this.curTime = (TextView) activity.findViewById(R.id.view_aud_curtime);

				((Activity) this.context).setVolumeControlStream(AudioManager.STREAM_MUSIC);

				this.isPause = false;
				// This first listener only starts playback. startProgressBar later replaces it
				// with a pause toggle, and stopPlaying replaces that with a plain start again.
				playButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!isPlaying) {
							startPlaying();
						}
					}
				});

			}else if (myStkr.stkrType.startsWith("text")) {

				// Text Specific Handler
				titleText.setText("View Text");
				// Text items show their caption in the large top text and clear the normal caption
				// field.
				GATagV2.LMTrackEvent("Played", "AppText", myStkr.stkrCode);

				/////////////////////////////////////
				// Get the type type icon and text //
				/////////////////////////////////////
				typeIdent.setImageResource(R.drawable.icn_lib_ind_text);
				topBack.setImageResource(R.drawable.scn_back_txt);
				topBack.setScaleType(ImageView.ScaleType.CENTER_CROP);

				caption.setText("");

				/////////////////////
				// Render the top  //
				/////////////////////
				topDown.setVisibility(View.GONE);
				tabDown.setVisibility(View.GONE);
				topText.setText(this.myStkr.stkrCaption);

			}else if (myStkr.stkrType.startsWith("link")) {

				// Link Specific Handler
				titleText.setText("View Link");
				// Link items store the address in the caption, possibly with HTML markup.
				GATagV2.LMTrackEvent("Played", "AppLink", myStkr.stkrCode);

				/////////////////////////////////////
				// Get the type type icon and text //
				/////////////////////////////////////
				typeIdent.setImageResource(R.drawable.icn_lib_ind_link);
				topBack.setImageResource(R.drawable.scn_back_txt);
				topBack.setScaleType(ImageView.ScaleType.CENTER_CROP);

				caption.setText("");

				/////////////////////
				// Render the top  //
				/////////////////////
				tabDown.setVisibility(View.GONE);

				View.OnClickListener ocl;
				ocl = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, a_webview.class);
						// Html.fromHtml strips the markup, and the plain text that remains is what
						// a_webview receives as its url extra.
						intent.putExtra("url", Html.fromHtml(myStkr.stkrCaption).toString());

						// GA Tag
						GATagV2.LMTrackEvent("Habits", "Play-FollowsLink", myStkr.stkrCode);

						// Launch the display
						startActivity(intent);
					}
				};
				// topDown is not hidden in this branch, so both it and the top text follow the
				// link.
				topDown.setOnClickListener(ocl);
				topText.setOnClickListener(ocl);

				topText.setText(Html.fromHtml(this.myStkr.stkrCaption).toString());

			}else if (myStkr.stkrType.startsWith("application")) {

				// Document Specific Handler
				titleText.setText("View Document");
				// Documents get the same save handler on three views: the top arrow, the top text
				// and the download tab.
				GATagV2.LMTrackEvent("Played", "AppDocument", myStkr.stkrCode);

				/////////////////////////////////////
				// Get the type type icon and text //
				/////////////////////////////////////
				typeIdent.setImageResource(R.drawable.icn_lib_ind_doc_doc);
				caption.setText(this.myStkr.stkrCaption);

				//Document Saving
				View.OnClickListener ocl = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						llog.LLog("Hit download");
						GATagV2.LMTrackEvent("Habits", "Play-DownloadDocAttempt");

						// Save the File
						FileHandling.saveFile(context, myStkr.stkrType, file);
					}
				};
				topDown.setOnClickListener(ocl);
				topText.setOnClickListener(ocl);
				tabDown.setOnClickListener(ocl);
				tabDown.setVisibility(StkrAPI3.getUIDExists() ? View.VISIBLE : View.GONE);

				/////////////////////
				// Render the top  //
				/////////////////////
				topText.setText(myStkr.stkrURL.substring(myStkr.stkrURL.lastIndexOf("/") + 1));

				// The name shown above is the text after the last slash, so ".../docs/a.pdf" gives
				// "a.pdf"; with no slash, lastIndexOf returns -1 and the whole URL remains. The
				// download starts at once so that the save handlers have a file to pass.
				DownloadFile downloadFile = new DownloadFile();
				downloadFile.execute();
			}
		}
	}

	////////////////////////////////////
	// TOGGLE, PAUSE/RESUME PLAYBACK  //
	////////////////////////////////////
	public void togglePause() {

		// isPause true means playback is paused, so this branch resumes it and restarts the
		// counter from the player's current position. The other branch pauses and cancels the
		// counter. The polling thread keeps running in both cases.
		if (this.isPause) {

			playButton.setImageResource(R.drawable.icn_audio_pause);
			player.start();
			this.startTimer();
		}else {
			playButton.setImageResource(R.drawable.icn_audio_play);
			player.pause();
			mCountDown.cancel();
		}


		// Toggle for next time
		this.isPause = !this.isPause;
	}

	// Stop Playing
	public void stopPlaying() {
		// Called when playback completes and from cleanUp. It resets the labels and bars, releases
		// the player and turns the speakerphone back off.
		isPlaying = false;
		playButton.setEnabled(true);

		curTime.setText("00:00");
		// The counter is only created once preparation finishes, so a stop before that finds it
		// null.
		if (mCountDown != null)
			mCountDown.cancel();
		if (player != null) {
			player.stop();
			player.release();
			// Setting player to null also ends the seek bar polling loop, which checks it on each
			// pass.
			player = null;
		}
		mProgress.setProgress(0);
		mProgress.setSecondaryProgress(0);
		AudioManager am = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		am.setSpeakerphoneOn(false);

		mDuration = 0;

		playButton.setImageResource(R.drawable.icn_audio_play);

		// The next tap builds a fresh MediaPlayer through startPlaying, because the old one was
		// released above.
		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startPlaying();
			}
		});
	}

	// Start Playing
	public void startPlaying() {
		// A new MediaPlayer is created on every call, and prepareAsync returns at once. Playback,
		// the duration, the seek bar and the counter all start later in onPrepared.
		isPlaying = true;
		playButton.setEnabled(true);

		playButton.setImageResource(R.drawable.icn_audio_pause);
		AudioManager am = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		am.setSpeakerphoneOn(true);

		player = new MediaPlayer();

		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer player, int bufferPos) {
				// bufferPos is a percentage. At 99 or above the secondary bar is filled
				// completely; otherwise it is scaled, so 40% of a max of 59750 gives 23900.
				if (bufferPos >= 99) {
					mProgress.setSecondaryProgress(mProgress.getMax());
				}else {
					mProgress.setSecondaryProgress((int) (0.01 * bufferPos * mProgress.getMax()));
				}
			}
		});

		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer player) {
				stopPlaying();
			}
		});

		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer player) {
				// Runs once preparation is done. This is the first point where getDuration is
				// valid, so the end time label, the bar maximum and the counter are all set up
				// from here.
				player.start();
				playButton.setEnabled(true);
				mDuration = player.getDuration();
				TextView mEndTimeView = (TextView) ((Activity) context)
						.findViewById(R.id.view_aud_endtime);
				mEndTimeView.setText(randomjunk.getPlayerDuration(mDuration));

				startProgressBar();
				startTimer();
			}
		});
		try {
			llog.LLog("Setting audio URL: " + this.myStkr.stkrURL);
			player.setDataSource(this.myStkr.stkrURL);
			// The button stays disabled while the stream prepares and is enabled again in
			// onPrepared, which blocks a second start in between.
			playButton.setEnabled(false);
			player.prepareAsync();

			curTime.setText("00:00");

		}catch (IllegalArgumentException e) {
			llog.LLog("Illegal argument exception when playing file");
		}catch (IOException e) {
			llog.LLog("IO Exception when playing file");
		}
	}

	////////////////////////////////////////////
	// CREATE THE COUNTER THAT COUNTS DOWN UI //
	////////////////////////////////////////////
	public void startTimer() {

		// Get the current media position and count from there
		long passedPos = player.getCurrentPosition();

		// The seek bar max (player duration minus PROGRESS_TIME_WAIT), which onFinish shows as
		// the final time.
		final int barMax = mProgress.getMax();
		// The counter runs from the current position to the bar's end plus one extra second,
		// ticking every 500 ms. For example, max 59750 at position 20000 gives 40750 ms.
		mCountDown = new CountDownTimer(barMax - passedPos + 1000, 500) {
			public void onTick(long millis) {

				long curPosition = 0;
				if (player != null)
					curPosition = player.getCurrentPosition();
				// The label reads the player's position rather than the countdown's remaining
				// time, so it follows seeks; before the player exists it shows 0.
				curTime.setText(randomjunk.getPlayerDuration((int) curPosition));
			}

			public void onFinish() {
				curTime.setText(randomjunk.getPlayerDuration(barMax));
			}
		};

		mCountDown.start();
	}

	////////////////////////////////////////////////////
	// START THE PROGRESS BAR, SEEK -- PLAY - PAUSE   //
	////////////////////////////////////////////////////
	public void startProgressBar() {

		// Set the on click for this
		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				togglePause();
			}
		});

		// Called only from onPrepared, so the player is prepared here. From this point the play
		// button toggles pause instead of starting playback.
		llog.LLog("length of message: " + player.getDuration());
		mProgress.setVisibility(View.VISIBLE);
		mProgress.setProgress(0);
		// For example, a 60000 ms duration gives a max of 59750.
		mProgress.setMax(player.getDuration() - PROGRESS_TIME_WAIT);

		// Update the progress bar while playing
		new Thread(new Runnable() {
			@Override
			public void run() {

				// This background thread sets the bar from the player position every 250 ms. It
				// stops when the player is nulled or when the position reaches the duration.
				int CurrentPosition = 0;
				int total = player.getDuration();
				while (player != null && CurrentPosition < total) {
					try {
						Thread.sleep(PROGRESS_TIME_WAIT);
						CurrentPosition = player.getCurrentPosition();
					}catch (InterruptedException e) {
						return;
					}catch (Exception e) {
						return;
					}
					mProgress.setProgress(CurrentPosition);
				}

			}
		}).start();

		// Seeking within the buffered part restarts the timer
		mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Updates made by the polling thread arrive with fromUser false and are ignored
				// here, so only drags by the user seek.
				if (!fromUser)
					return;
				double realLength = seekBar.getSecondaryProgress();
				// Seeking is allowed only inside the buffered part. With 23900 ms buffered, a drag
				// to 30000 is ignored, while a drag to 10000 restarts the counter and seeks the
				// player.
				if (realLength <= progress)
					return;
				mCountDown.cancel();
				startTimer();
				seekBar.setProgress(progress);
				player.seekTo(progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				llog.LLog("onStartTracking ");
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				llog.LLog("onStopTracking ");
			}

		});
	}

	/**
	 * Stops only while isPlaying is true, so the audio-only views that stopPlaying touches are
	 * accessed only for audio items.
	 */
	public void cleanUp() {
		if (isPlaying) {
			stopPlaying();
		}
	}

	@Override
	public void onDestroyView() {
		// The code's view goes away (Back, or its host closes): its audio stops with it.
		cleanUp();
		super.onDestroyView();
	}

	///////////////////////////////
	// Download the file locally //
	///////////////////////////////
	private class DownloadFile extends AsyncTask<Void, Integer, Void> {
		public String downloadLocation = null;
		/**
		 * Modal dialog showing 0 to 100 percent; it is not cancelable, so the user waits until
		 * onPostExecute dismisses it.
		 */
		ProgressDialog mDownloadProgressDialog = null;
		/**
		 * Set on the background thread when no network is found, then read in onPostExecute to
		 * show the alert.
		 */
		private boolean noInternet;

		@Override
		protected void onPreExecute() {
			mDownloadProgressDialog = new ProgressDialog(context);
			mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mDownloadProgressDialog.setMessage("Downloading...");
			mDownloadProgressDialog.setCancelable(false);
			mDownloadProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			int count;
			// Without a network the download is skipped entirely and file keeps whatever value it
			// already had.
			if (lmethods.isNetworkAvailable() == false) {
				noInternet = true;
			}else {

				// Determine the file
				if (file == null) {
					// The target is chosen only once per fragment, named after the last URL
					// segment, so repeated downloads write to the same file.
					file = FileHandling.prepareSDCard(myStkr.stkrURL.substring(myStkr.stkrURL.lastIndexOf("/") + 1));
				}
				try {
					URL url = new URL(myStkr.stkrURL);
					// This first connection is used only to read the content length;
					// url.openStream opens a second connection for the data.
					URLConnection conexion = url.openConnection();
					conexion.connect();
					// this will be useful so that you can show a tipical 0-100% progress bar
					int lenghtOfFile = conexion.getContentLength();

					// download the file
					InputStream input = new BufferedInputStream(url.openStream());
					OutputStream output = new FileOutputStream(file);

					// The copy loop reads up to 1024 bytes at a time and writes exactly the count
					// read, since the last read is usually short.
					byte data[] = new byte[1024];

					long total = 0;

					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress, only when the length is known
						if (lenghtOfFile > 0) {
							// total is a long, so total * 100 cannot overflow; 512000 bytes of
							// 1024000 gives 50. When the length is unknown (0 or -1), nothing is
							// published.
							publishProgress((int) ((total * 100) / lenghtOfFile));
						}
						output.write(data, 0, count);
					}
					output.flush();
					output.close();
					input.close();
				}catch (Exception e) {
					llog.LLog("ImageManager | Error: " + e);
					// Any failure clears file, so later taps start a new download and the
					// post-execute branches below are skipped. The alert is posted to the UI
					// thread because this code runs off it.
					file = null;
					((Activity) context).runOnUiThread(() -> lmethods.showAlert(context, null, "A download error has occured"));
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			mDownloadProgressDialog.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after doInBackground returns, whether the download succeeded
			// or failed.
			llog.LLog("Finished Loading File");
			
			// Show Error Messages
			if (noInternet)
				lmethods.showAlert(context, null, "An internet connection could not be found.");
			if (mDownloadProgressDialog != null) mDownloadProgressDialog.dismiss();

			// For video rendering
			if (file != null && myStkr.stkrType.startsWith("video")) {
				ImageView topBack = (ImageView) ((Activity) context)
						.findViewById(R.id.view_top_background);
				// Only a video with a file set replaces the top image with a frame from that file
				// and opens the player.
				topBack.setImageBitmap(FileHandling.getVideoFrame(file.getAbsolutePath()));
				launchVideo();
			}
            
            // For image rendering
            if (file != null && myStkr.stkrType.startsWith("image")) {
                // For images, saving happens automatically once the download finishes; documents
                // are saved only when their handlers are tapped.
                FileHandling.saveFile(context, myStkr.stkrType, file);
            }

		}
	}

	//////////////////////////
	// Launch Video Handler //
	//////////////////////////
	private void launchVideo() {
		// The player goes into content_frame for logged-in users and into the logged-out frame
		// otherwise.
		FragmentManager frm = ((Activity) context).getFragmentManager();
		FragmentTransaction fvt = frm.beginTransaction();

        // Determine layout
        int layout = R.id.view_loggedout_frag;
        if (StkrAPI3.getUIDExists()) {
            layout = R.id.content_frame;
        }
		
		// With more than one back stack entry, nothing is opened and the call does nothing.
		if (frm.getBackStackEntryCount() > 1) {

		}else {
			VideoFragment videoFragment = new VideoFragment();
			// file must be non-null here; both callers check it before calling.
			videoFragment.fileLoc = file.getAbsolutePath();
			videoFragment.context = context;

            Fragment localFragment2 = new Fragment();

            // Load a different layout
			fvt.add(layout, videoFragment);
			fvt.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fvt.addToBackStack(null);
			fvt.commit();
			// Runs the commit now, so the new fragment is attached before this method returns.
			frm.executePendingTransactions();
		}
	}

	//////////////////////////
	// Launch Photo Handler //
	//////////////////////////
	private void launchPhoto() {
		// Same container choice and back stack limit as launchVideo.
		FragmentManager frm = ((Activity) context).getFragmentManager();
		FragmentTransaction fvt = frm.beginTransaction();

        // Determine layout
        int layout = R.id.view_loggedout_frag;
        if (StkrAPI3.getUIDExists()) {
            layout = R.id.content_frame;
        }
		
		if (frm.getBackStackEntryCount() > 1) {

		}else {
			ImageView topBack = (ImageView) ((Activity) context)
					.findViewById(R.id.view_top_background);
			
			// Launch the fragment
			PhotoFragment photoFragment = new PhotoFragment();
			photoFragment.context = context;
			// The photo screen receives the Drawable object currently on topBack, not a URL, so it
			// shows exactly what the top area shows.
			photoFragment.setto = topBack.getDrawable();

            Fragment localFragment2 = new Fragment();

            // Load a different layout
			fvt.add(layout, photoFragment);
			fvt.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			fvt.addToBackStack(null);
			fvt.commit();
			frm.executePendingTransactions();
		}
	}

	//////////////////////
	// Video Fragment   //
	//////////////////////
	public static class VideoFragment extends Fragment {

		/**
		 * Both fields must be set before the fragment is added, because onCreateView reads them
		 * directly.
		 */
		public String fileLoc = null;
		public Context context = null;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);

			// The view is built in code: a black, clickable container that centers a VideoView
			// filling it, so taps do not reach the screen underneath.
			LinearLayout contv = new LinearLayout(context);
			final VideoView mVideoView = new VideoView(context);

			contv.setLayoutParams(layparams);

			// Set background
			contv.setBackgroundResource(R.color.black);

			// add to win
			contv.addView(mVideoView);
			contv.setClickable(true);
			contv.setGravity(Gravity.CENTER);

			mVideoView.setLayoutParams(layparams);
			mVideoView.setVideoPath(fileLoc);

			// The MediaController gives the user play, pause and seek controls over the VideoView.
			MediaController mc = new MediaController(context);
			mVideoView.setMediaController(mc);
			mVideoView.requestFocus();
			// Playback starts automatically once the file is prepared; the video size is only
			// logged.
			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					llog.LLog("video width(" + mp.getVideoWidth() + ") or height("
							+ mp.getVideoHeight() + ")");
					mVideoView.start();
				}
			});

			return contv;
		}
	}

	//////////////////////
	// Photo Fragment   //
	//////////////////////
	public static class PhotoFragment extends Fragment {

		public String fileLoc = null;
		public Context context = null;
		/**
		 * The drawable to display, set by launchPhoto before the fragment is added.
		 */
		public Drawable setto = null;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);

			LinearLayout contv = new LinearLayout(context);
			ImageView photoView = new ImageView(context);

			contv.setLayoutParams(layparams);

			// Set background//
			contv.setBackgroundResource(R.color.black);

			// add to win
			contv.addView(photoView);
			contv.setGravity(Gravity.CENTER);

			photoView.setLayoutParams(layparams);
			// CENTER_INSIDE shrinks a large image to fit without cropping and leaves a smaller one
			// at its own size, on a black background.
			photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			photoView.setBackgroundResource(R.color.black);
			photoView.setImageDrawable(setto);

			return contv;
		}
	}

	
	///////////////////////////////
	// CALLBACKS FOR API CALLS   //
	///////////////////////////////
	@Override
	public void getLatestVersion_callback(String version, String atURL) {
	}

	/**
	 * This screen sends only the delete request through apiInst, so these API callbacks have
	 * nothing to do and stay empty.
	 */
	@Override
	public void addUser_callback(String UID) {
	}

	@Override
	public void assignStkrToUser_callback(boolean success) {
	}

	@Override
	public void setUserInfo_callback(boolean success) {
	}

	/**
	 * On success, the event is tracked, the library is flagged for a refresh and the home screen
	 * opens. On failure nothing is shown.
	 */
	@Override
	public void deleteStkr_callback(boolean success) {
	    if (success) {
	        GATagV2.LMTrackEvent("App", "Delete", this.myStkr.stkrCode);

            StkrApplication.setNeedsLibRefresh(true);
            
            launchHomeScreen();

	    }
	}
	
	@Override
	public void getLogStatusForUser_callback(String UID) {
	}

	@Override
	public void getStkrCode_callback(StkrObject stkr) {
	}

	@Override
	public void getStkrListForUser_callback(List<StkrObject> library) {
	}

	@Override
	public void loginUser_callback(String UID) {
	}

	@Override
	public void resetPasswordForUser_callback(boolean success) {
	}

	@Override
	public void uploadstkr_callback(boolean success) {
	}

	@Override
	public void getUserInfo_callback(StkrAPI3_Response.userProfileData userdata) {
	}

	@Override
	public void sendReply(boolean success) {
	}
	
	@Override
	public void sendPurchaseReciept(boolean success) {
	}
	
	@Override
	public void getAvailableCodes(int codes) {
	}
	
	@Override
	public void getBlankPurchasedCode(String code) {
	}
	
	@Override
	public void getQRImage() {
	}
	
    @Override
    public void getProductList(List<StkrProduct> list) {
    }
    
    @Override
    public void addNewJournal(boolean success) {
    }
    
    @Override
    public void deleteJournal(boolean success) {
    }
    
    @Override
    public void getJournalList(List<StkrJournalObject> list) {
    }
    
    @Override
    public void renameJournal(boolean success) {
    }
    
    @Override
    public void stkrJournalDoesNotExist() {
    }
	
	///////////////////
	// Printer Stuff //
	///////////////////
	private void printEpsonCode() {

		// One print helper is created lazily and reused for later prints from this screen.
		if (myEpson == null) {
			myEpson = new EpsonPrintClass(context, this);
		}
		GATagV2.LMTrackEvent("Habits", "Print-Epson");

		// The working view stays up until epsonPrinterDiscovered removes it. The flow is
		// discoverPrinter, then epsonPrinterDiscovered, then printTheCode, then
		// epsonPrintingCompleted.
		lmethods.showWorkingView(context, "Printing...");
		myEpson.discoverPrinter();
	}

	@Override
	public void epsonPrinterDiscovered(boolean success, int tapetype) {

		// Removed first so that the spinner goes away whatever the discovery result is.
		lmethods.removeWorkingView();

		if (success) {

			// Only 24mm label tape is accepted
			if (tapetype == 6) {
				lmethods.showAlert(context, null, "Your code is being printed.");
				GATagV2.LMTrackEvent("Epson", "Printed");
				// Only the code string is sent to the printer, not the item's media.
				myEpson.printTheCode(this.myStkr.stkrCode);
			}else {
				GATagV2.LMTrackEvent("Epson", "WrongTape");
				lmethods.showAlert(context, null, "" +
						"Printer connected." +
						"\n\n" +
						"You must use 24mm label tape with this app.");
			}

		}else {
			GATagV2.LMTrackEvent("Epson", "NoPrinter");
			lmethods.showAlert(context, null, "" +
					"No compatible Epson printer could be found." +
					"\n\n" +
					"Make sure your printer is turned on and connected.");
		}
	}

	@Override
	public void epsonPrintingCompleted(boolean success) {

		// A successful print is only logged; a failed one shows an error alert.
		if (success) {
			llog.LLog("Epson printing completed");
		}else {
			lmethods.showAlert(context, "Error", "Printing Failed");
		}
	}

	///////////////
	// MISC      //
	///////////////
	@Override
	public void launchHomeScreen()  {
		// Go back home
		if (StkrAPI3.getUIDExists()) {

			// Configure the class and launch
			Intent nextScreen = new Intent(context, a_main.class);
			// Logged-in users return to a_main. CLEAR_TOP removes any activities above an existing
			// instance of it, and this branch does not finish the current activity itself.
			nextScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nextScreen);

		}else {

			// Configure the class and launch
			Intent nextScreen = new Intent(context, a_loggedout.class);
			nextScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(nextScreen);
			// A home whose session ended hands over to the landing screen and closes.
			((Activity) context).finish();
		}
	}
}
