/*
 * Holds a customer's details, mostly as attribute objects that the getters and setters read and
 * write through. The constructor first clears every field and then calls initialize, which creates
 * those objects. Without that step, every getter and setter that reaches through a field would
 * throw NullPointerException. The mobile number is a plain long, and the type can be set either as
 * a CustomerType or by a persistent id string.
 */
package com.lansalio.toolkit.customer;

public class CustomerBase {
	protected StringAttribute code;
	protected StringAttribute name;
	protected StringAttribute IDCardNo;
	protected CustomerTypeAttribute type;
	protected StringAttribute location;
	protected StringAttribute zip;
	protected StringAttribute province;
	protected StringAttribute phone;
	protected Address invoiceAddress;
	protected Address shippingAddress;
	protected StringAttribute country;
	protected StringAttribute city;
	protected StringAttribute contactMan;
	/**
	 * Not reset in the constructor, so it starts at Java's default of 0, which getMobileNo treats
	 * as no number.
	 */
	protected long mobile;
	protected StringAttribute fax;
	protected StringAttribute email;
	protected StringAttribute hobby;

	protected CustomerBase() {
		code = null;
		name = null;
		IDCardNo = null;
		type = null;
		location = null;
		zip = null;
		province = null;
		phone = null;
		invoiceAddress = null;
		shippingAddress = null;
		country = null;
		city = null;
		contactMan = null;
		fax = null;
		email = null;
		hobby = null;
		// initialize is protected and can be overridden. Because it runs from this constructor, an
		// override runs before the subclass's own field initializers.
		initialize();
	}

	public String getCity() {
		return city.getValue();
	}

	public String getCode() {
		return code.getValue();
	}

	public String getContactMan() {
		return contactMan.getValue();
	}

	public String getCountry() {
		return country.getValue();
	}

	public String getEmail() {
		return email.getValue();
	}

	public String getFax() {
		return fax.getValue();
	}

	public String getHobby() {
		return hobby.getValue();
	}

	public String getIDCardNo() {
		return IDCardNo.getValue();
	}

	public String getLocation() {
		return location.getValue();
	}

	public String getName() {
		return name.getValue();
	}

	public String getPhone() {
		return phone.getValue();
	}

	public String getProvince() {
		return province.getValue();
	}

	public CustomerType getType() {
		return type.getValue();
	}

	public String getZip() {
		return zip.getValue();
	}

	/**
	 * Only code is marked both required and unique. The other string attributes receive just the
	 * short argument, and both addresses start as fresh empty Address objects.
	 */
	protected void initialize() {
		code = new StringAttribute((short) 10);
		code.setRequired(true);
		code.setUnique(true);
		name = new StringAttribute((short) 20);
		IDCardNo = new StringAttribute((short) 20);
		location = new StringAttribute((short) 30);
		zip = new StringAttribute((short) 10);
		province = new StringAttribute((short) 20);
		phone = new StringAttribute((short) 20);
		email = new StringAttribute((short) 30);
		fax = new StringAttribute((short) 20);
		hobby = new StringAttribute((short) 60);
		contactMan = new StringAttribute((short) 60);
		country = new StringAttribute((short) 20);
		city = new StringAttribute((short) 20);
		type = new CustomerTypeAttribute();
		shippingAddress = new Address();
		invoiceAddress = new Address();
	}

	protected void setCity(String newCity) {
		city.setValue(newCity);
	}

	protected void setCode(String newCode) {
		code.setValue(newCode);
	}

	protected void setContactMan(String newContactMan) {
		contactMan.setValue(newContactMan);
	}

	protected void setCountry(String newCountry) {
		country.setValue(newCountry);
	}

	protected void setEmail(String newEmail) {
		email.setValue(newEmail);
	}

	protected void setFax(String newFax) {
		fax.setValue(newFax);
	}

	protected void setHobby(String newHobby) {
		hobby.setValue(newHobby);
	}

	protected void setIDCardNo(String newIDCardNo) {
		IDCardNo.setValue(newIDCardNo);
	}

	protected void setLocation(String newLocation) {
		location.setValue(newLocation);
	}

	/**
	 * Non-positive numbers are ignored, so mobile keeps its earlier value, or 0 if it was never
	 * set.
	 */
	protected void setMobile(long newMobile) {
		if (newMobile > 0)
			mobile = newMobile;
	}

	protected void setName(String newName) {
		name.setValue(newName);
	}

	protected void setPhone(String newPhone) {
		phone.setValue(newPhone);
	}

	protected void setProvince(String newProvince) {
		province.setValue(newProvince);
	}

	protected void setType(CustomerType newType) {
		type.setValue(newType);
	}

	protected void setZip(String newZip) {
		zip.setValue(newZip);
	}

	public long getMobile() {
		return mobile;
	}

	/**
	 * Returns the held Address object itself, so changes made by the caller show up in this
	 * customer.
	 */
	public Address getInvoiceAddress() {
		return invoiceAddress;
	}

	/**
	 * Returns an empty string while mobile is 0. Otherwise it returns the decimal digits, so
	 * 5551234 becomes "5551234".
	 */
	public String getMobileNo() {
		Long tmpLong;
		String mobileNo = "";
		if (mobile > 0) {
			tmpLong = new Long(mobile);
			mobileNo = tmpLong.toString();
		}
		return mobileNo;
	}

	public Address getShippingAddress() {
		return shippingAddress;
	}

	public String getTypeId() {
		return type.getPersistentId();
	}

	/**
	 * Replaces the Address object made in initialize rather than copying fields into it.
	 */
	protected void setInvoiceAddress(Address newInvoiceAddress) {
		invoiceAddress = newInvoiceAddress;
	}

	protected void setShippingAddress(Address newShippingAddress) {
		shippingAddress = newShippingAddress;
	}

	/**
	 * Ignores null and "All" in any letter case, so "all" leaves the type unchanged. Any other
	 * text is stored as the type's persistent id.
	 */
	protected void setType(String newPersistentId) {
		if (newPersistentId != null
				&& !newPersistentId.equalsIgnoreCase("All"))
			type.setPersistentId(newPersistentId);
	}
}
