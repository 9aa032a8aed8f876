/*
 * Checks randomjunk's mm:ss conversions in both directions, plus getPlayerDuration1 on the same
 * millisecond value.
 */
package com.dorrozo.llibrary.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** randomjunk's mm:ss conversions. */
public class randomjunkTest {
	@Test
	public void convertsBetweenMillisecondsAndMinutesSeconds() {
		// "03:25" is 3*60+25 = 205 seconds, which is 205000 ms; in the other direction, 125000 ms
		// is 125 s, which formats as "02:05".
		assertEquals(205000, randomjunk.getPlayerDurationMilli("03:25"));
		assertEquals("02:05", randomjunk.getPlayerDuration(125000));
		assertEquals(7, randomjunk.getPlayerDuration1(125000));
	}
}
