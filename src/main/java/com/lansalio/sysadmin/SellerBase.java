/*
 * Gives per-row seller accessors over mvarRs, the current record of the inherited ZhCollection,
 * for the pages SellerAction sets up. Only getBuyerID, getSellerCode, getSellerID, getSellerName
 * and getValid read columns. Every other getter returns an empty string or 0 without touching the
 * record. Each reading getter swallows any exception and returns its default, so a missing column,
 * no current row or a read error yields "" or 0 instead of an error.
 */
package com.lansalio.sysadmin;

import com.lansalio.esuite.databaseconnection.ZhCollection;

public class SellerBase extends ZhCollection{
    /**
     * Returns "" for every row; unlike the getter of the same name on Seller, it reads no column.
     */
    public String getBankAccount(){
        String strRet  = "";
        return strRet;
    }
    /**
     * Buyer_ID of the current row, or 0 when the read throws.
     */
    public long getBuyerID(){
        long lngRet  = 0;
        try{
            lngRet  = mvarRs.getLong("Buyer_ID");
        }catch(Exception e){}
        return lngRet;
    }
    public String getContact(){
        String strRet  = "";
        return strRet;
    }
    public String getInCome(){
        String strRet  = "";
        return strRet;
    }
    public String getInventoryAddress(){
        String strRet  = "";
        return strRet;
    }
    public String getInventoryCity(){
        String strRet  = "";
        return strRet;
    }
    public String getInventoryCountry(){
        String strRet  = "";
        return strRet;
    }
    public String getInventoryPhone(){
        String strRet  = "";
        return strRet;
    }

    public String getInventoryProvince(){
        String strRet  = "";
        return strRet;
    }
    public String getInventoryZip(){
        String strRet  = "";
        return strRet;
    }
    public String getOperationScop(){
        String strRet  = "";
        return strRet;
    }
    public String getPhone(){
        String strRet  = "";
        return strRet;
    }
    public String getRemark(){
        String strRet  = "";
        return strRet;
    }
    public String getSellerAddress(){
        String strRet  = "";
        return strRet;
    }

    public String getSellerBank(){
        String strRet  = "";
        return strRet;
    }
    public String getSellerCity(){
        String strRet  = "";
        return strRet;
    }
    /**
     * Seller_Code of the current row, or "" when the read throws.
     */
    public String getSellerCode(){
        String strRet  = "";
        try{
            strRet  = mvarRs.getString("Seller_Code");
        }catch(Exception e){}
        return strRet;
    }

    public String getSellerCountry(){
        String strRet  = "";
        return strRet;
    }

    public String getSellerEmail(){
        String strRet  = "";
        return strRet;
    }

    /**
     * Returns 0 when the read fails, which callers cannot tell apart from a row whose Seller_ID is
     * 0.
     */
    public long getSellerID(){
        long lngRet  = 0;
        try{
            lngRet  = mvarRs.getLong("Seller_ID");
        }catch(Exception e){}
        return lngRet;
    }

    /**
     * Seller_Name of the current row, or "" when the read throws.
     */
    public String getSellerName(){
        String strRet  = "";
        try{
            strRet  = mvarRs.getString("Seller_Name");
        }catch(Exception e){}
        return strRet;
    }

    public String getSellerProvince(){
        String strRet  = "";
        return strRet;
    }

    public String getSellerShortName(){
        String strRet  = "";
        return strRet;
    }
    public String getSellerZip(){
        String strRet  = "";
        return strRet;
    }

    public String getShipAddress(){
        String strRet  = "";
        return strRet;
    }

    public String getShipCity(){
        String strRet  = "";
        return strRet;
    }

    public String getShipCountry(){
        String strRet  = "";
        return strRet;
    }

    public String getShipPhone(){
        String strRet  = "";
        return strRet;
    }
    public String getShipProvince(){
        String strRet  = "";
        return strRet;
    }

    public String getShipZip(){
        String strRet  = "";
        return strRet;
    }
    public String getTaxCode(){
        String strRet  = "";
        return strRet;
    }
    /**
     * Always 0, whatever Tax_Rate holds in the row.
     */
    public float getTaxRate(){
        float floRet  = 0f;
        return floRet;
    }

    /**
     * Valid_status text of the current row, or "" on failure, whereas a new Seller object starts
     * with "Y".
     */
    public String getValid(){
        String strRet  = "";
        try{
            strRet  = mvarRs.getString("Valid_status");
        }catch(Exception e){}
        return strRet;
    }
}
