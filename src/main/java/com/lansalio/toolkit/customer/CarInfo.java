/*
 * Holds the editable details of a car and writes each one into a matching inherited field, mostly
 * through that field's setValue. The manufacture date and mileage are plain fields assigned
 * directly. Mileage and owner type filter their input before storing it, so some calls leave the
 * earlier value in place.
 */
package com.lansalio.toolkit.customer;

import java.sql.Date;

public class CarInfo extends CarBase {
	public void setOwner(Customer newOwner) {
		owner.setValue(newOwner);
	}

	public void setRegistrationMarkNo(String newRegistrationMarkNo) {
		registrationMarkNo.setValue(newRegistrationMarkNo);
	}

	public void setCarType(String newCarType) {
		carType.setValue(newCarType);
	}

	public void setChassisSeriesNo(String newChassisSeriesNo) {
		chassisSeriesNo.setValue(newChassisSeriesNo);
	}

	public void setColour(String newColour) {
		colour.setValue(newColour);
	}

	public void setDateManufactured(Date newDateManufactured) {
		dateManufactured = newDateManufactured;
	}

	public void setEngineSeriesNo(String newEngineSeriesNo) {
		engineSeriesNo.setValue(newEngineSeriesNo);
	}

	/**
	 * Only a positive mileage is stored. Zero or a negative value is ignored, so a reading of -5
	 * keeps whatever mileage was there before.
	 */
	public void setMileage(float newMileage) {
		if (newMileage > 0)
			mileage = newMileage;
	}

	/**
	 * Unlike the Customer overload, this sets only the owner's persistent id and leaves the owner
	 * value itself untouched.
	 */
	public void setOwner(long newPersistentId) {
		owner.setPersistentId(newPersistentId);
	}

	/**
	 * Case is ignored, so "company" stores "C" and "INDIVIDUAL" stores "P". Any other non-null
	 * text leaves ownerType unchanged yet still returns true; only null returns false.
	 */
	public boolean setOwnerType(String newOwnerType) {
		boolean done = false;
		if (newOwnerType != null) {
			if (newOwnerType.equalsIgnoreCase("Company"))
				ownerType.setValue("C");
			else
				if (newOwnerType.equalsIgnoreCase("Individual"))
					ownerType.setValue("P");
			done = true;
		}
		return done;
	}

	public void setStatus(String newStatus) {
		status.setValue(newStatus);
	}

	public void setSystemSeriesNo(String newSystemSeriesNo) {
		systemSeriesNo.setValue(newSystemSeriesNo);
	}

}
