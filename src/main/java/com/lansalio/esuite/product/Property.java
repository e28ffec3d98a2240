/*
 * Maps one CT_PROPERTY_DICTIONARY row, keyed by PROPERTY_ID, to a property name, data type and
 * data unit. The long constructor loads a row. save inserts a new row when the ID is 0 and updates
 * the row otherwise, and delete removes the row; a static delete removes several IDs through one
 * prepared statement. Each database method gets a connection from DbConnectOdbc.getConnection,
 * closes it in finally and rethrows failures as EsuiteException.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class Property {

    private long propertyID;
    private String propertyName;
    /**
     * A new property is of type "c" with unit "c" until the setters change them.
     */
    private String dataType = "c";
    private String dataUnit = "c";

    public Property()
    {
            
    }

    /**
     * Loads the row for ID; any exception is swallowed and leaves the fields as they were set so
     * far.
     */
    public Property(long ID)
    {
        propertyID = ID;
		try{
            RsContainEx rs = new RsContainEx(new StringBuffer().append("Select * from CT_PROPERTY_DICTIONARY Where PROPERTY_ID=").append(ID).toString(),1,1);
            // Only a result of exactly one record is copied; the do-while reads the current row
            // first and then advances.
            if(rs.getActualRecordsNum()==1){
                do{
                    propertyID = Long.parseLong(String.valueOf(rs.getItem("PROPERTY_ID")));
                    propertyName = String.valueOf(rs.getItem("PROPERTY_NAME"));
                    dataType = String.valueOf(rs.getItem("DATA_TYPE"));
                    dataUnit = String.valueOf(rs.getItem("DATA_UNIT"));
                }while(rs.next());
            }else{
                // An unknown ID resets the key to 0, so a later save inserts a new row instead of
                // updating.
                propertyID = 0;
            }
        }catch(Exception e)
		{
		}
    }

    /*
     * 删除单个属性
     */
    public   boolean delete() throws Exception{
        boolean blnDeleted = true;
        Connection cn=null;
         Statement st = null;
        String strSql=new StringBuffer().append("Delete from CT_PROPERTY_DICTIONARY Where PROPERTY_ID=").append(propertyID).toString();
        try{
            cn = DbConnectOdbc.getConnection();
                st = cn.createStatement();
                int intEffect=0;
                // Returns true only when at least one row matched propertyID, and false when none
                // did.
                intEffect=st.executeUpdate(strSql);
                if(intEffect>0)
                {
                     blnDeleted = true;
                }else
                {
                     blnDeleted = false;
                }

                st.close();
            }catch(Exception e)
        	{
                throw new EsuiteException(e.getMessage());
            }finally
            {
                cn.close();
            }
       return blnDeleted;
    }

    public String getDataType()
    {
        return dataType;
    }
    public String getDataUnit(){
        return dataUnit;
       
    }
    public long getPropertyID(){
		return propertyID;
		
    }
    
	public String getPropertyName(){
		return propertyName;
		
    }
	
    public  boolean save() throws Exception{

        String strSql=null;
        long pID;
        new DbConnectOdbc();
        Connection cn = DbConnectOdbc.getConnection();
        PreparedStatement st = null;
        boolean blnSaved = true;
       
        try{
            // A sequence value is drawn on every call, before insert or update is chosen, so an
            // update also uses up a number.
            pID=SequenceID.getNextVal1("ct_property_dictionary.property_id");

            if(propertyID==0)
            {   
                strSql = "INSERT INTO CT_PROPERTY_DICTIONARY (PROPERTY_NAME, DATA_TYPE, DATA_UNIT,PROPERTY_ID) Values(?,?,?,?)";
            }
            else
            {
                // Name, type and unit are bound below in the same first three positions for both
                // statements.
                strSql = new StringBuffer().append("UPDATE CT_PROPERTY_DICTIONARY SET PROPERTY_NAME = ?, DATA_TYPE = ?, DATA_UNIT = ? Where PROPERTY_ID=").append(propertyID).toString();
            }                         
        
            st = cn.prepareStatement(strSql);
            st.setString(1,propertyName);
            st.setString(2,dataType);
            st.setString(3,dataUnit);
            
            // Only the INSERT has a fourth placeholder, which takes the new sequence ID.
            if(propertyID==0)
            {
                st.setLong(4,pID);
            }

            st.execute();

            st.close();       
        
        }catch(Exception e){
            throw new EsuiteException(e.getMessage());
        }finally{
            if(cn.isClosed()==false)
            {
               cn.close();
            }
        }    
        // Always true here; failures reach the caller only as EsuiteException.
        return blnSaved;
    }
    
    public void setDataType(String newDataType)
    {
        dataType = newDataType;
    }

    public void setDataUnit(String newDataUnit)
    {
        dataUnit = newDataUnit;
    }
    
    public void setPropertyName(String newPropertyName) 
    {
        propertyName = newPropertyName;
    }

     /*
     *删除若干个属性
     *参数：要删除的属性ID数组
     */
    public static boolean delete(String[] newPropertyID) throws Exception
    {
    	// Returns true whenever no exception occurs; an empty array runs no statement.
    	boolean blnDeleted = true;
    	Connection cn=null;
    	PreparedStatement st = null;
        String strSql = null;
        try{
            cn = DbConnectOdbc.getConnection();
                strSql = "Delete from CT_PROPERTY_DICTIONARY Where PROPERTY_ID=?";
                st = cn.prepareStatement(strSql);

                for(int i=0;i<newPropertyID.length;i++)
                {
                        // Each ID is bound as a string and run as its own update, on the same
                        // statement and connection.
                        st.setString(1,newPropertyID[i]);
                        st.executeUpdate();
                }
                st.close();
            }catch(Exception e)
    	    {
                throw new EsuiteException(e.getMessage());
            }finally
            {
               cn.close();
            }
        return blnDeleted;



    }
}
