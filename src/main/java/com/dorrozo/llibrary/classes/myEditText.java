/*
 * EditText that grows its height to fit its text, clears its content on the first click or first
 * text change, and hides the soft keyboard when Enter is pressed. Every constructor calls setupMe,
 * which registers the view as its own text watcher, click listener and key listener. The clearing
 * flag, once set, is never reset, so later clicks and edits leave the text alone.
 */
package com.dorrozo.llibrary.classes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorrozo.llibrary.base.llog;

public class myEditText extends EditText implements TextWatcher, View.OnClickListener, View.OnKeyListener {
	
	private Context myContext = null;
	/**
	 * Set by the first click or the first scheduled clear.
	 */
	private boolean clearing = false;
	
	public myEditText(Context context) {
		super(context);
		llog.LLog("myEditText - Created - Context");
		this.setupMe(context);
	}
	
	public myEditText(Context context, AttributeSet attrs){
		super(context, attrs);
		llog.LLog("myEditText - Created - Context, AttributeSet");
		this.setupMe(context);
	}
	
	public myEditText(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		llog.LLog("myEditText - Created - Context, AttributeSet, int");
		this.setupMe(context);
	}
	
	/**
	 * The context must be an Activity, because beforeTextChanged casts it to post work to the UI
	 * thread.
	 */
	private void setupMe(Context context){
		myContext = context;
		
		llog.LLog("myEditText identifier: " + this.hashCode() + " from " + context.hashCode());
		
		// The soft keyboard shows a Done action.
		this.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		this.addTextChangedListener(this);
		this.setOnClickListener(this);
		this.setOnKeyListener(this);
	}
	
	@Override
	public void finalize(){
		llog.LLog("myEditText finalize called");
	}
	
	public void onAttachToWindow(){
		llog.LLog("myEditText attach to window called");
	}
	
	public void onDetachFromWindow(){
		llog.LLog("myEditText detach from window called");
	}
	
	/**
	 * Lays the text out with a StaticLayout at the inner width and sets the height to that
	 * layout's height plus 20 px; three lines of 40 px give 140. A negative width before layout
	 * falls back to 300, and the method does nothing without layout params.
	 */
	public void updateSizing(){
		int wrapWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
	    if (wrapWidth < 0){
	      wrapWidth = 300;
	    }

	    TextPaint textPaint =  new TextPaint();
	    textPaint.setTextSize(this.getTextSize());
	    StaticLayout staticLayout = new StaticLayout(this.getText(), textPaint, wrapWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

	    ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
	    if (layoutParams == null){
	      return;
	    }
	    //Height of StaticLayout is the required height. Add padding.
	    layoutParams.height = staticLayout.getHeight() + 20;	    
	    this.setLayoutParams(layoutParams);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, clears included, so the height follows the text.
		this.updateSizing();
	}
	
	public void clearTheText(){
		llog.LLog("Clearing myEditText - " + this.hashCode());
		this.setText("");
		this.setTextColor(Color.BLACK);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// The first change posts a clear to the UI thread instead of clearing inside the watcher.
		// The runnable sets clearing first, so the clear's own setText does not post another.
		if(!clearing){
			llog.LLog("Clearing myEditText - " + this.hashCode());
			
			Activity mainActivity = (Activity)myContext;
			mainActivity.runOnUiThread(new Runnable(){
				@Override
				public void run(){
					clearing = true;
					clearTheText();
				}
			});
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onClick(View v) {
		// A click clears directly, once.
		if(!clearing){
			clearing = true;
			this.setText("");
			this.setTextColor(Color.BLACK);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean didHandle = false;
		// Returning true consumes Enter; every other key passes through unhandled.
		if(keyCode == 66){ // enter
			InputMethodManager inm = (InputMethodManager)myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			inm.hideSoftInputFromWindow(this.getWindowToken(), 0);
			didHandle = true;
		}
		return didHandle;
	}

}
