/*
 * Covers the same quick-checkout steps as the 002 utility test, against this module's API. Here
 * generateInitRequestFieldsMap takes no plain-text flag. Pickup requests are filled in field by
 * field instead of being decoded from a poll answer. The file also checks that signing stores the
 * init hash on the request, and which fields isSuccess needs.
 */
package com.meltelix.elvevio.qco.merchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.meltelix.elvevio.qco.merchant.QuickCheckoutSamples.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioUserObject;

/**
 * Expected hashes come from openssl, e.g.
 * printf '%s' 'app1|txn1|dss1||pc1|secret|' | openssl dgst -sha1 -binary | base64
 */
class ElvevioMerchantUtilityTest {

	/**
	 * Sets every field that the pickup hashes and the pickup URL use, and only the status code
	 * varies. The status code fills the same hash field as the poll answer's state in the 002
	 * test, so the callback hash below is the same.
	 */
	private static MerchantDataPickupRequest pickupRequest(String statusCode) {
		MerchantDataPickupRequest req = new MerchantDataPickupRequest();
		req.setElvevioDomainUrl(DOMAIN);
		req.setAppID("app1");
		req.setAppTxnId("txn1");
		req.setDataShareTxnID("dss1");
		req.setDataPickUpCode("pc1");
		req.setDataReqStatusCode(statusCode);
		return req;
	}

	@Test
	void signsInitRequest() throws Exception {
		MerchantInitRequest req = initRequest();
		// "QR|app1|txn1|a b&c|1000|356|w.ds.pi,w.ds.pay|*|https://shop.test/back?x=1|other|", URL-encoded
		assertEquals("nRRkccUiatDekDmXOilwIDZxfhM%3D", ElvevioMerchantUtility.generateInitReqHash(req, "other"));
		// generateInitReqHash also stores its result on the request, so the getter returns the
		// same URL-encoded value.
		assertEquals("nRRkccUiatDekDmXOilwIDZxfhM%3D", req.getInitReqMsgHash());
		assertEquals(DOMAIN + "/q/getMerQrImg/", req.getInitReqFullURL());
	}

	@Test
	void initFieldsMapSignsWithTheRequestKeyAndUrlEncodes() throws Exception {
		MerchantInitRequest req = initRequest();
		// A null hash makes the utility sign with the request's own key, and the shared helper
		// checks that the values come out URL-encoded.
		Map<String, String> map = ElvevioMerchantUtility.generateInitRequestFieldsMap(req, null);
		assertSignedWithRequestKeyAndUrlEncoded(req, map);
	}

	@Test
	void decodesInitAnswerIntoQrLinks() throws Exception {
		MerchantInitResponse res = ElvevioMerchantUtility.decodeInitRequest(initRequest(),
				json("{'status':'SUCCESS','shortURL':'Qx7'}"));
		assertEquals("SUCCESS", res.getStatus());
		assertQrLinks(res);
	}

	@Test
	void initAnswerWithoutSuccessHasNoLinksAndWithoutStatusThrows() throws Exception {
		MerchantInitResponse res = ElvevioMerchantUtility.decodeInitRequest(initRequest(),
				json("{'status':'FAILED','shortURL':'Qx7'}"));
		assertEquals("FAILED", res.getStatus());
		// A non-SUCCESS answer leaves the QR id null as well as the links, even though shortURL is
		// present.
		assertNull(res.getQrID());
		assertNull(res.getQrImgLink());
		assertThrows(Exception.class, () -> ElvevioMerchantUtility.decodeInitRequest(initRequest(), json("{'shortURL':'Qx7'}")));
	}

	@Test
	void checksDataPickupCallbackHash() throws Exception {
		// "app1|txn1||dss1|000|secret|"
		String hash = "gCmBpeeU4gxNxBkSJHygbOxp35g=";
		assertTrue(ElvevioMerchantUtility.validateMsgHashForDataPickup(pickupRequest("000"), "secret", hash));
		// The status code is one of the hashed fields, so 005 fails against a hash made with 000;
		// a null hash gives false rather than an exception.
		assertFalse(ElvevioMerchantUtility.validateMsgHashForDataPickup(pickupRequest("005"), "secret", hash));
		assertFalse(ElvevioMerchantUtility.validateMsgHashForDataPickup(pickupRequest("000"), "secret", null));
	}

	@Test
	void signsDataPickupRequest() throws Exception {
		MerchantDataPickupRequest req = pickupRequest("000");
		Map<String, String> map = ElvevioMerchantUtility.generateDataPickupRequestFieldsMap(req, null, "secret");
		// "app1|txn1|dss1||pc1|secret|"
		assertEquals("/e0QMd1AAo3NBiOei1V2V/4rCQQ=", map.get("msg_hash"));
		assertEquals("dss1", map.get("dss_txn_id"));
		assertEquals("pc1", map.get("pick_up_code"));
		assertEquals(DOMAIN + "/dss/fetchUserData", req.getDataPickupReqFullURL());
		// The request counts as a success because its status is 000 and both the pickup code and
		// the data-share transaction id are set.
		assertTrue(req.isSuccess());
	}

	@Test
	void consentNeedsStatus000AndBothPickupCodeAndTxnId() {
		// Each case removes one condition from a request that otherwise succeeds, showing that any
		// single missing condition makes isSuccess false.
		assertFalse(pickupRequest("005").isSuccess());
		MerchantDataPickupRequest noCode = pickupRequest("000");
		noCode.setDataPickUpCode(null);
		assertFalse(noCode.isSuccess());
		MerchantDataPickupRequest noTxnId = pickupRequest("000");
		noTxnId.setDataShareTxnID(null);
		assertFalse(noTxnId.isSuccess());
	}

	@Test
	void decodesUserData() throws Exception {
		assertDecodedUser(ElvevioMerchantUtility.decodeDataPickupResponse(USER_DATA));
	}

	@Test
	void pickupAnswerWithAnotherStatusFindsNoDataAndNullAnswerThrows() throws Exception {
		ElvevioUserObject user = ElvevioMerchantUtility.decodeDataPickupResponse(
				json("{'status':'005','description':'User aborted'}"));
		assertFalse(user.isFoundData());
		assertEquals("005", user.getStatusCode());
		assertEquals("User aborted", user.getStatusDesc());
		// A failed pickup leaves the personal info null, so isFoundData must be checked before the
		// data fields are read.
		assertNull(user.getPersonalInfo());
		assertThrows(Exception.class, () -> ElvevioMerchantUtility.decodeDataPickupResponse(null));
	}

}
