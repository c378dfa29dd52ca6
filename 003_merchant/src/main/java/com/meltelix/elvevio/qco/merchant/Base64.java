package com.meltelix.elvevio.qco.merchant;

/**
 * The Class Base64: standard Base64, with padding, of the message-hash digests. The work is handed
 * to java.util.Base64.
 */
public class Base64 {

	/**
	 * Encodes the given bytes.
	 *
	 * @param data the bytes to encode
	 * @return the Base64 text as bytes
	 */
	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

}
