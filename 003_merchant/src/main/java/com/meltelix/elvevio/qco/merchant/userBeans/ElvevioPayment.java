package com.meltelix.elvevio.qco.merchant.userBeans;

import java.io.Serializable;

/**
 * The Class ElvevioPayment: the user's card (w.ds.pay).
 */
public class ElvevioPayment implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The name on card. */
	private String nameOnCard;

	/** The card expiry. */
	private String cardExpiry;

	/** The card number. */
	private String cardNumber;

	/** The cvv. */
	private String cvv;

	/**
	 * Gets the name on card.
	 *
	 * @return the name on card
	 */
	public String getNameOnCard() {
		return nameOnCard;
	}

	/**
	 * Sets the name on card.
	 *
	 * @param nameOnCard the new name on card
	 */
	public void setNameOnCard(String nameOnCard) {
		this.nameOnCard = nameOnCard;
	}

	/**
	 * Gets the card expiry.
	 *
	 * @return the card expiry
	 */
	public String getCardExpiry() {
		return cardExpiry;
	}

	/**
	 * Sets the card expiry.
	 *
	 * @param cardExpiry the new card expiry
	 */
	public void setCardExpiry(String cardExpiry) {
		this.cardExpiry = cardExpiry;
	}

	/**
	 * Gets the card number.
	 *
	 * @return the card number
	 */
	public String getCardNumber() {
		return cardNumber;
	}

	/**
	 * Sets the card number.
	 *
	 * @param cardNumber the new card number
	 */
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * Gets the cvv.
	 *
	 * @return the cvv
	 */
	public String getCvv() {
		return cvv;
	}

	/**
	 * Sets the cvv.
	 *
	 * @param cvv the new cvv
	 */
	public void setCvv(String cvv) {
		this.cvv = cvv;
	}

}
