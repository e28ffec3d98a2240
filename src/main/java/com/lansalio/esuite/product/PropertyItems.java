/*
 * Pages through property dictionary rows, either all of them or only those linked to one template
 * through the V_TEMPLET_PROPERTY view. The getters read columns of the current row from the
 * inherited mvarRs. Each getter swallows read errors and returns null, or 0 for ids, when a read
 * fails.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.ZhCollection;

public class PropertyItems extends ZhCollection {
public PropertyItems() {
}
public PropertyItems(int intPageSize,int intPageNo) {
    String strSql ="Select * from CT_PROPERTY_DICTIONARY";
    String strCount ="Select count(*) from CT_PROPERTY_DICTIONARY";
    this.init(strSql,strCount,intPageSize,intPageNo);
}
public String getDataType() {
    String strRet = null;
    try{
        strRet = String.valueOf(mvarRs.getItem("DATA_TYPE") );
    }catch(Exception e){}
    return strRet;
}
/**
 * Maps the upper-cased first letter of DATA_TYPE to a label; for example "n12" gives 'N' and
 * "Number Type". If the read fails the char stays 'a', which, like any letter other than C, D or
 * N, yields null.
 */
public String getDataTypeName() {
    String strRet = null;
    char chrDataType ='a';
    try{
        chrDataType = mvarRs.getItem("DATA_TYPE").toString().charAt(0);
    }catch(Exception e){}
    chrDataType = Character.toUpperCase(chrDataType);
    switch(chrDataType){
        case 'C':strRet = "Char Type"; break;
        case 'D':strRet = "Date Type";break;
        case 'N':strRet = "Number Type";break;
    }
    return strRet;
}
public String getDataUnit() {
    String strRet = null;
    try{
        strRet = String.valueOf(mvarRs.getItem("DATA_UNIT") );
    }catch(Exception e){}
    return strRet;
}
public long getPropertyID() {
    long lngRet = 0;
    try{
        lngRet = Long.parseLong(String.valueOf(mvarRs.getItem("PROPERTY_ID") ));
    }catch(Exception e){}
    return lngRet;
}
public String getPropertyName() {
    String strRet = null;
    try{
        strRet = String.valueOf(mvarRs.getItem("PROPERTY_NAME") );
    }catch(Exception e){}
    return strRet;
}
/**
 * The template id is concatenated into both the page query and the count query, so the two select
 * the same rows.
 */
public PropertyItems(long newTemplateID,int intPageSize,int intPageNo) {
    String strSql ="Select * from V_TEMPLET_PROPERTY WHERE TEMPLET_ID=" + newTemplateID;
    String strCount ="Select count(*) from V_TEMPLET_PROPERTY WHERE TEMPLET_ID=" + newTemplateID;
    this.init(strSql,strCount,intPageSize,intPageNo);

}
public long getTemplateID() {
    long lngRet = 0;
    try{
        lngRet = Long.parseLong(String.valueOf(mvarRs.getItem("TEMPLET_ID") ));
    }catch(Exception e){}
    return lngRet;
}
}
