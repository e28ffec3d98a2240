/*
 * Runs one SQL query when built and copies its whole result into a ResContainer through
 * fillContainer. The connection is closed in finally, so getItem, next and getRecordAmount later
 * read only that in-memory copy. Any failure is rethrown as EsuiteException carrying the original
 * message. The no-argument constructor leaves rsCnt null, and accessor calls on such an object
 * throw NullPointerException.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.ResContainer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class ContainerEx {
	private ResContainer rsCnt = null;
	public ContainerEx() {
	}
	
	 public ContainerEx(String szSqlStr)throws EsuiteException {
		 Connection connDB = DbConnectOdbc.getConnection();
			
		 Statement st = null;
		 ResultSet rs = null;
			
		try {
			try {
				st = connDB.createStatement();
			
				rs = st.executeQuery(szSqlStr);
				rsCnt = new ResContainer(rs);
				rsCnt.fillContainer();
				
				if( rs != null ) rs.close();
				if( st != null ) st.close();
	    	} finally {
	    		if( connDB != null && !connDB.isClosed()){ connDB.close(); }
	    	}
		}catch(Exception e) {
		    throw new EsuiteException( e.getMessage() );
		}
	}
	
	public Object getItem(int i) throws Exception {
		return rsCnt.getItem(i);
	}
	
	public Object getItem(String fieldName) throws Exception {
		return rsCnt.getItem(fieldName);
	}
	
	public int getRecordAmount() {
		return rsCnt.getActualRecordsNum();
	}
	
	public boolean next() throws Exception {
		return rsCnt.next();
	}
}
