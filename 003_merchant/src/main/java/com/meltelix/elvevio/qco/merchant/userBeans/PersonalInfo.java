package com.meltelix.elvevio.qco.merchant.userBeans;

import java.io.Serializable;

/**
 * The Class PersonalInfo: the user's personal info (w.ds.pi).
 */
public class PersonalInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The name. */
	private String name;

	/** The email. */
	private String email;

	/** The gender. */
	private String gender;

	/** The age range. */
	private String ageRange;

	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the email.
	 *
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Sets the email.
	 *
	 * @param email the new email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Gets the gender.
	 *
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * Sets the gender.
	 *
	 * @param gender the new gender
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Gets the age range.
	 *
	 * @return the age range
	 */
	public String getAgeRange() {
		return ageRange;
	}

	/**
	 * Sets the age range.
	 *
	 * @param ageRange the new age range
	 */
	public void setAgeRange(String ageRange) {
		this.ageRange = ageRange;
	}

}
