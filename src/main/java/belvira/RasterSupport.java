/*
 * Static calls into the kernel for licence state: isLocked asks about one part by its support
 * code, and setLicense hands over a credential. Each call makes a fresh ltkrn.
 */
package belvira;

/**
 * The licence state of the library, kept by the kernel: a part is locked until the kernel has
 * accepted a licence credential that enables it.
 */
public class RasterSupport {

	private RasterSupport() {
	}

	/**
	 * Tells whether a part of the library is locked.
	 * @param type The part to test.
	 * @return true while the kernel has not enabled the part.
	 */
	public static boolean isLocked(RasterSupportType type) {
		return new ltkrn().IsSupportLocked(type.getValue());
	}

	/**
	 * Hands a licence credential to the kernel, which checks it and enables what it grants.
	 * @param licenseBuffer The content of the licence file.
	 * @param developerKey The developer key that goes with it.
	 * @return true when the kernel accepted the credential.
	 */
	public static boolean setLicense(byte[] licenseBuffer, String developerKey) {
		// Any kernel result at or above the value of L_ERROR.SUCCESS counts as accepted.
		return new ltkrn().SetLicenseBuffer(licenseBuffer, developerKey) >= L_ERROR.SUCCESS.getValue();
	}
}
