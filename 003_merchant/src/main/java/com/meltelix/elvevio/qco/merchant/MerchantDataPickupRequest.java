package com.meltelix.elvevio.qco.merchant;

import java.io.Serializable;

/**
 * The Class MerchantDataPickupRequest.
 */
public class MerchantDataPickupRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The Constant RECIEVED_STATUS. */
	public static final String RECIEVED_STATUS = "RECIEVED";

	/** The Constant ACCESSED_STATUS. */
	public static final String ACCESSED_STATUS = "ACCESSED";

	/** The Constant PROCESSING_STATUS. */
	public static final String PROCESSING_STATUS = "PROCESSING";

	/** The Constant NOT_FOUND_STATUS. */
	public static final String NOT_FOUND_STATUS = "NOT_FOUND";

	/** The elvevio domain url. */
	private String elvevioDomainUrl;

	/** The success. */
	private boolean success;

	/** The data share txn id. */
	private String dataShareTxnID;

	/** The data pick up code. */
	private String dataPickUpCode;

	/** The data req status code. */
	private String dataReqStatusCode;

	/** The data req status desc. */
	private String dataReqStatusDesc;

	/** The app i d. */
	private String appID;

	/** The app data. */
	private String appData = "";

	/** The app txn id. */
	private String appTxnId = "";

	/** The data pickup req msg hash. */
	private String dataPickupReqMsgHash;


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
	 * Gets the data share txn id.
	 *
	 * @return the data share txn id
	 */
	public String getDataShareTxnID() {
		return dataShareTxnID;
	}

	/**
	 * Sets the data share txn id.
	 *
	 * @param dataShareTxnID the new data share txn id
	 */
	public void setDataShareTxnID(String dataShareTxnID) {
		this.dataShareTxnID = dataShareTxnID;
	}

	/**
	 * Gets the data pick up code.
	 *
	 * @return the data pick up code
	 */
	public String getDataPickUpCode() {
		return dataPickUpCode;
	}

	/**
	 * Sets the data pick up code.
	 *
	 * @param dataPickUpCode the new data pick up code
	 */
	public void setDataPickUpCode(String dataPickUpCode) {
		this.dataPickUpCode = dataPickUpCode;
	}

	/**
	 * Gets the data req status code.
	 *
	 * @return the data req status code
	 */
	public String getDataReqStatusCode() {
		return dataReqStatusCode;
	}

	/**
	 * Sets the data req status code.
	 *
	 * @param dataReqStatusCode the new data req status code
	 */
	public void setDataReqStatusCode(String dataReqStatusCode) {
		this.dataReqStatusCode = dataReqStatusCode;
		if (MerchantReqResConstants.STATUS_SUCCESS.equals(dataReqStatusCode)) {
			success = true;
		} else {
			success = false;
		}
	}

	/**
	 * Gets the data req status desc.
	 *
	 * @return the data req status desc
	 */
	public String getDataReqStatusDesc() {
		return dataReqStatusDesc;
	}

	/**
	 * Sets the data req status desc.
	 *
	 * @param dataReqStatusDesc the new data req status desc
	 */
	public void setDataReqStatusDesc(String dataReqStatusDesc) {
		this.dataReqStatusDesc = dataReqStatusDesc;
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
	 * Gets the data pickup req msg hash.
	 *
	 * @return the data pickup req msg hash
	 */
	public String getDataPickupReqMsgHash() {
		return dataPickupReqMsgHash;
	}

	/**
	 * Sets the data pickup req msg hash.
	 *
	 * @param dataPickupReqMsgHash the new data pickup req msg hash
	 */
	public void setDataPickupReqMsgHash(String dataPickupReqMsgHash) {
		this.dataPickupReqMsgHash = dataPickupReqMsgHash;
	}

	/**
	 * Checks if is success.
	 *
	 * @return true, if is success
	 */
	public boolean isSuccess() {
		return success && dataPickUpCode != null && dataShareTxnID != null;
	}

	/**
	 * Sets the success.
	 *
	 * @param success the new success
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * Gets the app i d.
	 *
	 * @return the app i d
	 */
	public String getAppID() {
		return appID;
	}

	/**
	 * Sets the app i d.
	 *
	 * @param appID the new app i d
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	/**
	 * Gets the data pickup req full url.
	 *
	 * @return the data pickup req full url
	 */
	public String getDataPickupReqFullURL() {
		return elvevioDomainUrl + "/dss/fetchUserData";
	}

}
