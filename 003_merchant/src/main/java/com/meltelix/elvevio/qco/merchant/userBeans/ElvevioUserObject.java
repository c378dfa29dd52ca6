package com.meltelix.elvevio.qco.merchant.userBeans;

import java.io.Serializable;

/**
 * The Class ElvevioUserObject: the user's data, read by ElvevioMerchantUtility.decodeDataPickupResponse.
 */
public class ElvevioUserObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The found data. */
	private boolean foundData;

	/** The status code. */
	private String statusCode;

	/** The status desc. */
	private String statusDesc;

	/** The customer id. */
	private String customerId;

	/** The personal info. */
	private PersonalInfo personalInfo;

	/** The dob string. */
	private String dobString;

	/** The mobile. */
	private String mobile;

	/** The payment type. */
	private String paymentType;

	/** The payment. */
	private ElvevioPayment payment;

	/** The billing address. */
	private ElvevioAddress billingAddress;

	/** The shipping address. */
	private ElvevioAddress shippingAddress;

	/**
	 * Checks if is found data.
	 *
	 * @return true, if is found data
	 */
	public boolean isFoundData() {
		return foundData;
	}

	/**
	 * Sets the found data.
	 *
	 * @param foundData the new found data
	 */
	public void setFoundData(boolean foundData) {
		this.foundData = foundData;
	}

	/**
	 * Gets the status code.
	 *
	 * @return the status code
	 */
	public String getStatusCode() {
		return statusCode;
	}

	/**
	 * Sets the status code.
	 *
	 * @param statusCode the new status code
	 */
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Gets the status desc.
	 *
	 * @return the status desc
	 */
	public String getStatusDesc() {
		return statusDesc;
	}

	/**
	 * Sets the status desc.
	 *
	 * @param statusDesc the new status desc
	 */
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	/**
	 * Gets the customer id.
	 *
	 * @return the customer id
	 */
	public String getCustomerId() {
		return customerId;
	}

	/**
	 * Sets the customer id.
	 *
	 * @param customerId the new customer id
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * Gets the personal info.
	 *
	 * @return the personal info
	 */
	public PersonalInfo getPersonalInfo() {
		return personalInfo;
	}

	/**
	 * Sets the personal info.
	 *
	 * @param personalInfo the new personal info
	 */
	public void setPersonalInfo(PersonalInfo personalInfo) {
		this.personalInfo = personalInfo;
	}

	/**
	 * Gets the dob string.
	 *
	 * @return the dob string
	 */
	public String getDobString() {
		return dobString;
	}

	/**
	 * Sets the dob string.
	 *
	 * @param dobString the new dob string
	 */
	public void setDobString(String dobString) {
		this.dobString = dobString;
	}

	/**
	 * Gets the mobile.
	 *
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * Sets the mobile.
	 *
	 * @param mobile the new mobile
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Gets the payment type.
	 *
	 * @return the payment type
	 */
	public String getPaymentType() {
		return paymentType;
	}

	/**
	 * Sets the payment type.
	 *
	 * @param paymentType the new payment type
	 */
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	/**
	 * Gets the payment.
	 *
	 * @return the payment
	 */
	public ElvevioPayment getPayment() {
		return payment;
	}

	/**
	 * Sets the payment.
	 *
	 * @param payment the new payment
	 */
	public void setPayment(ElvevioPayment payment) {
		this.payment = payment;
	}

	/**
	 * Gets the billing address.
	 *
	 * @return the billing address
	 */
	public ElvevioAddress getBillingAddress() {
		return billingAddress;
	}

	/**
	 * Sets the billing address.
	 *
	 * @param billingAddress the new billing address
	 */
	public void setBillingAddress(ElvevioAddress billingAddress) {
		this.billingAddress = billingAddress;
	}

	/**
	 * Gets the shipping address.
	 *
	 * @return the shipping address
	 */
	public ElvevioAddress getShippingAddress() {
		return shippingAddress;
	}

	/**
	 * Sets the shipping address.
	 *
	 * @param shippingAddress the new shipping address
	 */
	public void setShippingAddress(ElvevioAddress shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

}
