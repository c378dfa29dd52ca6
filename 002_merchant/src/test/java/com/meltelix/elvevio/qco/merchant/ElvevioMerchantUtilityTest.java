/*
 * Drives ElvevioMerchantUtility through the quick-checkout steps in order. It signs the init
 * request and builds its form fields, decodes the init answer into QR links, polls the pickup
 * status, checks the callback hash, signs the pickup request and decodes the user's data.
 * Fixtures, the json helper and the shared assertions come from QuickCheckoutSamples. Status
 * answers carry retrySec and state as strings that the utility parses. A missing status throws at
 * every decoding step.
 */
package com.meltelix.elvevio.qco.merchant;

import static com.meltelix.elvevio.qco.merchant.QuickCheckoutSamples.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioUserObject;

/**
 * 002's utility over 003's request, answer and user classes. Expected hashes come from openssl, e.g.
 * printf '%s' 'app1|txn1|dss1||pc1|secret|' | openssl dgst -sha1 -binary | base64
 */
class ElvevioMerchantUtilityTest {

    /**
     * Gives a RECIEVED poll answer with every pickup field set, so that callers vary only the user
     * state. The status must keep this exact spelling, because an unrecognised status decodes as
     * NOT_FOUND.
     */
    private static MerchantDataPickupRequest received(String state) throws Exception {
        return ElvevioMerchantUtility.decodePollStatusRequest(json("{'status':'RECIEVED','retrySec':'3','state':'" + state
                + "','pickUpCode':'pc1','dssTxnId':'dss1','msgHash':'h1','appTxnId':'txn1','returnUrl':'https://shop.test/back'}"));
    }

    @Test
    void signsInitRequestAndGivesItsFieldsInBothForms() throws Exception {
        MerchantInitRequest req = initRequest();
        // "QR|app1|txn1|a b&c|1000|356|w.ds.pi,w.ds.pay|*|https://shop.test/back?x=1|other|", URL-encoded
        assertEquals("nRRkccUiatDekDmXOilwIDZxfhM%3D", ElvevioMerchantUtility.generateInitReqHash(req, "other"));
        // A caller-supplied hash is copied into msg_hash unchanged, and with false every value
        // stays plain text; for example, app_data keeps its space and ampersand.
        Map<String, String> plain = ElvevioMerchantUtility.generateInitRequestFieldsMap(req, "h1", false);
        assertEquals("h1", plain.get("msg_hash"));
        assertEquals("a b&c", plain.get("app_data"));
        assertEquals("Pay now", plain.get("msg"));
        assertEquals("w.ds.pi,w.ds.pay", plain.get("data_req"));
        assertEquals("Rs 10.00", plain.get("display_amt"));
        assertEquals("https://shop.test/back?x=1", plain.get("return_url"));
        assertEquals("Order #1", plain.get("txn_desc"));
        assertEquals(DOMAIN + "/q/getMerQrImg/", req.getInitReqFullURL());
    }

    @Test
    void urlEncodedFieldsMapSignsWithTheRequestKey() throws Exception {
        MerchantInitRequest req = initRequest();
        // A null hash makes the utility sign with the request's own key, and true URL-encodes the
        // values; the shared helper checks both.
        Map<String, String> map = ElvevioMerchantUtility.generateInitRequestFieldsMap(req, null, true);
        assertSignedWithRequestKeyAndUrlEncoded(req, map);
    }

    @Test
    void decodesInitAnswerIntoQrLinks() throws Exception {
        // A SUCCESS answer fills the QR links from its shortURL.
        MerchantInitResponse res = ElvevioMerchantUtility.decodeInitRequest(initRequest(), json("{'status':'SUCCESS','shortURL':'Qx7'}"));
        assertQrLinks(res);
    }

    @Test
    void initAnswerWithoutSuccessHasNoLinksAndWithoutStatusThrows() throws Exception {
        // Links are filled only on SUCCESS: a FAILED answer keeps its status but leaves the links
        // null even though shortURL is present.
        MerchantInitResponse res = ElvevioMerchantUtility.decodeInitRequest(initRequest(), json("{'status':'FAILED','shortURL':'Qx7'}"));
        assertEquals("FAILED", res.getStatus());
        assertNull(res.getQrImgLink());
        assertThrows(Exception.class, () -> ElvevioMerchantUtility.decodeInitRequest(initRequest(), json("{'shortURL':'Qx7'}")));
    }

    @Test
    void prePollIsTrueOnlyOnSuccessAndThrowsWithoutStatus() throws Exception {
        // The pre-poll answer reduces to whether status is SUCCESS; the raw {} passed below has no
        // status and throws.
        assertTrue(ElvevioMerchantUtility.decodeInitPrePollRequest(json("{'status':'SUCCESS'}")));
        assertFalse(ElvevioMerchantUtility.decodeInitPrePollRequest(json("{'status':'FAILED'}")));
        assertThrows(Exception.class, () -> ElvevioMerchantUtility.decodeInitPrePollRequest("{}"));
    }

    @Test
    void followsTheUserThroughEachPollStatus() throws Exception {
        // Each waiting status keeps its code, gets its own fixed description and has retrySec
        // parsed to an int, and none of them counts as success.
        String[][] cases = {
                {"NOT_FOUND", "Scan to complete from mobile"},
                {"PROCESSING", "Processing on your device..."},
                {"ACCESSED", "Authenticating on your device"}};
        for (String[] c : cases) {
            MerchantDataPickupRequest poll = ElvevioMerchantUtility.decodePollStatusRequest(json("{'status':'" + c[0] + "','retrySec':'2'}"));
            assertEquals(c[0], poll.getDataReqStatus());
            assertEquals(c[1], poll.getDataReqStatusDesc());
            assertEquals(2, poll.getRetryIntervalInSec());
            assertFalse(poll.isSuccess());
        }
        // The state value is stored as the user status code. State 000 makes the answer a success
        // and 005 does not, so isSuccess depends on more than the RECIEVED status.
        MerchantDataPickupRequest poll = received("000");
        assertEquals("RECIEVED", poll.getDataReqStatus());
        assertEquals("Redirecting, please wait", poll.getDataReqStatusDesc());
        assertEquals(3, poll.getRetryIntervalInSec());
        assertEquals("000", poll.getDataUserStatusCode());
        assertEquals("pc1", poll.getDataPickUpCode());
        assertEquals("dss1", poll.getDataShareTxnID());
        assertEquals("h1", poll.getDataPickupReqMsgHash());
        assertEquals("txn1", poll.getAppTxnId());
        assertEquals("https://shop.test/back", poll.getMerchantReturnUrl());
        assertTrue(poll.isSuccess());
        assertFalse(received("005").isSuccess());
    }

    @Test
    void unknownPollStatusIsNotFoundAndBadRetrySecFallsBackToFive() throws Exception {
        // An unrecognised status is reported as NOT_FOUND, and its desc replaces the fixed text. A
        // retrySec that is not a number, or that is missing, falls back to 5 seconds.
        MerchantDataPickupRequest poll = ElvevioMerchantUtility.decodePollStatusRequest(json("{'status':'EXPIRED','retrySec':'soon','desc':'QR expired'}"));
        assertEquals("NOT_FOUND", poll.getDataReqStatus());
        assertEquals("QR expired", poll.getDataReqStatusDesc());
        assertEquals(5, poll.getRetryIntervalInSec());
        assertEquals(5, ElvevioMerchantUtility.decodePollStatusRequest(json("{'status':'PROCESSING'}")).getRetryIntervalInSec());
        assertThrows(Exception.class, () -> ElvevioMerchantUtility.decodePollStatusRequest("{}"));
    }

    @Test
    void checksDataPickupCallbackHashOverUserStatusCode() throws Exception {
        MerchantDataPickupRequest poll = received("000");
        // A poll answer carries no app id, so it must be set before hashing. The user status code
        // is the field after dss1, so changing 000 to 005 makes the same hash fail; a null hash
        // gives false rather than throwing.
        poll.setAppID("app1");
        // "app1|txn1||dss1|000|secret|"
        String hash = "gCmBpeeU4gxNxBkSJHygbOxp35g=";
        assertTrue(ElvevioMerchantUtility.validateMsgHashForDataPickup(poll, "secret", hash));
        poll.setDataUserStatusCode("005");
        assertFalse(ElvevioMerchantUtility.validateMsgHashForDataPickup(poll, "secret", hash));
        assertFalse(ElvevioMerchantUtility.validateMsgHashForDataPickup(received("000"), "secret", null));
    }

    @Test
    void signsDataPickupRequest() throws Exception {
        MerchantDataPickupRequest poll = received("000");
        // The pickup URL is built from the domain, so both app id and domain must be set before
        // the map is generated.
        poll.setAppID("app1");
        poll.setElvevioDomainUrl(DOMAIN);
        // A null hash means the utility signs with the given key. This preimage places dss1 before
        // the empty field and pc1 after it, an order that differs from the callback hash.
        Map<String, String> map = ElvevioMerchantUtility.generateDataPickupRequestFieldsMap(poll, null, "secret");
        // "app1|txn1|dss1||pc1|secret|"
        assertEquals("/e0QMd1AAo3NBiOei1V2V/4rCQQ=", map.get("msg_hash"));
        assertEquals("dss1", map.get("dss_txn_id"));
        assertEquals("pc1", map.get("pick_up_code"));
        assertEquals(DOMAIN + "/dss/fetchUserData", poll.getDataPickupReqFullURL());
    }

    @Test
    void decodesUserData() throws Exception {
        assertDecodedUser(ElvevioMerchantUtility.decodeDataPickupResponse(USER_DATA));
    }

    @Test
    void pickupAnswerWithAnotherStatusFindsNoDataAndNullAnswerThrows() throws Exception {
        // A 005 answer leaves foundData false but still copies the status and its description. A
        // null answer throws rather than returning an empty user.
        ElvevioUserObject user = ElvevioMerchantUtility.decodeDataPickupResponse(json("{'status':'005','description':'User aborted'}"));
        assertFalse(user.isFoundData());
        assertEquals("005", user.getStatusCode());
        assertEquals("User aborted", user.getStatusDesc());
        assertThrows(Exception.class, () -> ElvevioMerchantUtility.decodeDataPickupResponse(null));
    }
}
