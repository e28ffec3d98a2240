/*
 * Builds paged product search results over the item master joined to seller and supplier-item
 * tables, then reads the current row's columns through typed getters. Each searching constructor,
 * and SearchNotOnline, assembles a row query and a matching count query as SQL text, doubling
 * quotes in the keyword, and passes both with page size and page number to the inherited init. The
 * keyword is kept for getProductKey. The getters read from the inherited mvarRs cursor, so they
 * reflect whichever row it is on; most catch errors and return a default instead of throwing.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.ZhCollection;

/**
 * 专门针对搜索产品结果的类
 */
public class Products2 extends ZhCollection
{
   /**
    * Keyword of the last search, returned by getProductKey; stays null with the no-argument
    * constructor until SearchNotOnline sets it.
    */
   private String productKey=null;
   /**
    * Runs no query; SearchNotOnline is the shown way to load results on an instance made this way.
    */
   public Products2()
   {
   }

    /**
     * 构造函数
     * @param strKey 搜索关键词
     * @param PageSize 分页大小
     * @param PageNo   当前页号
     */
   public Products2(String strKey,int PageSize,int PageNo)
   {
        /*
            条件:WEB_VALID_STATUS='Y'
        */
        String strSql="select a.*,d.seller_name,d.seller_id from ct_item_master a,t_seller d,t_supplier_item e where upper(a.WEB_VALID_STATUS)='Y' and a.item_id=e.item_id and e.seller_id = d.seller_id ";
        /*
        在商品编码，商品名称，商品品牌，供应商名称等字段上模糊查询
        */
        if(strKey!=null && strKey.length()>0)
        {
            // The keyword is upper-cased, each single quote is doubled, and it is matched as a
            // substring of item code, name, brand text and seller name, so key o'k gives like
            // '%O''K%'. The parenthesis opened here is closed by the property subquery below,
            // which keeps all OR branches inside one AND condition.
            strSql += "and (upper(a.item_code) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(a.item_name) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(a.chop_desc) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(d.seller_name) like '%"+escapeSql(strKey.toUpperCase())+"%' ";
            // 关键词为数字时同时按产品编号匹配
            try
            {
                // Parsing only tests whether the whole key is a long; on success the raw key is
                // appended unquoted since it is then just digits with an optional sign. Key "3"
                // adds or a.item_id = 3, while "3a" throws, the catch ignores it, and nothing is
                // added.
                Long.parseLong(strKey);
                strSql += "or a.item_id = "+strKey+" ";
            }
            catch(Exception e){}
            // Also matches items with any property value containing the key, and closes the OR
            // group opened above.
            strSql += "or a.item_id in(select item_id from ct_item_property where upper(property_value) like '%"+escapeSql(strKey.toUpperCase())+"%')) ";
        }

        // Ordering goes on the row query only; the count query needs none.
        strSql += " order by a.item_name";

        // The count query repeats the same tables, joins and filters so its total matches the rows
        // being paged; a change to one filter string has to be made to the other as well.
        String strSqlCount="select count(*) from ct_item_master a,t_seller d,t_supplier_item e where  upper(a.WEB_VALID_STATUS)='Y' and a.item_id=e.item_id and e.seller_id = d.seller_id ";
        if(strKey!=null && strKey.length()>0)
        {
            strSqlCount += "and (upper(a.item_code) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(a.item_name) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(a.chop_desc) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(d.seller_name) like '%"+escapeSql(strKey.toUpperCase())+"%' ";
            try
            {
                Long.parseLong(strKey);
                strSqlCount += "or a.item_id = "+strKey+" ";
            }
            catch(Exception e){}
            strSqlCount += "or a.item_id in(select item_id from ct_item_property where upper(property_value) like '%"+escapeSql(strKey.toUpperCase())+"%')) ";
        }

        // Passes the row query, the count query and the paging values to the inherited init; the
        // keyword is stored only after that call returns.
        super.init(strSql,strSqlCount,PageSize,PageNo);
        productKey=strKey;
  }

    /**
     * 根据关键词和供应商编号查询,用于供应商页面
     * @param strKey 关键词
     * @param newSellerID 供应商编号
     * @param PageSize
     * @param PageNo
     */
    public Products2(String strKey,long newSellerID,int PageSize,int PageNo)
    {
        // Stays 0 when the key is null, empty or not a whole number, because parseLong throws and
        // the catch leaves it unchanged.
        long lKey = 0;
        try
        {
            lKey = Long.parseLong(strKey);
        }
        catch(Exception e){}

        // newSellerID is a long, so concatenating it adds only digits and a sign; this filter
        // limits rows to items that seller supplies.
        String strSql = "select a.*,d.seller_name,d.seller_id from ct_item_master a,t_seller d,t_supplier_item e where e.seller_id= "+newSellerID+" and upper(a.WEB_VALID_STATUS)='Y' and a.item_id=e.item_id and e.seller_id = d.seller_id ";
        if(strKey!=null && strKey.length()>0)
        {
            strSql += "and (upper(a.item_code) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(a.item_name) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(a.chop_desc) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(d.seller_name) like '%"+escapeSql(strKey.toUpperCase())+"%' ";
            // Unlike the keyword-only constructor, the ID branch needs a positive number: key "0"
            // or "-5" parses but adds no item_id match here.
            if(lKey>0)
            {
                strSql += "or a.item_id = "+strKey+" ";
            }
            strSql += "or a.item_id in(select item_id from ct_item_property where upper(property_value) like '%"+escapeSql(strKey.toUpperCase())+"%')) ";
        }

        strSql += " order by a.item_name";
        // The count query starts with the same seller, status and join filters as the row query so
        // page totals agree.
        String strSqlCount = "select count(*) from ct_item_master a,t_seller d,t_supplier_item e where e.seller_id = "+newSellerID + " and upper(a.WEB_VALID_STATUS)='Y' and a.item_id=e.item_id and e.seller_id = d.seller_id ";
        if(strKey!=null && strKey.length()>0)
        {
            // The status and join conditions are appended again before the keyword group; ANDed
            // with identical conditions, they leave the count unchanged.
            strSqlCount += "  and upper(a.WEB_VALID_STATUS)='Y' and a.item_id=e.item_id and e.seller_id = d.seller_id and ";
            strSqlCount += "(upper(a.item_code) like '%"+escapeSql(strKey.toUpperCase()) + "%' or upper(a.item_name) like '%"+ escapeSql(strKey.toUpperCase()) + "%' or upper(a.chop_desc) like '%" + escapeSql(strKey.toUpperCase()) + "%' or upper(d.seller_name) like '%" + escapeSql(strKey.toUpperCase()) + "%' ";
            if(lKey>0)
            {
                strSqlCount += "or a.item_id = "+strKey + " ";
            }
           strSqlCount += "or a.item_id in(select item_id from ct_item_property where upper(property_value) like '%"+escapeSql(strKey.toUpperCase())+"%')) ";
        }
      super.init(strSql,strSqlCount,PageSize,PageNo);
      productKey=strKey;
    }

    /**
     * 转义SQL字符串常量中的单引号
     */
    private static String escapeSql(String s)
    {
        // Doubles each single quote so the keyword stays inside its quoted SQL literal, turning
        // O'K into O''K; null passes through as null. Percent and underscore are left as they are,
        // so they still act as LIKE wildcards.
        return s == null ? null : s.replace("'", "''");
    }

    /**
     * 得到产品品牌
     * @return 产品品牌
     */
    public String getBrand()
    {
        String strRet=null;
        try
        {
            // A null CHOP_DESC gives an empty string, while an exception from the cursor is
            // printed and leaves the result null, so callers can get either.
            if(mvarRs.getItem("CHOP_DESC")!=null)
                strRet=String.valueOf(mvarRs.getItem("CHOP_DESC"));
            else
                strRet="";
        }
        catch(Exception e)
        {
          System.out.println("Products2:getBrand"+e.getMessage());

        }
        return strRet;
    }

    /**
     * 得到产品的交货天数
     * @return 交货天数
     */
    public long getDeliveryDay()
    {
        long lngRet=0;
        try
        {
           // Any failure reading DELIVERY_DAYS is printed and yields 0, the same value a stored
           // zero would give.
           lngRet=mvarRs.getLong("DELIVERY_DAYS");
        }
        catch(Exception e)
        {
          System.out.println("Products2:getDeliveryDay"+e.getMessage());
        }
        return lngRet;
    }

    /**
      *最低供货量
      *return 返回最低订货量
      */
     public  long getMinQuty()
      {
       long lngRet=0;
       try
       {
         lngRet= mvarRs.getLong("Stock_Nadir");
       }
       catch(Exception e)
       {
         System.out.println("Products2:getMinQuty()"+e.getMessage());
       }
       return lngRet;
    }

        /**
         * 获取产品单价
         * @return 产品单价
         */
    public float getPrice()
    {
        float floRet=0;
        try
        {
            // The item is turned into text and parsed, so "12.5" gives 12.5f, while a non-numeric
            // value throws NumberFormatException, is printed, and yields 0.
            if(mvarRs.getItem("UNIT_PRICE")!=null)
                floRet=Float.parseFloat(String.valueOf(mvarRs.getItem("UNIT_PRICE")));
            else
            floRet=0;
        }
        catch(Exception e)
        {
          System.out.println("Products2:getPrice"+e.getMessage());
        }
        return floRet;
    }

    /**
     * 得到SKU
     * @return 产品SKU，long型 。
     */
    public long getProductID()
    {
        long lngRet=0;
        try
        {
            // ITEM_ID is parsed from its text form, so any text that is not a plain whole number
            // fails parseLong, is printed, and yields 0.
            if(mvarRs.getItem("ITEM_ID")!=null)
                lngRet=Long.parseLong(String.valueOf(mvarRs.getItem("ITEM_ID")));
            else
            lngRet=0;
        }
        catch(Exception e)
        {
          System.out.println("Product2:getProductID"+e.getMessage());
        }
        return lngRet;
    }

    /**
     * 获得关键字分页
     * @return 关键字
     */
    public String getProductKey()
    {
      return productKey;
    }

    /**
     * 核价模式
     * @return  A=自动， M=手工模式
     *
     */
    public String getProductMode()
    {
        String strRet=null;
        try
        {
            // Follows the same pattern as getBrand: null becomes an empty string, and an exception
            // leaves null.
            if(mvarRs.getItem("ITEM_MODE")!=null)
                strRet=String.valueOf(mvarRs.getItem("ITEM_MODE"));
            else
                strRet="";
        }
        catch(Exception e)
        {
          System.out.println("Products2:getProductMode"+e.getMessage());

        }
        return strRet;
    }

  /**
   * 获得产品的名称
   * @return 产品名称
   */
   public String getProductName()
   {
       String strRet=null;
       try
       {
           if(mvarRs.getItem("ITEM_NAME")!=null)
            strRet=String.valueOf(mvarRs.getItem("ITEM_NAME"));
          else
             strRet="";
       }
       catch(Exception e)
       {
          System.out.println("Products2:getProductName"+e.getMessage());
       }
       return strRet;
   }



   public String getProductState()
   {
      String strRet=null;
      try{
        // An empty NEW_FLAG is mapped to "0" before ProductState turns the code into a name. If
        // the flag is null, equals throws, the exception is swallowed without printing, and null
        // is returned.
        strRet= mvarRs.getString("NEW_FLAG");

	  if(strRet.equals(""))
	  {
		strRet="0";
	  }

        ProductState ps = new ProductState(strRet);
        strRet= ps.getStateName();

      }catch(Exception e){}
      return strRet;
   }

   /**
    * 包装数量
    * @return  返回包装数量
    */
   public long getMultiple()
   {
           long lRet=0;
           try{
                   // Failures are swallowed silently here, unlike the printing getters, and 0 is
                   // returned.
                   lRet=mvarRs.getLong("WRAP_QTY");
           }catch(Exception e){}
           return lRet;
   }

   /**
   *得到产品详细情况中的数量
   *@return  返回产品的数量
  */
  public  String getQuty()//存量限制
  {
           String strRet=null;
           try{
                   // Reads STOCK_NADIR as text, whereas getMinQuty reads Stock_Nadir as a long; on
                   // failure this returns null without printing.
                   strRet=mvarRs.getString("STOCK_NADIR");
           }catch(Exception e){}
           return strRet;
    }

 /**
   * 产品的详细描述
   * @return 产品的详细描述
   */
  public String getReference()
  {
      String strRet=null;
      try
      {
          strRet=mvarRs.getString("ITEM_SPEC");
      }
      catch(Exception e)
      {
        System.out.println("Products2:getReference"+e.getMessage());
      }
      return strRet;
   }

   /**
    * 得到供货商代号
    * @return 供货商代号，long型
    */
   public long getSellerID()
   {
        long lngRet=0;
        try
        {
            // Seller_ID comes from d.seller_id in the select list, which is the seller joined
            // through t_supplier_item.
            if(mvarRs.getItem("Seller_ID")!=null)
                lngRet=Long.parseLong(String.valueOf(mvarRs.getItem("Seller_ID")));
           else
              lngRet=0;
        }
        catch(Exception e)
        {
          System.out.println("Product2:getSellerID"+e.getMessage());
        }
        return lngRet;
   }

    /**
     * 得到产品供应商名称
     * @return 供应商名称
     */
    public String getSellerName()
    {
        String strRet=null;
        try
        {
            if(mvarRs.getItem("seller_name")!=null)
                strRet=String.valueOf(mvarRs.getItem("seller_name"));
            else
                strRet="";
        }
        catch(Exception e)
        {
          System.out.println("Products2:getSellerName"+e.getMessage());
        }
        return strRet;
    }

    /**
     * 得到标准计量单位
     * @return 标准计量单位
     */
    public String getStandUnit()
    {
        String strRet=null;
       try
       {
         // No null check here: String.valueOf on a null item yields the text "null" rather than
         // the empty string the other text getters return.
         strRet=String.valueOf(mvarRs.getItem("STAND_UNIT"));
       }
       catch(Exception e){}
        return strRet;
    }

    public String getState()
    {
        String strRet=null;
       try
       {
          // Applies the same mapping as getProductState: empty becomes "0" before the lookup, and
          // any exception returns null.
          strRet= mvarRs.getString("NEW_FLAG");
	  if(strRet.equals(""))
	  {
		strRet="0";
	  }

          ProductState ps = new ProductState(strRet);
          strRet= ps.getStateName();
       }
       catch(Exception e){}
        return strRet;
    }

   /**
    * 得到产品单位
    * @return 产品单位
    */
    public String getUnit()
    {
        // Always returns the fixed unit Kg whatever the row holds; getStandUnit reads the stored
        // unit.
        return "Kg";
    }

    /**
     * 搜索结果中未上线的产品。
     * @param strKey 搜索关键词
     * @param newBuyerID 买家编号
     * @param PageSize 分页大小
     * @param PageNo   当前页号
     */
    public void SearchNotOnline(String strKey,long newBuyerID,int PageSize,int PageNo)
    {
        // Excludes items listed with valid_flag Y for this buyer in t_tool_item_master through
        // item_id1. Unlike the constructors, there is no WEB_VALID_STATUS filter and no ordering,
        // and the keyword group is always added. strKey must therefore be non-null, because
        // toUpperCase would throw, and an empty key becomes like '%%', which matches every
        // non-null value.
        String strSql="select a.*,d.seller_name,d.seller_id from ct_item_master a,t_seller d,t_supplier_item e where a.item_id not in(select item_id1 from t_tool_item_master where upper(t_tool_item_master.valid_flag)='Y' and item_id1 is not null and Buyer_id="+newBuyerID +")" +
                " and  " +
                "a.item_id=e.item_id and e.seller_id = d.seller_id " +
                "and (upper(a.item_code) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(a.item_name) like '%"+escapeSql(strKey.toUpperCase()) +
                "%' or upper(a.chop_desc) like '%" + escapeSql(strKey.toUpperCase()) + "%' or upper(d.seller_name) like '%" + escapeSql(strKey.toUpperCase()) + "%' " +
                "or a.item_id in(select item_id from ct_item_property where upper(property_value) like '%"+escapeSql(strKey.toUpperCase())+"%'))";

        // The count query mirrors the row query's exclusion and keyword group so the paged total
        // matches.
        String strSqlCount="select count(*) from ct_item_master a,t_seller d,t_supplier_item e where a.item_id not in(select item_id1 from t_tool_item_master where upper(t_tool_item_master.valid_flag)='Y' and item_id1 is not null and Buyer_id="+newBuyerID +")" +
                " and " +
                "a.item_id=e.item_id and e.seller_id = d.seller_id " +
                "and (upper(a.item_code) like '%"+escapeSql(strKey.toUpperCase())+"%' or upper(a.item_name) like '%"+escapeSql(strKey.toUpperCase()) +
                "%' or upper(a.chop_desc) like '%" + escapeSql(strKey.toUpperCase()) + "%' or upper(d.seller_name) like '%" + escapeSql(strKey.toUpperCase()) + "%' " +
                "or a.item_id in(select item_id from ct_item_property where upper(property_value) like '%"+escapeSql(strKey.toUpperCase())+"%'))";

        // Passes both queries and the paging values to init, as the constructors do, then records
        // the keyword.
        super.init(strSql,strSqlCount,PageSize,PageNo);
        productKey=strKey;
    }
    public static void main(String[] args)
    {
        // Searches for key "3" with 10 rows per page, page 1; because the key is numeric, it also
        // matches item_id 3.
        Products2 pd2 = new Products2("3",10,1);
        do
        {
            // The do-while prints the current row before the first next() call, then advances
            // until next() returns false.
            System.out.println(pd2.getProductName());
        }while(pd2.next());
    }


}
