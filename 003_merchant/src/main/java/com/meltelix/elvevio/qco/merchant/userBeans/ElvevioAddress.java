package com.meltelix.elvevio.qco.merchant.userBeans;

import java.io.Serializable;

/**
 * The Class ElvevioAddress: a billing or shipping address (w.ds.add_billing, w.ds.add_shipping).
 */
public class ElvevioAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The line1. */
	private String line1;

	/** The line2. */
	private String line2;

	/** The street info. */
	private String streetInfo;

	/** The land mark. */
	private String landMark;

	/** The city town village. */
	private String cityTownVillage;

	/** The district. */
	private String district;

	/** The state. */
	private String state;

	/** The country. */
	private String country;

	/** The zip code. */
	private String zipCode;

	/**
	 * Gets the line1.
	 *
	 * @return the line1
	 */
	public String getLine1() {
		return line1;
	}

	/**
	 * Sets the line1.
	 *
	 * @param line1 the new line1
	 */
	public void setLine1(String line1) {
		this.line1 = line1;
	}

	/**
	 * Gets the line2.
	 *
	 * @return the line2
	 */
	public String getLine2() {
		return line2;
	}

	/**
	 * Sets the line2.
	 *
	 * @param line2 the new line2
	 */
	public void setLine2(String line2) {
		this.line2 = line2;
	}

	/**
	 * Gets the street info.
	 *
	 * @return the street info
	 */
	public String getStreetInfo() {
		return streetInfo;
	}

	/**
	 * Sets the street info.
	 *
	 * @param streetInfo the new street info
	 */
	public void setStreetInfo(String streetInfo) {
		this.streetInfo = streetInfo;
	}

	/**
	 * Gets the land mark.
	 *
	 * @return the land mark
	 */
	public String getLandMark() {
		return landMark;
	}

	/**
	 * Sets the land mark.
	 *
	 * @param landMark the new land mark
	 */
	public void setLandMark(String landMark) {
		this.landMark = landMark;
	}

	/**
	 * Gets the city town village.
	 *
	 * @return the city town village
	 */
	public String getCityTownVillage() {
		return cityTownVillage;
	}

	/**
	 * Sets the city town village.
	 *
	 * @param cityTownVillage the new city town village
	 */
	public void setCityTownVillage(String cityTownVillage) {
		this.cityTownVillage = cityTownVillage;
	}

	/**
	 * Gets the district.
	 *
	 * @return the district
	 */
	public String getDistrict() {
		return district;
	}

	/**
	 * Sets the district.
	 *
	 * @param district the new district
	 */
	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * Gets the state.
	 *
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * Sets the state.
	 *
	 * @param state the new state
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Gets the country.
	 *
	 * @return the country
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * Sets the country.
	 *
	 * @param country the new country
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Gets the zip code.
	 *
	 * @return the zip code
	 */
	public String getZipCode() {
		return zipCode;
	}

	/**
	 * Sets the zip code.
	 *
	 * @param zipCode the new zip code
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
