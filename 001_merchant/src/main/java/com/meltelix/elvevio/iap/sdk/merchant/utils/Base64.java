package com.meltelix.elvevio.iap.sdk.merchant.utils;

/**
 * Standard Base64, with padding, of the message-hash digests. The work is handed to java.util.Base64.
 */
public class Base64 {

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

}
