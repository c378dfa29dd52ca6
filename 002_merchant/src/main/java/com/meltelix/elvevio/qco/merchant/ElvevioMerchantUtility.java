/*
 * Builds and checks the messages a merchant exchanges with the Elvevio service, and turns its JSON
 * replies into beans. An init request is signed by joining its fields with "|" and taking a SHA-1
 * digest, then sent as a parameter map; decodeInitRequest turns the reply into QR, event and
 * polling links. decodePollStatusRequest returns a MerchantDataPickupRequest that feeds
 * validateMsgHashForDataPickup and generateDataPickupRequestFieldsMap, and
 * decodeDataPickupResponse parses the user data that comes back. The methods are static and keep
 * no state between calls apart from the logger; the one side effect is that generateInitReqHash
 * stores its hash on the request it is given.
 */
package com.meltelix.elvevio.qco.merchant;

import com.meltelix.elvevio.qco.merchant.userBeans.PersonalInfo;
import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioAddress;
import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioPayment;
import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioUserObject;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 *
 * Elvevio utility class to generate Elvevio Request and Decode Elvevio Response Objects

 *
 */
public class ElvevioMerchantUtility {

    /**
     * Written to only by decodePollStatusRequest, when the service sends a retrySec value that
     * cannot be parsed.
     */
    public static final Logger logger = Logger.getLogger(ElvevioMerchantUtility.class.getName());

    /**
     * Generates the initial request hash

     */
    public static String generateInitReqHash(MerchantInitRequest merchantReq, String appSecretKey) throws Exception {
        // A null secret falls back to the key held on the request. generateInitRequestFieldsMap
        // relies on this when it has to compute the hash itself.
        if (appSecretKey == null) {
            appSecretKey = merchantReq.getAppSecretKey();
        }
        MessageDigest messageDigest = null;
        try {
            // A new digest is taken on each call, so no digest state is shared between callers of
            // these static methods. If SHA-1 is unavailable the method returns null, and a caller
            // that goes on will put null under msg_hash.
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The order of the fields and the "|" after each one, the secret included, must match what
        // the service hashes. For example, reqType "A", appID "7", and all else empty except the
        // secret "k", gives "A|7|||||||||k|" once the seven empty fields are added. A null getter
        // appends the text "null".
        StringBuilder msgStr = new StringBuilder();
        msgStr.append(merchantReq.getReqType()).append("|");
        msgStr.append(merchantReq.getAppID()).append("|");
        msgStr.append(merchantReq.getAppTxnId()).append("|");
        msgStr.append(merchantReq.getAppData()).append("|");
        msgStr.append(merchantReq.getTxnAmt()).append("|");
        msgStr.append(merchantReq.getTxnCurrency()).append("|");
        msgStr.append(merchantReq.getDataReq()).append("|");
        msgStr.append(merchantReq.getSupportedPaymentType()).append("|");
        msgStr.append(merchantReq.getReturnUrl()).append("|");
        msgStr.append(appSecretKey).append("|");

        String msgHash = msgStr.toString();
        // The UTF-8 bytes of the joined text are digested into 20 bytes, then passed through
        // Base64.encode and turned into a String.
        msgHash = new String(Base64.encode(messageDigest.digest(msgHash.getBytes("UTF-8"))));
        try {
            // URL-encoding lets the hash go straight into a query or form body: characters such as
            // '+', '/' and '=' become %2B, %2F and %3D. If encoding throws, an empty string is
            // stored and returned.
            msgHash = URLEncoder.encode(msgHash, "UTF-8");
        } catch (Exception e) {
            msgHash = "";
        }

        // The request object keeps the URL-encoded form of the hash, the same value that is
        // returned.
        merchantReq.setInitReqMsgHash(msgHash);

        return msgHash;
    }

    /**
     * Generate the initial req params as a map

     */
    public static Map<String, String> generateInitRequestFieldsMap(MerchantInitRequest merchantReq, String messageHash, boolean urlEncode) throws Exception {
        // A missing hash is computed from the request's own secret. That result is already
        // URL-encoded, so msg_hash is put in the map unchanged in both branches below.
        if (messageHash == null) {
            messageHash = generateInitReqHash(merchantReq, merchantReq.getAppSecretKey());
        }
        Map<String, String> paramMap = new HashMap<String, String>();
        // urlEncode covers only these six free-text fields, not msg_hash. URLEncoder.encode throws
        // a NullPointerException on a null value, so each of the six must be set when urlEncode is
        // true.
        if (urlEncode) {
            paramMap.put("app_data", URLEncoder.encode(merchantReq.getAppData(), "UTF-8"));
            paramMap.put("msg", URLEncoder.encode(merchantReq.getMsg(), "UTF-8"));
            paramMap.put("msg_hash", messageHash);
            paramMap.put("data_req", URLEncoder.encode(merchantReq.getDataReq(), "UTF-8"));
            paramMap.put("display_amt", URLEncoder.encode(merchantReq.getDisplayAmt(), "UTF-8"));
            paramMap.put("return_url", URLEncoder.encode(merchantReq.getReturnUrl(), "UTF-8"));
            paramMap.put("txn_desc", URLEncoder.encode(merchantReq.getTxnDesc(), "UTF-8"));
        } else {
            paramMap.put("app_data", merchantReq.getAppData());
            paramMap.put("msg", merchantReq.getMsg());
            paramMap.put("msg_hash", messageHash);
            paramMap.put("data_req", merchantReq.getDataReq());
            paramMap.put("display_amt", merchantReq.getDisplayAmt());
            paramMap.put("return_url", merchantReq.getReturnUrl());
            paramMap.put("txn_desc", merchantReq.getTxnDesc());
        }
        // These values go in as they are, whatever urlEncode is. HashMap accepts nulls, so an
        // unset zip or country code is stored as a null value, not left out.
        paramMap.put("app_id", merchantReq.getAppID());
        paramMap.put("app_txn_id", merchantReq.getAppTxnId());



        paramMap.put("supported_payment_type", merchantReq.getSupportedPaymentType());
        paramMap.put("txn_amt", merchantReq.getTxnAmt());
        paramMap.put("txn_currency", merchantReq.getTxnCurrency());
        paramMap.put("zip_code", merchantReq.getZipCode());
        paramMap.put("country_code", merchantReq.getCountryCode());



        paramMap.put("req_type", merchantReq.getReqType());
        return paramMap;
    }

    /**
     * Decodes the initial request response

     */
    public static MerchantInitResponse decodeInitRequest(MerchantInitRequest merchantReq, String responseString) throws Exception {
        MerchantInitResponse response = null;
        // The reply must be a JSON object. Text that does not parse gives null here, and the get
        // on the next line then fails.
        JSONObject objResponse = (JSONObject) JSONValue.parse(responseString);
        String responseStatus = (String) objResponse.get("status");
        // A missing status throws. Any other status yields a response that holds only that status,
        // and only "SUCCESS" goes on to build links.
        if (responseStatus != null) {
            response = new MerchantInitResponse();
            response.setStatus(responseStatus);
            if (responseStatus.equals("SUCCESS")) {
                String qrID = (String) objResponse.get("shortURL");
                // Every link is the domain URL plus a path prefix plus the short id. With domain D
                // and shortURL "ab12", the results are D/qr/ab12, D/pm/ab12, D/t/ab12 and
                // D/p/ab12. Without a shortURL, a SUCCESS response has no links.
                if (qrID != null) {
                    response.setQrID(qrID);
                    response.setQrImgLink(merchantReq.getElvevioDomainUrl() + "/qr/" + qrID);
                    response.setRegisterEventLink(merchantReq.getElvevioDomainUrl() + "/pm/" + qrID);
                    response.setTransactionLink(merchantReq.getElvevioDomainUrl() + "/t/" + qrID);
                    response.setEventStatusPollingLink(merchantReq.getElvevioDomainUrl() + "/p/" + qrID);
                }
            }
        } else {
            throw new Exception("Invalid response data");
        }
        return response;
    }

    /**
     * Call this method to validate whether msg hash and that received from elvevio is same or not

     */
    public static boolean validateMsgHashForDataPickup(MerchantDataPickupRequest merchantDataPickupRequest, String appSecretKey, String msgHashToBeValidated) throws Exception {
        // Returns false, not null, when SHA-1 cannot be obtained, so a missing algorithm reads the
        // same as a hash that does not match.
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // This order differs from generateDataPickupReqHash. appData comes before the data share
        // txn id, and the user status code stands where the pickup code would be. Swapping the two
        // builders would make every check fail.
        StringBuilder msgStr = new StringBuilder();
        msgStr.append(merchantDataPickupRequest.getAppID()).append("|");
        msgStr.append(merchantDataPickupRequest.getAppTxnId()).append("|");
        msgStr.append(merchantDataPickupRequest.getAppData()).append("|");
        msgStr.append(merchantDataPickupRequest.getDataShareTxnID()).append("|");
        msgStr.append(merchantDataPickupRequest.getDataUserStatusCode()).append("|");
        // The secret is used exactly as passed, with no fallback. A null secret appends "null".
        msgStr.append(appSecretKey).append("|");
        String msgHash = msgStr.toString();
        msgHash = new String(Base64.encode(messageDigest.digest(msgHash.getBytes("UTF-8"))));


        // The hash is compared byte for byte in its Base64 text form, without URL decoding. A null
        // received hash always yields false.
        if (msgHashToBeValidated != null
                && MessageDigest.isEqual(msgHash.getBytes("UTF-8"), msgHashToBeValidated.getBytes("UTF-8"))) {
            return true;
        } else {
            System.out.println("Rcvd " + msgHashToBeValidated);
            System.out.println("Gen " + msgHash);
            return false;
        }
    }

    /**
     * Generates the data pickup request hash

     */
    public static String generateDataPickupReqHash(MerchantDataPickupRequest merchantDataPickupRequest, String appSecretKey) throws Exception {
        // Unlike the init hash, this one is returned without URL encoding, and nothing is stored
        // on the request.
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Fields are joined as appID|appTxnId|dataShareTxnID|appData|pickUpCode|secret|. The
        // setters on MerchantDataPickupRequest turn a null appData or appTxnId into "", so those
        // two add an empty segment, not "null".
        StringBuilder msgStr = new StringBuilder();
        msgStr.append(merchantDataPickupRequest.getAppID()).append("|");
        msgStr.append(merchantDataPickupRequest.getAppTxnId()).append("|");
        msgStr.append(merchantDataPickupRequest.getDataShareTxnID()).append("|");
        msgStr.append(merchantDataPickupRequest.getAppData()).append("|");
        msgStr.append(merchantDataPickupRequest.getDataPickUpCode()).append("|");
        msgStr.append(appSecretKey).append("|");
        String msgHash = msgStr.toString();
        msgHash = new String(Base64.encode(messageDigest.digest(msgHash.getBytes("UTF-8"))));

        return msgHash;
    }

    /**
     * Generate the merchant data req fields map

     */
    public static Map<String, String> generateDataPickupRequestFieldsMap(MerchantDataPickupRequest merchantDataPickupRequest, String messageHash, String appSecretKey) throws Exception {
        // A null hash is built from the secret passed here. The request object holds no secret to
        // fall back on.
        if (messageHash == null) {
            messageHash = generateDataPickupReqHash(merchantDataPickupRequest, appSecretKey);
        }
        // appData and the secret are part of the hash but are not sent. The receiver must already
        // know them to check msg_hash.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("app_id", merchantDataPickupRequest.getAppID());
        paramMap.put("app_txn_id", merchantDataPickupRequest.getAppTxnId());
        paramMap.put("dss_txn_id", merchantDataPickupRequest.getDataShareTxnID());
        paramMap.put("pick_up_code", merchantDataPickupRequest.getDataPickUpCode());
        paramMap.put("msg_hash", messageHash);
        return paramMap;
    }

    /**
     * Decode Merchant data pickup response

     */
    public static ElvevioUserObject decodeDataPickupResponse(String responseString) throws Exception {
        ElvevioUserObject elvevioUser = null;
        // A null reply throws. A reply that is not valid JSON fails at the get call, because parse
        // gives null.
        if (responseString != null) {
            elvevioUser = new ElvevioUserObject();
            JSONObject jsonObject = (JSONObject) JSONValue.parse(responseString);
            String responseStatus = (String) jsonObject.get("status");
            String responseDesc = (String) jsonObject.get("description");
            // If status is missing, the user object is returned with only its defaults; neither
            // foundData nor any status is set.
            if (responseStatus != null) {
                // The status is checked against MerchantReqResConstants.STATUS_SUCCESS, while the
                // init and pre-poll decoders test the literal "SUCCESS".
                if (responseStatus.equals(MerchantReqResConstants.STATUS_SUCCESS)) {
                    elvevioUser.setFoundData(true);
                    elvevioUser.setStatusCode(responseStatus);
                    elvevioUser.setStatusDesc("SUCCESS");
                    // data is an array of objects. Each key names a section and maps to a nested
                    // object. Keys not matched below are ignored, and if a section appears in more
                    // than one element, the last one read replaces the earlier ones.
                    JSONArray dataArray = (JSONArray) jsonObject.get("data");
                    if (dataArray != null) {
                        for (int t = 0; t < dataArray.size(); t++) {
                            JSONObject jo = (JSONObject) dataArray.get(t);
                            Iterator<String> it = jo.keySet().iterator();
                            while (it.hasNext()) {
                                String key = it.next();
                                if ("w.ds.cid".equals(key)) {
                                    JSONObject cid = (JSONObject) jo.get(key);
                                    // Each value is cast to String, so a JSON number or boolean
                                    // under any key read in this loop throws a ClassCastException
                                    // and the whole decode fails.
                                    elvevioUser.setCustomerId((String) cid.get("cid"));
                                } else if ("w.ds.pi".equals(key)) {
                                    JSONObject pi = (JSONObject) jo.get(key);
                                    PersonalInfo piObj = new PersonalInfo();
                                    // The containsKey checks leave a bean field at its default
                                    // when the service leaves out that key, so a partial section
                                    // still produces an object.
                                    if (pi.containsKey("name")) {
                                        piObj.setName((String) pi.get("name"));
                                    }
                                    if (pi.containsKey("email")) {
                                        piObj.setEmail((String) pi.get("email"));
                                    }
                                    if (pi.containsKey("gender")) {
                                        piObj.setGender((String) pi.get("gender"));
                                    }
                                    if (pi.containsKey("ageRange")) {
                                        piObj.setAgeRange((String) pi.get("ageRange"));
                                    }
                                    elvevioUser.setPersonalInfo(piObj);
                                } else if ("w.ds.dob".equals(key)) {
                                    JSONObject dob = (JSONObject) jo.get(key);
                                    if (dob.containsKey("dob")) {
                                        elvevioUser.setDobString((String) dob.get("dob"));
                                    }
                                } else if ("w.ds.mob".equals(key)) {
                                    JSONObject mob = (JSONObject) jo.get(key);
                                    if (mob.containsKey("mob")) {
                                        elvevioUser.setMobile((String) mob.get("mob"));
                                    }
                                } else if ("w.ds.pt".equals(key)) {
                                    JSONObject pt = (JSONObject) jo.get(key);
                                    if (pt.containsKey("pt")) {
                                        elvevioUser.setPaymentType((String) pt.get("pt"));
                                    }
                                } else if ("w.ds.pay".equals(key)) {
                                    // Payment keys are short forms: noc is the name on the card,
                                    // exp_yyyymm is the expiry and pan is the card number.
                                    JSONObject pay = (JSONObject) jo.get(key);
                                    ElvevioPayment wp = new ElvevioPayment();
                                    if (pay.containsKey("noc")) {
                                        wp.setNameOnCard((String) pay.get("noc"));
                                    }
                                    if (pay.containsKey("exp_yyyymm")) {
                                        wp.setCardExpiry((String) pay.get("exp_yyyymm"));
                                    }
                                    if (pay.containsKey("pan")) {
                                        wp.setCardNumber((String) pay.get("pan"));
                                    }
                                    if (pay.containsKey("cvv")) {
                                        wp.setCvv((String) pay.get("cvv"));
                                    }
                                    elvevioUser.setPayment(wp);
                                } else if ("w.ds.add_billing".equals(key)) {
                                    // Billing and shipping are read with the same keys but into
                                    // separate ElvevioAddress instances. A change to one address
                                    // format has to be made in both branches.
                                    JSONObject addBilling = (JSONObject) jo.get(key);
                                    ElvevioAddress wAdd = new ElvevioAddress();
                                    if (addBilling.containsKey("line1")) {
                                        wAdd.setLine1((String) addBilling.get("line1"));
                                    }
                                    if (addBilling.containsKey("line2")) {
                                        wAdd.setLine2((String) addBilling.get("line2"));
                                    }
                                    if (addBilling.containsKey("street_info")) {
                                        wAdd.setStreetInfo((String) addBilling.get("street_info"));
                                    }
                                    if (addBilling.containsKey("landmark")) {
                                        wAdd.setLandMark((String) addBilling.get("landmark"));
                                    }
                                    if (addBilling.containsKey("city_town_village")) {
                                        wAdd.setCityTownVillage((String) addBilling.get("city_town_village"));
                                    }
                                    if (addBilling.containsKey("district")) {
                                        wAdd.setDistrict((String) addBilling.get("district"));
                                    }
                                    if (addBilling.containsKey("state")) {
                                        wAdd.setState((String) addBilling.get("state"));
                                    }
                                    if (addBilling.containsKey("country")) {
                                        wAdd.setCountry((String) addBilling.get("country"));
                                    }
                                    if (addBilling.containsKey("zip_pin")) {
                                        wAdd.setZipCode((String) addBilling.get("zip_pin"));
                                    }
                                    elvevioUser.setBillingAddress(wAdd);

                                } else if ("w.ds.add_shipping".equals(key)) {
                                    JSONObject addShipping = (JSONObject) jo.get(key);
                                    ElvevioAddress wAdd = new ElvevioAddress();
                                    if (addShipping.containsKey("line1")) {
                                        wAdd.setLine1((String) addShipping.get("line1"));
                                    }
                                    if (addShipping.containsKey("line2")) {
                                        wAdd.setLine2((String) addShipping.get("line2"));
                                    }
                                    if (addShipping.containsKey("street_info")) {
                                        wAdd.setStreetInfo((String) addShipping.get("street_info"));
                                    }
                                    if (addShipping.containsKey("landmark")) {
                                        wAdd.setLandMark((String) addShipping.get("landmark"));
                                    }
                                    if (addShipping.containsKey("city_town_village")) {
                                        wAdd.setCityTownVillage((String) addShipping.get("city_town_village"));
                                    }
                                    if (addShipping.containsKey("district")) {
                                        wAdd.setDistrict((String) addShipping.get("district"));
                                    }
                                    if (addShipping.containsKey("state")) {
                                        wAdd.setState((String) addShipping.get("state"));
                                    }
                                    if (addShipping.containsKey("country")) {
                                        wAdd.setCountry((String) addShipping.get("country"));
                                    }
                                    if (addShipping.containsKey("zip_pin")) {
                                        wAdd.setZipCode((String) addShipping.get("zip_pin"));
                                    }
                                    elvevioUser.setShippingAddress(wAdd);

                                }
                            }
                        }
                    }
                } else {
                    // In the failure case the service's own status and description are copied
                    // through. The description may be null if the reply has none.
                    elvevioUser.setFoundData(false);
                    elvevioUser.setStatusCode(responseStatus);
                    elvevioUser.setStatusDesc(responseDesc);
                }
            }
        } else {
            throw new Exception("Invalid response data");
        }

        return elvevioUser;
    }

    /**
     * Decodes the pre-poll response, true if its status is SUCCESS

     */
    public static boolean decodeInitPrePollRequest(String responseString) throws Exception {
        // True only for the exact status "SUCCESS". Any other status gives false, and a missing
        // status throws.
        boolean response = false;
        JSONObject objResponse = (JSONObject) JSONValue.parse(responseString);
        String responseStatus = (String) objResponse.get("status");
        if (responseStatus != null) {
            if (responseStatus.equals("SUCCESS")) {
                response = true;
            }
        } else {
            throw new Exception("Invalid response data");
        }
        return response;
    }

    /**
     * decodes the long polling poll to check the status

     */
    public static MerchantDataPickupRequest decodePollStatusRequest(String responseString) throws Exception {
        MerchantDataPickupRequest response = new MerchantDataPickupRequest();
        JSONObject objResponse = (JSONObject) JSONValue.parse(responseString);
        //If a non int is passed, set the retry sec to 5 sec
        int retrySec = 5;
        String responseStatus = (String) objResponse.get("status");
        if (responseStatus != null) {
            // retrySec is read as a JSON string. A missing or non-numeric value makes parseInt
            // throw, which is caught: "10" gives 10, while "abc" or no value keeps 5.
            String retrySecStr = (String) objResponse.get("retrySec");
            try {
                retrySec = Integer.parseInt(retrySecStr);
            } catch (Exception e) {
                // In the log pattern, '' is a literal quote, so {0} is still filled in and appears
                // quoted.
                logger.log(Level.WARNING, "Rcvd invalid retrySec ''{0}'', setting to 5 sec as default", retrySecStr);
            }
            // The retry interval and raw status are set before branching, so every outcome carries
            // them.
            response.setRetryIntervalInSec(retrySec);
            response.setDataReqStatus(responseStatus);
            // The status is compared with the four constants on MerchantDataPickupRequest, spelled
            // exactly as the service sends them.
            if (responseStatus.equals(MerchantDataPickupRequest.NOT_FOUND_STATUS)) {
                response.setDataReqStatusDesc("Scan to complete from mobile");
            } else if (responseStatus.equals(MerchantDataPickupRequest.PROCESSING_STATUS)) {
                response.setDataReqStatusDesc("Processing on your device...");
            } else if (responseStatus.equals(MerchantDataPickupRequest.ACCESSED_STATUS)) {
                response.setDataReqStatusDesc("Authenticating on your device");
            } else if (responseStatus.equals(MerchantDataPickupRequest.RECIEVED_STATUS)) {
                // Only this branch fills the pickup fields. setDataUserStatusCode sets success
                // when the state equals STATUS_SUCCESS, and isSuccess also needs the pickup code
                // and dssTxnId to be non-null. A null appTxnId is stored as "".
                response.setDataReqStatusDesc("Redirecting, please wait");
                //Data pick up status
                response.setDataUserStatusCode((String) objResponse.get("state"));
                //Merchant Return Url
                response.setMerchantReturnUrl((String) objResponse.get("returnUrl"));
                //Data pick up code
                response.setDataPickUpCode((String) objResponse.get("pickUpCode"));
                //Data DSS txn id
                response.setDataShareTxnID((String) objResponse.get("dssTxnId"));
                //Message hash
                response.setDataPickupReqMsgHash((String) objResponse.get("msgHash"));
                //AppTxnID
                response.setAppTxnId((String) objResponse.get("appTxnId"));
            } else {
                // An unknown status is rewritten to NOT_FOUND, with the service's desc as the
                // message. Callers therefore only ever see one of the four known statuses.
                response.setDataReqStatus(MerchantDataPickupRequest.NOT_FOUND_STATUS);
                response.setDataReqStatusDesc((String) objResponse.get("desc"));
            }

        } else {
            throw new Exception("Invalid response data");
        }
        return response;
    }
}
