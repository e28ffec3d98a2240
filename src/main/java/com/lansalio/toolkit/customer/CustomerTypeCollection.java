/*
 * Reads and writes the t_custom_type rows of one buyer: every statement binds the buyer id from
 * the SQLFactory given at construction, so a collection sees only that buyer's types. Each call
 * opens its own connection from DatabaseConnection and closes it before returning. Only createType
 * reports an SQLException; the other methods drop it and return their default result.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CustomerTypeCollection
{
	private SQLFactory sqlFactory =null;

	public CustomerTypeCollection( SQLFactory newSqlFactory )
	{
		sqlFactory = newSqlFactory;
	}

	public CustomerType createType( CustomerTypeInfo typeInfo ) throws EsuiteException
	{
		String code = String.valueOf( SequenceID.getNextVal1( "T_CUSTOM_TYPE.CUSTOM_TYPE_CODE" ) );
		try {
			Connection dbConnect = DatabaseConnection.getConnection();
			String sqlString = " INSERT INTO t_custom_type( custom_type_code, buyer_id, type_name, description ) ";
			sqlString +=       " VALUES( ?, ?, ?, ? ) ";
			PreparedStatement SQL = dbConnect.prepareStatement( sqlString );
			SQL.setString( 1, code );
			SQL.setLong( 2, sqlFactory.getBuyerId() );
			SQL.setString( 3, typeInfo.getName() );
			SQL.setString( 4, typeInfo.getDescription() );
			SQL.executeUpdate();
			dbConnect.close();
		} catch( SQLException e ) {
			throw new EsuiteException( e.getMessage() );
		}
		// The code becomes the id of typeInfo only once the insert succeeds, and the object
		// returned is typeInfo itself.
		typeInfo.setId( code );
		return typeInfo;
	}

	public void deleteType( String code )
	{
		try {
			Connection dbConnect = DatabaseConnection.getConnection();
			String sqlString = " DELETE FROM t_custom_type WHERE custom_type_code = ? AND buyer_id = ? ";
			PreparedStatement SQL = dbConnect.prepareStatement( sqlString );
			SQL.setString( 1, code );
			SQL.setLong( 2, sqlFactory.getBuyerId() );
			SQL.executeUpdate();
			dbConnect.close();
		} catch( SQLException e ) {
			e.getErrorCode();
		}
	}

	public CustomerType fetch( String code )
	{
		// Returns the item first() moves to, or null when first() is false.
		PaginalCustomerType list = select( " AND custom_type_code = ? ", code );
		if( list.first() ) {
			return list.getItem();
		}
		return null;
	}

	public CustomerType modifyType( String code, CustomerTypeInfo typeInfo )
	{
		CustomerType newType = null;
		try {
			Connection dbConnect = DatabaseConnection.getConnection();
			String sqlString = " UPDATE t_custom_type SET type_name = ?, description = ? ";
			sqlString +=       " WHERE custom_type_code = ? AND buyer_id = ? ";
			PreparedStatement SQL = dbConnect.prepareStatement( sqlString );
			SQL.setString( 1, typeInfo.getName() );
			SQL.setString( 2, typeInfo.getDescription() );
			SQL.setString( 3, code );
			SQL.setLong( 4, sqlFactory.getBuyerId() );
			SQL.executeUpdate();
			dbConnect.close();
			// The update count is not checked: typeInfo comes back with code as its id even when
			// no row of this buyer has that code; null comes back only when the statement throws.
			typeInfo.setId( code );
			newType = typeInfo;
		} catch( SQLException e ) {
			e.getErrorCode();
		}
		return newType;
	}

	public boolean isThisTypeUsed( String code )
	{
		// True when any t_customer row of this buyer refers to the code.
		return exists( " SELECT 1 FROM t_customer WHERE custom_type_code = ? AND buyer_id = ? ", code );
	}

	public boolean isTypeInfoExist( CustomerTypeInfo typeInfo )
	{
		// Matches on the name alone, within the buyer.
		return exists( " SELECT 1 FROM t_custom_type WHERE type_name = ? AND buyer_id = ? ", typeInfo.getName() );
	}

	public boolean isTypeInfoValid( CustomerTypeInfo typeInfo )
	{
		// Checks only that a name is set; the description may be null and nothing is read from the
		// database.
		return typeInfo.getName() != null;
	}

	public PaginalCustomerType search()
	{
		return select( "", null );
	}

	/**
	 * sqlString must put the value's marker first and the buyer id's second, since the bindings
	 * are fixed at 1 and 2.
	 */
	private boolean exists( String sqlString, String value )
	{
		boolean exist = false;
		try {
			Connection dbConnect = DatabaseConnection.getConnection();
			PreparedStatement SQL = dbConnect.prepareStatement( sqlString );
			SQL.setString( 1, value );
			SQL.setLong( 2, sqlFactory.getBuyerId() );
			ResultSet queryResult = SQL.executeQuery();
			if( queryResult.next() ) {
				exist = true;
			}
			dbConnect.close();
		} catch( SQLException e ) {
			e.getErrorCode();
		}
		return exist;
	}

	private PaginalCustomerType select( String condition, String value )
	{
		PaginalCustomerType list = new PaginalCustomerType();
		try {
			Connection dbConnect = DatabaseConnection.getConnection();
			String sqlString = " SELECT custom_type_code, type_name, description FROM t_custom_type WHERE buyer_id = ? ";
			// condition follows "buyer_id = ?", so a condition with one marker binds value as
			// parameter 2; a null value binds nothing, as search does with its empty condition.
			PreparedStatement SQL = dbConnect.prepareStatement( sqlString + condition );
			SQL.setLong( 1, sqlFactory.getBuyerId() );
			if( value != null ) {
				SQL.setString( 2, value );
			}
			ResultSet queryResult = SQL.executeQuery();
			while( queryResult.next() ) {
				CustomerType type = new CustomerType();
				type.setId( queryResult.getString( "custom_type_code" ) );
				type.setName( queryResult.getString( "type_name" ) );
				type.setDescription( queryResult.getString( "description" ) );
				// Reading stops as soon as the list's addItem returns false.
				if( !list.addItem( type ) ) {
					break;
				}
			}
			dbConnect.close();
		} catch( SQLException e ) {
			e.getErrorCode();
		}
		return list;
	}
}
