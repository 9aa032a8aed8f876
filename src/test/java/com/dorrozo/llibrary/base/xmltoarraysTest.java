/*
 * Checks that xmltoarrays.parseThis returns the root's children as a map, with nested elements as
 * nested maps and an element's text stored under the key "#text".
 */
package com.dorrozo.llibrary.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** xmltoarrays.parseThis turns XML into nested maps, text one level down. */
@RunWith(RobolectricTestRunner.class)
public class xmltoarraysTest {
	@Test
	public void parsesElementsAndTheirText() {
		// The whitespace between elements is part of the input, so the assertions show that it
		// does not add entries of its own.
		Map<String, Object> m = new xmltoarrays().parseThis("<r>\n <a>1</a>\n <b><c>two</c></b>\n <e/>\n</r>");
		assertEquals("1", ((Map<?, ?>) m.get("a")).get("#text"));
		assertEquals("two", ((Map<?, ?>) ((Map<?, ?>) m.get("b")).get("c")).get("#text"));
		// An empty element such as e maps to null rather than to an empty map.
		assertEquals(null, m.get("e"));
		assertEquals(3, m.size());
	}
}
