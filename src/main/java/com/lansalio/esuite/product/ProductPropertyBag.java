package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;

/**
 * Products's feature collection.Package content of product's
 * all features. Such as capacity,size,material of cloth,color and etc. 
 *
 */
public class ProductPropertyBag extends PropertyBagBase {
    private String productID = null;

    /**
     * <P/>
     * Creates a new ProductPropertyBag object.
     *
     * @param ProductID       The product ID of the feature collection
     */
    public ProductPropertyBag(String ProductID) {
        productID = ProductID;
    }

    /**
     * <P/>
     * keep feature collection data of the product into database.
     * 
     *
     * @return      True when save correctly.
     * False when an error occurred
     *
     * @throws Exception fatal error
     *
     */
    public boolean save() throws Exception {
        Connection cn = null;
        CallableStatement cst = null;
        boolean blnSaved = true;

        try {
            String strProcedure = "{call insert_product_property(?,?,?)}";
            cn = DbConnectOdbc.getConnection();
            cst = cn.prepareCall(strProcedure);
            cn.setAutoCommit(false);

            for (int i = 0; i < this.getRecordCount(); i++) {
                cst.setBigDecimal(1, new BigDecimal(this.getProductID()));
                cst.setBigDecimal(2, new BigDecimal(this.getPropertyID(i)));
                cst.setString(3, this.getPropertyValue(i));
                cst.execute();
            }

            cst.close();
            cn.commit();
        } catch (Exception e) {
            blnSaved = false;
            if (cn != null) {
                cn.rollback();
            }
        } finally {
            if (cn != null && !cn.isClosed()) {
                cn.close();
            }
        }

        return blnSaved;
    }

    /**
     * <P/>
     * Get the product ID of the feature collection.
     *
     * @return         product ID of the feature collection.
     *
     */
    public String getProductID() {
        return productID;
    }
}
