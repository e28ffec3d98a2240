/*
 * Searches the CV_PRODUCT view for one seller's products, optionally filtered by brand, name key
 * and price range, and returns the results a page at a time. The setters store the criteria in
 * fields. Search then builds the WHERE clause through getSql and passes the select and count
 * queries, with page size and page number, to the inherited init. The getters then read columns of
 * the current row from the inherited mvarRs. Call the setters before Search, because getSql reads
 * the fields at that moment.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.ZhCollection;

/**产品集类，通过数据库查询获取某供应商的产品集，得到的结果集是可以进行分页处理的
 * <p>Products1.java</p>
 * <p>产品集类，通过数据库查询获取某供应商的产品集，得到的结果集是可以进行分页处理的</p>
 */
public class Products1 extends ZhCollection
{
  private String productKey = null;
  private String brand = null;
  /**
   * Used only when floMax is nonzero.
   */
  private float floMin = 0;
  private float floMax = 0;
  /**
   * Always appended to the WHERE clause; it is 0 when the no-argument constructor is used.
   */
  private long sellerID = 0;
  public Products1()
  {
  }

  public Products1(long newSellerID)
  {
    sellerID = newSellerID;
  }
//------------------------------------------------
//取得商品的生产商
//------------------------------------------------
  public String getBrand()
  {
    String strRet =null;
    try
    {
      // Returns null and prints the message if the read fails.
      strRet = mvarRs.getString("CHOP_DESC");
    }
    catch(Exception ex)
   {
     System.out.println("Product1:getBrand"+ex.getMessage());
   }
    return strRet;
  }
//------------------------------------------------
//取得商品的类别名称
//------------------------------------------------
 public String getCategoryName()
  {
    String strRet = null;

    try
    {
     strRet = mvarRs.getString("TYPE_NAME");
   }
   catch(Exception ex)
   {
     System.out.println("Products1.getCategoryName"+ex.getMessage());
   }

   return strRet;

  }
//------------------------------------------------
//取得商品的当前价格
//------------------------------------------------
  public float getPrice()
  {
   float floRet = 0;
   try
   {
    floRet = mvarRs.getFloat("UNIT_PRICE");
   }
   catch(Exception e){}

   return floRet;
  }
//------------------------------------------------
//取得价格区间最大值
//------------------------------------------------
  public float getPriceMax()
  {
    return floMax;
  }
//------------------------------------------------
//取得价格区间最小值
//------------------------------------------------
  public float getPriceMin()
  {
    return floMin;
  }
//------------------------------------------------
//取得产品的ID
//------------------------------------------------
public long getProductID()
{
  long lngRet = 0;

  try
  {
    lngRet = mvarRs.getLong("ITEM_ID");
  }
  catch(Exception ex)
  {
    System.out.println("Product1:getProductID"+ex.getMessage());
  }

  return lngRet ;
}
//------------------------------------------------
//取得查询产品时用到的关键字
//------------------------------------------------
  public String getProductKey()
  {
    return productKey;
  }
//------------------------------------------------
//取得商品的名称
//------------------------------------------------
  public String getProductName()
  {
   String strRet = null;
   try
   {
    strRet = mvarRs.getString("ITEM_NAME");
   }
   catch(Exception e){}

   return strRet;
  }
//------------------------------------------------
//取得商品的包装数
//------------------------------------------------
  public long getMultiple()
  {
   long lRet= 0;
   try
   {
    // WRAP_QTY read as a long.
    lRet = mvarRs.getLong("WRAP_QTY");
   }
   catch(Exception e){}

   return lRet;
  }
//------------------------------------------------
//取得商品的安全库存
//------------------------------------------------
  public String getQuty()
  {
   String strRet = null;
   try
   {
    // STOCK_NADIR returned as text rather than as a number.
    strRet = mvarRs.getString("STOCK_NADIR");
   }
   catch(Exception e){}

   return strRet;
  }
//------------------------------------------------
//根据查询条件生成SQL的WHERE子句
//------------------------------------------------

  private String getSql()
  {
    // Example: brand "X", key "ab", range 1 to 50 and seller 1 give "Chop_desc = 'X' and
    // upper(Item_name) like '%AB%' and unit_price >= 1.0 and unit_price <= 50.0 and Seller_id =
    // 1". With no criteria the result is just "Seller_id = 0".
    String strSql = null;
    String strLine = null;
    
    // Exact brand match; single quotes are doubled to keep them inside the literal, and blank or
    // null brands add nothing.
    if( brand != null)
      if(!brand.trim().equals(""))
        strSql = "Chop_desc = '" + brand.replace("'", "''") + "'";

    if( productKey != null)
      if(!productKey.trim().equals(""))
      {
        strLine = "upper(Item_name) like '%" + productKey.toUpperCase().replace("'", "''") + "%'";

        if(strSql==null||strSql=="")
          strSql = strLine;
        else
          strSql += " and " + strLine;
      }

    // The range is inclusive at both ends. A floMax of 0 disables it even when floMin is set.
    if(floMax != 0)
      {
        strLine = "unit_price >= " + floMin + " and unit_price <= " + floMax;
        if(strSql==null||strSql=="")
          strSql = strLine;
        else
          strSql += " and " + strLine;
     }

    // The seller clause comes last, so the result is never empty and the "Where" in Search always
    // has a condition.
    if (strSql == null || strSql.equals(""))
      strSql = "Seller_id = " + sellerID;
    else
      strSql += " and Seller_id = " + sellerID;

    return strSql;
  }
//------------------------------------------------
//取得商品的状态
//------------------------------------------------
  public String getState()
  {
    String strRet = null;
    try
    {
      // An empty flag is treated as "0" before ProductState maps it to a name. A null flag throws
      // at equals, is caught, and null is returned.
      strRet = mvarRs.getString("NEW_FLAG");
      if (strRet.equals("")) strRet = "0";
      ProductState ps = new ProductState(strRet);
      strRet = ps.getStateName();
    }
    catch(Exception e){}
    return strRet;
  }
//------------------------------------------------
//取得供应商对象ID
//------------------------------------------------
  public long getSupplierID()
  {
    return sellerID;
  }

  public static void main(String[] args)
  {
    // Demonstration run: seller 1 with key, brand and a price range of 1 to 50, page size 10, page
    // 1, then prints the record count.
    Products1 pts = new Products1(1);
    pts.setProductKey("jjj");
    pts.setBrand("jjjff");
    pts.setPriceRange(1, 50);
    pts.Search(10,1);
    System.out.println(pts.getRecordCount());
  }
//------------------------------------------------
//根据查询条件的设置查询相应的产品
//------------------------------------------------
  public void Search(int newPageSize, int newPageNo)
  {
    // getSql runs once for each query and gives the same clause both times, because the fields do
    // not change in between.
    String strSql ="Select * from CV_PRODUCT Where " + getSql();
    String strSqlCount = "Select Count(*) from CV_PRODUCT Where " + getSql();

    init(strSql,strSqlCount,newPageSize,newPageNo);
  }
//------------------------------------------------
//查询的商品的生产商
//------------------------------------------------
  public void setBrand(String newBrand)
  {
    brand = newBrand;
  }
//------------------------------------------------
//查询商品的价格的区间，floMax为0时不做区间控制
//------------------------------------------------
  public void setPriceRange(float newMin, float newMax)
  {
    floMin = newMin;
    floMax = newMax;
  }
  public void setProductKey(String newProductKey)
  {
    productKey = newProductKey;
  }
}
