package com.lansalio.toolkit.proposal;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
*use to judge favorate distributor
*/
public class FavorateTool {
	public FavorateTool() {	
	}
	/**
	*call this member function to get favorite distributor of buyer for a seller
	*PRE: 1>buyerID
		  2>sellerID (some one who can supply this product
	*POST: 1>distributorID.if return 0,it means there is not
				favorate distributor
	*/
	public static long getDistributorID(long buyerID,long sellerID)throws EsuiteException{
		long distributorID = 0;
		Connection dbConn = null;
        ResultSet rs = null;
        PreparedStatement stmt = null;
	    try{
        	dbConn = DatabaseConnection.getConnection();
        	String SQLString = "select distributor_id from t_buyer_distributor where buyer_id = ? and seller_id = ?";
			stmt = dbConn.prepareStatement(SQLString);
        	stmt.setLong(1,buyerID);
        	stmt.setLong(2,sellerID);
	        rs = stmt.executeQuery();
	        while(rs.next()){
	        	distributorID = rs.getLong("distributor_id");
	        }
	        rs.close();
	    	stmt.close();
	    	dbConn.close();
	    	return distributorID;
	    }catch (SQLException e) {
	        throw new EsuiteException(e.getMessage());
	    }
	}
}
