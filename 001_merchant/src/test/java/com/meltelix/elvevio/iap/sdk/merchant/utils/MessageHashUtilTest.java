/*
 * Pins each WPay message hash to a value computed with openssl. The type is lowercased, every
 * field is followed by a pipe, and the secret key is the last field. Null app data and a null
 * pickup code become empty fields, but a null amount throws. Verification gives false, not an
 * exception, for any hash that does not match.
 */
package com.meltelix.elvevio.iap.sdk.merchant.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Expected hashes come from openssl, e.g.
 * printf '%s' 'wpay|m1|a1|t1||100|c1|*|true|false|k|' | openssl dgst -sha256 -binary | base64
 */
class MessageHashUtilTest {

	// "wpay|m1|a1|t1||100|c1|*|true|false|k|"
	private static final String INIT_HASH = "v2:DvjRTPCUwlL5BFsX67rv/Jnl5EZyCKtKpCQlG+Kbp48=";
	// "wpay|m1|a1|t1||100|c1|w1|000|d1|k|"
	private static final String RESPONSE_HASH = "v2:XtlK3Ut91i/TuEI04ZbmDiJNTs2A4tn0xDtLAiErXXI=";

	/**
	 * Init fields are fixed and only the dynamic-name pair varies; the two flags after it appear
	 * in the preimage as true|false.
	 */
	private static String init(boolean dynamicNameMerchant, String merDynamicName) throws Exception {
		return MessageHashUtil.generateInitRequestMessageHash("WPay", "m1", "a1", "t1", null, "100", "c1", "*",
				dynamicNameMerchant, merDynamicName, true, false, "k", true);
	}

	/**
	 * Response fields are fixed in hash order and only the received hash and the pickup code vary.
	 */
	private static boolean verify(String hash, String datapickupCode) throws Exception {
		return MessageHashUtil.verifyWPayResponseMessageHash(hash, "WPay", "m1", "a1", "t1", null, "100", "c1", "w1",
				"000", datapickupCode, "k", false);
	}

	@Test
	void signsInitRequestWithLowercasedTypeAndNullAppDataAsEmptyField() throws Exception {
		assertEquals(INIT_HASH, init(false, null));
	}

	@Test
	void dynamicNameFieldAppearsOnlyWhenAskedFor() throws Exception {
		// "wpay|m1|a1|t1||100|c1|*|n|true|false|k|"
		assertEquals("v2:t+ppEIwABefXP+99n0MAb0jzcChtUaH+I4+5d8kbzbc=", init(true, "n"));
		// "wpay|m1|a1|t1||100|c1|*||true|false|k|": asked for without a name gives an empty field
		assertEquals("v2:4bweA2ylbWYb2CUR2/Uh1WXmrLW2XMV9dgLFYdmRiNk=", init(true, null));
		// With the flag false the name is left out even when one is given, so the result equals
		// INIT_HASH.
		assertEquals(INIT_HASH, init(false, "n"));
	}

	@Test
	void nullAmountThrowsNullPointerException() {
		// The amount is the one field tested as required: signing and verifying both throw
		// NullPointerException on it, while a null app data is simply an empty field.
		assertThrows(NullPointerException.class, () -> MessageHashUtil.generateInitRequestMessageHash("WPay", "m1",
				"a1", "t1", null, null, "c1", "*", false, null, true, false, "k", false));
		assertThrows(NullPointerException.class, () -> MessageHashUtil.verifyWPayResponseMessageHash(RESPONSE_HASH,
				"WPay", "m1", "a1", "t1", null, null, "c1", "w1", "000", "d1", "k", false));
	}

	@Test
	void verifiesTheHashElvevioSends() throws Exception {
		assertTrue(verify(RESPONSE_HASH, "d1"));
	}

	@Test
	void verifyIsFalseForAnotherOrNullHashAndTakesNullPickupCodeAsEmptyField() throws Exception {
		// Removing only the v2: prefix is enough to fail, so the prefix is part of the compared
		// value; a different pickup code or a null hash also gives false.
		assertFalse(verify(RESPONSE_HASH.substring(3), "d1"));
		assertFalse(verify(RESPONSE_HASH, "d2"));
		assertFalse(verify(null, "d1"));
		// "wpay|m1|a1|t1||100|c1|w1|000||k|"
		assertTrue(verify("v2:c00MbszQ8ENysGJhqpmWJ+x1y5xuIaZpRVgKPI+mf9g=", null));
	}

	/**
	 * The pickup hash comes back without the v2: prefix, although the enquiry hash comes back
	 * prefixed with the same true flag.
	 */
	@Test
	void signsPickupRequestWithoutPrefix() throws Exception {
		// "wpay|m1|a1|t1|w1|d1|k|"
		assertEquals("gm0QlMbFnsMHXt7SY07fuO7GT7oPz/COHKMec5ghuiY=",
				MessageHashUtil.generateWpayPickupDataRequestMsgHash("WPay", "m1", "a1", "t1", "w1", "d1", "k", true));
	}

	@Test
	void signsEnquiryAndChargeSoTheyNeverMatch() throws Exception {
		String enquiry = MessageHashUtil.generateWpayEnquiryReqMsgHash("WPay", "m1", "t1", "a1", "100", "c1", "k", true);
		String charge = MessageHashUtil.generateWpayChargeReqMsgHash("WPay", "m1", "t1", "a1", "100", "c1", "k", true);
		// "wpay|m1|t1|a1|100|c1|false|k|" and "wpay|m1|t1|a1|100|c1|true|k|"
		assertEquals("v2:fKwORLpIcRb8QebB0hwDzeByriuOWPqn02LrtBy4L0o=", enquiry);
		assertEquals("v2:4K1DdpBR4VETonHivPhZlLw4BYeA6HXNHy+qgn4oquQ=", charge);
		// Both take the same arguments and differ only in the false or true field before the key,
		// so an enquiry hash can never pass as a charge hash.
		assertNotEquals(enquiry, charge);
	}

}
