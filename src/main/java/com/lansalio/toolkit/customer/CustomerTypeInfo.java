/*
 * Editable CustomerType: makes setName and setDescription public, while setId stays protected.
 */
package com.lansalio.toolkit.customer;

public class CustomerTypeInfo extends CustomerType
{
	public  CustomerTypeInfo(){}

	public void setName( String newName )
	{ 	super.setName( newName );
	}

	public void setDescription( String newDescription )
	{ 	super.setDescription( newDescription );
	}
}
