package com.meltelix.elvevio.qco.merchant;

import java.io.Serializable;

/**
 *
 * This class holds the data sharing status and the pick up details of the end user's data received from Elvevio.
 *
 *
 */
public class MerchantDataPickupRequest implements Serializable {
   
    private static final long serialVersionUID = 1L;

    /**

     * The user's response has been received by Elvevio

     */

    public static final String RECIEVED_STATUS = "RECIEVED";

    /**

     * Request has been scanned

     */

    public static final String ACCESSED_STATUS = "ACCESSED";

    /**

     * User action is being processed in Elvevio

     */

    public static final String PROCESSING_STATUS = "PROCESSING";

    /**

     * Request ID is not found on Elvevio

     */

    public static final String NOT_FOUND_STATUS = "NOT_FOUND";
    /**

     * Elvevio domain url

     */

    private String elvevioDomainUrl;

    /**

     * True if user consent has been received

     */

    private boolean success;

    /**

     * This will be used to pick up the user data

     */

    private String dataShareTxnID;

    /**

     * This will be used to pick up the user data

     */

    private String dataPickUpCode;

    /**

     * Data sharing request processing status.
     * This will be useful to show proper messages 
     * if there is a problem encountered during the process.

     */

    private String dataReqStatus;

    /**

     * User action status code.
     * User action status code for informing whether data sharing request has been approved or denied. 

     */

    private String dataUserStatusCode;

    /**

     * User action status description.
     * This description can be used while displaying information to the user.

     */

    private String dataReqStatusDesc;

    /**

     * This will match the app id of request

     */

    private String appID;

    /**

     * This will match the app data which was passed in request

     */

    private String appData = "";

    /**

     * This will match the app txn id which was passed in request

     */

    private String appTxnId = "";

    /**

     * Messagehash for matching data sharing request and response

     */

    private String dataPickupReqMsgHash;

    /**

     * Data pickup retry interval in seconds

     */

    private int retryIntervalInSec;

    /**

     * The merchant returnurl

     */

    private String merchantReturnUrl;

    /**
     * @return the elvevioDomainUrl
     */

    public String getElvevioDomainUrl() {
        return elvevioDomainUrl;
    }

    /**
     * @param elvevioDomainUrl the elvevioDomainUrl to set
     */

    public void setElvevioDomainUrl(String elvevioDomainUrl) {
        this.elvevioDomainUrl = elvevioDomainUrl;
    }

    /**
     * @return the dataShareTxnID
     */

    public String getDataShareTxnID() {
        return dataShareTxnID;
    }

    /**
     * @param dataShareTxnID the dataShareTxnID to set
     */

    public void setDataShareTxnID(String dataShareTxnID) {
        this.dataShareTxnID = dataShareTxnID;
    }

    /**
     * @return the dataPickUpCode
     */

    public String getDataPickUpCode() {
        return dataPickUpCode;
    }

    /**
     * @param dataPickUpCode the dataPickUpCode to set
     */

    public void setDataPickUpCode(String dataPickUpCode) {
        this.dataPickUpCode = dataPickUpCode;
    }

    /**
     * @return the dataUserStatusCode
     */

    public String getDataUserStatusCode() {
        return dataUserStatusCode;
    }

    /**
     * @param dataUserStatusCode the dataUserStatusCode to set
     */

    public void setDataUserStatusCode(String dataUserStatusCode) {
        this.dataUserStatusCode = dataUserStatusCode;
        if (MerchantReqResConstants.STATUS_SUCCESS.equals(dataUserStatusCode)) {
            success = true;
        } else {
            success = false;
        }
    }

    /**
     * @return the dataReqStatusDesc

     */

    public String getDataReqStatusDesc() {
        return dataReqStatusDesc;
    }

    /**
     * @param dataReqStatusDesc the dataReqStatusDesc to set

     */

    public void setDataReqStatusDesc(String dataReqStatusDesc) {
        this.dataReqStatusDesc = dataReqStatusDesc;
    }

    /**
     * @return the appData

     */

    public String getAppData() {
        return appData;
    }

    /**
     * @param appData the appData to set

     */

    public void setAppData(String appData) {
        if (appData == null) {
            appData = "";
        }
        this.appData = appData;
    }

    /**
     * @return the appTxnId

     */

    public String getAppTxnId() {
        return appTxnId;
    }

    /**
     * @param appTxnId the appTxnId to set

     */

    public void setAppTxnId(String appTxnId) {
        if (appTxnId == null) {
            appTxnId = "";
        }
        this.appTxnId = appTxnId;
    }

    /**
     * @return the dataPickupReqMsgHash

     */

    public String getDataPickupReqMsgHash() {
        return dataPickupReqMsgHash;
    }

    /**
     * @param dataPickupReqMsgHash the dataPickupReqMsgHash to set

     */

    public void setDataPickupReqMsgHash(String dataPickupReqMsgHash) {
        this.dataPickupReqMsgHash = dataPickupReqMsgHash;
    }

    /**
     * Indicates whether user consent has been received. Returns true if user consent has been received else false
     *
     * @return the success
     */
    public boolean isSuccess() {
        return success && (dataPickUpCode != null) && (dataShareTxnID != null);
    }

    /**
     * @param success the success to set

     */

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * @return the appID

     */

    public String getAppID() {
        return appID;
    }

    /**
     * @param appID the appID to set

     */

    public void setAppID(String appID) {
        this.appID = appID;
    }

    /**
     *
     * Data pickup request url

     *
     * @return dataPickupReqFullURL
     */

    public String getDataPickupReqFullURL() {
        return elvevioDomainUrl + "/dss/fetchUserData";
    }

    /**
     *
     * Data pickup retry interval in seconds

     *
     * @return retryIntervalInSec
     */

    public int getRetryIntervalInSec() {
        return retryIntervalInSec;
    }

    /**
     *
     * Data pickup retry interval in seconds

     *
     * @param retryIntervalInSec the retryIntervalInSec to set
     */

    public void setRetryIntervalInSec(int retryIntervalInSec) {
        this.retryIntervalInSec = retryIntervalInSec;
    }

    /**
     *
     * The merchant returnurl

     *
     * @return merchantReturnUrl
     */

    public String getMerchantReturnUrl() {
        return merchantReturnUrl;
    }

    /**
     *
     * The merchant returnurl

     *
     * @param merchantReturnUrl the merchantReturnUrl to set
     */

    public void setMerchantReturnUrl(String merchantReturnUrl) {
        this.merchantReturnUrl = merchantReturnUrl;
    }

    /**
     *
     * Data request status from Elvevio

     *
     * @return dataReqStatus
     */

    public String getDataReqStatus() {
        return dataReqStatus;
    }

    /**
     *
     * Data request status from Elvevio

     *
     * @param dataReqStatus the dataReqStatus to set
     */

    public void setDataReqStatus(String dataReqStatus) {
        this.dataReqStatus = dataReqStatus;
    }
}
