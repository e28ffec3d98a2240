/*
 * Pages through catalogue items, either those of one category (optionally limited to one seller)
 * or those whose name contains a search key. Each constructor builds a SQL select and passes it,
 * with page size and page number, to RsContainEx, which holds the current page of rows. The
 * category constructor also runs a matching count query to get the page count. Callers step
 * through rows with next() and read columns of the current row through the column getters, which
 * fall back to 0, null or "" when a read throws.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.RsContainEx;

public class Products
{
  /**
   * Row source for the current page; it stays null if the constructor throws before creating it,
   * and then every column getter returns its default.
   */
  private RsContainEx mvarRs = null;
  private int pageSize;
  private int pageNo;
  /**
   * Category filter; it remains 0 for keyword searches.
   */
  private long typeID = 0;
  /**
   * Set only by the category constructor, so it stays 0 for keyword searches.
   */
  private int pageCount;
  /**
   * Set only by the keyword constructor.
   */
  private String keyString = null;
  /**
   * Records which constructor ran: 1 for category, 2 for keyword.
   */
  private int intSearchType;
  /**
   * A value of 0 or less means no seller filter is applied.
   */
  private long searchSellerID = 0;

  //分页处理中处理特定类别的商品
  public Products(long CategoryID,long sID,int PageSize,int PageNo)
  {
    try
    {
      intSearchType = 1;

      typeID =  CategoryID; 
      searchSellerID=sID;
      pageSize = PageSize;
      pageNo = PageNo;

      // Joins item master, type link, supplier link and seller, and keeps only items whose web
      // status is 'Y' in any letter case.
      String strSql = "SELECT A.*,B.MAIN_TYPE,d.seller_name,d.seller_id " +
             " FROM CT_ITEM_MASTER A,T_TYPE_ITEM B,t_supplier_item c,t_seller d" +
             " WHERE upper(a.WEB_VALID_STATUS)='Y' and A.ITEM_ID=B.ITEM_ID " +
             " and a.item_id=c.item_id and d.seller_id=c.seller_id ";
      // The seller clause is added only for a positive sID. For example, CategoryID 5 with sID 0
      // ends with "... and b.type_id = 5" and no seller clause.
      if( searchSellerID>0)
           strSql= strSql + " and d.seller_id="+searchSellerID;
      strSql=strSql + " and b.type_id = " + CategoryID ;

      // Repeats the same FROM and WHERE as the select, so the page count covers the same rows the
      // select can return.
      String strSqlCount = "SELECT count(*) FROM CT_ITEM_MASTER A,T_TYPE_ITEM B,t_supplier_item c,t_seller d" +
              " WHERE upper(a.WEB_VALID_STATUS)='Y' and A.ITEM_ID=B.ITEM_ID " +
              " and a.item_id=c.item_id and d.seller_id=c.seller_id ";
      if( searchSellerID>0)
           strSqlCount= strSqlCount + " and d.seller_id="+searchSellerID;
      strSqlCount=strSqlCount + " and b.type_id = " + CategoryID ;

      mvarRs = new RsContainEx(strSql,PageSize,PageNo);
      long lngPageCount = 0;
      // pageSize is widened to long through a string round trip. The long count is then narrowed
      // with Integer.parseInt, which throws above int range; the catch then leaves pageCount at 0.
      lngPageCount=RsContainEx.getPageCount(strSqlCount,Long.parseLong(String.valueOf(pageSize)));
      pageCount = Integer.parseInt(String.valueOf(lngPageCount));
   }
   catch(Exception ex)
   {
   }
  }
  //分页处理中处理特定查询的商品
  public Products(String strKey,int PageSize,int PageNo)
  {
    try
    {
      keyString =strKey;
      // The key is upper-cased and its single quotes are doubled so it stays inside the literal.
      // For example, "o'k" gives LIKE '%O''K%', a case-insensitive substring match on ITEM_NAME.
      String strSql = "Select * from CT_ITEM_MASTER WHERE upper(ITEM_NAME) LIKE '%"+strKey.toUpperCase().replace("'","''")+"%'";
      String strSqlCount = "Select count(*) from CT_ITEM_MASTER WHERE upper(ITEM_NAME) LIKE '%"+strKey.toUpperCase().replace("'","''")+"%'";
      mvarRs = new RsContainEx(strSql,PageSize,PageNo);
      // Set after RsContainEx is built, so if that construction throws, intSearchType stays 0.
      intSearchType = 2;

      pageNo = PageNo;
      pageSize = PageSize;
      keyString = strKey;
   }
   catch(Exception ex)
   {
   }

  }

  /**
   * Like the other column getters, it reads by column name from the current row and returns 0 on
   * any exception, including a null mvarRs.
   */
  public float getAllotQty()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("Allot_Qty");
   }
   catch(Exception e)
   {
   }
   return floRet;
  }

  public String getChopDesc()
  {
   String strChopDesc = null;

   try
   {
    strChopDesc=mvarRs.getString("CHOP_DESC");
   }
   catch(Exception ex){}

   return strChopDesc;
  }

  public long getDefaultSupplier()
  {
   long lngDefaultSupplier = 0;

   try
   {
    lngDefaultSupplier=mvarRs.getLong("DEFAULT_SUPPLIER");
   }
   catch(Exception ex){}

   return lngDefaultSupplier;
  }

  public float getFactoryID()
  {
   float floFactoryID = 0;

   try
   {
    floFactoryID = mvarRs.getFloat("FACTORY_ID");
   }
   catch(Exception ex){}

   return floFactoryID;
  }

  public float getGrossWeight()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("GROSS_WEIGHT");
   }
   catch(Exception e){}

   return floRet;
  }

  public float getHighStore()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("HIGH_STORE");
   }
   catch(Exception e){}

   return floRet;
  }

  public String getItemCode()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("ITEM_CODE");
   }
   catch(Exception e){}

   return strRet;
  }

  public long getItemID()
  {
   long lngRet = 0;
   try
   {
    lngRet = mvarRs.getLong("ITEM_ID");
   }
   catch(Exception e){}

   return lngRet;
  }

  public String getItemMode()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("ITEM_MODE");
   }
   catch(Exception e){}

   return strRet;
  }

  public String getItemName()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("ITEM_NAME");
   }
   catch(Exception e){}

   return strRet;
  }

  public String getItemPicture()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("ITEM_PICTURE");
   }
   catch(Exception e){}

   return strRet;
  }

  public String getItemRemark()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("ITEM_REMARK");
   }
   catch(Exception e){}

   return strRet;
  }

  public String getItemSound()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("ITEM_SOUND");
   }
   catch(Exception e){}

   return strRet;
  }

  public String getItemSpec()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("ITEM_SPEC");
   }
   catch(Exception e){}

   return strRet;
  }

  public String getMainUnit()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("MAIN_UNIT");
   }
   catch(Exception e){}

   return strRet;
  }

  public float getNetWeight()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("NET_WEIGHT");
   }
   catch(Exception e){}

   return floRet;
  }

  public float getOnHand()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("ON_HAND");
   }
   catch(Exception e){}

   return floRet;
  }

  /**
   * Returns the int count widened to long; it is 0 for keyword searches.
   */
  public long getPageCount()
  {
    return pageCount;
  }

  public int getPageNo()
  {
    return pageNo;
  }

  public int getPageSize()
  {
    return pageSize;
  }

  /**
   * Has no try block, so an exception from mvarRs reaches the caller.
   */
  public int getRecordCount()
  {
    return mvarRs.getActualRecordsNum();
  }

  public String getRetailUnit()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("RETAIL_UNIT");
   }
   catch(Exception e){}

   return strRet;
  }

  public float getSafeStore()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("SAVE_STORE");
   }
   catch(Exception e){}

   return floRet;
  }

  public String getStandUnit()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("STAND_UNIT");
   }
   catch(Exception e){}

   return strRet;
  }

  public float getStockAnti()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("STOCK_ANTI");
   }
   catch(Exception e){}

   return floRet;
  }

  public float getStockBatch()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("STOCK_BATCH");
   }
   catch(Exception e){}

   return floRet;
  }

  public float getStockNadir()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("STOCK_NADIR");
   }
   catch(Exception e){}

   return floRet;
  }

  public float getUnitPrice()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("UNIT_PRICE");
   }
   catch(Exception e){}

   return floRet;
  }

  public float getWrapQty()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("WRAP_QTY");
   }
   catch(Exception e){}

   return floRet;
  }

   /**
    * Returns false both at the end of the rows and on an exception, so a while(next()) loop stops
    * in either case.
    */
   public boolean next()
  {
    try
    {
      return mvarRs.next();
    }
    catch(Exception e)
    {
      return false;
    }
  }
//------------------------------------------------
// get brand
//------------------------------------------------
public String getBrand()
{
  String strRet = null;

  try{
   // Reads the same column as getChopDesc, but a null value becomes "". On an exception strRet
   // stays null and the message is printed.
   if( (strRet = mvarRs.getString("CHOP_DESC")) == null)
          strRet ="";
  }
  catch(Exception ex)
  {
    System.out.println("Products2:getBrand"+ex.getMessage());
  }

  return strRet;

}
//------------------------------------------------
// get delivery day
//------------------------------------------------
public long getDeliveryDay()
{
   long lngRet = 0;

   try
   {
     lngRet = mvarRs.getLong("DELIVERY_DAYS");
   }
   catch(Exception ex)
   {
     System.out.println("Products2:getDeliveryDay"+ex.getMessage());
   }
   return lngRet ;
}

//------------------------------------------------
// get min quty
//------------------------------------------------
public long getMinQuty()
{
   long lngRet = 0;
   try
   {
      // Reads the same column as getStockNadir, but as a long.
      lngRet = mvarRs.getLong("Stock_nadir");
   }
   catch(Exception ex)
   {
     System.out.println("Products2:getMinQuty()"+ex.getMessage());
   }

   return lngRet ;
}
//------------------------------------------------
//  get product mode
//------------------------------------------------
public String getProductMode()
{
  String  strRet = null;
  
  try
  {
    // getItem returns the raw column value, which String.valueOf turns into text; a null value
    // gives "".
    if( mvarRs.getItem("ITEM_MODE")!=null)
          strRet = String.valueOf(mvarRs.getItem("ITEM_MODE"));
    else
          strRet = "";
  }
  catch(Exception ex)
  {
    System.out.println("Products2:getProductMode"+ex.getMessage());
  }

  return strRet ;
}


public long getSellerID()
{
   long lngRet = 0;

   try
   {
     // seller_id and seller_name are selected by the category query through its join with
     // t_seller.
     lngRet = mvarRs.getLong("seller_id");
   }
   catch(Exception ex)
   {
     System.out.println(ex.getMessage());
   }
   return lngRet ;
}

public String getSellerName()
{
   // Starts as "", so a failed read returns "" rather than null.
   String strRet = "";

   try
   {
     strRet = mvarRs.getString("seller_name");
   }
   catch(Exception ex)
   {
     System.out.println(ex.getMessage());
   }
   return strRet ;
}


/**
 * Returns the sID filter given to the category constructor.
 */
public long getSearchSellID()
{
   return searchSellerID ;
}
}
