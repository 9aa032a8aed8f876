/*
 * Hotspot renderer that overrides getShowAtRunMode to return true, so its picture draws in every
 * user mode.
 */
package belvira.annotations.rendering;

public class AnnMediaObjectRenderer extends AnnHotspotObjectRenderer {
    @Override
    public boolean getShowAtRunMode() {
        return true;
    }
}
