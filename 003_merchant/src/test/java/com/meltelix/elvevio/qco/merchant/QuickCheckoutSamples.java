/*
 * Shared fixtures for the quick-checkout tests: a fixed init request, a data-pickup answer
 * covering every kind of user data, and assertion helpers that check what the code under test made
 * from them. A test builds a request with initRequest() or decodes USER_DATA, runs it through the
 * code under test, then passes the request and result to the matching assert method. The helpers
 * hard-code values that match these samples, so changing a sample value means changing its
 * assertion as well.
 */
package com.meltelix.elvevio.qco.merchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioAddress;
import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioUserObject;

/**
 * Requests and answers that the tests of 003 and 002 share (002 takes them from 003's test jar).
 */
public class QuickCheckoutSamples {

	/**
	 * The helpers build the expected QR links from this same constant, so changing it moves all
	 * four expected links with it.
	 */
	public static final String DOMAIN = "https://elvevio.test";

	/** A data-pickup answer carrying every kind of user data. */
	public static final String USER_DATA = json("{'status':'000','data':["
			+ "{'w.ds.cid':{'cid':'c1'}},"
			+ "{'w.ds.pi':{'name':'Asha','email':'a@shop.test','gender':'F','ageRange':'25-34'}},"
			+ "{'w.ds.dob':{'dob':'1990-01-31'},'w.ds.mob':{'mob':'9999'},'w.ds.pt':{'pt':'w.ds.pt.card_wallet'}},"
			+ "{'w.ds.pay':{'noc':'ASHA','exp_yyyymm':'203012','pan':'4111','cvv':'123'}},"
			+ "{'w.ds.add_billing':{'line1':'b1','line2':'b2','street_info':'bs','landmark':'bl',"
			+ "'city_town_village':'bc','district':'bd','state':'bst','country':'bco','zip_pin':'bz'}},"
			+ "{'w.ds.add_shipping':{'line1':'s1','line2':'s2','street_info':'ss','landmark':'sl',"
			+ "'city_town_village':'sc','district':'sd','state':'sst','country':'sco','zip_pin':'sz'}}]}");

	/** Single quotes stand for double quotes, to keep the answers readable. */
	public static String json(String text) {
		// Every single quote is replaced, so a sample value containing an apostrophe would also
		// turn into a double quote; none of the samples has one.
		return text.replace('\'', '"');
	}

	/**
	 * A fresh request is built on each call, so a test can change it without affecting other
	 * tests; app data, message, return URL and description hold spaces, '&', ',', '?', '=' and '#'
	 * so that URL-encoding shows in the fields map.
	 */
	public static MerchantInitRequest initRequest() {
		MerchantInitRequest req = new MerchantInitRequest();
		req.setElvevioDomainUrl(DOMAIN);
		req.setReqType("QR");
		req.setAppID("app1");
		req.setAppSecretKey("secret");
		req.setAppTxnId("txn1");
		req.setAppData("a b&c");
		req.setTxnAmt("1000");
		req.setTxnCurrency("356");
		req.setDataReq("w.ds.pi,w.ds.pay");
		req.setSupportedPaymentType("*");
		req.setReturnUrl("https://shop.test/back?x=1");
		req.setMsg("Pay now");
		req.setDisplayAmt("Rs 10.00");
		req.setTxnDesc("Order #1");
		return req;
	}

	/** Checks a fields map made with a null hash from initRequest(): signed with its own key, values URL-encoded. */
	public static void assertSignedWithRequestKeyAndUrlEncoded(MerchantInitRequest req, Map<String, String> map) {
		// "QR|app1|txn1|a b&c|1000|356|w.ds.pi,w.ds.pay|*|https://shop.test/back?x=1|secret|", URL-encoded
		assertEquals("kBauHbu8dj%2Fstyo3n%2BzuNg0euM0%3D", req.getInitReqMsgHash());
		// The map holds the hash exactly as the request stores it, already URL-encoded rather than
		// raw Base64.
		assertEquals(req.getInitReqMsgHash(), map.get("msg_hash"));
		// Encoding is form-style: a space becomes '+' and '&' becomes %26, so "a b&c" turns into
		// "a+b%26c".
		assertEquals("a+b%26c", map.get("app_data"));
		assertEquals("Pay+now", map.get("msg"));
		assertEquals("w.ds.pi%2Cw.ds.pay", map.get("data_req"));
		assertEquals("Rs+10.00", map.get("display_amt"));
		assertEquals("https%3A%2F%2Fshop.test%2Fback%3Fx%3D1", map.get("return_url"));
		assertEquals("Order+%231", map.get("txn_desc"));
		// Ids and amounts contain no reserved characters, so encoding leaves them as set.
		assertEquals("app1", map.get("app_id"));
		assertEquals("1000", map.get("txn_amt"));
	}

	/** Checks the QR id and links of a SUCCESS init answer with shortURL Qx7. */
	public static void assertQrLinks(MerchantInitResponse res) {
		assertEquals("Qx7", res.getQrID());
		assertEquals(DOMAIN + "/qr/Qx7", res.getQrImgLink());
		assertEquals(DOMAIN + "/pm/Qx7", res.getRegisterEventLink());
		assertEquals(DOMAIN + "/t/Qx7", res.getTransactionLink());
		assertEquals(DOMAIN + "/p/Qx7", res.getEventStatusPollingLink());
	}

	/** Checks that every field of USER_DATA landed where it belongs. */
	public static void assertDecodedUser(ElvevioUserObject user) {
		assertTrue(user.isFoundData());
		assertEquals("000", user.getStatusCode());
		// USER_DATA carries only status 000 and no description, so this expects decoding to supply
		// SUCCESS for that code.
		assertEquals("SUCCESS", user.getStatusDesc());
		assertEquals("c1", user.getCustomerId());
		assertEquals("Asha", user.getPersonalInfo().getName());
		assertEquals("a@shop.test", user.getPersonalInfo().getEmail());
		assertEquals("F", user.getPersonalInfo().getGender());
		assertEquals("25-34", user.getPersonalInfo().getAgeRange());
		assertEquals("1990-01-31", user.getDobString());
		assertEquals("9999", user.getMobile());
		assertEquals("w.ds.pt.card_wallet", user.getPaymentType());
		assertEquals("ASHA", user.getPayment().getNameOnCard());
		assertEquals("203012", user.getPayment().getCardExpiry());
		assertEquals("4111", user.getPayment().getCardNumber());
		assertEquals("123", user.getPayment().getCvv());
		// Billing fields start with 'b' and shipping fields with 's', so a field mapped to the
		// wrong address or slot shows up as a misplaced token in the joined string.
		assertEquals("b1|b2|bs|bl|bc|bd|bst|bco|bz", address(user.getBillingAddress()));
		assertEquals("s1|s2|ss|sl|sc|sd|sst|sco|sz", address(user.getShippingAddress()));
	}

	/**
	 * Joins the nine fields in a fixed order so one assertion checks them all; String.join writes
	 * a null field as the text "null".
	 */
	private static String address(ElvevioAddress a) {
		return String.join("|", a.getLine1(), a.getLine2(), a.getStreetInfo(), a.getLandMark(), a.getCityTownVillage(),
				a.getDistrict(), a.getState(), a.getCountry(), a.getZipCode());
	}

}
