/*
 * Walks through a merchant's use of the SDK, for in-app payments first and then quick checkout,
 * with each server answer written inline as a JSON string instead of being fetched. The
 * quick-checkout steps depend on one another: the init request's domain and secret are reused by
 * the decoded init answer, the poll answer and the pickup request, and the poll answer must be
 * completed with app id and domain before the pickup URL and fields are built. The output is
 * printed only, and any failure propagates out of main.
 */
package com.meltelix.elvevio.example;

import com.meltelix.elvevio.iap.sdk.merchant.ElvevioConstants;
import com.meltelix.elvevio.iap.sdk.merchant.IAPStatusEnquiryRequest;
import com.meltelix.elvevio.iap.sdk.merchant.MerchantInfo;
import com.meltelix.elvevio.iap.sdk.merchant.TransactionInfo;
import com.meltelix.elvevio.iap.sdk.merchant.utils.MessageHashUtil;
import com.meltelix.elvevio.qco.merchant.ElvevioMerchantUtility;
import com.meltelix.elvevio.qco.merchant.MerchantDataPickupRequest;
import com.meltelix.elvevio.qco.merchant.MerchantInitRequest;
import com.meltelix.elvevio.qco.merchant.MerchantInitResponse;
import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioUserObject;

/**
 * What a merchant's code does with the SDK. Nothing is sent: Elvevio's answers are written here as it would send them.
 */
public class MerchantExample {

    public static void main(String[] args) throws Exception {
        // In-app payments (001): sign an init request, then build a signed status enquiry.
        System.out.println("IAP init msgHash: " + MessageHashUtil.generateInitRequestMessageHash(ElvevioConstants.TRANSACTION_TYPE_WPAY,
                "m1", "a1", "t1", null, "10000", "356", ElvevioConstants.PAYMENT_TYPE_ALL, false, null, true, false, "iap-key", false));
        MerchantInfo merchantInfo = new MerchantInfo();
        merchantInfo.setMerId("m1");
        merchantInfo.setMerAppId("a1");
        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.setMerTxnId("t1");
        transactionInfo.setTxnAmount("10000");
        transactionInfo.setTxnCurrency("356");
        IAPStatusEnquiryRequest enquiry = new IAPStatusEnquiryRequest();
        enquiry.setMerchantInfo(merchantInfo);
        enquiry.setTransactionInfo(transactionInfo);
        enquiry.setTxnType(ElvevioConstants.TRANSACTION_TYPE_WPAY);
        // The hash takes the same merchant id, transaction id, app id, amount and currency set on
        // merchantInfo and transactionInfo above, so a change to one of these must be made in both
        // places to keep the enquiry consistent.
        enquiry.setMsgHash(MessageHashUtil.generateWpayEnquiryReqMsgHash(ElvevioConstants.TRANSACTION_TYPE_WPAY, "m1", "t1", "a1", "10000", "356", "iap-key", false));
        System.out.println("IAP status enquiry: " + enquiry.toJSON());

        // Quick checkout (002, with 003's request and answer classes): a signed QR init request and its answer.
        MerchantInitRequest initRequest = new MerchantInitRequest();
        // The domain is set before anything reads the URL, because decoding the init answer builds
        // the QR and polling links from it.
        initRequest.setElvevioDomainUrl("https://elvevio.example");
        initRequest.setAppID("app1");
        initRequest.setAppSecretKey("secret");
        initRequest.setAppTxnId("txn1");
        initRequest.setReqType("QR");
        initRequest.setMsg("Share your address");
        initRequest.setDataReq("w.ds.pi,w.ds.add_shipping");
        initRequest.setDisplayAmt("Rs 100.00");
        initRequest.setTxnDesc("Order 1");
        // Passing null for the hash, as the shared tests do, has the fields map signed from the
        // request's own secret.
        System.out.println("QCO init to " + initRequest.getInitReqFullURL() + ": "
                + ElvevioMerchantUtility.generateInitRequestFieldsMap(initRequest, null, true));
        // The request is passed along with the answer because the links in the result are its
        // domain plus the answer's shortURL.
        MerchantInitResponse initResponse = ElvevioMerchantUtility.decodeInitRequest(initRequest, "{\"status\":\"SUCCESS\",\"shortURL\":\"Qx7\"}");
        System.out.println("QR image: " + initResponse.getQrImgLink() + ", poll at " + initResponse.getEventStatusPollingLink());

        // Poll until the user has answered on the phone, check the answer's hash, then pick up the data.
        MerchantDataPickupRequest poll = ElvevioMerchantUtility.decodePollStatusRequest("{\"status\":\"RECIEVED\",\"retrySec\":\"3\","
                + "\"state\":\"000\",\"pickUpCode\":\"pc1\",\"dssTxnId\":\"dss1\",\"appTxnId\":\"txn1\",\"msgHash\":\"gCmBpeeU4gxNxBkSJHygbOxp35g=\"}");
        // The poll answer carries no app id or domain, so both are copied from the init request
        // before the pickup URL and fields are built.
        poll.setAppID("app1");
        poll.setElvevioDomainUrl(initRequest.getElvevioDomainUrl());
        // The hash carried in the poll answer is checked with the same secret used for the init
        // request before any data is picked up.
        System.out.println("Poll: " + poll.getDataReqStatus() + ", consented: " + poll.isSuccess() + ", hash valid: "
                + ElvevioMerchantUtility.validateMsgHashForDataPickup(poll, "secret", poll.getDataPickupReqMsgHash()));
        System.out.println("Pickup to " + poll.getDataPickupReqFullURL() + ": "
                + ElvevioMerchantUtility.generateDataPickupRequestFieldsMap(poll, null, "secret"));
        // This answer holds only personal info and a partial shipping address, matching what the
        // init request asked for; a kind of data that was not sent stays unset.
        ElvevioUserObject user = ElvevioMerchantUtility.decodeDataPickupResponse("{\"status\":\"000\",\"data\":["
                + "{\"w.ds.pi\":{\"name\":\"Asha Rao\",\"email\":\"asha@shop.example\"}},"
                + "{\"w.ds.add_shipping\":{\"line1\":\"12 Hill Road\",\"city_town_village\":\"Pune\",\"zip_pin\":\"411001\"}}]}");
        // Only the parts present in the pickup answer are read here; other shipping fields such as
        // line2 were not sent.
        System.out.println("User: " + user.getPersonalInfo().getName() + " <" + user.getPersonalInfo().getEmail() + ">, ships to "
                + user.getShippingAddress().getLine1() + ", " + user.getShippingAddress().getCityTownVillage() + " " + user.getShippingAddress().getZipCode());
    }
}
