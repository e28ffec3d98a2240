/*
 * Loads the valid branches of one company from T_BRANCH once, when the object is built, and walks
 * them with one shared cursor. Callers must call begin() before next(). Each successful next()
 * moves currItem, which the getters read. find() restarts that same cursor, so it disturbs any
 * iteration already in progress.
 */
package com.lansalio.sysadmin;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

public class BranchList {
   private Vector itemSet = new Vector();
   Enumeration enum_=null;
   /**
    * Null until the first successful next(); while it is null the getters return 0 or an empty
    * string.
    */
   private Item currItem=null;
   private long corpID = 0;

   protected class Item {
      public long ID;
      public String code;
      public String name;
   }

   public BranchList(long corpID) throws Exception {
   	  this.corpID = corpID;
      Query();
   }

   /**
    * Clears itemSet before reading, so the list holds only the rows for this corpID whose
    * VALID_STATUS is '1'.
    */
   private void Query() throws Exception {
      Connection cn=null;
      PreparedStatement pst=null;
      ResultSet rs = null;
      String strSql = "Select * from T_BRANCH where VALID_STATUS='1' and COMPANY_ID = " + corpID;

      itemSet.clear();
      try {
         cn = DbConnectOdbc.getConnection();
         pst = cn.prepareStatement(strSql);
         rs = pst.executeQuery();
         while(rs.next()) {
	  		 Item item=new Item();
	         item.ID = rs.getLong("ID");
	         item.code = rs.getString("CODE");
	         item.name = rs.getString("NAME");
	         itemSet.add(item);
         }
         rs.close();
         pst.close();
      } finally {
         cn.close();
      }
   }

   public void begin() throws Exception {
      enum_ = itemSet.elements();
   }

   /**
    * On a match the cursor stays on that item. With no match it returns null, but currItem keeps
    * the last element scanned, so the getters then report that element rather than the defaults.
    */
   public Item find(long id) throws Exception {
   	  begin();
      while(next())
         if (currItem.ID == id)
            return currItem;
      return null;
   }

   public boolean next() throws Exception {
   	  if (enum_ == null)
   	  	 throw new Exception("BranchList: call begin() first");

      if (enum_.hasMoreElements()) {
         currItem=(Item) enum_.nextElement();
         return true;
      } else return false;
   }

   public long getBranchID() {
      if(currItem==null) return 0;
      return currItem.ID;
   }
   public String getBranchName() {
      if(currItem==null) return "";
      return currItem.name;
   }
   public String getBranchCode() {
      if(currItem==null) return "";
      return currItem.code;
   }

   public long getCorpID() {
    return corpID;
   }
}
