/*
 * Exposes buyer fields of the current row in the inherited result set mvarRs. Only getBuyerCode,
 * getBuyerID, getBuyerName and getValid read columns. Each of these catches any exception and
 * returns an empty string or 0 instead. Every other getter returns a fixed empty string, or 0 for
 * getTaxRate, without touching the row. The row must already be positioned through ZhCollection
 * before any reading getter is called.
 */
package com.lansalio.sysadmin;

import com.lansalio.esuite.databaseconnection.ZhCollection;

public class BuyerBase extends ZhCollection
{

    public BuyerBase()
    {
    }

//商家代码
    public String getBuyerCode()
    {
        // This stays the result when the read throws, so a failed read and an empty code look the
        // same to callers.
        String strRet = "";
        try {
            strRet = mvarRs.getString("Buyer_Code");
        }
        catch (Exception e) {}
        return strRet;
    }

// 商家ID
    public long getBuyerID()
    {
        // 0 is returned on any failure, so a caller cannot tell a missing row from a stored ID of
        // 0.
        long lngRet = 0;
        try {
            lngRet = mvarRs.getLong("Buyer_ID");
        }
        catch (Exception e) {}
        return lngRet;
    }

    // 商家名称
    public String getBuyerName()
    {
        String strRet = "";
        try {
            // The name is read from the plain Name column, not from a Buyer-prefixed column.
            strRet = mvarRs.getString("Name");
        }
        catch (Exception e) {}
        return strRet;
    }

    // 有效状态
    public String getValid()
    {
        String strRet = "";
        try {
            // Reads Valid_status and passes the string through unchanged, with no mapping to a
            // flag.
            strRet = mvarRs.getString("Valid_status");
        }
        catch (Exception e) {}
        return strRet;
    }


    /**
     * From here down, each getter returns a constant and never reads mvarRs, so these fields are
     * blank for every row.
     */
    public String getBuyerShortName()
    {
        String strRet = "";
        return strRet;

    }

    public String getContact()
    {
        String strRet = "";
        return strRet;
    }

    public String getBankAccount()
    {
        String strRet = "";
        return strRet;
    }

    public String getBuyerBank()
    {
        String strRet = "";
        return strRet;
    }

    public String getTaxCode()
    {
        String strRet = "";
        return strRet;
    }

    public float getTaxRate()
    {
        // The tax rate is 0, not read from the row.
        float floRet = 0;
        return floRet;
    }

    public String getPhone()
    {
        String strRet = "";
        return strRet;
    }

    public String getBuyerEmail()
    {
        String strRet = "";
        return strRet;
    }

    public String getBuyerCountry()
    {
        String strRet = "";

        return strRet;
    }

    public String getBuyerProvince()
    {
        String strRet = "";

        return strRet;
    }

    public String getBuyerCity()
    {
        String strRet = "";

        return strRet;
    }

    public String getBuyerArea()
    {
        String strRet = "";

        return strRet;
    }

    public String getBuyerAddress()
    {
        String strRet = "";

        return strRet;
    }

    public String getBuyerZip()
    {
        String strRet = "";

        return strRet;
    }

    public String getInventoryCountry()
    {
        String strRet = "";

        return strRet;
    }

    public String getInventoryProvince()
    {
        String strRet = "";

        return strRet;
    }

    public String getInventoryCity()
    {
        String strRet = "";

        return strRet;
    }

    public String getInventoryAddress()
    {
        String strRet = "";

        return strRet;
    }

    public String getInventoryPhone()
    {
        String strRet = "";

        return strRet;
    }

    public String getInventoryZip()
    {
        String strRet = "";

        return strRet;
    }

    public String getShipCountry()
    {
        String strRet = "";

        return strRet;
    }

    public String getShipProvince()
    {
        String strRet = "";

        return strRet;
    }

    public String getShipCity()
    {
        String strRet = "";

        return strRet;
    }

    public String getShipAddress()
    {
        String strRet = "";

        return strRet;
    }

    public String getShipPhone()
    {
        String strRet = "";

        return strRet;
    }

    public String getShipZip()
    {
        String strRet = "";

        return strRet;
    }

    /**
     * Time fields come back as empty strings, not as parsed dates.
     */
    public String getRegisterTime()
    {
        String strRet = "";

        return strRet;
    }

    public String getBeginTime()
    {
        String strRet = "";

        return strRet;
    }

    public String getInCome()
    {
        String strRet = "";

        return strRet;
    }

    public String getOperationScop()
    {
        String strRet = "";

        return strRet;
    }

    public String getRemark()
    {
        // The remark is blank for every buyer, like the other constant getters.
        String strRet = "";

        return strRet;
    }

}
