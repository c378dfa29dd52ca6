/*
 * Signs merchant requests with SHA-1 message hashes, turns request beans into form-field maps, and
 * parses the cloud's JSON replies into response objects. For the init flow, generateInitReqHash
 * joins fields with "|" plus the secret key, digests, Base64-encodes and URL-encodes the result,
 * then stores it back on the request. generateInitRequestFieldsMap computes that hash when none is
 * given, and decodeInitRequest builds links from the returned short URL. The data pickup flow is
 * similar: validateMsgHashForDataPickup checks a callback hash, generateDataPickupReqHash and
 * generateDataPickupRequestFieldsMap build the fetch request, and decodeDataPickupResponse maps
 * the "data" array onto an ElvevioUserObject. All methods are static and share no state.
 */
package com.meltelix.elvevio.qco.merchant;

import com.meltelix.elvevio.qco.merchant.userBeans.PersonalInfo;
import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioAddress;
import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioPayment;
import com.meltelix.elvevio.qco.merchant.userBeans.ElvevioUserObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The Class ElvevioMerchantUtility.
 */
public class ElvevioMerchantUtility {

	/**
	 * Generate init request msg hash for the given merchant request.
	 *
	 * @param merchantReq the merchant req
	 * @param appSecretKey the app secret key
	 * @return the string
	 * @throws Exception the exception
	 */
	public static String generateInitReqHash(MerchantInitRequest merchantReq, String appSecretKey)
			throws Exception {
		// A null key falls back to the key stored on the request, which
		// MerchantInitRequest.setAppSecretKey turns into "" when it was set to null.
		if (appSecretKey == null) {
			appSecretKey = merchantReq.getAppSecretKey();
		}
		MessageDigest messageDigest = null;
		try {
			// If SHA-1 is unavailable the method returns null instead of throwing, and a caller
			// that builds the field map would then send a null msg_hash.
			messageDigest = MessageDigest.getInstance("SHA-1");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Field order, and the "|" after every field including the key, must match what the
		// receiving side hashes. Reordering or dropping a separator changes the digest. A null
		// field is appended as the text "null", although most of these setters replace null with
		// "".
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
		// Encoding with UTF-8 keeps the digest input the same on every platform, whatever its
		// default charset. The SHA-1 digest is always 20 bytes before Base64 encoding.
		msgHash = new String(Base64.encode(messageDigest.digest(msgHash.getBytes("UTF-8"))));
		try {
			// URL-encoding escapes any character outside letters, digits and ".-*_", so the hash
			// can go into a form field unchanged. On failure the hash becomes "", and that empty
			// value is still stored and returned.
			msgHash = URLEncoder.encode(msgHash, "UTF-8");
		} catch (Exception e) {
			msgHash = "";
		}
		// The hash is stored on the request as a side effect, so getInitReqMsgHash returns it
		// after this call.
		merchantReq.setInitReqMsgHash(msgHash);
		return msgHash;
	}

	/**
	 * Generate init request fields map.
	 *
	 * @param merchantReq the merchant req
	 * @param messageHash the message hash
	 * @return the map
	 * @throws Exception the exception
	 */
	public static Map<String, String> generateInitRequestFieldsMap(MerchantInitRequest merchantReq,
			String messageHash) throws Exception {
		// A supplied hash is used as given and not recomputed, so it must have been generated from
		// the request's current field values.
		if (messageHash == null) {
			messageHash = generateInitReqHash(merchantReq, merchantReq.getAppSecretKey());
		}

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("app_id", merchantReq.getAppID());
		paramMap.put("app_txn_id", merchantReq.getAppTxnId());
		// URLEncoder.encode throws NullPointerException on null input. appData has a "" default,
		// but msg, displayAmt and txnDesc have none, so they must be set before this call.
		paramMap.put("app_data", URLEncoder.encode(merchantReq.getAppData(), "UTF-8"));
		paramMap.put("msg", URLEncoder.encode(merchantReq.getMsg(), "UTF-8"));
		// This value is not encoded again because generateInitReqHash already URL-encoded it.
		paramMap.put("msg_hash", messageHash);
		paramMap.put("supported_payment_type", merchantReq.getSupportedPaymentType());
		paramMap.put("data_req", URLEncoder.encode(merchantReq.getDataReq(), "UTF-8"));
		paramMap.put("display_amt", URLEncoder.encode(merchantReq.getDisplayAmt(), "UTF-8"));

		// These values go into the map raw. zipCode and countryCode have no default, so they may
		// be null, which HashMap accepts.
		paramMap.put("txn_amt", merchantReq.getTxnAmt());
		paramMap.put("txn_currency", merchantReq.getTxnCurrency());
		paramMap.put("zip_code", merchantReq.getZipCode());
		paramMap.put("country_code", merchantReq.getCountryCode());

		paramMap.put("req_type", merchantReq.getReqType());
		paramMap.put("return_url", URLEncoder.encode(merchantReq.getReturnUrl(), "UTF-8"));
		paramMap.put("txn_desc", URLEncoder.encode(merchantReq.getTxnDesc(), "UTF-8"));

		return paramMap;
	}

	/**
	 * Process the json response provided from the elvevio cloud for the given request.
	 *
	 * @param merchantReq the merchant req
	 * @param responseString the response string
	 * @return the merchant init response
	 * @throws Exception the exception
	 */
	public static MerchantInitResponse decodeInitRequest(MerchantInitRequest merchantReq,
			String responseString) throws Exception {
		MerchantInitResponse response = null;
		Gson gson = new Gson();
		JsonParser jsonParser = new JsonParser();
		// Malformed JSON makes the parser throw. A root that is not a JSON object makes
		// getAsJsonObject throw IllegalStateException.
		JsonObject responseObj = jsonParser.parse(responseString).getAsJsonObject();

		// Gson returns null for an absent member, so a reply without "status" reaches the
		// exception below.
		String responseStatus = gson.fromJson(responseObj.get("status"), String.class);
		if (responseStatus != null) {
			response = new MerchantInitResponse();
			response.setStatus(responseStatus);
			// For the init reply, success is the literal word "SUCCESS", not the "000" code the
			// data pickup reply uses.
			if (responseStatus.equals("SUCCESS")) {
				String qrID = gson.fromJson(responseObj.get("shortURL"), String.class);
				if (qrID != null) {
					response.setQrID(qrID);
					// The four links share the domain and the short id. For example, domain D and
					// id abc give D/qr/abc, D/pm/abc, D/t/abc and D/p/abc.
					response.setQrImgLink(merchantReq.getElvevioDomainUrl() + "/qr/" + qrID);
					response.setRegisterEventLink(merchantReq.getElvevioDomainUrl() + "/pm/" + qrID);
					response.setTransactionLink(merchantReq.getElvevioDomainUrl() + "/t/" + qrID);
					response
							.setEventStatusPollingLink(merchantReq.getElvevioDomainUrl() + "/p/" + qrID);
				}
			}
		} else {
			throw new Exception("Invalid response data");
		}
		// Any status other than "SUCCESS", or a success reply without "shortURL", yields a
		// response with only the status set.
		return response;
	}

	/**
	 * Validate msg hash for data pickup callback request. 
	 *
	 * @param merchantDataPickupRequest the merchant data pickup request 
	 * @param appSecretKey the app secret key
	 * @param msgHashToBeValidated the msg hash tobe validated [provided by elvevio cloud]
	 * @return true, if validation of msg hash is success, False otherwise 
	 * @throws Exception the exception
	 */
	public static boolean validateMsgHashForDataPickup(MerchantDataPickupRequest merchantDataPickupRequest, String appSecretKey, String msgHashToBeValidated)
			throws Exception {
		// A missing SHA-1 provider makes validation fail closed by returning false.
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("SHA-1");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// This order (appID, appTxnId, appData, dataShareTxnID, status code, key) differs from
		// generateDataPickupReqHash, so the callback hash and the request hash are not
		// interchangeable.
		StringBuilder msgStr = new StringBuilder();
		msgStr.append(merchantDataPickupRequest.getAppID()).append("|");
		msgStr.append(merchantDataPickupRequest.getAppTxnId()).append("|");
		msgStr.append(merchantDataPickupRequest.getAppData()).append("|");
		msgStr.append(merchantDataPickupRequest.getDataShareTxnID()).append("|");
		msgStr.append(merchantDataPickupRequest.getDataReqStatusCode()).append("|");
		msgStr.append(appSecretKey).append("|");
		
		String msgHash = msgStr.toString();
		// Unlike the init hash, this one is not URL-encoded, so the received value is compared
		// against the raw Base64 text.
		msgHash = new String(Base64.encode(messageDigest.digest(msgHash.getBytes("UTF-8"))));
		
		// MessageDigest.isEqual compares the two byte arrays for equal length and content. A null
		// received hash always fails.
		if(msgHashToBeValidated != null && MessageDigest.isEqual(msgHash.getBytes("UTF-8"), msgHashToBeValidated.getBytes("UTF-8"))){
			return true;
		}else{
			// A mismatch prints the received hash to standard output before returning false.
			System.out.println("Rcvd "+msgHashToBeValidated);
		}
		return false;
	}
	
	/**
	 * Generate data pickup request msg hash.
	 *
	 * @param merchantDataPickupRequest the merchant data pickup request 
	 * @param appSecretKey the app secret key
	 * @return the string
	 * @throws Exception the exception
	 */
	public static String generateDataPickupReqHash(MerchantDataPickupRequest merchantDataPickupRequest, String appSecretKey)
			throws Exception {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("SHA-1");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		StringBuilder msgStr = new StringBuilder();
		// Order here is appID, appTxnId, dataShareTxnID, appData, pickup code, then key, each
		// followed by "|".
		msgStr.append(merchantDataPickupRequest.getAppID()).append("|");
		msgStr.append(merchantDataPickupRequest.getAppTxnId()).append("|");
		msgStr.append(merchantDataPickupRequest.getDataShareTxnID()).append("|");
		msgStr.append(merchantDataPickupRequest.getAppData()).append("|");
		msgStr.append(merchantDataPickupRequest.getDataPickUpCode()).append("|");
		msgStr.append(appSecretKey).append("|");
		
		String msgHash = msgStr.toString();
		// The hash is returned raw: it is neither URL-encoded nor stored on the request, unlike
		// generateInitReqHash.
		msgHash = new String(Base64.encode(messageDigest.digest(msgHash.getBytes("UTF-8"))));
		
		return msgHash;
	}
	
	/**
	 * Builds the fetch form fields. The secret key is passed in because MerchantDataPickupRequest
	 * holds no key. A null messageHash triggers generateDataPickupReqHash, and none of the values
	 * are URL-encoded.
	 */
	public static Map<String, String> generateDataPickupRequestFieldsMap(MerchantDataPickupRequest merchantDataPickupRequest,
			String messageHash, String appSecretKey) throws Exception {
		if (messageHash == null) {
			messageHash = generateDataPickupReqHash(merchantDataPickupRequest, appSecretKey);
		}

		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("app_id", merchantDataPickupRequest.getAppID());
		paramMap.put("app_txn_id", merchantDataPickupRequest.getAppTxnId());
		paramMap.put("dss_txn_id", merchantDataPickupRequest.getDataShareTxnID());
		paramMap.put("pick_up_code", merchantDataPickupRequest.getDataPickUpCode());
		paramMap.put("msg_hash", messageHash);

		return paramMap;
	}
	
	/**
	 * Decode data pickup response.
	 *
	 * @param responseString the response string
	 * @return the elvevio user object
	 * @throws Exception the exception
	 */
	public static ElvevioUserObject decodeDataPickupResponse(String responseString)
			throws Exception {
		ElvevioUserObject elvevioUser = null;
		// A null response throws. Otherwise the method always returns a non-null user object, even
		// when "status" is missing, in which case no setter is called.
		if(responseString != null){
			elvevioUser = new ElvevioUserObject();
			Gson gson = new Gson();
			JsonParser jsonParser = new JsonParser();
			JsonObject responseObj = jsonParser.parse(responseString).getAsJsonObject();
	
			String responseStatus = gson.fromJson(responseObj.get("status"), String.class);
			// The description is used only on the non-success branch.
			String responseDesc = gson.fromJson(responseObj.get("description"), String.class);
			if (responseStatus != null) {
				// Success here is the "000" code from MerchantReqResConstants, compared exactly.
				if (responseStatus.equals(MerchantReqResConstants.STATUS_SUCCESS)) {
					elvevioUser.setFoundData(true);
					elvevioUser.setStatusCode(responseStatus);
					// The status description is set to the fixed text "SUCCESS" rather than the
					// reply's "description".
					elvevioUser.setStatusDesc("SUCCESS");
					
					// A missing "data" member gives null, and the user keeps only its status
					// fields. A non-array value throws.
					JsonArray dataArray = responseObj.getAsJsonArray("data");
					if(dataArray != null){
						// Each array element must be a JSON object, and each of its keys is
						// matched against the known section names while unknown keys are skipped.
						// A later element with the same key replaces the earlier section's value.
						for(int i=0;i<dataArray.size();i++){
							JsonObject jo = dataArray.get(i).getAsJsonObject();
							for(Iterator<Map.Entry<String, JsonElement>> it = jo.entrySet().iterator();it.hasNext();){
								String key = it.next().getKey();
								if("w.ds.cid".equals(key)){
									// Each matched section value must itself be a JSON object, or
									// getAsJsonObject throws.
									JsonObject cid = jo.getAsJsonObject(key);
									elvevioUser.setCustomerId(gson.fromJson(cid.get("cid"), String.class));
								}else if("w.ds.pi".equals(key)){
									JsonObject pi = jo.getAsJsonObject(key);
									// A fresh PersonalInfo is built per section, so absent fields
									// stay unset rather than keeping values from an earlier
									// section.
									PersonalInfo piObj = new PersonalInfo();
									if(pi.has("name")){
										piObj.setName(gson.fromJson(pi.get("name"), String.class));
									}
									
									if(pi.has("email")){
										piObj.setEmail(gson.fromJson(pi.get("email"), String.class));
									}
									
									if(pi.has("gender")){
										piObj.setGender(gson.fromJson(pi.get("gender"), String.class));
									}
									
									if(pi.has("ageRange")){
										piObj.setAgeRange(gson.fromJson(pi.get("ageRange"), String.class));
									}
									
									elvevioUser.setPersonalInfo(piObj);
								}else if("w.ds.dob".equals(key)){
									JsonObject dob = jo.getAsJsonObject(key);
									if(dob.has("dob")){
										elvevioUser.setDobString(gson.fromJson(dob.get("dob"), String.class));
									}
								}else if("w.ds.mob".equals(key)){
									JsonObject mob = jo.getAsJsonObject(key);
									if(mob.has("mob")){
										elvevioUser.setMobile(gson.fromJson(mob.get("mob"), String.class));
									}
								}else if("w.ds.pt".equals(key)){
									JsonObject pt = jo.getAsJsonObject(key);
									if(pt.has("pt")){
										elvevioUser.setPaymentType(gson.fromJson(pt.get("pt"), String.class));
									}
								}else if("w.ds.pay".equals(key)){
									JsonObject pay = jo.getAsJsonObject(key);
									ElvevioPayment wp = new ElvevioPayment();
									
									if(pay.has("noc")){
										wp.setNameOnCard(gson.fromJson(pay.get("noc"), String.class));
									}
									
									if(pay.has("exp_yyyymm")){
										wp.setCardExpiry(gson.fromJson(pay.get("exp_yyyymm"), String.class));
									}
	
									if(pay.has("pan")){
										wp.setCardNumber(gson.fromJson(pay.get("pan"), String.class));
									}
									
									// When both "cvv" and "cvv2" are present, "cvv2" wins because
									// it is applied second.
									if(pay.has("cvv")){
										wp.setCvv(gson.fromJson(pay.get("cvv"), String.class));
									}
									
									if(pay.has("cvv2")){
										wp.setCvv(gson.fromJson(pay.get("cvv2"), String.class));
									}
									
	
									elvevioUser.setPayment(wp);
								}else if("w.ds.add_billing".equals(key)){
									JsonObject addBilling = jo.getAsJsonObject(key);
									ElvevioAddress wAdd = new ElvevioAddress();
									
									// Billing and shipping use the same field names and are parsed
									// the same way, so a change to one block likely belongs in the
									// other.
									if(addBilling.has("line1")){
										wAdd.setLine1(gson.fromJson(addBilling.get("line1"), String.class));
									}
									
									if(addBilling.has("line2")){
										wAdd.setLine2(gson.fromJson(addBilling.get("line2"), String.class));
									}
									
									if(addBilling.has("street_info")){
										wAdd.setStreetInfo(gson.fromJson(addBilling.get("street_info"), String.class));
									}
									
									if(addBilling.has("landmark")){
										wAdd.setLandMark(gson.fromJson(addBilling.get("landmark"), String.class));
									}
									
									if(addBilling.has("city_town_village")){
										wAdd.setCityTownVillage(gson.fromJson(addBilling.get("city_town_village"), String.class));
									}
									
									if(addBilling.has("district")){
										wAdd.setDistrict(gson.fromJson(addBilling.get("district"), String.class));
									}
									
									if(addBilling.has("state")){
										wAdd.setState(gson.fromJson(addBilling.get("state"), String.class));
									}
									
									if(addBilling.has("country")){
										wAdd.setCountry(gson.fromJson(addBilling.get("country"), String.class));
									}
									
									if(addBilling.has("zip_pin")){
										wAdd.setZipCode(gson.fromJson(addBilling.get("zip_pin"), String.class));
									}
									
									elvevioUser.setBillingAddress(wAdd);
								}else if("w.ds.add_shipping".equals(key)){
									JsonObject addShipping = jo.getAsJsonObject(key);
									ElvevioAddress wAdd = new ElvevioAddress();

									if(addShipping.has("line1")){
										wAdd.setLine1(gson.fromJson(addShipping.get("line1"), String.class));
									}
									
									if(addShipping.has("line2")){
										wAdd.setLine2(gson.fromJson(addShipping.get("line2"), String.class));
									}
									
									if(addShipping.has("street_info")){
										wAdd.setStreetInfo(gson.fromJson(addShipping.get("street_info"), String.class));
									}
									
									if(addShipping.has("landmark")){
										wAdd.setLandMark(gson.fromJson(addShipping.get("landmark"), String.class));
									}
									
									if(addShipping.has("city_town_village")){
										wAdd.setCityTownVillage(gson.fromJson(addShipping.get("city_town_village"), String.class));
									}
									
									if(addShipping.has("district")){
										wAdd.setDistrict(gson.fromJson(addShipping.get("district"), String.class));
									}
									
									if(addShipping.has("state")){
										wAdd.setState(gson.fromJson(addShipping.get("state"), String.class));
									}
									
									if(addShipping.has("country")){
										wAdd.setCountry(gson.fromJson(addShipping.get("country"), String.class));
									}
									
									if(addShipping.has("zip_pin")){
										wAdd.setZipCode(gson.fromJson(addShipping.get("zip_pin"), String.class));
									}
									elvevioUser.setShippingAddress(wAdd);
								}
							}
						}
					}
				}else{
					// On any non-success status, no data is read: foundData is false and the
					// reply's code and description are copied.
					elvevioUser.setFoundData(false);
					elvevioUser.setStatusCode(responseStatus);
					elvevioUser.setStatusDesc(responseDesc);
				}
			
			}
		}else{
			throw new Exception("Invalid response data");
		}
		return elvevioUser;
	}
}
