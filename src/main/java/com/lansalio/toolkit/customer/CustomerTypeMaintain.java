/*
 * Binds one buyer id to an SQLFactory and a CustomerTypeCollection built on it, and passes each
 * call straight to that collection, so every call acts on that buyer's types.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.EsuiteException;

public class CustomerTypeMaintain
{
	private SQLFactory sqlFactory =null;
	private CustomerTypeCollection collection= null;

	public CustomerTypeMaintain( long buyerId )
	{
		sqlFactory = new SQLFactory();
		sqlFactory.setBuyerId( buyerId );
		collection = new CustomerTypeCollection( sqlFactory );
	}

	public void addCustomerType( CustomerTypeInfo typeInfo ) throws EsuiteException
	{
	    // The returned type is dropped, but createType sets the new code as the id of typeInfo
	    // itself, so the caller can read it there.
	    collection.createType( typeInfo );
	}

	public CustomerType fetchItem( String newId )
	{
	    return collection.fetch( newId );
	}

	public boolean isCustomerTypeExist(CustomerTypeInfo typeInfo)
	{
		return  collection.isTypeInfoExist( typeInfo );
	}

	public boolean isCustTypeInfoValid(CustomerTypeInfo typeInfo)
	{
		return  collection.isTypeInfoValid( typeInfo );
	}

	public PaginalCustomerType search()
	{
	 	return collection.search();
	}

}
