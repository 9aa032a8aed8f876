/*
 * A bounded stack whose top is list index 0; pushing onto a full stack drops the oldest entry at
 * the bottom.
 */
package belvira.annotations.automation;

import java.util.ArrayList;

import belvira.annotations.core.ExceptionHelper;

class LimitedStack {

	private int capacity;

	private ArrayList<Object> items = new ArrayList<Object>();

	public LimitedStack(int capacity) {
		this.setCapacity(capacity);
	}

	public void clear() {
		items.clear();
	}

	public int getCapacity() {
		return this.capacity;
	}

	public int getCount() {
		return this.items.size();
	}

	Object getElement(int index) {
		// The index wraps modulo the count, so with 3 items index 4 returns item 1; with no items,
		// the modulo by zero throws ArithmeticException.
		return items.get(index % items.size());
	}

	public boolean getIsSynchronized() {
		return false;
	}

	public Object getItem(int index) {
		return this.getList().get(index);
	}

	ArrayList<Object> getList() {
		return this.items;
	}

	public Object getSyncRoot() {
		return this;
	}

	public Object pop() {
		if (this.getCount() == 0) {
			ExceptionHelper.invalidOperationException("Stack is empty"); //$NON-NLS-1$
		}
		Object obj = items.get(0);
		items.remove(0);
		return obj;
	}

	public void push(Object obj) {
		// With capacity 3 holding [c, b, a], pushing d removes a, the oldest, and leaves [d, c,
		// b].
		if (this.getCount() == this.getCapacity()) {
			items.remove(this.getCount() - 1);
		}
		items.add(0, obj);
	}

	public void setCapacity(int capacity) {
		if (capacity < 1) {
			ExceptionHelper.invalidOperationException("Undo/Redo capacity should be greater than or equal to 1"); //$NON-NLS-1$
		}
		this.capacity = capacity;
		// Changing the capacity discards every stored item, even when the new capacity is larger.
		this.clear();
	}

	public void setItem(int index, Object value) {
		this.getList().set(index, value);
	}
	
}
