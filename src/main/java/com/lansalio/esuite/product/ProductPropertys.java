package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.ZhCollection;

/**
 * ProductPropertys is used to get product's
 * feature collection,including product's item ID 
 * and function specialties such as quality ID,name,unit,data type
 * and etc.
 *
 */
public class ProductPropertys extends ZhCollection {
    /**
     * <P/>
     * Constructor,initialize the collection.
     *
     * @param lngItemID 				product ID of the target.
     * @param PageSize the page size, mean how many records 
     * show in the page.
     * @param PageNo the page number.
     *
     */
    public ProductPropertys(long lngItemID, int PageSize, int PageNo) {
        String strSql = new StringBuffer().append("Select * from CV_PRODUCT_PROPERTY Where ITEM_ID = ")
                                          .append(lngItemID).toString();
        String strSqlCount = new StringBuffer().append("Select count(*) from CV_PRODUCT_PROPERTY Where ITEM_ID = ")
                                               .append(lngItemID).toString();
        init(strSql, strSqlCount, PageSize, PageNo);
    }

    /**
     * Get the data type.
     *
     * @return data type (data type code),null if error occurred.
     *
     */
    public String getDataType() {
        String strRet = null;

        try {
            strRet = String.valueOf(mvarRs.getItem("DATA_TYPE"));
        } catch (Exception e) {
            // do nothing
        }

        return strRet;
    }

    /**
     * Get the data type name.
     *
     * @return data type full name , null if the type is unknown or an error occurred.
     *
     */
    public String getDataTypeName() {
        String strRet = null;
        char chrDataType = 'a';

        try {
            chrDataType = mvarRs.getItem("DATA_TYPE").toString().charAt(0);
        } catch (Exception e) {
            // do nothing
        }

        chrDataType = Character.toUpperCase(chrDataType);

        switch (chrDataType) {
        case 'C':
            strRet = "Char Type";

            break;

        case 'D':
            strRet = "Date Type";

            break;

        case 'N':
            strRet = "Number Type";

            break;
        }

        return strRet;
    }

    /**
     * Get the data unit.
     *
     * @return data unit ,null if error occurred.
     *
     */
    public String getDataUnit() {
        String strRet = null;

        try {
            strRet = String.valueOf(mvarRs.getItem("DATA_UNIT"));
        } catch (Exception e) {
            // do nothing
        }

        return strRet;
    }

    /**
     * Get the product ID.
     *
     * @return    Product ID, 0 if an error occurred.
     *
     */
    public long getProductID() {
        long lngRet = 0;

        try {
            lngRet = Long.parseLong(String.valueOf(mvarRs.getItem("ITEM_ID")));
        } catch (Exception e) {
            // do nothing
        }

        return lngRet;
    }

    /**
     * Gets the property id.
     *
     * @return the property id
     */
    public long getPropertyID() {
        long lngRet = 0;

        try {
            lngRet = Long.parseLong(String.valueOf(mvarRs.getItem(
                            "PROPERTY_ID")));
        } catch (Exception e) {
            // do nothing
        }

        return lngRet;
    }

    /**
     * Gets the property name.
     *
     * @return the property name
     */
    public String getPropertyName() {
        String strRet = null;

        try {
            strRet = String.valueOf(mvarRs.getItem("PROPERTY_NAME"));
        } catch (Exception e) {
            // do nothing
        }

        return strRet;
    }

    /**
     * Gets the property value.
     *
     * @return the property value
     */
    public String getPropertyValue() {
        String strRet = null;

        try {
            strRet = String.valueOf(mvarRs.getItem("PROPERTY_VALUE"));
        } catch (Exception e) {
            // do nothing
        }

        return strRet;
    }
}
