/*
 * Pages through the property values stored for one item, joined with the dictionary to get each
 * property name, and reads columns of the current row. getPropertyValue(long) scans the whole
 * collection for one property id and then moves the cursor back. searchNoPage replaces the query
 * with an unpaged join that reaches the values through the item's type and template.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.ZhCollection;

public class Propertys extends ZhCollection {
public Propertys() {
}
public Propertys(long newProductID,int newPageSize,int newPageNo) {
    String strSql = "select a.*,b.property_name from ct_item_property a,ct_property_dictionary b where a.property_id=b.property_id and a.item_id=" + newProductID;
    String strCount ="select count(*) from ct_item_property a,ct_property_dictionary b where a.property_id=b.property_id and a.item_id=" + newProductID;
    this.init(strSql,strCount,newPageSize,newPageNo);	
}
public String getDataType() {
    String strRet = null;
    try{
        strRet = String.valueOf(mvarRs.getItem("DATA_TYPE") );
    }catch(Exception e){}
    return strRet;
}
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
public long getProductID() {
    long lngRet = 0;
    try{
        lngRet = Long.parseLong(String.valueOf(mvarRs.getItem("ITEM_ID") ));
    }catch(Exception e){}
    return lngRet;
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
        strRet = mvarRs.getString("PROPERTY_NAME");
    }catch(Exception e){}
    return strRet;
}
public String getPropertyValue() {
    String strRet = null;
    try{
        strRet = mvarRs.getString("PROPERTY_VALUE");
    }catch(Exception e){}
    return strRet;
}
public long getTemplateID() {
    long lngRet = 0;
    try{
        lngRet = Long.parseLong(String.valueOf(mvarRs.getItem("TEMPLET_ID") ));
    }catch(Exception e){}
    return lngRet;
}
/**
 * Scans from the first row to the end and keeps the value of the last row whose property id
 * matches, returning "" when none match. The cursor is then restored by calling next() from the
 * first row as many times as the saved index.
 */
public String getPropertyValue(long newPropertyID) {
    String strRet = "";
    int intCur = getCurrentIndex();
    first();
    do{
        if(getPropertyID() == newPropertyID)
            strRet = getPropertyValue();
    }while(next());
    first();
    for(int i=0; i < intCur ;i++)
        next();
    return strRet;
}
public void searchNoPage(long newProductID) {
    // Six tables are joined: the item's type gives its template, the template's property links
    // give the dictionary entries, and only entries with a stored value for this item are
    // returned.
    String strSql = "select a.type_id,a.item_name,e.property_name,f.property_value from ct_item_master a,ct_type_define b,ct_Property_templet c, t_property_item d,ct_property_dictionary e,ct_item_property f where a.type_id=b.type_id and b.templet_id=c.templet_id and c.Templet_id=d.templet_id and d.property_id=e.property_id and a.item_id=f.item_id and f.property_id=e.property_id and a.item_id=" + newProductID;
    String strSqlCount = "select count(*) from ct_item_master a,ct_type_define b,ct_Property_templet c, t_property_item d,ct_property_dictionary e,ct_item_property f where a.type_id=b.type_id and b.templet_id=c.templet_id and c.Templet_id=d.templet_id and d.property_id=e.property_id and a.item_id=f.item_id and f.property_id=e.property_id and a.item_id=" + newProductID;
	// Passes no page size or page number, unlike the paging constructor.
	this.init(strSql,strSqlCount);
}
}
