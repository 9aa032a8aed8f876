/*
 * Each time a run-mode interaction ends, flips a text rollup between expanded and collapsed, then
 * requests a redraw.
 */
package belvira.annotations.designers;

import belvira.LeadRectD;
import belvira.annotations.core.AnnContainer;
import belvira.annotations.core.AnnTextRollupObject;
import belvira.annotations.core.IAnnAutomationControl;

/** Runs a text rollup: clicking it in run mode expands or collapses it. */
public class AnnTextRollupRunDesigner extends AnnRunDesigner {

	public AnnTextRollupRunDesigner(IAnnAutomationControl automationControl, AnnContainer container, AnnTextRollupObject targetObject) {
		super(automationControl, container, targetObject);
	}

	/** Toggles the rollup before the END notice, so listeners see the new state. */
	@Override
	protected boolean endWorking() {
		AnnTextRollupObject rollup = (AnnTextRollupObject) getTargetObject();
		rollup.setExpanded(!rollup.getExpanded());
		// Invalidates with an empty rectangle before the base endWorking, so the redraw request
		// comes before the end notice.
		invalidate(LeadRectD.getEmpty());
		return super.endWorking();
	}
}
