/*
 * Manages property templates in ct_property_templet and their property links in t_property_item.
 * An instance loads one template by id and can insert it. The static methods delete a template
 * together with its links, or replace a template's property list, optionally renaming it first.
 * Each writing method opens a connection from DbConnectOdbc and closes it on both its normal and
 * error paths.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class Template {
/**
 * 0 means no stored template yet, and save() inserts only in that case.
 */
private long  templetID;
private String templetNo;
private String  templetName;
private String templetDesc;
public Template() {
    this.templetID =0;
}
/**
 * Loads the template as a one-record page. Unless exactly one record is reported, the id resets to
 * 0, so a later save() inserts a new template. Load errors are discarded.
 */
public Template(long lngTempletID) {
    this.templetID = lngTempletID;
    try{
        RsContainEx rs = new RsContainEx
                (
                "Select * from CT_PROPERTY_TEMPLET Where TEMPLET_ID="
                + lngTempletID  , 1, 1);
        if(rs.getActualRecordsNum() == 1 ){
            do{
                templetID = rs.getLong("TEMPLET_ID");
                templetNo = rs.getString("TEMPLET_NO");
                templetName = rs.getString("TEMPLET_NAME");
                templetDesc = rs.getString("TEMPLET_DESC");
            }while(rs.next() );
        }
        else
            this.templetID =0;
    }catch(Exception e){}
}
/**
 * Deletes the links and then the template in one transaction. Unlike the static delete, a failure
 * here rolls back and returns false instead of throwing.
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
        blnSucess = false;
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
/**
 * Only inserts: when templetID is non-zero nothing is written and true is returned. The insert
 * stores the name and the fixed number 'NA' with no description. It then copies the new sequence
 * id into templetID so later calls skip the insert.
 */
public boolean save() throws  Exception{
    boolean blnSucess= true;
    String strSql = null;
    Connection cn = DbConnectOdbc.getConnection();
    PreparedStatement st = null;
    try{
        if( this.templetID == 0 ){
            long lngTemplateID = SequenceID.getNextVal1("ct_property_templet.templet_id");
            strSql ="Insert into ct_property_templet(templet_id,templet_name,templet_no) values("+ lngTemplateID +",?,'NA')";
            st = cn.prepareStatement(strSql);
            st.setString(1, this.templetName);
            st.executeUpdate();
            this.templetID = lngTemplateID;
            st.close();
        }
    }catch(Exception e){
        blnSucess = false;
        // The cause is rethrown as a plain Exception carrying only its message.
        throw new Exception (e.getMessage());
    }finally{
        if(!cn.isClosed())
            cn.close();
    }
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
/**
 * An id of 0 does nothing and returns true. Otherwise the links and the template are deleted in
 * one transaction, and on failure the message is rethrown as a plain Exception.
 */
public static boolean delete(long newTemplateID) throws Exception{
    Connection cn = DbConnectOdbc.getConnection();
    boolean blnSave = true;
    try{
        if( newTemplateID !=0){
            cn.setAutoCommit(false);
            Statement st = cn.createStatement();
            String strSql = null;
            strSql = "Delete from t_property_item where templet_ID=" + newTemplateID;
            st.executeUpdate(strSql);
            strSql="Delete from ct_property_templet where templet_id=" + newTemplateID;
            st.executeUpdate(strSql);
            cn.commit();
            st.close();
        }
    }catch(Exception e){
        blnSave = false;
        throw new Exception (e.getMessage());
    }finally{
        if(!cn.isClosed() )
            cn.close();
    }

    return blnSave;
}
/**
 * Replaces the template's property list: every existing link is deleted, then one link row is
 * inserted per id. A failing insert for a single id is ignored and the loop goes on. A non-numeric
 * id aborts the loop, with the delete and earlier inserts already executed.
 */
public static boolean savePropertys(long newTemplateID, String[] newPropertyID) throws Exception{
    boolean blnSave = true;
    Connection cn = null;
    PreparedStatement pst = null;
    try{
        cn = DbConnectOdbc.getConnection();
        String strSql0 = "Delete from t_property_item where Templet_id=" + newTemplateID;
        Statement st = cn.createStatement();
        st.executeUpdate(strSql0);
        st.close();

        String strSql ="Insert into t_property_item(templet_id,Property_id) values(?,?)";
        pst = cn.prepareStatement(strSql);

        long lngPropertyID = 0;
        for(int i=0; i< newPropertyID.length; i++){
            pst.setBigDecimal(1,new BigDecimal((double)newTemplateID) );
            lngPropertyID = Long.parseLong(newPropertyID[i] );
            pst.setBigDecimal(2,new BigDecimal((double)lngPropertyID) );
            try{
                pst.execute();
            }catch(Exception e){}
        }
        pst.close();
    }catch(Exception e){
        blnSave = false;
        throw new Exception(e.getMessage());
    }finally{
        if(!cn.isClosed() )
            cn.close();
    }
    return blnSave;
}
/**
 * Works like the two-argument savePropertys, but first renames the template through a bound
 * parameter. The rename, the delete and the inserts run as separate statements on one connection.
 */
public static boolean savePropertys(long newTemplateID, String newTemplateName, String[] newPropertyID) throws Exception{
    boolean blnSave = true;
    Connection cn = null;
    PreparedStatement pst = null;
    String strSql0 = null;
    try{
        cn = DbConnectOdbc.getConnection();
        Statement st = cn.createStatement();
        strSql0= "Update ct_property_templet set templet_name=? where templet_id=" + newTemplateID;
        PreparedStatement pstName = cn.prepareStatement(strSql0);
        pstName.setString(1, newTemplateName);
        pstName.executeUpdate();
        pstName.close();

        strSql0 = "Delete from t_property_item where Templet_id=" + newTemplateID;
        st.executeUpdate(strSql0);
        st.close();

        String strSql ="Insert into t_property_item(templet_id,Property_id) values(?,?)";
        pst = cn.prepareStatement(strSql);

        long lngPropertyID = 0;
        for(int i=0; i< newPropertyID.length; i++){
            pst.setBigDecimal(1,new BigDecimal((double)newTemplateID) );
            lngPropertyID = Long.parseLong(newPropertyID[i] );
            pst.setBigDecimal(2,new BigDecimal((double)lngPropertyID) );
            try{
                pst.execute();
            }catch(Exception e){}
        }
        pst.close();
    }catch(Exception e){
        blnSave = false;
        throw new Exception(e.getMessage());
    }finally{
        if(!cn.isClosed() )
            cn.close();
    }
    return blnSave;
}
}
