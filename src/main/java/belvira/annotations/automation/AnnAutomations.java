package belvira.annotations.automation;

import belvira.annotations.core.AnnObservableCollection;

/** 
 * <p>Instances of this class contains the AnnAutomation instances </p>
 * 
 *
 */
public class AnnAutomations extends AnnObservableCollection<AnnAutomation>
{
}
