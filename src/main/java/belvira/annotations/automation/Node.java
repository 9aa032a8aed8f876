/*
 * Owns an annotation container; dispose empties its children and drops the reference, so any later
 * dispose call does nothing.
 */
package belvira.annotations.automation;

import belvira.annotations.core.AnnContainer;

class Node {

	private AnnContainer container;

	public Node(AnnContainer container) {
		this.container = container;
	}

	public void dispose() {
		if (container != null) {
			container.getChildren().clear();
			container = null;
		}
	}

	public AnnContainer getContainer() {
		return this.container;
	}
	
}
