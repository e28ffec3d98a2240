/*
 * Read-only view of a customer type's id, name and description; the setters are protected, so only
 * this package and subclasses such as CustomerTypeInfo can fill them.
 */
package com.lansalio.toolkit.customer;

public class CustomerType {
	private String id = null;
	private String name = null;
	private String description = null;

	protected CustomerType() {}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	protected void setId(String newId) {
		id = newId;
	}

	protected void setName(String newName) {
		name = newName;
	}

	protected void setDescription(String newDescription) {
		description = newDescription;
	}
}
