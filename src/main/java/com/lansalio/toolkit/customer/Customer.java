/*
 * Adds a numeric id to the customer fields and can fill every field from a CustomerInfo by passing
 * each getter's result to the matching setter.
 */
package com.lansalio.toolkit.customer;

public class Customer extends CustomerBase {
	/**
	 * Stays 0 until setId receives a positive number.
	 */
	private long id = 0;

	protected Customer() {}

	public long getId() {
		return id;
	}

	/**
	 * Each setter writes into an attribute object built by initialize during construction.
	 */
	protected void importInfo(CustomerInfo custInfo) {
		setCity(custInfo.getCity());
		setCode(custInfo.getCode());
		setContactMan(custInfo.getContactMan());
		setCountry(custInfo.getCountry());
		setEmail(custInfo.getEmail());
		setFax(custInfo.getFax());
		setHobby(custInfo.getHobby());
		setIDCardNo(custInfo.getIDCardNo());
		setInvoiceAddress(custInfo.getInvoiceAddress());
		setIDCardNo(custInfo.getIDCardNo());
		setLocation(custInfo.getLocation());
		setMobile(custInfo.getMobile());
		setName(custInfo.getName());
		setPhone(custInfo.getPhone());
		setProvince(custInfo.getProvince());
		setShippingAddress(custInfo.getShippingAddress());
		setType(custInfo.getType());
		setZip(custInfo.getZip());
	}

	/**
	 * Zero and negative ids are ignored, so a call with -1 keeps the current id.
	 */
	protected void setId(long newId) {
		if (newId > 0)
			id = newId;
	}
}
