/*
 * Tests myEditText as a real view in a laid-out activity. Tapping while the text is gray clears it
 * and turns it black, the layout height grows once the text wraps onto more lines, and onKey
 * consumes an Enter key press.
 */
package com.dorrozo.llibrary.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** myEditText clears its placeholder on a tap, grows with its text, and Enter closes the keyboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class myEditTextTest {
	@Test
	public void clearsOnTapGrowsWithTextAndTakesEnter() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		myEditText e = new myEditText(a);
		LinearLayout l = new LinearLayout(a);
		// A fixed 200-pixel width forces long text to wrap, so the height must change.
		l.addView(e, new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT));
		a.setContentView(l);
		// Idling lets the first layout pass run, so there is a measured height to compare against
		// later.
		shadowOf(Looper.getMainLooper()).idle();
		// Gray marks the text as a placeholder; the tap below relies on it.
		e.setTextColor(Color.GRAY);

		e.performClick();
		assertEquals("", e.getText().toString());
		assertEquals(Color.BLACK, e.getCurrentTextColor());

		e.setText("one");
		// The height is read from the layout params, which the view updates as its text changes.
		int oneLine = e.getLayoutParams().height;
		e.setText("one two three four five six seven eight nine ten eleven twelve thirteen");
		assertTrue(e.getLayoutParams().height > oneLine);

		// onKey returns true for an Enter key-down, so the event goes no further.
		assertTrue(e.onKey(e, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
	}
}
