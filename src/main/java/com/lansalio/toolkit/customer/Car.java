/*
 * Treats the registration mark as the car's identifier and copies every field from a CarInfo.
 * CarCollection relies on this to build the Car it returns after an insert or update.
 */
package com.lansalio.toolkit.customer;

public class Car extends CarBase {

	public String getId() {
		return getRegistrationMarkNo();
	}
	protected void setId(String newId) {
		setRegistrationMarkNo(newId);
	}
	protected void importInfo(CarInfo carInfo) {
		setCarType(carInfo.getCarType());
 		setChassisSeriesNo(carInfo.getChassisSeriesNo());
 		setColour(carInfo.getColour());
 		setDateManufactured(carInfo.getDateManufactured());
 		setEngineSeriesNo(carInfo.getEngineSeriesNo());
 		setMileage(carInfo.getMileage());
 		setOwner(carInfo.getOwner());
 		// Both owner setters run: the first stores the Customer object, and the second sets the
 		// owner's persistent id from getOwnerId.
 		setOwner(carInfo.getOwnerId());
 		setOwnerType(carInfo.getOwnerType());
 		setRegistrationMarkNo(carInfo.getRegistrationMarkNo());
 		setStatus(carInfo.getStatus());
 		setSystemSeriesNo(carInfo.getSystemSeriesNo());

	}
}
