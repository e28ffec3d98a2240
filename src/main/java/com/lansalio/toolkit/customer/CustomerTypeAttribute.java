/*
 * Holds a CustomerType together with a persistent id, both null until set; the setters are
 * protected, so only this package and subclasses can change them.
 */
package com.lansalio.toolkit.customer;

public class CustomerTypeAttribute {
	private CustomerType value;
	private String persistentId;

	protected CustomerTypeAttribute() {
		value = null;
		persistentId = null;
	}

	public String getPersistentId() {
		return persistentId;
	}

	public CustomerType getValue() {
		return value;
	}

	protected void setPersistentId(String newPersistentId) {
		persistentId = newPersistentId;
	}

	protected void setValue(CustomerType newValue) {
		value = newValue;
	}
}
