/*
 * Reads columns from the current row of the inherited result set mvarRs and returns display values
 * for order and RFQ lists. Each getter catches any exception and prints its message. After a
 * failure, string getters return null, except getSellerOrderCode, which returns "", and numeric
 * getters return 0. A SQL null string becomes "", and dates are formatted as yyyy-MM-dd. Status
 * codes are turned into names through PorderState.
 */
package com.lansalio.order;

import com.lansalio.esuite.databaseconnection.ZhCollection;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class PordersBase extends ZhCollection
{

  public PordersBase()
  {
  }

  public String getRFQCreateDate()
  {
    String strRet = null;
    try
    {
      // A null date yields "". An exception, such as a query without this column, yields null.
      Date dt = mvarRs.getDate("RFQ_CREATE_DATE");

      if (dt != null)
      {
        strRet = new SimpleDateFormat("yyyy-MM-dd").format(dt);
      }
      else
      {
        strRet = "";
      }
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }

    return strRet;

  }

  public String getCreateDate()
  {
    String strRet = null;
    try
    {
      Date dt = mvarRs.getDate("CREATE_DATE");

      if (dt != null)
      {
        strRet = new SimpleDateFormat("yyyy-MM-dd").format(dt);
      }
      else
      {
        strRet = "";
      }
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }

    return strRet;

  }

  public String getShipDate()
  {
    String strRet = null;
    try
    {
      Date dt = mvarRs.getDate("SHIP_DATE");

      if (dt != null)
      {
        strRet = new SimpleDateFormat("yyyy-MM-dd").format(dt);
      }
      else
      {
        strRet = "";
      }
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }

    return strRet;

  }

  public String getCustomCode()
  {
    String strRet = null;
    try
    {
      strRet = mvarRs.getString("buyer_code");

      if (strRet == null)
      {
        strRet = "";
      }
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }

    return strRet;
  }

  public String getCustomName()
  {
    String strRet = null;
    try
    {
      strRet = mvarRs.getString("NAME");
      if (strRet == null)
      {
        strRet = "";
      }
    }
    catch (Exception e)
    {
      System.out.println("PorderBase:getCustomName" + e.getMessage());
    }

    return strRet;
  }

  public int getItemCount()
  {
    int lngRet = 0;
    try
    {
      // ITEMNUM is the ItemNum subquery alias that Porders3 adds to its row queries. Rows from
      // queries without it give 0.
      lngRet = mvarRs.getInt("ITEMNUM");

    }
    catch (Exception e)
    {
      System.out.println("PordersBase:getItemCount" + e.getMessage());
    }
    return lngRet;
  }

  public String getMkp()
  {
    String strRet = null;
    try
    {
      strRet = mvarRs.getString("Mkp");
      if (strRet == null)
        strRet = "";

    }
    catch (Exception e)
    {
      System.out.println("PorderBase:getMkp" + e.getMessage());
    }
    return strRet;
  }

  public String getPorderCode()
  {
    String strRet = null;
    try
    {
      strRet = mvarRs.getString("Porder_code");
      if (strRet == null)
      {
        strRet = "";
      }
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }

    return strRet;
  }

  public long getPorderID()
  {
    long lngRet = 0;
    try
    {
      lngRet = mvarRs.getLong("Porder_ID");

    }
    catch (Exception e)
    {
      System.out.println("PordersBase:PorderID" + e.getMessage());
    }

    return lngRet;
  }

  public long getRFQID()
  {
    long lngRet = 0;
    try
    {
      lngRet = mvarRs.getLong("RFQ_ID");

    }
    catch (Exception e)
    {
      System.out.println("PordersBase:RFQID" + e.getMessage());
    }

    return lngRet;
  }

  public String getSellerName()
  {
    String strRet = null;
    try
    {
      strRet = mvarRs.getString("Seller_Name");
      if (strRet == null)
      {
        strRet = "";
      }
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }

    return strRet;
  }

    public String getShippingStatusName()
    {
      PorderState ps; 
      String strRet = null;

      try
      {
          // A null or empty shipping status is reported as "Incomplete"; other codes are named by
          // PorderState.
          strRet = mvarRs.getString("SHIPPING_STATUS");

        if (strRet != null && strRet.length() > 0)
        {

           ps = new PorderState(strRet);
          strRet = ps.getStateName();
        }
        else
            strRet = "Incomplete";
      
      }

      catch (Exception e)
      {
          System.out.println(e.getMessage());
      }
    return strRet;
  }

    public String getStateName()
    {
    String strRet = null;
    
            try
            {
                // Unlike getShippingStatusName, only null maps to "". An empty code is still
                // passed to PorderState.
                strRet = mvarRs.getString("PORDER_STATUS");

            if (strRet != null)
        {
              PorderState ps = new PorderState(strRet);
              strRet = ps.getStateName();

          
        }
        else
            strRet = "";
      
      }

      catch (Exception e)
      {
          System.out.println(e.getMessage());
      }

    return strRet;
    }

  public String getSellerOrderCode()
  {
    // Starts as "" rather than null, so a failed read returns "" instead of null.
    String strRet = "";
    try
    {
      strRet = mvarRs.getString("SELLER_ORDER_CODE");
      if (strRet == null)
      {
        strRet = "";
      }
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }

    return strRet;
  }
}
