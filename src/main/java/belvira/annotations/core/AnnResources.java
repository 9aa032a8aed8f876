/*
 * Holds two collections that the application fills and the object code reads: a list of pictures
 * addressed by index, and a map from each rubber stamp type to its picture.
 */
package belvira.annotations.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pictures shared by the objects of a container: the image list (lock, hotspot, point and encrypt
 * default pictures are indexes into it) and the picture of each rubber stamp type. The
 * application fills both.
 */
public class AnnResources
{
	private final List<AnnPicture> images = new ArrayList<AnnPicture>();
	private final Map<AnnRubberStampType, AnnPicture> rubberStamps = new HashMap<AnnRubberStampType, AnnPicture>();

	/**
	 * Hands out the live list, not a copy, so callers fill and change it in place.
	 */
	public List<AnnPicture> getImages()
	{
		return images;
	}

	public Map<AnnRubberStampType, AnnPicture> getRubberStamps()
	{
		return rubberStamps;
	}
}
