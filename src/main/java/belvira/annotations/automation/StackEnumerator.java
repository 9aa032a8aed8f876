/*
 * Walks a LimitedStack from top (index 0) to bottom, storing the stack's own list object in
 * current as a marker meaning no element.
 */
package belvira.annotations.automation;

import belvira.annotations.core.ExceptionHelper;

class StackEnumerator { 
   
	private int index;
	private LimitedStack stack;
	private Object current;

	public StackEnumerator(LimitedStack stack) {
		this.stack = stack;
		current = this.stack.getList();
		index = this.stack.getCount() > 0 ? 0 : -1;
	}

	public Object getCurrent() {
		if (current != stack.getList()) { 
			return current;
		}
		if (index == 0) {
			ExceptionHelper.invalidOperationException("Stack is empty"); //$NON-NLS-1$
		}
		ExceptionHelper.invalidOperationException("Stack is empty"); //$NON-NLS-1$
		return null;
	}

	public boolean moveNext() {
		if (index < 0) {
			current = stack.getList();
			return false;
		}
		// With two items, the first call yields item 0, the second yields item 1 and sets index to
		// -1, and the third returns false.
		current = stack.getElement(index);
		index++;
		if (index == stack.getCount()) {
			index = -1;
		}
		return true;
	}

	public void reset() {
		index = stack.getCount() == 0 ? -1 : 0;
		current = stack.getList();
	}
	
}
