/*
 * Shows a web page under a simple bar that is built in code, with no layout file. The intent must
 * carry a "title" for the bar and a "url" to load. The bar holds a back arrow that finishes the
 * activity, a centred title, and a spacer. The WebView fills the rest of the screen and runs the
 * page's JavaScript.
 */
package com.zalvofen.it;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrozo.llibrary.base.llog;
import com.zalvofen.util.Branding;
import com.zalvofen.util.StkrActivity;

@SuppressLint("SetJavaScriptEnabled") public class a_webview extends StkrActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        llog.LLog("Create: Logged Out");
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        
        LinearLayout main = new LinearLayout(this);
        
        setContentView(main);
        
        main.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout topBit = new LinearLayout(this);
        // The bar is 50dp high, converted to pixels so it keeps the same physical size on every
        // screen density.
        topBit.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(50)));
        topBit.setBackgroundColor(Branding.COLOR_MAIN_NORMAL);
        topBit.setOrientation(LinearLayout.HORIZONTAL);
        main.addView(topBit);
        
        ImageView backBit = new ImageView(this);
        LinearLayout.LayoutParams tP = new LinearLayout.LayoutParams(dpToPx(45), LinearLayout.LayoutParams.MATCH_PARENT); 
        backBit.setScaleType(ScaleType.CENTER_INSIDE);
        backBit.setLayoutParams(tP);
        backBit.setImageResource(R.drawable.ic_ab_back_holo_dark);
        topBit.addView(backBit);
        
        TextView bitTitle = new TextView(this);
        // Zero width with weight 1 gives the title all the width left over. The 45dp spacer
        // matches the back button's width, which keeps the text centred in the bar.
        bitTitle.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1));
        bitTitle.setText(extras.getString("title"));
        // The text colour is set to white only when the brand is not ISSTKRIT.
        if(!Branding.ISSTKRIT())bitTitle.setTextColor(Color.WHITE);
        bitTitle.setGravity(Gravity.CENTER);
        bitTitle.setTextSize(18);
        topBit.addView(bitTitle);

        View spacer = new View(this);
        spacer.setLayoutParams(new ViewGroup.LayoutParams(dpToPx(45), ViewGroup.LayoutParams.MATCH_PARENT));
        topBit.addView(spacer);
        
        backBit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        WebView wv = new WebView(this);
        main.addView(wv);
        wv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        
        wv.getSettings().setJavaScriptEnabled(true);
        
        wv.loadUrl(extras.getString("url"));
        
        // A plain WebViewClient keeps links the user follows inside this WebView instead of
        // handing them to another app.
        wv.setWebViewClient(new WebViewClient());
    }
    
}
