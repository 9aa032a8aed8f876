/*
 * Scrambles the image pixels under a rectangle by a permutation seeded with the key, and later
 * puts them back with the inverse permutation. Two flags drive it: a fresh object encrypts, and
 * apply then sets encrypted and turns it into a decryptor. Decrypting clears encrypted and makes
 * it an encryptor again. The flags, the key and the picture references are carried through clone
 * and through the XML elements.
 */
package belvira.annotations.core;

import java.util.Random;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import belvira.RasterImage;

/**
 * A rectangle that scrambles (encrypts) the image under it with a key, and unscrambles it again.
 * An encryptor that has not been applied yet can encrypt; once applied the area is encrypted and
 * the object becomes a decryptor, which can decrypt with the same key (and becomes an encryptor
 * again). The scrambling shuffles the pixels of the area in an order drawn from the key.
 */
public class AnnEncryptObject extends AnnRectangleObject
{
	/**
	 * Changed through setEncryptor, which raises events, or by apply and deserialize, which raise
	 * none.
	 */
	private boolean encryptor;
	private boolean encrypted;
	/**
	 * The seed of the permutation; decrypting needs the same key and the same number of pixels as
	 * encrypting.
	 */
	private int key;
	private AnnPicture primaryPicture;
	private AnnPicture secondaryPicture;

	public AnnEncryptObject()
	{
		setId(ENCRYPT_OBJECT_ID);
		encryptor = true;
		encrypted = false;
		key = 0;
	}

	@Override
	protected AnnObject create()
	{
		return new AnnEncryptObject();
	}

	@Override
	public AnnObject clone()
	{
		AnnEncryptObject clone = (AnnEncryptObject) super.clone();
		clone.encryptor = encryptor;
		clone.encrypted = encrypted;
		clone.key = key;
		// The clone shares these picture objects rather than copies of them.
		clone.primaryPicture = primaryPicture;
		clone.secondaryPicture = secondaryPicture;
		return clone;
	}

	@Override
	public String getFriendlyName()
	{
		return "Encrypt";
	}

	/** An encrypt object is hit anywhere inside it. */
	@Override
	public boolean getHitTestInterior()
	{
		return true;
	}

	/** true while the object encrypts (draws the primary picture), false once it decrypts. */
	public boolean getEncryptor()
	{
		return encryptor;
	}

	public void setEncryptor(boolean value)
	{
		if (encryptor != value)
		{
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Encryptor", PropertyChangedStatus.BEFORE, encryptor, value);
			onPropertyChanged(event);
			if (!event.getCancel())
			{
				event.setStatus(PropertyChangedStatus.AFTER);
				encryptor = value;
				onPropertyChanged(event);
			}
		}
	}

	public boolean isEncrypted()
	{
		return encrypted;
	}

	public int getKey()
	{
		return key;
	}

	public void setKey(int value)
	{
		if (key != value)
		{
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Key", PropertyChangedStatus.BEFORE, key, value);
			onPropertyChanged(event);
			if (!event.getCancel())
			{
				event.setStatus(PropertyChangedStatus.AFTER);
				key = value;
				onPropertyChanged(event);
			}
		}
	}

	public boolean canEncrypt()
	{
		// Only an encryptor that has not yet encrypted can encrypt; canDecrypt checks encryptor
		// alone.
		return encryptor && !encrypted;
	}

	public boolean canDecrypt()
	{
		return !encryptor;
	}

	/** Encrypts the area of the image under the object when it can, otherwise decrypts it. */
	public void apply(RasterImage image, AnnContainerMapper mapper)
	{
		if (image == null)
			ExceptionHelper.argumentNullException("image");
		if (mapper == null)
			ExceptionHelper.argumentNullException("mapper");

		boolean encrypt = canEncrypt();
		// When encryptor and encrypted are both true, which setEncryptor or deserialize can
		// produce, apply returns without touching the image.
		if (!encrypt && !canDecrypt())
			return;

		AnnImagePixels area = new AnnImagePixels(image, mapper, getBounds());
		int[] pixels = area.getPixels();
		int[] order = shuffledOrder(pixels.length, key);
		int[] result = new int[pixels.length];
		// Encrypting gathers result[i] = pixels[order[i]], and decrypting scatters
		// result[order[i]] = pixels[i], which undoes it: order {2,0,1} turns a,b,c into c,a,b and
		// back again.
		for (int i = 0; i < pixels.length; i++)
		{
			if (encrypt)
				result[i] = pixels[order[i]];
			else
				result[order[i]] = pixels[i];
		}
		// The pixels are written back and committed before the flags change, so an exception there
		// leaves the flags as they were.
		area.setPixels(result, area.getArea());
		area.commit();

		encrypted = encrypt;
		encryptor = !encrypt;
	}

	// a permutation of 0..count-1 that depends only on the key
	private static int[] shuffledOrder(int count, int key)
	{
		int[] order = new int[count];
		for (int i = 0; i < count; i++)
			order[i] = i;
		// java.util.Random with a fixed seed gives the same sequence on every run, so a key always
		// yields the same order for a given count; a count of 0 or 1 gives the identity.
		Random random = new Random(key);
		// Fisher-Yates shuffle: each position from the end swaps with one at or before it, chosen
		// uniformly.
		for (int i = count - 1; i > 0; i--)
		{
			int j = random.nextInt(i + 1);
			int swap = order[i];
			order[i] = order[j];
			order[j] = swap;
		}
		return order;
	}

	public AnnPicture getPrimaryPicture()
	{
		return primaryPicture;
	}

	public AnnPicture getSecondaryPicture()
	{
		return secondaryPicture;
	}

	/** Index in AnnResources.getImages() of the picture drawn while the object encrypts. */
	public int getDefaultPrimaryPicture()
	{
		return 3;
	}

	/** Index in AnnResources.getImages() of the picture drawn while the object decrypts. */
	public int getDefaultSecondaryPicture()
	{
		return 4;
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document)
	{
		super.serialize(options, node, document);
		AnnXmlHelper.writeBooleanElement(document, "Encryptor", node, encryptor);
		AnnXmlHelper.writeBooleanElement(document, "IsEncrypted", node, encrypted);
		AnnXmlHelper.writeNumericElement(document, "Key", node, key);
		AnnXmlHelper.writePictureElement(document, "PrimaryPicture", node, primaryPicture);
		AnnXmlHelper.writePictureElement(document, "SecondaryPicture", node, secondaryPicture);
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document)
	{
		super.deserialize(options, node, document);
		encryptor = AnnXmlHelper.readBooleanElement(document, "Encryptor", node);
		encrypted = AnnXmlHelper.readBooleanElement(document, "IsEncrypted", node);
		// The key is read as a number and narrowed to int.
		key = (int) AnnXmlHelper.readNumericElement(document, "Key", node);
		primaryPicture = AnnXmlHelper.readPictureElement(document, "PrimaryPicture", node);
		secondaryPicture = AnnXmlHelper.readPictureElement(document, "SecondaryPicture", node);
	}
}
