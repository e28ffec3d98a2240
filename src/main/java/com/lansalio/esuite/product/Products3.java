/*
 * Reads product fields from the current row of the inherited mvarRs cursor and builds a WHERE
 * clause from keyword, brand and price filters. The getters return a default, such as null, 0 or a
 * fixed label, on any exception without reporting it. The price bounds and keyword are returned
 * from private fields as stored.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.ZhCollection;

public class Products3 extends ZhCollection//产品搜索结果类
{
   private    String brand=null;
   private float floMax=0;
   private float floMin=0;
   private String productKey=null;

   public String getBrand()//得到产品品牌
   {
    String strRet=null;
    try
    {
       strRet=mvarRs.getString("CHOP_DESC");
    }
    catch(Exception e){}
    return strRet;
   }
     public String getCategoryName()
  {
     // Type_ID 1, 2 and 3 map to fixed English labels; any other value, or a read failure, keeps
     // "Empty Value".
     String strRet="Empty Value";
     try
     {
        long lngTypeID=mvarRs.getLong("Type_ID");
        if (lngTypeID==1)
          strRet="Tire";
        if(lngTypeID==2)
            strRet="Lubricate";
        if (lngTypeID==3)
            strRet="Parts";
     }
     catch(Exception e){}
     return strRet;

}
    public float getPrice()//获取产品单价
    {
      float floRet=0;
      try{
          floRet=mvarRs.getFloat("UNIT_PRICE");
      }
      catch(Exception e){}
      return floRet;
    }
    public long getProductID()//得到SKU
    {
      long lngRet=0;
      try{
          lngRet=mvarRs.getLong("ITEM_ID");
      }
      catch(Exception e){}
      return lngRet;
    }


   public String getQuty()//存量限制
   {
    String strRet=null;
    try
    {
           strRet=mvarRs.getString("STOCK_NADIR");
    }
    catch(Exception e){}
    return strRet;
   }





  /**
   * Each filter is added only when present and joined with and. Key "ab" with brand "X" and both
   * prices 0 gives Where upper(Item_name) like '%AB%' and Chop_desc = 'X'. With no filters the
   * result is the empty string, not null.
   */
  private String getSql(String newKey, String newBrand, float newPriceMin, float newPriceMax)//私有方法，构造搜索结果的Sql语句
  {
    String strSql="";
    String strLine=null;
    if (newKey!=null && !newKey.equals(""))
    {
       strLine="upper(Item_name) like '%"+newKey.toUpperCase().replace("'", "''")+"%'";
       strSql=strLine;
    }
    if (newBrand!=null && !newBrand.trim().equals(""))
    {
      // The brand is matched exactly and case-sensitively, unlike the upper-cased substring match
      // on the key; its quotes are doubled as well.
      strLine="Chop_desc = '"+newBrand.replace("'", "''")+"'";
      if (strSql.trim().equals("")) strSql=strLine;
      else strSql = strSql + " and " + strLine;
    }
     // Setting either bound applies both, so callers need to pass both: min 10 with max 0 yields
     // unit_price >= 10.0 and unit_price <= 0.0.
     if(newPriceMin != 0 || newPriceMax != 0)
    {
        strLine = "unit_price >= " + newPriceMin + " and unit_price <= " + newPriceMax;
        if(!strSql.trim().equals(""))
          strSql = strSql + " and " + strLine;
        else
          strSql = strLine;
    }

    if (strSql!=null && !strSql.trim().equals(""))
    {
      strSql="Where "+strSql;

    }
    else
      strSql="";
    return strSql;
  }
   public String getState()//得到产品现状
   {
    String strRet=null;
    try
    {
      // Unlike Products2, an empty NEW_FLAG is passed to ProductState unchanged rather than mapped
      // to "0".
      strRet= mvarRs.getString("NEW_FLAG");
      ProductState ps = new ProductState(strRet);
      strRet= ps.getStateName();
    }
    catch(Exception e){}
    return strRet;
   }




   public String getProductName()//得到产品名称
   {
    String strRet=null;
    try
    {
       strRet=mvarRs.getString("ITEM_NAME");
    }
    catch(Exception e){}
    return strRet;
   }


   public float getPriceMax()
  {
     return  floMax;

  }
   public float getPriceMin()
    {
     return  floMin;

  }
   public String getProductKey()
  {
      return productKey;

  }
   public long getSellerID()//得到供应商代号
   {
    long lngRet=0;
    try
    {
       lngRet=mvarRs.getLong("Seller_ID");
    }
    catch(Exception e){}
    return lngRet;
   }


    public long getSupplierID()
  {
       // Returns the constant 1 regardless of the current row; getSellerID reads the actual
       // seller.
       return 1;
  }
  public String getUnit()//得到产品单位
    {
    String strRet=null;
    try
    {
     strRet=     mvarRs.getString("stand_unit");
    }
    catch(Exception e){}
        return strRet;
    }

}
