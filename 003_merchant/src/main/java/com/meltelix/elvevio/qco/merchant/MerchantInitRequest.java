package com.meltelix.elvevio.qco.merchant;

import java.io.Serializable;

/**
 * The Class MerchantInitRequest.
 */
public class MerchantInitRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The elvevio domain url. */
	private String elvevioDomainUrl;

	/** The app id. */
	private String appID;

	/** The app secret key. */
	private String appSecretKey;

	/** The app txn id. */
	private String appTxnId = "";

	/** The app data. */
	private String appData = "";

	/** The msg. */
	private String msg;

	/** The txn amt. */
	private String txnAmt = "";

	/** The display amt. */
	private String displayAmt;

	/** The txn currency. */
	private String txnCurrency = "";

	/** The txn desc. */
	private String txnDesc;

	/** The zip code. */
	private String zipCode;

	/** The country code. */
	private String countryCode;

	/** The return url. */
	private String returnUrl = "";

	/** The data req. */
	private String dataReq = "";

	/** The supported payment type. */
	private String supportedPaymentType = "";

	/** The req type. */
	private String reqType = "";

	/** The init req msg hash. */
	private String initReqMsgHash;

	/**
	 * Gets the elvevio domain url.
	 *
	 * @return the elvevio domain url
	 */
	public String getElvevioDomainUrl() {
		return elvevioDomainUrl;
	}

	/**
	 * Sets the elvevio domain url.
	 *
	 * @param elvevioDomainUrl the new elvevio domain url
	 */
	public void setElvevioDomainUrl(String elvevioDomainUrl) {
		this.elvevioDomainUrl = elvevioDomainUrl;
	}

	/**
	 * Gets the app id.
	 *
	 * @return the app id
	 */
	public String getAppID() {
		return appID;
	}

	/**
	 * Sets the app id.
	 *
	 * @param appID the new app id
	 */
	public void setAppID(String appID) {
		if (appID == null) {
			appID = "";
		}
		this.appID = appID;
	}

	/**
	 * Gets the app secret key.
	 *
	 * @return the app secret key
	 */
	public String getAppSecretKey() {
		return appSecretKey;
	}

	/**
	 * Sets the app secret key.
	 *
	 * @param appSecretKey the new app secret key
	 */
	public void setAppSecretKey(String appSecretKey) {
		if (appSecretKey == null) {
			appSecretKey = "";
		}
		this.appSecretKey = appSecretKey;
	}

	/**
	 * Gets the app txn id.
	 *
	 * @return the app txn id
	 */
	public String getAppTxnId() {
		return appTxnId;
	}

	/**
	 * Sets the app txn id.
	 *
	 * @param appTxnId the new app txn id
	 */
	public void setAppTxnId(String appTxnId) {
		if (appTxnId == null) {
			appTxnId = "";
		}
		this.appTxnId = appTxnId;
	}

	/**
	 * Gets the app data.
	 *
	 * @return the app data
	 */
	public String getAppData() {
		return appData;
	}

	/**
	 * Sets the app data.
	 *
	 * @param appData the new app data
	 */
	public void setAppData(String appData) {
		if (appData == null) {
			appData = "";
		}
		this.appData = appData;
	}

	/**
	 * Gets the msg.
	 *
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * Sets the msg.
	 *
	 * @param msg the new msg
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Gets the txn amt.
	 *
	 * @return the txn amt
	 */
	public String getTxnAmt() {
		return txnAmt;
	}

	/**
	 * Sets the txn amt.
	 *
	 * @param txnAmt the new txn amt
	 */
	public void setTxnAmt(String txnAmt) {
		if (txnAmt == null) {
			txnAmt = "";
		}
		this.txnAmt = txnAmt;
	}

	/**
	 * Gets the display amt.
	 *
	 * @return the display amt
	 */
	public String getDisplayAmt() {
		return displayAmt;
	}

	/**
	 * Sets the display amt.
	 *
	 * @param displayAmt the new display amt
	 */
	public void setDisplayAmt(String displayAmt) {
		this.displayAmt = displayAmt;
	}

	/**
	 * Gets the txn currency.
	 *
	 * @return the txn currency
	 */
	public String getTxnCurrency() {
		return txnCurrency;
	}

	/**
	 * Sets the txn currency.
	 *
	 * @param txnCurrency the new txn currency
	 */
	public void setTxnCurrency(String txnCurrency) {
		if (txnCurrency == null) {
			txnCurrency = "";
		}
		this.txnCurrency = txnCurrency;
	}

	/**
	 * Gets the txn desc.
	 *
	 * @return the txn desc
	 */
	public String getTxnDesc() {
		return txnDesc;
	}

	/**
	 * Sets the txn desc.
	 *
	 * @param txnDesc the new txn desc
	 */
	public void setTxnDesc(String txnDesc) {
		this.txnDesc = txnDesc;
	}

	/**
	 * Gets the zip code.
	 *
	 * @return the zip code
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * Sets the zip code.
	 *
	 * @param zipCode the new zip code
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	/**
	 * Gets the country code.
	 *
	 * @return the country code
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Sets the country code.
	 *
	 * @param countryCode the new country code
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Gets the return url.
	 *
	 * @return the return url
	 */
	public String getReturnUrl() {
		return returnUrl;
	}

	/**
	 * Sets the return url.
	 *
	 * @param returnUrl the new return url
	 */
	public void setReturnUrl(String returnUrl) {
		if (returnUrl == null){
			returnUrl = "";
		}
		this.returnUrl = returnUrl;
	}

	/**
	 * Gets the data req.
	 *
	 * @return the data req
	 */
	public String getDataReq() {
		return dataReq;
	}

	/**
	 * Sets the data req.
	 *
	 * @param dataReq the new data req
	 */
	public void setDataReq(String dataReq) {
		if (dataReq == null){
			dataReq = "";
		}
		this.dataReq = dataReq;
	}

	/**
	 * Gets the supported payment type.
	 *
	 * @return the supported payment type
	 */
	public String getSupportedPaymentType() {
		return supportedPaymentType;
	}

	/**
	 * Sets the supported payment type.
	 *
	 * @param supportedPaymentType the new supported payment type
	 */
	public void setSupportedPaymentType(String supportedPaymentType) {
		if (supportedPaymentType == null){
			supportedPaymentType = "";
		}
		this.supportedPaymentType = supportedPaymentType;
	}

	/**
	 * Gets the req type.
	 *
	 * @return the req type
	 */
	public String getReqType() {
		return reqType;
	}

	/**
	 * Sets the req type.
	 *
	 * @param reqType the new req type
	 */
	public void setReqType(String reqType) {
		if (reqType == null){
			reqType = "";
		}
		this.reqType = reqType;
	}

	/**
	 * Gets the inits the req msg hash.
	 *
	 * @return the inits the req msg hash
	 */
	public String getInitReqMsgHash() {
		return initReqMsgHash;
	}

	/**
	 * Sets the inits the req msg hash.
	 *
	 * @param initReqMsgHash the new inits the req msg hash
	 */
	public void setInitReqMsgHash(String initReqMsgHash) {
		this.initReqMsgHash = initReqMsgHash;
	}

	/**
	 * Gets the inits the req full url.
	 *
	 * @return the inits the req full url
	 */
	public String getInitReqFullURL() {
		return elvevioDomainUrl + "/q/getMerQrImg/";
	}

}
