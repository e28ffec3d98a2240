/*
 * Stores and reads customer rows in t_customer over JDBC, with each statement either writing or
 * filtering on the buyer id taken from the SQLFactory given at construction. createCustomer and
 * modifyCustomer bind the 25 CustomerInfo fields in one fixed column order, and both fetch methods
 * map the same columns back onto Customer objects. search returns only matching ids, split into
 * pages of ten inside an ObjectIdCache, and fetch(ObjectIdPage) later loads the full rows for one
 * such page. Each database method opens its own connection from DatabaseConnection and catches its
 * own exceptions, returning a default result rather than throwing.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CustomerCollection
{
	/**
	 * Source of the buyer id that every statement filters on or writes; when it is null, each
	 * database method that reaches the buyer id lookup fails inside its try block and returns its
	 * default result.
	 */
	private SQLFactory sqlFactory =null;


	/**
	 * Inserts a new row under a freshly drawn sequence id and returns a Customer built from
	 * custInfo through importInfo with that id, or null if any step throws, so callers must treat
	 * null as failure. custInfo and both of its addresses must be non-null; a null one is caught
	 * like any other error.
	 */
	public Customer createCustomer(CustomerInfo custInfo )throws EsuiteException
	{
		Customer customer =null;
		try {
 			// The constructor already draws one sequence value; generate() replaces it with the
 			// next one, and that second value is the id used both in the SQL and in the returned
 			// Customer.
 			CustomerIdGenerator generator = new CustomerIdGenerator();
			generator.generate();

			Connection dbConnect = DatabaseConnection.getConnection();
			String sqlString = " INSERT INTO t_customer(";
			sqlString +=	   "   custom_id,               ";
			sqlString +=	   "   buyer_id,                ";
			sqlString +=   "   custom_code,             ";
			sqlString +=   "   corp_name,               ";
			sqlString +=   "   cardno,                  ";
			sqlString +=   "   country,                 ";
			sqlString +=   "   province,                ";
			sqlString +=   "   city,                    ";
			sqlString +=   "   corp_addresss,           ";
			sqlString +=   "   postcode,                ";
			sqlString +=   "   contact_name,            ";
			sqlString +=   "   phone,                   ";
			sqlString +=   "   mobile,                  ";
			sqlString +=   "   fax,                     ";
			sqlString +=   "   email,                   ";
			sqlString +=   "   hobby,                   ";	
			sqlString +=   "   custom_type_code,        ";
			sqlString +=   "   invoice_address,         ";
			sqlString +=   "   invoice_city,            ";
			sqlString +=   "   invoice_postcode,        ";
			sqlString +=   "   invoice_country,         ";
			sqlString +=   "   invoice_phone,           ";
			sqlString +=   "   ship_address,            ";
			sqlString +=   "   ship_city,               ";
			sqlString +=   "   ship_postcode,           ";
			sqlString +=   "   ship_country,            ";
			sqlString +=   "   ship_phone )             ";
			sqlString +=   " VALUES( ";
			// The id and the buyer id are written into the SQL text as numbers, so they fill the
			// first two columns and the 25 placeholders start at custom_code.
			sqlString +=  generator.getId();
			sqlString +=  " , ";
			sqlString +=  sqlFactory.getBuyerId() ;
			sqlString +=  " , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? ) ";

			PreparedStatement SQL = dbConnect.prepareStatement( sqlString );
			// Indexes 1 to 25 follow the column list above from custom_code to ship_phone; moving
			// or adding a column means renumbering every index after it.
			SQL.setString( 1, custInfo.getCode() );
			SQL.setString( 2, custInfo.getName() );
			SQL.setString( 3, custInfo.getIDCardNo() );
			SQL.setString( 4, custInfo.getCountry() );
			SQL.setString( 5, custInfo.getProvince() );
			SQL.setString( 6, custInfo.getCity() );
			SQL.setString( 7, custInfo.getLocation() );
			SQL.setString( 8, custInfo.getZip() );
			SQL.setString( 9, custInfo.getContactMan() );
			SQL.setString( 10, custInfo.getPhone() );
			// mobile is bound as a long; the modify servlet turns a blank form field into 0 before
			// the value reaches a CustomerInfo.
			SQL.setLong( 11, custInfo.getMobile() );
			SQL.setString( 12, custInfo.getFax() );
			SQL.setString( 13, custInfo.getEmail() );
			SQL.setString( 14, custInfo.getHobby() );
			SQL.setString( 15, custInfo.getTypeId() );

			// Indexes 16 to 20 take the invoice address and 21 to 25 the shipping address, each in
			// location, city, zip, country, phone order to match the column list.
			SQL.setString( 16, custInfo.getInvoiceAddress().getLocation() );
			SQL.setString( 17, custInfo.getInvoiceAddress().getCity() );
			SQL.setString( 18, custInfo.getInvoiceAddress().getZip() );
			SQL.setString( 19, custInfo.getInvoiceAddress().getCountry() );
			SQL.setString( 20, custInfo.getInvoiceAddress().getPhone() );

			SQL.setString( 21, custInfo.getShippingAddress().getLocation() );
			SQL.setString( 22, custInfo.getShippingAddress().getCity() );
			SQL.setString( 23, custInfo.getShippingAddress().getZip() );
			SQL.setString( 24, custInfo.getShippingAddress().getCountry() );
			SQL.setString( 25, custInfo.getShippingAddress().getPhone() );

			// The connection is closed only after the update returns, and the Customer below is
			// built only once the insert has run without throwing.
			SQL.executeUpdate();
			dbConnect.close();

			customer = new Customer();
			customer.importInfo( custInfo );
			customer.setId( generator.getId() );

		} catch( SQLException e ) {
			e.getErrorCode();
		} catch( Exception t ) {

		}
		// Still null here when anything above threw.
		return customer;
	}

	private SQLFactory getSqlFactory()
	{   return sqlFactory;
	}

	/**
	 * Reports whether this buyer already has a row with custInfo's code; false means either that
	 * no such row exists or that the query failed.
	 */
	public boolean isCustomerInfoExist(CustomerInfo custInfo) {
		boolean exist = false;
		try {
	 		Connection dbConnect = DatabaseConnection.getConnection();
			String sqlString = " SELECT custom_code      ";
			sqlString +=       " FROM t_customer         " ;
			sqlString +=       " WHERE custom_code = ?     ";
			sqlString +=       " AND buyer_id = ?     ";

	 		PreparedStatement SQL = dbConnect.prepareStatement( sqlString );
			SQL.setString( 1, custInfo.getCode() );
			SQL.setLong( 2, sqlFactory.getBuyerId() );
	 		ResultSet queryResult = SQL.executeQuery();

	 		// One row is enough; how many rows share the code is not counted.
	 		if( queryResult.next()) {
				exist = true;
	 		}
			dbConnect.close();
		} catch( SQLException e ) {
			e.getErrorCode();
		} catch( Exception t ) {

		}
		return exist;
	}

	private void			setSqlFactory( SQLFactory newSqlFactory )
	{  sqlFactory = newSqlFactory;
	}

	/**
	 * Finds the ids of this buyer's customers that match every non-null filter in custInfo and
	 * packs them ten per page into an ObjectIdCache. Name, phone and city match as substrings
	 * wrapped in percent signs, name and city ignoring case, while the type code must match
	 * exactly. With every filter null it returns all of the buyer's ids; on failure before the
	 * cache is built it returns null.
	 */
	public ObjectIdCache	search( CustomerInfo custInfo )
	{
		ObjectIdCache idCache = null;
		Vector ids = new Vector() ;

		// Each flag becomes 1 when its filter adds a placeholder, and the binding steps below add
		// them up to find the next parameter index.
		short parameterForName = 0 ;
		short parameterForType = 0;
		short parameterForPhone = 0;
		short parameterForCity = 0;

		try {
			Connection connect = DatabaseConnection.getConnection();
			String sqlString =  " SELECT   custom_id     ";
				   sqlString +=  " FROM t_customer        ";
			       sqlString +=  " WHERE buyer_id = ?    ";
			// Clauses are appended in name, type, phone, city order, the same order used when
			// binding, which the index arithmetic below depends on.
			if( custInfo.getName() != null ) {
				sqlString += " AND UPPER( corp_name )  LIKE  UPPER( ? ) ";
				parameterForName = 1;
			}
			if( custInfo.getTypeId() != null ) {
				sqlString += " and custom_type_code = ? ";
				parameterForType = 1;
			}
			if( custInfo.getPhone() != null ) {
				sqlString += " and phone LIKE ?  ";
				parameterForPhone = 1 ;
			}
			if( custInfo.getCity() != null ) {
				sqlString += " AND UPPER( city )  LIKE  UPPER( ? ) ";
				parameterForCity = 1  ;
			}

			PreparedStatement SQL = connect.prepareStatement( sqlString );

			// Index 1 is always the buyer id; the name, when present, is always index 2 because it
			// is the first optional clause.
			SQL.setLong( 1, sqlFactory.getBuyerId() );

			if( custInfo.getName() !=null ) {
				SQL.setString( 2, new StringBuffer().append( "%" ).append( custInfo.getName() ).append( "%" ).toString() );
			}
			if( custInfo.getTypeId() != null ) {
				// Each index is 1 plus the earlier flags plus 1; with no name, a type and a phone,
				// the type binds at 1+0+1 = 2 and the phone at 1+0+1+1 = 3.
				SQL.setString( 1+parameterForName+1, custInfo.getTypeId() );
			}
			if( custInfo.getPhone() != null ) {
				SQL.setString( 1+parameterForName+parameterForType+1, new StringBuffer().append( "%" ).append( custInfo.getPhone() ).append( "%" ).toString() );
			}
			if( custInfo.getCity() != null ) {
				SQL.setString( 1+parameterForName+parameterForType+parameterForPhone+1, new StringBuffer().append( "%" ).append( custInfo.getCity() ).append( "%" ).toString() );
			}

			ResultSet queryResult = SQL.executeQuery();

			while( queryResult.next() ) {
				Long id = new Long( queryResult.getLong( "custom_id" ) );
				ids.addElement( id );
			}
			int count = ids.size();
			int pageSize = 10;
			// Ceiling division by the page size: 23 ids give 23/10 = 2 plus 1 for the remainder,
			// so 3; 20 ids give exactly 2.
			int cacheSize = count/pageSize + ( count%pageSize ==0 ?0:1 );
			short i = 0;

			idCache = new ObjectIdCache( ( short )cacheSize );
			// A first page is added before the loop, so the cache holds one page even when no ids
			// match and cacheSize is 0.
			ObjectIdPage idPage = new ObjectIdPage( (short) pageSize );
			idCache.addPage( idPage );

			for( i=0; i<count; i++ ) {
				Long id = ( Long ) ids.elementAt(i);
				idPage.addId( id );
				// A new page is appended as soon as one fills, so when the count is an exact
				// multiple of ten the last page added stays empty; 20 ids give three pages, the
				// third empty.
				if( idPage.isFull() ) {
					idPage = new ObjectIdPage( (short) pageSize );
					idCache.addPage( idPage );
				}
			}


			queryResult.close();
			connect.close();
		   	return idCache;

		} catch( SQLException e ) {
			e.getErrorCode();

		} catch( Throwable t ) {
			// Errors other than SQLException are printed to standard output, and the cache is
			// returned only if it was already built.
			System.out.println(t);
		}
		return idCache;
	}

	/**
	 * Loads the full rows for the ids in one page, restricted to this buyer, and returns them as a
	 * PaginalCustomer. A null or empty page gives an empty result without touching the database,
	 * and a failure returns whatever rows were added before it.
	 */
	public PaginalCustomer  fetch( ObjectIdPage    newIdPage  )
	{
		PaginalCustomer customerPage = new PaginalCustomer();

		if(newIdPage ==null || newIdPage.getNumberOfId() <=0) return customerPage;

		try {
			Connection connect = DatabaseConnection.getConnection();
		    String sqlString =  " SELECT     custom_id,           ";
							sqlString += "   custom_code,             ";
							sqlString += "   corp_name,               ";
							sqlString += "   cardno,                  ";
							sqlString += "   country,                 ";
							sqlString += "   province,                ";
							sqlString += "   city,                    ";
							sqlString += "   corp_addresss,           ";
							sqlString += "   postcode,                ";
							sqlString += "   contact_name,            ";
							sqlString += "   phone,                   ";
							sqlString += "   mobile,                  ";
							sqlString += "   fax,                     ";
							sqlString += "   email,                   ";
							sqlString += "   hobby,                   ";
							sqlString += "   custom_type_code,        ";
							sqlString += "   invoice_address, invoice_city, invoice_postcode, invoice_country, invoice_phone, ";
							sqlString += "   ship_address, ship_city, ship_postcode, ship_country, ship_phone, ";
							sqlString += "   buyer_id   ";
			sqlString +=  " FROM t_customer        ";
			sqlString +=  " WHERE buyer_id = ?       ";

		   	// The ids are joined into the SQL text rather than bound, giving for example IN ( 7 ,
		   	// 12 , 30 ); only the buyer id stays a placeholder.
		   	sqlString +=  " AND custom_id IN (  ";

		    // The page is rewound with first() and read with getId(); the count check above
		    // ensures at least one id goes in before the comma-joined rest.
		    newIdPage.first();
		    sqlString = sqlString + newIdPage.getId();
		    while(newIdPage.next() ) {
				sqlString = sqlString + " , " + newIdPage.getId();
			}
		    sqlString = new StringBuffer().append( sqlString ).append( " ) " ).toString();
			PreparedStatement SQL = connect.prepareStatement( sqlString );
		    SQL.setLong( 1, sqlFactory.getBuyerId() );
		    ResultSet queryResult = SQL.executeQuery();

		    // Rows arrive in whatever order the database returns, which an IN list does not tie to
		    // the page order; ids that are missing or belong to another buyer are simply absent.
		    while( queryResult.next() ) {
		        Customer customer = new Customer();
		        // The column-to-setter mapping matches fetch(long): corp_addresss feeds
		        // setLocation and custom_type_code feeds setType.
		        customer.setId( queryResult.getLong( "custom_id" ) );
		        customer.setCode( queryResult.getString( "custom_code" ) );
		        customer.setName( queryResult.getString( "corp_name" ) );
		        customer.setIDCardNo( queryResult.getString( "cardno" ) );
		        customer.setCountry( queryResult.getString( "country" ) );
		        customer.setProvince( queryResult.getString( "province" ) );
		        customer.setCity( queryResult.getString( "city" ) );
		        customer.setLocation( queryResult.getString( "corp_addresss" ) );
		        customer.setZip( queryResult.getString( "postcode" ) );
		        customer.setContactMan( queryResult.getString( "contact_name" ) );
		        customer.setPhone( queryResult.getString( "phone" ) );
		        customer.setMobile( queryResult.getLong( "mobile" ) );
		        customer.setFax( queryResult.getString( "fax" ) );
		        customer.setEmail( queryResult.getString( "email" ) );
		        customer.setHobby( queryResult.getString( "hobby" ) );
		        customer.setType( queryResult.getString( "custom_type_code" ) );
		        customer.getInvoiceAddress().setLocation( queryResult.getString( "invoice_address" ) );
		        customer.getInvoiceAddress().setCity( queryResult.getString( "invoice_city" ) );
		        customer.getInvoiceAddress().setZip( queryResult.getString( "invoice_postcode" ) );
		        customer.getInvoiceAddress().setCountry( queryResult.getString( "invoice_country" ) );
		        customer.getInvoiceAddress().setPhone( queryResult.getString( "invoice_phone" ) );
		        customer.getShippingAddress().setLocation( queryResult.getString( "ship_address" ) );
		        customer.getShippingAddress().setCity( queryResult.getString( "ship_city" ) );
		        customer.getShippingAddress().setZip( queryResult.getString( "ship_postcode" ) );
		        customer.getShippingAddress().setCountry( queryResult.getString( "ship_country" ) );
		        customer.getShippingAddress().setPhone( queryResult.getString( "ship_phone" ) );
			    customerPage.addItem( customer );
		    }
		    SQL.close();
		    connect.close();
		   	return customerPage;

		} catch( SQLException e ) {
			e.getErrorCode();

		} catch( Throwable t ) {
			System.out.println(t);
		}
		return customerPage;
	}

	/**
	 * Overwrites all 25 fields of the customer with objectId for this buyer and returns a Customer
	 * built from custInfo with that id, not read back from the table. The update count is not
	 * checked, so a non-null result also comes back when no row matched; null means something
	 * threw.
	 */
	public Customer modifyCustomer(  long objectId, CustomerInfo custInfo )
	{
		Customer newCustomer = null;
		try {
	 		Connection dbConnect = DatabaseConnection.getConnection();
			String sqlString = " UPDATE t_customer SET ";
			sqlString +=   " custom_code = ?,                          ";
			sqlString +=   " corp_name = ?,                             ";
			sqlString +=   " cardno = ?,                            ";
			sqlString +=   " country = ?,                           ";
			sqlString +=   " province = ?,                               ";
			sqlString +=   " city = ?,                      ";
			sqlString +=   " corp_addresss = ?,                           ";
			sqlString +=   " postcode = ?,                       ";
			sqlString +=   " contact_name = ?,                              ";
			sqlString +=   " phone = ?,                             ";
			sqlString +=   " mobile = ?,                                ";
			sqlString +=   " fax = ?,                              ";
			sqlString +=   " email = ?,                              ";
			sqlString +=   " hobby = ?,                   ";
			sqlString +=   " custom_type_code = ?,                     ";
			sqlString +=   " invoice_address = ?,                       ";
			sqlString +=   " invoice_city = ?,                   ";
			sqlString +=   " invoice_postcode = ?,                    ";
			sqlString +=   " invoice_country = ?,                      ";
			sqlString +=   " invoice_phone = ?,                       ";
			sqlString +=   " ship_address = ?,                          ";
			sqlString +=   " ship_city = ?,                      ";
			sqlString +=   " ship_postcode = ?,                       ";
			sqlString +=   " ship_country = ?,                         ";
			sqlString +=   " ship_phone = ?   ";
			// The buyer id and objectId go into the WHERE clause as literal numbers, so the 25
			// placeholders are exactly the SET values in order.
			sqlString +=  " WHERE buyer_id = ";
			sqlString +=  sqlFactory.getBuyerId();
			sqlString +=  "   AND custom_id = ";
			sqlString +=  objectId ;


	 		PreparedStatement SQL = dbConnect.prepareStatement( sqlString );
			// Same index order as createCustomer: custom_code at 1 through ship_phone at 25.
			SQL.setString( 1, custInfo.getCode() );
			SQL.setString( 2, custInfo.getName() );
			SQL.setString( 3, custInfo.getIDCardNo() );
			SQL.setString( 4, custInfo.getCountry() );
			SQL.setString( 5, custInfo.getProvince() );
			SQL.setString( 6, custInfo.getCity() );
			SQL.setString( 7, custInfo.getLocation() );
			SQL.setString( 8, custInfo.getZip() );
			SQL.setString( 9, custInfo.getContactMan() );
			SQL.setString( 10, custInfo.getPhone() );
			SQL.setLong( 11, custInfo.getMobile() );
			SQL.setString( 12, custInfo.getFax() );
			SQL.setString( 13, custInfo.getEmail() );
			SQL.setString( 14, custInfo.getHobby() );
			SQL.setString( 15, custInfo.getTypeId() );

			SQL.setString( 16, custInfo.getInvoiceAddress().getLocation() );
			SQL.setString( 17, custInfo.getInvoiceAddress().getCity() );
			SQL.setString( 18, custInfo.getInvoiceAddress().getZip() );
			SQL.setString( 19, custInfo.getInvoiceAddress().getCountry() );
			SQL.setString( 20, custInfo.getInvoiceAddress().getPhone() );

			SQL.setString( 21, custInfo.getShippingAddress().getLocation() );
			SQL.setString( 22, custInfo.getShippingAddress().getCity() );
			SQL.setString( 23, custInfo.getShippingAddress().getZip() );
			SQL.setString( 24, custInfo.getShippingAddress().getCountry() );
			SQL.setString( 25, custInfo.getShippingAddress().getPhone() );

			SQL.executeUpdate();
	 		dbConnect.close();

			newCustomer= new Customer();

			newCustomer.importInfo( custInfo );

			newCustomer.setId( objectId );

		} catch( SQLException e ) {
			e.getErrorCode();
		} catch( Exception t ) {

		}
		return newCustomer;
	}

	/**
	 * Loads one customer of this buyer by id, returning null for ids of zero or below, for no
	 * match, or on failure. If several rows matched, the loop would keep the last one.
	 */
	public Customer fetch( long newId )
	{
		Customer  customer = null;
		if( newId <=0 ) return customer;
		try {
			Connection connect = DatabaseConnection.getConnection();
		    String sqlString =  " SELECT     custom_id,           ";
           		   sqlString += "   custom_code,             ";
	   			   sqlString += "   corp_name,               ";
	   			   sqlString += "   cardno,                  ";
	   			   sqlString += "   country,                 ";
	   			   sqlString += "   province,                ";
	   			   sqlString += "   city,                    ";
		           sqlString += "   corp_addresss,           ";
	    		   sqlString += "   postcode,                ";
	    		   sqlString += "   contact_name,            ";
	     		   sqlString += "   phone,                   ";
	     		   sqlString += "   mobile,                  ";
	     		   sqlString += "   fax,                     ";
	     		   sqlString += "   email,                   ";
	     		   sqlString += "   hobby,                   ";
	     		   sqlString += "   custom_type_code,        ";

				   sqlString += "   invoice_address,         ";
				   sqlString += "   invoice_city,            ";
				   sqlString += "   invoice_postcode,        ";
				   sqlString += "   invoice_country,         ";
				   sqlString += "   invoice_phone,           ";
				   sqlString += "   ship_address,            ";
				   sqlString += "   ship_city,               ";
				   sqlString += "   ship_postcode,           ";
				   sqlString += "   ship_country,            ";
				   sqlString += "   ship_phone   ";

			sqlString += " FROM t_customer        ";
			sqlString += " WHERE custom_id = ? ";
			sqlString += "   AND buyer_id = ? ";

			PreparedStatement SQL = connect.prepareStatement( sqlString );
			SQL.setLong( 1, newId );
			// Binding the buyer id means an id that exists under another buyer yields no row and a
			// null result.
			SQL.setLong( 2, sqlFactory.getBuyerId() );
			ResultSet queryResult = SQL.executeQuery();

		    while( queryResult.next() ) {
		        customer = new Customer();
		        customer.setId( queryResult.getLong( "custom_id" ) );
		        customer.setCode( queryResult.getString( "custom_code" ) );
		        customer.setName( queryResult.getString( "corp_name" ) );
		        customer.setIDCardNo( queryResult.getString( "cardno" ) );
		        customer.setCountry( queryResult.getString( "country" ) );
		        customer.setProvince( queryResult.getString( "province" ) );
		        customer.setCity( queryResult.getString( "city" ) );
		        customer.setLocation( queryResult.getString( "corp_addresss" ) );
		        customer.setZip( queryResult.getString( "postcode" ) );
		        customer.setContactMan( queryResult.getString( "contact_name" ) );
		        customer.setPhone( queryResult.getString( "phone" ) );
		        customer.setMobile( queryResult.getLong( "mobile" ) );
		        customer.setFax( queryResult.getString( "fax" ) );
		        customer.setEmail( queryResult.getString( "email" ) );
		        customer.setHobby( queryResult.getString( "hobby" ) );
		        customer.setType( queryResult.getString( "custom_type_code" ) );

		 		customer.getInvoiceAddress().setLocation( queryResult.getString( "invoice_address" ) );
		        customer.getInvoiceAddress().setCity( queryResult.getString( "invoice_city" ) );
		        customer.getInvoiceAddress().setZip( queryResult.getString( "invoice_postcode" ) );
		        customer.getInvoiceAddress().setCountry( queryResult.getString( "invoice_country" ) );
		        customer.getInvoiceAddress().setPhone( queryResult.getString( "invoice_phone" ) );

		        customer.getShippingAddress().setLocation( queryResult.getString( "ship_address" ) );
		        customer.getShippingAddress().setCity( queryResult.getString( "ship_city" ) );
		        customer.getShippingAddress().setZip( queryResult.getString( "ship_postcode" ) );
		        customer.getShippingAddress().setCountry( queryResult.getString( "ship_country" ) );
		        customer.getShippingAddress().setPhone( queryResult.getString( "ship_phone" ) );
		    }
		    SQL.close();
		    connect.close();
		   	return customer;
		} catch( SQLException e ) {
			e.getErrorCode();

		} catch( Throwable t ) {
			System.out.println(t);
		}
		return customer;
	}

	/**
	 * The factory is kept as given; null is accepted here, but then the database calls fall back
	 * to their default results.
	 */
	public CustomerCollection( SQLFactory newFactory )
	{   sqlFactory = newFactory;
	}

	/**
	 * Only the code is required and every other field may be null; custInfo itself must not be
	 * null.
	 */
	public boolean isCustomerInfoValid(CustomerInfo custInfo) {
		boolean valid = true;
		if( custInfo.getCode() == null ) {
			valid = false;
		}
		return valid;
	}



}
