package com.meltelix.elvevio.iap.sdk.merchant;

import java.io.Serializable;

/**
 * The merchant fields of a status enquiry, written by IAPStatusEnquiryRequest.toJSON as "merchantInfo".
 */
public class MerchantInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String merId;
	private String merAppId;
	
	public String getMerId() {
		return merId;
	}
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public String getMerAppId() {
		return merAppId;
	}
	public void setMerAppId(String merAppId) {
		this.merAppId = merAppId;
	}
	
}
