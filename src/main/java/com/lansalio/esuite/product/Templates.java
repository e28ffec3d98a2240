package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.ZhCollection;

/**
 *
 * the Template class encapsulates the properties of a single template as well
 * as functions associated with it
 *
 */
public class Templates extends ZhCollection{
    public Templates ()
    {

    }

    public Templates (int intPageSize, int intPageNo){
        String strSql = "Select * from CT_PROPERTY_TEMPLET";
        String strSqlCount = "Select count(*) from CT_PROPERTY_TEMPLET";
        init(strSql, strSqlCount, intPageSize, intPageNo);
    }

    /**
     * get the template description
     * @return the template description
     */
    public String getTemplateDesc() {
        String strRet = null;
        try
        {
            strRet = String.valueOf(mvarRs.getItem("TEMPLET_DESC"));
        }
        catch (Exception ex) {
        }
        return strRet;
    }

    /**
     * Get the template ID
     * @return the template ID
     */
    public long getTemplateID() {
        long lngRet = 0;
        try
        {
            lngRet = Long.parseLong(String.valueOf(mvarRs.getItem("TEMPLET_ID")));
        }
        catch (Exception ex) {
        }
        return lngRet;
    }

    /**
     * Get the template name
     * @return the template name
     */
    public String getTemplateName() {
        String strRet = null;
        try
        {
            strRet = mvarRs.getString("TEMPLET_NAME");
        }
        catch (Exception ex) {
        }
        return strRet;
    }

    /**
     * Get the template number
     * @return the template number
     */
    public String getTemplateNo() {
        String strRet = null;
        try
        {
            strRet = String.valueOf(mvarRs.getItem("TEMPLET_NO"));
        }
        catch (Exception ex) {
        }
        return strRet;
    }
}
