package com.meltelix.elvevio.qco.merchant;

import java.io.Serializable;

/**
 * The Class MerchantInitResponse: Elvevio's answer to an init request, read by ElvevioMerchantUtility.decodeInitRequest.
 */
public class MerchantInitResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The status. */
	private String status;

	/** The qr id. */
	private String qrID;

	/** The qr img link. */
	private String qrImgLink;

	/** The register event link. */
	private String registerEventLink;

	/** The transaction link. */
	private String transactionLink;

	/** The event status polling link. */
	private String eventStatusPollingLink;

	/**
	 * Gets the status.
	 *
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the status.
	 *
	 * @param status the new status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Gets the qr id.
	 *
	 * @return the qr id
	 */
	public String getQrID() {
		return qrID;
	}

	/**
	 * Sets the qr id.
	 *
	 * @param qrID the new qr id
	 */
	public void setQrID(String qrID) {
		this.qrID = qrID;
	}

	/**
	 * Gets the qr img link.
	 *
	 * @return the qr img link
	 */
	public String getQrImgLink() {
		return qrImgLink;
	}

	/**
	 * Sets the qr img link.
	 *
	 * @param qrImgLink the new qr img link
	 */
	public void setQrImgLink(String qrImgLink) {
		this.qrImgLink = qrImgLink;
	}

	/**
	 * Gets the register event link.
	 *
	 * @return the register event link
	 */
	public String getRegisterEventLink() {
		return registerEventLink;
	}

	/**
	 * Sets the register event link.
	 *
	 * @param registerEventLink the new register event link
	 */
	public void setRegisterEventLink(String registerEventLink) {
		this.registerEventLink = registerEventLink;
	}

	/**
	 * Gets the transaction link.
	 *
	 * @return the transaction link
	 */
	public String getTransactionLink() {
		return transactionLink;
	}

	/**
	 * Sets the transaction link.
	 *
	 * @param transactionLink the new transaction link
	 */
	public void setTransactionLink(String transactionLink) {
		this.transactionLink = transactionLink;
	}

	/**
	 * Gets the event status polling link.
	 *
	 * @return the event status polling link
	 */
	public String getEventStatusPollingLink() {
		return eventStatusPollingLink;
	}

	/**
	 * Sets the event status polling link.
	 *
	 * @param eventStatusPollingLink the new event status polling link
	 */
	public void setEventStatusPollingLink(String eventStatusPollingLink) {
		this.eventStatusPollingLink = eventStatusPollingLink;
	}

}
