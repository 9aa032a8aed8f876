package com.zalvofen.it;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrozo.llibrary.apis.StkrAPI3;
import com.dorrozo.llibrary.apis.StkrAPI3_Response;
import com.dorrozo.llibrary.base.Constants;
import com.dorrozo.llibrary.base.llog;
import com.dorrozo.llibrary.base.lmethods;
import com.dorrozo.llibrary.types.StkrObject;
import com.ixmerio.barcodelib.ScanScreen;
import com.zalvofen.util.StkrActivity;
import com.zalvofen.util.StkrApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The launcher and the signed-in home. With no user signed in it hands over to the landing
 * screen of a_loggedout.
 *
 * Signed in, content_frame shows the user's codes (the library, kept in StkrApplication's
 * library list and fetched again when it is cleared or flagged for refresh). A code tapped in the
 * list, or scanned with topscan, opens on top of the list in content_frame, in place of one that
 * is open: a_viewstkr for a filled code, a_createstkr for a blank one. Back pops it, and the list
 * shows again once the back stack is empty.
 */
public class a_main extends StkrActivity {
	private View libraryView;
	private ListView libraryList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		llog.LLog("Create: Main");
		super.onCreate(savedInstanceState);

		if (!StkrAPI3.getUIDExists()) {
			startActivity(new Intent(this, a_loggedout.class));
			finish();
			return;
		}

		setContentView(R.layout.a_mainlayout);

		libraryView = getLayoutInflater().inflate(R.layout.a_librarymain, (ViewGroup) findViewById(R.id.content_frame), false);
		((ViewGroup) findViewById(R.id.content_frame)).addView(libraryView);
		libraryList = (ListView) libraryView.findViewById(R.id.library_listview);
		libraryList.setEmptyView(libraryView.findViewById(android.R.id.empty));
		libraryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showStkr((StkrObject) parent.getItemAtPosition(position));
			}
		});
		((TextView) findViewById(R.id.main_toptext)).setText("Library");

		findViewById(R.id.topscan).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				llog.LLog("Clicked Scan - Logged In");
				// Request code 2 marks a scanner result, as on the landing screen.
				startActivityForResult(new Intent(a_main.this, ScanScreen.class), Constants.RES_SCAN_CODE);
			}
		});

		getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				if (getFragmentManager().getBackStackEntryCount() == 0) {
					libraryView.setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.main_toptext)).setText("Library");
					loadLibrary();
				}
			}
		});

		// The profile brings the user's id (stored by StkrAPI3); the library follows in its
		// callback, as only one request runs at a time.
		apiInst.getUserProfile();
	}

	private void loadLibrary() {
		if (StkrApplication.getLibraryList() == null || StkrApplication.getNeedsLibRefresh()) {
			apiInst.getStkrListForUser();
		} else {
			showLibrary(StkrApplication.getLibraryList());
		}
	}

	private void showLibrary(List<StkrObject> codes) {
		libraryList.setAdapter(new ArrayAdapter<StkrObject>(this, R.layout.a_libraryrow, codes) {
			@Override
			public View getView(int position, View row, ViewGroup parent) {
				if (row == null) {
					row = getLayoutInflater().inflate(R.layout.a_libraryrow, parent, false);
				}
				StkrObject stkr = getItem(position);
				((ImageView) row.findViewById(R.id.librow_typeident)).setImageResource(typeIcon(stkr.stkrType));
				((TextView) row.findViewById(R.id.librow_caption)).setText(stkr.stkrCaption);
				((TextView) row.findViewById(R.id.librow_codetext)).setText(stkr.stkrCode);
				((TextView) row.findViewById(R.id.librow_datetext)).setText(new SimpleDateFormat("MMM dd, yyyy -- hh:mm a", Locale.US).format(new Date(stkr.stkrTimestamp * 1000L)));
				return row;
			}
		});
	}

	private static int typeIcon(String type) {
		if (type == null) {
			return 0;
		} else if (type.startsWith("image")) {
			return R.drawable.icn_lib_ind_photo;
		} else if (type.startsWith("video")) {
			return R.drawable.icn_lib_ind_video;
		} else if (type.startsWith("audio")) {
			return R.drawable.icn_lib_ind_music;
		} else if (type.startsWith("text")) {
			return R.drawable.icn_lib_ind_text;
		} else if (type.startsWith("link")) {
			return R.drawable.icn_lib_ind_link;
		}
		return R.drawable.icn_lib_ind_doc_doc;
	}

	/**
	 * Opens the code on top of the list: a blank code (no type) to record its first message,
	 * a filled one to view.
	 */
	private void showStkr(StkrObject stkr) {
		Fragment fragment;
		if (stkr.stkrType == null) {
			a_createstkr create = new a_createstkr();
			create.myStkr = stkr;
			create.context = this;
			create.isRerecord = false;
			fragment = create;
		} else {
			a_viewstkr view = new a_viewstkr();
			view.myStkr = stkr;
			view.context = this;
			fragment = view;
		}
		FragmentManager fragmentManager = getFragmentManager();
		// One code at a time, as on the landing screen: a new code replaces the open one.
		fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		libraryView.setVisibility(View.GONE);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.content_frame, fragment);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);
		ft.commit();
		fragmentManager.executePendingTransactions();
	}

	@Override
	public void onBackPressed() {
		// Back closes the code shown on top of the list first, as on the landing screen.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constants.RES_SCAN_CODE && resultCode == RESULT_OK) {
			// Same reading as the landing screen.
			readScan(data);
		}
	}

	@Override
	public void launchHomeScreen() {
		super.launchHomeScreen();
		// Nobody signed in (the service ended the session): the landing screen takes over, as in
		// onCreate.
		if (!StkrAPI3.getUIDExists()) {
			finish();
		}
	}

	@Override
	public void getUserInfo_callback(StkrAPI3_Response.userProfileData myInfo) {
		loadLibrary();
	}

	@Override
	public void getStkrListForUser_callback(List<StkrObject> returnedList) {
		if (returnedList != null) {
			StkrApplication.setLibraryList(new ArrayList<StkrObject>(returnedList));
			StkrApplication.setNeedsLibRefresh(false);
			showLibrary(StkrApplication.getLibraryList());
		}
	}

	@Override
	public void getStkrCode_callback(StkrObject stkr) {
		if (stkr == null) {
			lmethods.showAlert(this, null, "An error occured retrieving your content");
		} else {
			showStkr(stkr);
		}
	}
}
