/*
 * Wraps one Customer value with unique and required flags and a persistent id. Its setters are
 * protected, so only code in this package or a subclass can configure it. The names isRequire and
 * isRequired, and setRequire and setRequired, read and write the same required flag.
 */
package com.lansalio.toolkit.customer;

public class CustomAttribute {
	private Customer value;
	private boolean unique;
	private boolean required;
	private long persistentId;

	/**
	 * required is not assigned here and keeps Java's default of false.
	 */
	protected CustomAttribute() {
		value = null;
		unique = false;
		persistentId = 0;
	}

	public long getPersistentId() {
		return persistentId;
	}

	public Customer getValue() {
		return value;
	}

	public boolean isRequire() {
		return required;
	}

	public boolean isRequired() {
		return required;
	}

	public boolean isUnique() {
		return unique;
	}

	/**
	 * A null value fails only when required is set, and any non-null Customer passes.
	 */
	private boolean isValueValid(Customer newValue) {
		boolean valid = true;
		if (newValue == null) {
			if (required)
				valid = false;
		}
		return valid;
	}

	protected void setPersistentId(long newPersistentId) {
		persistentId = newPersistentId;
	}

	protected void setRequire(boolean newRequire) {
		required = newRequire;
	}

	protected void setRequired(boolean newRequire) {
		required = newRequire;
	}

	protected void setUnique(boolean newUnique) {
		unique = newUnique;
	}

	protected void setValue(Customer newValue) {
		value = newValue;
	}
}
