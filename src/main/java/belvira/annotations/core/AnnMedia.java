/*
 * Plain holder for three numbered pairs of source and type; each pair is independent, and nothing
 * checks that a source has a type.
 */
package belvira.annotations.core;

/** Up to three media sources (URL or path) of a media object, each with its MIME type. */
public class AnnMedia
{
	/**
	 * Every field starts as an empty string rather than null.
	 */
	private String source1 = "";
	private String type1 = "";
	private String source2 = "";
	private String type2 = "";
	private String source3 = "";
	private String type3 = "";

	public String getSource1()
	{
		return source1;
	}

	/**
	 * Stores the value as given; no format or existence check happens here.
	 */
	public void setSource1(String value)
	{
		source1 = value;
	}

	public String getType1()
	{
		return type1;
	}

	public void setType1(String value)
	{
		type1 = value;
	}

	public String getSource2()
	{
		return source2;
	}

	public void setSource2(String value)
	{
		source2 = value;
	}

	public String getType2()
	{
		return type2;
	}

	public void setType2(String value)
	{
		type2 = value;
	}

	public String getSource3()
	{
		return source3;
	}

	public void setSource3(String value)
	{
		source3 = value;
	}

	public String getType3()
	{
		return type3;
	}

	public void setType3(String value)
	{
		type3 = value;
	}
}
