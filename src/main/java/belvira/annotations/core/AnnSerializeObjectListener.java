/*
 * Callback interface that receives an AnnSerializeObjectEvent for each object loaded.
 */
package belvira.annotations.core;

/** Told about each object loaded from XML (for example on paste); may skip it. */
public interface AnnSerializeObjectListener
{
	void serializeObject(AnnSerializeObjectEvent e);
}
