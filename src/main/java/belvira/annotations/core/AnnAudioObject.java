/*
 * Gives a media object the audio id and name, and makes create return an audio object.
 */
package belvira.annotations.core;

/** A media object that plays audio. */
public class AnnAudioObject extends AnnMediaObject
{
	public AnnAudioObject()
	{
		setId(AUDIO_OBJECT_ID);
	}

	@Override
	protected AnnObject create()
	{
		return new AnnAudioObject();
	}

	@Override
	public String getFriendlyName()
	{
		return "Audio";
	}
}
