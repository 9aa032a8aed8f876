/*
 * Keeps two bounded stacks of Node snapshots; each is a container of cloned children whose user
 * data is the index of the edited object. A change runs prepare, then commit or cancel. undo and
 * redo each pop one stack, push a snapshot of the current children onto the other, then move the
 * popped objects into the live collection. Every Node that leaves a stack or pending is disposed.
 */
package belvira.annotations.automation;

import java.util.ArrayList;

import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnObjectCollection;

/**
 * Undo and redo for an automation's children. prepare snapshots (clones) the children before a
 * change, commit keeps that snapshot as the newest undo state (and forgets the redo states),
 * cancel drops it. undo puts the children back as they were in the newest undo state and keeps the
 * current ones for redo; redo does the reverse. Each state remembers which object was being
 * edited, so redo can give it back for editing. The stacks are bounded by the capacity; the oldest
 * states are dropped first.
 */
class UndoRedo {
	private final LimitedStack undoStack;
	private final LimitedStack redoStack;
	/**
	 * The snapshot taken by prepare, held until commit moves it to the undo stack or cancel
	 * disposes it; null the rest of the time.
	 */
	private Node pending;
	/**
	 * After setCapacity(0) the stacks keep their old capacity, and commit discards every snapshot.
	 */
	private int capacity;

	public UndoRedo(int capacity) {
		undoStack = new LimitedStack(capacity);
		redoStack = new LimitedStack(capacity);
		this.capacity = capacity;
	}

	public int getCapacity() {
		return capacity;
	}

	/** Changing the capacity forgets every undo and redo state. */
	public void setCapacity(int value) {
		disposeAll(undoStack);
		disposeAll(redoStack);
		capacity = value;
		// 0 turns undo off (commit keeps nothing); a LimitedStack holds at least one state.
		if (value > 0) {
			undoStack.setCapacity(value);
			redoStack.setCapacity(value);
		}
	}

	public boolean canUndo() {
		return undoStack.getCount() > 0;
	}

	public boolean canRedo() {
		return redoStack.getCount() > 0;
	}

	/** Snapshots the children (and the edited object) ahead of a change; replaces an earlier one. */
	public void prepare(AnnObjectCollection children, AnnObject editObject) {
		cancel();
		pending = snapshot(children, editObject);
	}

	public void commit() {
		if (capacity == 0) {
			cancel();
		} else if (pending != null) {
			push(undoStack, pending);
			disposeAll(redoStack);
			pending = null;
		}
	}

	public void cancel() {
		if (pending != null) {
			pending.dispose();
			pending = null;
		}
	}

	public void undo(AnnObjectCollection children, AnnObject editObject) {
		if (!canUndo())
			return;
		Node state = (Node) undoStack.pop();
		// The current children must be snapshotted before restore clears them; undo ignores the
		// object that restore returns.
		push(redoStack, snapshot(children, editObject));
		restore(state, children);
	}

	/** Returns the restored counterpart of the object that was edited, or null. */
	public AnnObject redo(AnnObjectCollection children, AnnObject editObject) {
		if (!canRedo())
			return null;
		Node state = (Node) redoStack.pop();
		push(undoStack, snapshot(children, editObject));
		return restore(state, children);
	}

	private static Node snapshot(AnnObjectCollection children, AnnObject editObject) {
		AnnContainer copy = new AnnContainer();
		for (AnnObject child : children)
			copy.getChildren().add(child.clone());
		// Records the position of the edited object, which restore turns back into the matching
		// clone.
		copy.setUserData(children.indexOf(editObject));
		return new Node(copy);
	}

	// moves the state's objects into children, replacing what is there
	private static AnnObject restore(Node state, AnnObjectCollection children) {
		// The objects are copied out before dispose, so this list no longer depends on the
		// container.
		ArrayList<AnnObject> objects = new ArrayList<AnnObject>(state.getContainer().getChildren());
		int editIndex = (Integer) state.getContainer().getUserData();
		state.dispose();

		children.clear();
		for (AnnObject annObject : objects)
			children.add(annObject);
		// An index outside the restored list, such as a negative one, yields null.
		return editIndex >= 0 && editIndex < objects.size() ? objects.get(editIndex) : null;
	}

	// a state pushed out of a full stack is disposed
	private static void push(LimitedStack stack, Node state) {
		// When the stack is full, the entry at its last index is disposed before the push.
		if (stack.getCount() == stack.getCapacity())
			((Node) stack.getItem(stack.getCount() - 1)).dispose();
		stack.push(state);
	}

	// disposes every state of the stack and empties it
	private static void disposeAll(LimitedStack stack) {
		for (int i = 0; i < stack.getCount(); i++)
			((Node) stack.getItem(i)).dispose();
		stack.clear();
	}
}
