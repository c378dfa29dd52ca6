/*
 * Holds a status-enquiry request: merchant and transaction details, the message hash, a
 * charge-card flag, transaction type and Elvevio transaction id. Callers fill it through its
 * setters and toJSON turns it into JSON. The object only carries msgHash; it neither computes nor
 * checks it.
 */
package com.meltelix.elvevio.iap.sdk.merchant;

import java.io.Serializable;

import org.codehaus.jackson.map.ObjectMapper;

public class IAPStatusEnquiryRequest implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private MerchantInfo merchantInfo ;
	private TransactionInfo transactionInfo;
	private String msgHash;
	private boolean chargeCard;
	private String txnType;
	private String elvevioTxnId;
	
	public MerchantInfo getMerchantInfo() {
		return merchantInfo;
	}
	public void setMerchantInfo(MerchantInfo merchantInfo) {
		this.merchantInfo = merchantInfo;
	}
	public TransactionInfo getTransactionInfo() {
		return transactionInfo;
	}
	public void setTransactionInfo(TransactionInfo transactionInfo) {
		this.transactionInfo = transactionInfo;
	}
	public String getMsgHash() {
		return msgHash;
	}
	public void setMsgHash(String msgHash) {
		this.msgHash = msgHash;
	}
	
	public boolean isChargeCard() {
		return chargeCard;
	}
	public void setChargeCard(boolean chargeCard) {
		this.chargeCard = chargeCard;
	}
	
	public String getTxnType() {
		return txnType;
	}
	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}
	public String getElvevioTxnId() {
		return elvevioTxnId;
	}
	public void setElvevioTxnId(String elvevioTxnId) {
		this.elvevioTxnId = elvevioTxnId;
	}
	
	 /**
	  * Static, so every instance shares one mapper; it is never reconfigured after construction.
	  */
	 private static ObjectMapper mapper = new ObjectMapper();
		
	 /**
	  * Jackson writes the properties it finds through the getters, so the flag appears as
	  * "chargeCard" via isChargeCard. Any failure reaches the caller unchanged.
	  */
	 public String toJSON() throws Exception{

	        try{

	            return mapper.writeValueAsString(this);

	        } catch (Exception e){

	            throw e;
	        }
	       
	    }
		
}
