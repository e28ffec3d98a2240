/*
 * Holds the writable form of a customer's data, which callers fill before creating, modifying or
 * searching. Most setters pass the value to a holder field inherited from CustomerBase through
 * setValue, while the two addresses and the mobile number are assigned directly.
 */
package com.lansalio.toolkit.customer;

public class CustomerInfo extends CustomerBase
{
	public  CustomerInfo(){}

	public void setCode( String newCode )
	{	code.setValue( newCode );
	}

	public void setContactMan( String newContactMan )
	{ 	contactMan.setValue( newContactMan );
	}

	public void setCountry( String newCountry )
	{   country.setValue( newCountry );
	}

	public void setEmail( String newEmail )
	{ 	email.setValue( newEmail );
	}

	public void setFax( String newFax )
	{  	fax.setValue( newFax );
	}

	public void setHobby( String newHobby )
	{  	hobby.setValue( newHobby );
	}

	public void setIDCardNo( String newIDCardNo )
	{ 	IDCardNo.setValue( newIDCardNo );
	}

	public void setLocation( String newLocation )
	{	location.setValue( newLocation );
	}

	public void setName( String newName )
	{ 	name.setValue( newName );
	}

	public void setPhone( String newPhone )
	{  	phone.setValue( newPhone );
	}

	public void setProvince( String newProvince )
	{   province.setValue( newProvince );
	}

	public void setType( CustomerType newType )
	{	type.setValue( newType );
	}

	public void setZip( String newZip )
	{	zip.setValue( newZip );
	}

	/**
	 * Stores the given reference itself, so the caller's Address and this object share any later
	 * changes.
	 */
	public void setInvoiceAddress(Address newInvoiceAddress)
	{
		this.invoiceAddress = newInvoiceAddress ;
	}

	public void setMobile(long newMobile)
	{
		mobile = newMobile;
	}

	public void setShippingAddress(Address newShippingAddress)
	{
		this.shippingAddress = newShippingAddress;
	}
}
