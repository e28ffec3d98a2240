/*
 * Represents one property dictionary row keyed by PROPERTY_ID. The id constructor loads that row,
 * the setters stage new values, and save() writes them back through a prepared statement. The
 * m_addNew flag decides whether save() runs an INSERT or an UPDATE. A separate static save()
 * stores one item's property values, updating each existing item/property pair and inserting the
 * rest. Each database method opens its own connection.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class PropertyItem {
/**
 * True while the object has no stored row. It makes save() choose INSERT over UPDATE, and it is
 * cleared once save() completes.
 */
private boolean m_addNew = false;
private long propertyID;
private String dataType;
private String dataUnit;
private String propertyName;
public PropertyItem() {
    m_addNew = true;
}
/**
 * Loads the row as a one-record page (size 1, page 1). If exactly one record is not reported,
 * propertyID becomes 0 and the object switches to insert mode. Any exception while loading is
 * discarded, so fields can stay null.
 */
public PropertyItem(long ID) {
    m_addNew = false;
    this.propertyID = ID;
    try {
        RsContainEx rs = new RsContainEx
                (
                "Select * from CT_PROPERTY_DICTIONARY Where PROPERTY_ID="
                + ID , 1, 1);
        if(rs.getActualRecordsNum() == 1 ){
            do{
                // Columns come back as objects and pass through String.valueOf, so a null column
                // becomes the text "null" in the string fields.
                propertyID = Long.parseLong(String.valueOf(rs.getItem("PROPERTY_ID")));
                propertyName = String.valueOf(rs.getItem("PROPERTY_NAME"));
                dataType = String.valueOf(rs.getItem("DATA_TYPE"));
                dataUnit = String.valueOf(rs.getItem("DATA_UNIT"));
            }while(rs.next() );

        }
        else{
            propertyID = 0 ;
            m_addNew =true;
        }
    }catch(Exception e){}
}
/**
 * Deletes by the current propertyID and returns true only when at least one row was affected. Any
 * failure is rethrown as EsuiteException carrying only the original message.
 */
public boolean delete() throws Exception {
    boolean blnDeleted = true;
    Connection cn = null;
    Statement st = null;
    String strSql = "Delete * from T_PROPERTY_DICTIONARY Where PROPERTY_ID=" + this.propertyID;
    try{
        cn = DbConnectOdbc.getConnection();
        st = cn.createStatement();
        int intEffect = 0;
        intEffect = st.executeUpdate(strSql);
        if(intEffect > 0)
            blnDeleted = true;
        else
            blnDeleted = false;
        st.close();
    }catch(Exception e){
        throw new EsuiteException (e.getMessage());
    }finally{
        cn.close();
    }
    return 	blnDeleted;
}
public String getDataType() {
    return this.dataType;
}
public String getDataUnit() {
    return this.dataUnit;
}
public long getPropertyID() {
    return this.propertyID;
}
public String getPropertyName() {
    return this.propertyName;
}
/**
 * Manual run that builds a new item, stages three values, inserts it and prints the message of any
 * exception.
 */
public static void main(String[] args) {
    PropertyItem pi = new PropertyItem();
    pi.setDataType("C");
    pi.setDataUnit("C");
    pi.setPropertyName("jfsdlf");

    try{
        pi.save();
    }catch(Exception e){System.out.println(e.getMessage());}
}
/**
 * Both SQL texts bind name, type and unit as parameters 1 to 3 in that order, so the two strings
 * must keep the same placeholder order. The id is concatenated into the text rather than bound.
 */
public boolean save() throws Exception {
    String strSql = null;
    DbConnectOdbc dbc = new DbConnectOdbc();
    Connection cn = dbc.getConnection();
    PreparedStatement st = null;
    if(m_addNew){
        // For an insert, a new id is drawn from the sequence helper and placed in the SQL text.
        // The propertyID field is not set from it.
        long lID = SequenceID.getNextVal1("CT_PROPERTY_DICTIONARY.ROPERTY_ID");
        strSql = "INSERT INTO CT_PROPERTY_DICTIONARY (PROPERTY_NAME, DATA_TYPE, DATA_UNIT,PROPERTY_ID) Values(?,?,?," + lID + ")";
    }
    else
        strSql ="UPDATE CT_PROPERTY_DICTIONARY SET PROPERTY_NAME = ?, DATA_TYPE = ?, DATA_UNIT = ? Where PROPERTY_ID="+ this.propertyID;
    st = cn.prepareStatement(strSql);
    st.setString(1,this.propertyName);
    st.setString(2,this.dataType);
    st.setString(3,this.dataUnit);
    st.execute();
    st.close();
    cn.close();
    // After a completed write the object is in update mode, so a second save() issues an UPDATE
    // keyed on the current propertyID.
    m_addNew = false;
    return true;
}
public void setDataType(String newDataType) {
    this.dataType = newDataType;
}
public void setDataUnit(String newDataUnit) {
    this.dataUnit = newDataUnit;
}
public void setPropertyName(String newPropertyName) {
    this.propertyName = newPropertyName;
}
/**
 * Stores values for one item, where newPropertyValue[i] belongs to newPropertyID[i], so the value
 * array must be at least as long as the id array. For each id a count query picks the path: a
 * count of exactly 1 updates the existing row, and any other count (0, or 2 and more) inserts a
 * row.
 */
public static boolean save(long newProductID, String[] newPropertyID, String[] newPropertyValue) throws Exception{
    Connection cn= null;
    PreparedStatement pst1 = null;
    PreparedStatement pst2 = null;
    boolean blnSaved = true;
    try{
        cn =  DbConnectOdbc.getConnection();
        String strSql = "Update ct_item_Property set Property_Value=? where Property_ID=? and Item_ID=?";
        pst1 = cn.prepareStatement(strSql);
        // The record id is drawn once, before the loop, and fixed into the insert text.
        long recordID = SequenceID.getNextVal1("ct_item_property.record_id");
        strSql = "Insert into ct_item_Property(item_id,property_id,record_id,property_value) values(?,?," + recordID + ",?)";
        pst2 = cn.prepareStatement(strSql);
        long lngPropertyID = 0;
        int i = 0 ;
        for(i=0; i < newPropertyID.length ;i++){
            // Each id string must parse as a long. A non-numeric entry throws
            // NumberFormatException, which ends the loop and is rethrown as EsuiteException, with
            // earlier rows already executed.
            lngPropertyID = Long.parseLong(newPropertyID[i] );
            strSql = "Select count(*) as PCount from ct_item_property where Property_ID=" + lngPropertyID + " and Item_ID=" + newProductID;
            RsContainEx rs = new RsContainEx(strSql);
            int intCount =0 ;
            intCount = rs.getInt("PCount");
            if(intCount == 1){
                pst1.setString(1,newPropertyValue[i]);
                pst1.setBigDecimal(2,new BigDecimal( (double)lngPropertyID));
                pst1.setBigDecimal(3, new BigDecimal((double)newProductID) );
                pst1.execute();
            }
            else{
                pst2.setBigDecimal(1,new BigDecimal( (double)newProductID));
                pst2.setBigDecimal(2, new BigDecimal((double)lngPropertyID) );
                pst2.setString(3, newPropertyValue[i] );
                pst2.execute();
            }
        }
        pst1.close();
        pst2.close();
    }catch(Exception e){
        throw new EsuiteException(e.getMessage());
    }finally{
        if(!cn.isClosed() )
            cn.close();
    }

    return blnSaved;
}
}
