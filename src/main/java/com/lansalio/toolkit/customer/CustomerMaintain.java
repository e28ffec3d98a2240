/*
 * Binds a CustomerCollection to one buyer by wrapping the buyer id in a new SQLFactory, then
 * forwards each call to that collection unchanged.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.EsuiteException;

public class CustomerMaintain
{
	private SQLFactory sqlFactory =null;
	private CustomerCollection collection= null;

	/**
	 * Without a buyer id the collection gets a null factory, so its database calls return null,
	 * false or empty results.
	 */
	public CustomerMaintain()
	{
		collection = new CustomerCollection( null );
	}

	public CustomerMaintain( long buyerId )
	{
		sqlFactory = new SQLFactory();
		sqlFactory.setBuyerId( buyerId );
		collection = new CustomerCollection( sqlFactory );
	}

	/**
	 * The Customer returned by createCustomer is dropped, so this method reports neither the new
	 * id nor whether the insert succeeded.
	 */
	public void addCustomer( CustomerInfo custInfo ) throws EsuiteException
	{
	    collection.createCustomer( custInfo );

	}

	public Customer fetchItem( long newId )
	{
	    return collection.fetch( newId );
	}

	public PaginalCustomer  fetchPage( ObjectIdPage newIdPage )
	{
	    return  collection.fetch( newIdPage );
	}

	public boolean isCustomerInfoExist(CustomerInfo custInfo)
	{
		return  collection.isCustomerInfoExist(custInfo);
	}

	public boolean isCustomerInfoValid(CustomerInfo custInfo)
	{
		return  collection.isCustomerInfoValid( custInfo );
	}

	public Customer modifyCustomer( long objectId, CustomerInfo custInfo )
	{
		return   collection.modifyCustomer( objectId, custInfo );
	}

	public ObjectIdCache	search( CustomerInfo custInfo )
	{
	 	return collection.search( custInfo );
	}

}
