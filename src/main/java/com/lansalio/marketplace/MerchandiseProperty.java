/*
 * Reads the properties attached to one item, each with its ID, value and dictionary name, through
 * an RsContainEx built by the constructor. Callers step through rows with next and read the
 * current row through the getters. The getters return 0, null or false on any exception, including
 * when construction failed and left the container null.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MerchandiseProperty {

  private RsContainEx rsCntnEx = null;

  private long itemID;

  public MerchandiseProperty(long itemID) {
    try {

  	  this.itemID = itemID;
  	  // The property count is passed as the page size, and page 1 is requested.
  	  int pageSize = getPropertyCount();

  	  // The item ID is quoted as text in the filter, and the join ties each property row to its
  	  // dictionary entry for the name.
  	  String where = new StringBuffer().append(" where ct_item_property.ITEM_ID='").append(itemID).append("'")
      .append("and ct_property_dictionary.PROPERTY_ID=  ")
      .append("ct_item_property.PROPERTY_ID")
    	.toString();
      String sql = "select ct_item_property.PROPERTY_ID,ct_item_property.PROPERTY_VALUE ,   ct_property_dictionary.PROPERTY_NAME from ct_item_property, ct_property_dictionary";
      
      sql = new StringBuffer().append(sql).append(where).toString();

      rsCntnEx = new RsContainEx(sql,pageSize,1); 




    } catch(Exception ww) {

    }
  }

  public int getPropertyCount() {

  	// Returns the number of property rows for the item, or 0 when the query fails.
  	int amount = 0;
  	String sql = new StringBuffer().append("select count(*) from ct_item_property where  ITEM_ID = '")
     .append(itemID).append("' ").toString();

  	Connection conn = null;
  	Statement stmt = null;
  	try {
    	  conn = DbConnectOdbc.getConnection();
    	  stmt = conn.createStatement();
    	  ResultSet rs =  stmt.executeQuery(sql);
    	  while(rs.next()){
            amount = rs.getInt(1);

    	  }
          if(stmt != null) stmt.close();

    	  conn.close();

  	}catch(SQLException e) {
  	  try {
            if(stmt != null)  stmt.close();
    	    conn.close();

            return 0;
          } catch (SQLException err){

          }
  	}
  	return amount;
  }

  public long getPropertyID(){
    long lRetValue = 0;
    try {
      // The value is turned into text and parsed, so a missing or non-numeric value gives 0.
      lRetValue = Long.parseLong(String.valueOf(rsCntnEx.getItem("PROPERTY_ID")));
    }catch(Exception e){
    return 0;
    }
    return lRetValue;
  }

  public String getPropertyName(){
    try {
      String sRetValue = String.valueOf(rsCntnEx.getItem("PROPERTY_NAME"));
      return sRetValue;
    }catch(Exception e){
      return null;

    }
  }

  public String getPropertyValue(){
    try {
      String sRetValue = String.valueOf(rsCntnEx.getItem("PROPERTY_VALUE"));
      return sRetValue;
    }catch(Exception e){
      return null;

    }

  }

  public boolean next(){
    try {
      return rsCntnEx.next();
    }catch(Exception e){
      return false;

    }

  }
}
