package com.meltelix.elvevio.qco.merchant;

/**
 * The Class MerchantReqResConstants.
 */
public class MerchantReqResConstants {

	/**
	 * STATUS_SUCCESS - event/transaction is a "success"
	 */
	public final static String STATUS_SUCCESS = "000";

	/**
	 * STATUS_INTERNAL_ERROR - while processing the event/transaction some internal error happened
	 * please try again
	 */
	public final static String STATUS_INTERNAL_ERROR = "001";

	/**
	 * STATUS_FAILED - event/transaction "failed" due to some known business logic error
	 */
	public final static String STATUS_FAILED = "002";

	/**
	 * STATUS_INVALID_MERCHANT_DATA - invalid merchant request data, please try again with valid data
	 */
	public final static String STATUS_INVALID_MERCHANT_DATA = "003";

	/**
	 * STATUS_USER_AUTH_FAILED - user authentication failed for the event/transaction
	 */
	public final static String STATUS_USER_AUTH_FAILED = "004";

	/**
	 * STATUS_USER_ABORT - user chose to abort the event/transaction
	 */
	public final static String STATUS_USER_ABORT = "005";

	/**
	 * STATUS_INSUFFICIENT_USER_DATA - not enough data in elvevio cloud for the user to do the
	 * event/transaction
	 */
	public final static String STATUS_INSUFFICIENT_USER_DATA = "006";

	/**
	 * STATUS_TIMEOUT - event/transaction was timed out from elvevio cloud
	 */
	public final static String STATUS_TIMEOUT = "007";

}
