/*
 * Saves one template's property links by calling the insert_Template_property procedure once for
 * each record in the inherited record list. Each call pairs the template ID from the constructor
 * with that record's property ID. All the calls run in one transaction.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.util.GlobalLogger;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.logging.Level;

public class TpPropertyBag extends PropertyBagBase {

    private String templateID = null;

    public TpPropertyBag()
    {

    }

    public TpPropertyBag(String TemplateID){
        this.templateID = TemplateID;
    }

    /**
     * save the properties of this template
     * @return saved or not
     */
    public boolean save() throws Exception {
        Connection cn = null;
        CallableStatement cst = null;
        boolean blnSaved = true;
        try {
            String strProcedure = "{call insert_Template_property(?,?)}";
            cn = DbConnectOdbc.getConnection();
            cst = cn.prepareCall(strProcedure);
            // Turning auto-commit off means a failure on any row also rolls back the rows already
            // inserted.
            cn.setAutoCommit(false);
            for (int i = 0;i < this.getRecordCount();i ++){
                // A null or non-numeric template ID (for example, from the no-argument
                // constructor) throws here; the catch logs it, rolls back and returns false.
                cst.setBigDecimal(1, new BigDecimal(getTemplateID()));
                cst.setBigDecimal(2, new BigDecimal(getPropertyID(i)));
                cst.execute();
            }
            cn.commit();
        } catch (Exception e) {
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
            blnSaved = false;
            cn.rollback();
        } finally {
            if (!cn.isClosed()) {
                cn.close();
            }
        }
        // With zero records, the loop is skipped and an empty commit still returns true.
        return blnSaved;
    }

    public String getTemplateID(){
        return this.templateID;
    }



}
