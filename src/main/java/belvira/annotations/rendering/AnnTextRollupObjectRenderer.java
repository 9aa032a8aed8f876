/*
 * Keeps a collapsed text rollup one text line tall. After the note renderer returns the render
 * points, points 2 and 3 are moved along the edges that start at points 1 and 0, so each edge is
 * one line height long. This matches the single line that the text renderer draws for a collapsed
 * rollup.
 */
package belvira.annotations.rendering;

import belvira.LeadLengthD;
import belvira.LeadPointD;
import belvira.LeadSizeD;
import belvira.annotations.core.AnnContainerMapper;
import belvira.annotations.core.AnnObject;
import belvira.annotations.core.AnnTextRollupObject;
import belvira.annotations.core.ExceptionHelper;
import belvira.annotations.core.Utils;

public class AnnTextRollupObjectRenderer extends AnnNoteObjectRenderer {
    @Override
    public LeadPointD[] getRenderPoints(AnnContainerMapper mapper, AnnObject annObject) {
        if (mapper == null)
            ExceptionHelper.argumentNullException("mapper");
        if (annObject == null)
            ExceptionHelper.argumentNullException("annObject");

        LeadPointD[] renderPoints = super.getRenderPoints(mapper, annObject);

        AnnTextRollupObject rollupObject = annObject instanceof AnnTextRollupObject ? (AnnTextRollupObject)annObject : null;

        if (rollupObject != null && !rollupObject.getExpanded())
        {
            //Collapsed: shrink the height to one line of text in the object's font (if it has one)
            double height = Utils.distance(renderPoints[1], renderPoints[2]);

            // The line height from getTextSize is in control pixels and is converted back to
            // container units; without a font, the current edge length is kept.
            if (rollupObject.getFont() != null)
            {
                LeadSizeD size = getTextSize("gM", rollupObject.getFont(), new LeadSizeD(rollupObject.getBounds().getWidth(), rollupObject.getBounds().getHeight()));
                height = mapper.sizeToContainerCoordinates(size).getHeight();
            }

            LeadPointD vec = Utils.getUnitVector(renderPoints[1], renderPoints[2]);
            // Each moved point lies height units from its start point in the edge's original
            // direction, so any rotation of the object is preserved.
            renderPoints[2] = Utils.transformPoint(vec, new LeadLengthD(height), renderPoints[1]);

            //Do the same for the bottom points
            vec = Utils.getUnitVector(renderPoints[0], renderPoints[3]);
            renderPoints[3] = Utils.transformPoint(vec, new LeadLengthD(height), renderPoints[0]);
        }

        return renderPoints;
    }
}
