package belvira.annotations.core;

import belvira.LeadPointD;
import belvira.LeadRectD;

/** Provides internal methods for transformation operations. */
public final class AnnTransformer
{
	//#region Public methods

	/** Performs the rotate transform on a set of points about the specified center.
	 *  @param dAngle The angle to rotate the points.
	 *  @param dCenterX The x-coordinate of the rotation center.
	 *  @param dCenterY The y-coordinate of the rotation center.
	 *  @param pPoints The points to rotate.
	 *  @return The rotated points.
	 */
	public static LeadPointD[] rotateAtPoints(final LeadPointD[] pPoints, double dAngle, double dCenterX, double dCenterY)
	{
		if (pPoints == null)
			ExceptionHelper.argumentNullException("points");

		LeadPointD[] pResultPoints = new LeadPointD[pPoints.length];

		for (int i = 0; i < pPoints.length; i++)
		{
			pResultPoints[i] = rotatePointAt(pPoints[i], dAngle, dCenterX, dCenterY);
		}

		return pResultPoints;
	}

	/** Rotate the point by the angle about the point itself.
	 *  @param pPoint The point to rotate.
	 *  @param dAngle The angle for the rotation.
	 *  @return The rotated point.
	 */
	public static LeadPointD rotatePoint(final LeadPointD pPoint, double dAngle)
	{
		return rotatePointAt(pPoint, dAngle, pPoint.getX(), pPoint.getY());
	}

	/** Rotate the point by the angle about the specified center.
	 *  @param pPoint The point to rotate.
	 *  @param dAngle The angle for the rotation.
	 *  @param dCenterX The rotate center x-coordinate.
	 *  @param dCenterY The rotate center y-coordinate
	 *  @return The rotated point.
	 */
	public static LeadPointD rotatePointAt(final LeadPointD pPoint, double dAngle, double dCenterX, double dCenterY)
	{
		LeadPointD pointResult;

		// The point is moved so the center sits at the origin, rotated, then moved back.
		LeadPointD pointTemp = translatePoint(pPoint, -dCenterX, -dCenterY);
		double dRadian = Utils.degreesToRadian(dAngle);
		double dinRadian = Math.sin(dRadian);
		double doosRadian = Math.cos(dRadian);

		// Standard rotation: (x cos a - y sin a, x sin a + y cos a). With a = 90 and the offset
		// (1, 0), the result is (0, 1).
		pointTemp = new LeadPointD(pointTemp.getX() * doosRadian - pointTemp.getY() * dinRadian, pointTemp.getX() * dinRadian + pointTemp.getY() * doosRadian);

		pointResult = translatePoint(pointTemp, dCenterX, dCenterY);

		return pointResult;
	}

	/** Performs the rotate transform on a set of points, each about itself.
	 *  @param dAngle The angle to rotate the points.
	 *  @param pPoints The points to rotate.
	 *  @return The rotated points.
	 */
	public static LeadPointD[] rotatePoints(final LeadPointD[] pPoints, double dAngle)
	{
		if (pPoints == null)
			ExceptionHelper.argumentNullException("points");

		LeadPointD[] pResultPoints = new LeadPointD[pPoints.length];

		for (int i = 0; i < pPoints.length; i++)
		{
			// Each point rotates about itself, so every point comes back at its own position.
			pResultPoints[i] = rotatePointAt(pPoints[i], dAngle, pPoints[i].getX(), pPoints[i].getY());
		}

		return pResultPoints;
	}

	/** Rotate the rectangular by the angle about its center.
	 *  @param pRect The rect to rotate.
	 *  @param dAngle The angle for the rotation.
	 *  @return The rotated rect.
	 */
	public static LeadRectD rotateRect(final LeadRectD pRect, double dAngle)
	{
		return rotateRectAt(pRect, dAngle, pRect.getLeft() + pRect.getWidth() / 2, pRect.getTop() + pRect.getHeight() / 2);
	}

	/** Rotate the rectangular by the angle about the specified center.
	 *  @param pRect The rect to rotate.
	 *  @param dAngle The angle for the rotation.
	 *  @param dCenterX The rotate center x-coordinate.
	 *  @param dCenterY The rotate center y-coordinate
	 *  @return The rotated rect.
	 */
	public static LeadRectD rotateRectAt(final LeadRectD pRect, double dAngle, double dCenterX, double dCenterY)
	{
		// The result is the bounding box of all four rotated corners.
		LeadPointD[] pCorners = new LeadPointD[4];

		pCorners[0] = new LeadPointD(pRect.getX(), pRect.getY());
		pCorners[1] = new LeadPointD(pRect.getX() + pRect.getWidth(), pRect.getY());
		pCorners[2] = new LeadPointD(pRect.getX() + pRect.getWidth(), pRect.getY() + pRect.getHeight());
		pCorners[3] = new LeadPointD(pRect.getX(), pRect.getY() + pRect.getHeight());

		for (int i = 0; i < pCorners.length; i++)
		{
			pCorners[i] = rotatePointAt(pCorners[i], dAngle, dCenterX, dCenterY);
		}

		double x1 = Math.min(Math.min(pCorners[0].getX(), pCorners[1].getX()), Math.min(pCorners[2].getX(), pCorners[3].getX()));
		double y1 = Math.min(Math.min(pCorners[0].getY(), pCorners[1].getY()), Math.min(pCorners[2].getY(), pCorners[3].getY()));
		double width = Math.max(Math.max(pCorners[0].getX(), pCorners[1].getX()), Math.max(pCorners[2].getX(), pCorners[3].getX())) - x1;
		double height = Math.max(Math.max(pCorners[0].getY(), pCorners[1].getY()), Math.max(pCorners[2].getY(), pCorners[3].getY())) - y1;

		LeadRectD pResult = new LeadRectD(x1, y1, width, height);
		return pResult;
	}

	/** Scales the point by x scale factor and y scale factor.
	 *  @param dXScale The x scale factor.
	 *  @param dYScale The y scale factor.
	 *  @return The scaled point.
	 */
	public static LeadPointD scalePoint(final LeadPointD pPoint, double dXScale, double dYScale)
	{
		return scalePointAt(pPoint, dXScale, dYScale, 0.0, 0.0);
	}

	/** Scales the point by x scale factor and y scale factor about the specified center.
	 *  @param dXScale The x scale factor.
	 *  @param dYScale The y scale factor.
	 *  @param dCenterX The scale center x-coordinate.
	 *  @param dCenterY The scale center y-coordinate.
	 *  @return The scaled point
	 */
	public static LeadPointD scalePointAt(final LeadPointD pPoint, double dXScale, double dYScale, double dCenterX, double dCenterY)
	{
		// Scaling about a center keeps the center fixed. With center 10, point 14 and scale 2, the
		// result is 10 - (-4*2) = 18.
		return new LeadPointD(dCenterX - (dCenterX - pPoint.getX()) * dXScale, dCenterY - (dCenterY - pPoint.getY()) * dYScale);
	}

	/** Scales the points by x scale factor and y scale factor about the specified center.
	 *  @param dXScale The x scale factor.
	 *  @param dYScale The y scale factor.
	 *  @param dCenterX The scale center x-coordinate.
	 *  @param dCenterY The scale center y-coordinate.
	 *  @return The scaled points.
	 */
	public static LeadPointD[] scalePointsAt(final LeadPointD[] pPoints, double dXScale, double dYScale, double dCenterX, double dCenterY)
	{
		if (pPoints == null)
			ExceptionHelper.argumentNullException("points");

		LeadPointD[] pResultPoints = new LeadPointD[pPoints.length];

		for (int i = 0; i < pPoints.length; i++)
		{
			pResultPoints[i] = scalePointAt(pPoints[i], dXScale, dYScale, dCenterX, dCenterY);
		}

		return pResultPoints;
	}

	/** Translate the point by the x-coordinate and y-coordinate specified.
	 *  @param dX The x delta value.
	 *  @param dY The y delta value.
	 *  @return The translated point.
	 */
	public static LeadPointD translatePoint(final LeadPointD pPoint, double dX, double dY)
	{
		return new LeadPointD(pPoint.getX() + dX, pPoint.getY() + dY);
	}

	/** Performs the translate transform on a set of points.
	 *  @param dX The x delta value.
	 *  @param dY The y delta value.
	 *  @param pPoints The points to translate.
	 *  @return The translated points.
	 */
	public static LeadPointD[] translatePoints(final LeadPointD[] pPoints, double dX, double dY)
	{
		if (pPoints == null)
			ExceptionHelper.argumentNullException("points");

		LeadPointD[] pResultPoints = new LeadPointD[pPoints.length];

		for (int i = 0; i < pPoints.length; i++)
		{
			pResultPoints[i] = translatePoint(pPoints[i], dX, dY);
		}

		return pResultPoints;
	}

	//#endregion
}
