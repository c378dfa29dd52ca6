/*
 * Shared string constants: payment-type codes, where "*" stands for all types, a wallet-pay
 * transaction type value, and the digest algorithm names used for hashing.
 */
package com.meltelix.elvevio.iap.sdk.merchant;

public class ElvevioConstants {
	
	public static final String PAYMENT_TYPE_ALL = "*";
	public static final String PAYMENT_TYPE_WIBMOWALLET = "w.ds.pt.card_wallet";
	public static final String PAYMENT_TYPE_NONE = "w.ds.pt.none";
	public static final String TRANSACTION_TYPE_WPAY = "WPay";
	/**
	 * Names passed to MessageDigest.getInstance. MessageHashUtil uses only SHA-256.
	 */
	public static final String SHA1_ALG = "SHA-1";
	public static final String SHA256_ALG = "SHA-256";

}
