/*
 * Records the calls made on a callback interface through a dynamic proxy and lets tests wait for
 * them while driving the Robolectric main looper. Each call is stored as a name and its arguments
 * at the same index in the two lists. await removes the first match, so a repeated callback can be
 * awaited again, and none checks that nothing is left.
 */
package com.dorrozo.llibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Records the calls a library object makes on its callback interface; waits for them. */
public class Calls {
	public final List<String> names = new ArrayList<String>();
	public final List<Object[]> args = new ArrayList<Object[]>();

	@SuppressWarnings("unchecked")
	public <T> T as(Class<T> type) {
		// Object methods are answered without being recorded: equals by identity, hashCode as 0,
		// and anything else, such as toString, with a fixed string.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (m.getDeclaringClass() == Object.class) {
				return m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? 0 : "Calls";
			}
			// await and none read the lists under the same lock, so a call from another thread
			// cannot leave names and args out of step.
			synchronized (this) {
				names.add(m.getName());
				args.add(a == null ? new Object[0] : a);
			}
			return null;
		});
	}

	/** Runs the main looper until the callback `name` has come; returns its arguments. */
	public Object[] await(String name) throws InterruptedException {
		// At most 1000 passes, each sleeping 10 ms, before failing with the names seen so far.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			synchronized (this) {
				int at = names.indexOf(name);
				if (at >= 0) {
					names.remove(at);
					return args.remove(at);
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no " + name + " callback; had " + names);
	}

	public Object await1(String name) throws InterruptedException {
		return await(name)[0];
	}

	/** Lets pending work finish and asserts that no further callback came. */
	public void none() throws InterruptedException {
		// A fixed 30 passes of at least 10 ms give late callbacks time to arrive before the check.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		synchronized (this) {
			assertTrue("unexpected " + names, names.isEmpty());
		}
	}

	/** Runs the main looper until an alert (not a progress dialog) is up; returns its message. */
	public static String alert() throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is a subclass of AlertDialog, so it is skipped in favor of a real
			// alert.
			if (d != null && d.isShowing() && !(d instanceof ProgressDialog)) {
				return String.valueOf(shadowOf(d).getMessage());
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no alert");
	}

	public static void assertAlert(String message) throws InterruptedException {
		assertEquals(message, alert());
	}
}
