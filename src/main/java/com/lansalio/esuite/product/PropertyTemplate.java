/*
 * Edits one T_PROPERTY_TEMPLET row. save() either inserts with a fresh sequence id or updates by
 * templetID. delete() removes the template's T_PROPERTY_ITEM links and then the template inside
 * one transaction. The id constructor only records the id and loads no columns, so fields stay
 * null until they are set.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class PropertyTemplate { 
private boolean m_addNew ;
private long templetID; 
private String templetNo; 
private String templetName; 
private String templetDesc;
public PropertyTemplate() {
	m_addNew = true;
}
public PropertyTemplate(long lngTempletID) {
    m_addNew = false ;
    templetID = lngTempletID;	
}
/**
 * Child links are deleted before the template row, and both deletes commit together. On any
 * failure the connection rolls back and closes, and the error is rethrown as EsuiteException.
 */
public boolean delete() throws Exception {
    String strSql = null;
    strSql ="Delete from T_PROPERTY_ITEM Where TEMPLET_ID=" + this.templetID;
    Connection cn = DbConnectOdbc.getConnection();
    boolean blnSucess = true;
    cn.setAutoCommit(false);
    try{
        Statement st = cn.createStatement();
        st.execute(strSql);
        strSql ="Delete FROM T_PROPERTY_TEMPLET WHERE TEMPLET_ID=" + this.templetID ;
        st.execute(strSql);
        cn.commit();
        st.close();
        cn.close();		
    }catch(Exception e){
		cn.rollback();
        cn.close();
        throw new EsuiteException(e.getMessage());
    }
    return blnSucess;
}
public String getTempletDesc() {
    return this.templetDesc;
}
public long getTempletID() {
    return this.templetID;
}
public String getTempletName() {
    return this.templetName;
}
public String getTempletNo() {
    return this.templetNo;
}
public boolean save()  throws Exception{
    boolean blnSucess= true;
    String strSql = null;
    Connection cn = DbConnectOdbc.getConnection();
    PreparedStatement pst = null;
    // An update needs both update mode and a non-zero id. In every other case, including id 0 from
    // the id constructor, a new row is inserted.
    if( m_addNew == false && templetID!=0){
        strSql ="Update T_PROPERTY_TEMPLET set TEMPLET_NO=?,TEMPLET_NAME=?,TEMPLET_DESC=? WHERE TEMPLET_ID=" + this.templetID;
    }
    else{
        long lID = SequenceID.getNextVal1("T_PROPERTY_TEMPLET.TEMPLET_ID");
        strSql ="Insert into T_PROPERTY_TEMPLET(TEMPLET_ID,TEMPLET_NO,TEMPLET_NAME,TEMPLET_DESC) values(" + lID + ",?,?,?)";
    }
    pst = cn.prepareStatement(strSql);
    // templetNo must be numeric text because it is bound through new BigDecimal. A null throws
    // NullPointerException and text such as "A1" throws NumberFormatException, both before
    // execution.
    pst.setBigDecimal(1, new BigDecimal(this.templetNo) );
    pst.setString(2, this.templetName );
    pst.setString(3,this.templetDesc );
    // JDBC execute() returns false when the statement yields an update count rather than a result
    // set, so a completed INSERT or UPDATE makes save() return false.
    blnSucess = pst.execute();
    pst.close();
    cn.close();
    return blnSucess;
}
public void setTempletDesc(String newTempletDesc) {
    this.templetDesc = newTempletDesc;
}
public void setTempletName(String newTempletName) {
    this.templetName = newTempletName;
}
public void setTempletNo(String newTempletNo) {
    this.templetNo = newTempletNo;
}
}
