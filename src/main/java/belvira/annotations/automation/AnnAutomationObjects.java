/*
 * Observable collection of AnnAutomationObject entries that adds no members of its own.
 */
package belvira.annotations.automation;

import belvira.annotations.core.AnnObservableCollection;

public class AnnAutomationObjects extends AnnObservableCollection<AnnAutomationObject>
{
}
