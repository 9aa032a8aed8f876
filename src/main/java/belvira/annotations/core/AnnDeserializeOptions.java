package belvira.annotations.core;

/** Options for AnnObject.deserialize; none are read yet. */
public class AnnDeserializeOptions
{
}
