/*
 * Builds a WPay status enquiry from its merchant and transaction parts plus a signed hash. It then
 * reads toJSON's output back with the Jackson 1 tree model and checks that each field sits in its
 * nested object or at the top level with the value that was set.
 */
package com.meltelix.elvevio.iap.sdk.merchant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.jupiter.api.Test;

import com.meltelix.elvevio.iap.sdk.merchant.utils.MessageHashUtil;

class IAPStatusEnquiryRequestTest {

	@Test
	void toJSONCarriesEveryFieldTheEnquiryHashCovers() throws Exception {
		MerchantInfo merchantInfo = new MerchantInfo();
		merchantInfo.setMerId("m1");
		merchantInfo.setMerAppId("a1");
		TransactionInfo transactionInfo = new TransactionInfo();
		transactionInfo.setMerTxnId("t1");
		transactionInfo.setTxnAmount("100");
		transactionInfo.setTxnCurrency("c1");
		IAPStatusEnquiryRequest request = new IAPStatusEnquiryRequest();
		request.setMerchantInfo(merchantInfo);
		request.setTransactionInfo(transactionInfo);
		request.setTxnType(ElvevioConstants.TRANSACTION_TYPE_WPAY);
		request.setElvevioTxnId("w1");
		// Arguments follow the hash's field order: merchant id, transaction id, then app id.
		// MessageHashUtilTest gets this same value with the last flag true, so the expected hash
		// does not depend on that flag.
		request.setMsgHash(MessageHashUtil.generateWpayEnquiryReqMsgHash("WPay", "m1", "t1", "a1", "100", "c1", "k", false));

		JsonNode json = new ObjectMapper().readTree(request.toJSON());

		assertEquals("m1", json.path("merchantInfo").path("merId").getTextValue());
		assertEquals("a1", json.path("merchantInfo").path("merAppId").getTextValue());
		assertEquals("t1", json.path("transactionInfo").path("merTxnId").getTextValue());
		assertEquals("100", json.path("transactionInfo").path("txnAmount").getTextValue());
		assertEquals("c1", json.path("transactionInfo").path("txnCurrency").getTextValue());
		assertEquals("v2:fKwORLpIcRb8QebB0hwDzeByriuOWPqn02LrtBy4L0o=", json.path("msgHash").getTextValue());
		assertEquals("WPay", json.path("txnType").getTextValue());
		assertEquals("w1", json.path("elvevioTxnId").getTextValue());
		// chargeCard is a JSON boolean, so getTextValue would give null; the raw node's text is
		// compared instead, and a missing field gives the text null and fails.
		assertEquals("false", String.valueOf(json.get("chargeCard")));
	}

}
