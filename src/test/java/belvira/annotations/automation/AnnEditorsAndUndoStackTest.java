/*
 * Plain JUnit tests, with no Robolectric runner, of editors built from a property and of a
 * fixed-capacity stack.
 */
package belvira.annotations.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import belvira.LeadLengthD;

/** Property editors and the bounded undo stack: the parts that run without a licence. */
public class AnnEditorsAndUndoStackTest {

	@Test
	public void lengthPropertyWritesBackThroughItsNestedEditor() {
		LeadLengthD gauge = new LeadLengthD(60);
		// the property passes (value, category, name, display name); the length editor takes all
		// four, its nested double editor only (value, category)
		AnnPropertyInfo info = new AnnPropertyInfo("GaugeLength", false, gauge, "Ruler", "GaugeLength", "Gauge Length", true, AnnLengthEditor.class);
		// getEditorType returns an instance of the editor class given last.
		assertTrue(info.getEditorType() instanceof AnnLengthEditor);

		List<Object> seen = new ArrayList<Object>();
		// The listener sits on the outer length editor, yet the change below is made on the nested
		// double editor.
		info.getEditorType().addOnValueChangedListener((oldValue, newValue) -> seen.add(newValue));

		AnnPropertyInfo nested = info.getEditorType().getProperties().get("GaugeLength");
		AnnDoubleEditor doubleEditor = (AnnDoubleEditor) nested.getEditorType();
		// The nested editor starts from the gauge's value of 60.
		assertEquals(60.0, doubleEditor.getValue(), 0);

		// One setValue updates the shared LeadLengthD and the nested property's value, and fires
		// the outer listener once.
		doubleEditor.setValue(2.5);
		assertEquals(2.5, gauge.getValue(), 0);
		assertEquals(2.5, (Double) nested.getValue(), 0);
		assertEquals(1, seen.size());
	}

	@Test
	public void undoStackDropsTheOldestAndKeepsNewestOnTop() {
		LimitedStack stack = new LimitedStack(2);
		stack.push("a");
		stack.push("b");
		// With capacity 2, pushing "c" drops "a", the oldest.
		stack.push("c");
		assertEquals(2, stack.getCount());
		assertEquals("c", stack.pop());
		assertEquals("b", stack.pop());
		// Popping an empty stack throws rather than returning null.
		assertThrows(IllegalStateException.class, stack::pop);

		stack.push("d");
		// a new capacity starts empty; a capacity below 1 is refused
		stack.setCapacity(5);
		// The "d" pushed before the change is gone too.
		assertEquals(0, stack.getCount());
		assertThrows(IllegalStateException.class, () -> stack.setCapacity(0));
	}
}
