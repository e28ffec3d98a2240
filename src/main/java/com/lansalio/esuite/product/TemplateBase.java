package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.ZhCollection;

/**
 *
 * the TemplateBase class encapsulates the properties of a single template as well
 * as functions associated with it
 *
 */
public class TemplateBase extends ZhCollection {

    public TemplateBase() {
    }

    /**
     * get the template description
     * @return the template description
     */
    public String getTemplateDesc() {
        String strRet = null;
        try {
            strRet = String.valueOf(mvarRs.getItem("TEMPLET_DESC"));
        } catch (Exception ex) {
        }
        return strRet;
    }

    /**
     * get the template ID
     * @return the template ID
     */
    public long getTemplateID() {
        long lngRet = 0;
        try {
            lngRet = mvarRs.getLong("TEMPLET_ID");
        } catch (Exception ex) {
        }
        return lngRet;
    }

    /**
     * get the template name
     * @return the template name
     */
    public String getTemplateName() {
        String strRet = null;
        try {
            strRet = mvarRs.getString("TEMPLET_NAME");
        } catch (Exception ex) {
        }
        return strRet;
    }

    /**
     * get the template number
     * @return the template number
     */
    public String getTemplateNo() {
        String strRet = null;
        try {
            strRet = mvarRs.getString("TEMPLET_NO");
        } catch (Exception ex) {
        }
        return strRet;
    }

    /**
     * get the PropertyAction instance associated with this template
     * @return the PropertyAction instance
     */
    public PropertyAction getPropertys(){
        PropertyAction pa = new PropertyAction();
        long lngTemplateID = 0;
        lngTemplateID = this.getTemplateID();
        pa.searchInTemplate(lngTemplateID);
        return pa;
    }

}
