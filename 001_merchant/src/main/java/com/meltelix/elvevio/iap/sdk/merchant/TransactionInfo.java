package com.meltelix.elvevio.iap.sdk.merchant;

import java.io.Serializable;

/**
 * The transaction fields of a status enquiry, written by IAPStatusEnquiryRequest.toJSON as
 * "transactionInfo". The amount is in implied decimal, as in the message hashes.
 */
public class TransactionInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String merTxnId;
	private String txnAmount;
	private String txnCurrency;
	
	public String getMerTxnId() {
		return merTxnId;
	}
	public void setMerTxnId(String merTxnId) {
		this.merTxnId = merTxnId;
	}
	public String getTxnAmount() {
		return txnAmount;
	}
	public void setTxnAmount(String txnAmount) {
		this.txnAmount = txnAmount;
	}
	public String getTxnCurrency() {
		return txnCurrency;
	}
	public void setTxnCurrency(String txnCurrency) {
		this.txnCurrency = txnCurrency;
	}
	
}
