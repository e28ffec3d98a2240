/*
 * Builds a keyword product search for one buyer as a two-branch UNION query plus a matching count
 * query, and passes both, with page size and page number, to the inherited init; the getters then
 * read columns from the current row of mvarRs. The first branch joins catalogue items linked to
 * the buyer through t_tool_item_master rows whose valid_flag is Y, and matches the keyword against
 * item code, name, CHOP_DESC, seller name or any property value. The second branch takes the
 * buyer's own t_tool_item_master rows with mkp_valid 'N' and matches code, name and CHOP_DESC.
 * Most getters print a message and return a default when a read fails.
 */
package com.lansalio.esuite.product;

public class Products4 extends Products3 
{

    /**
     * Keyword exactly as the caller gave it, before quote doubling; returned by getProductKey.
     */
    private String productKey;
    /**
     * Buyer ID string as passed to the constructor, untrimmed; getPricePolicy parses it again with
     * Long.parseLong.
     */
    private String buyerID;
    /**
     * Builds no query; call searchForStock before reading rows.
     */
    public Products4()
    {
    	
    }
    /**
     * Both newBuyerID and newKey must be non-null, since trim and replace are called on them;
     * newPageSize and newPageNo go unchanged to init.
     */
    public Products4(String newBuyerID,String newKey,int newPageSize,int newPageNo){
        
         String strSql  = null;
         String strSqlCount = null;
         // 关键字中的单引号转义后再拼入SQL
         String strKey = newKey.replace("'", "''");
         
         // The fields are set from the raw arguments before the buyer ID is normalised below, so
         // buyerID keeps the caller's spelling.
         productKey = newKey;
         buyerID = newBuyerID;
         // Parsing and printing again turns " 0042 " into "42" and throws NumberFormatException
         // for a non-numeric ID, so only a plain number is spliced into the SQL.
         newBuyerID = String.valueOf(Long.parseLong(newBuyerID.trim()));

// Each LIKE pattern wraps the escaped, upper-cased key in %, e.g. key o'neil gives '%O''NEIL%'.
// The left join to t_inventory_main keeps items that have no inventory row. The second branch
// selects the literal '--' as web_valid_status and takes seller and mkp_valid from a's own
// columns, so both branches return the same column list in the same order, as UNION needs. UNION
// also drops duplicate rows.
strSql =  new StringBuffer().append("select a.Item_name,a.stock_nadir,a.unit_price,a.stand_unit,a.CHOP_DESC,a.NEW_FLAG,a.web_valid_status,a.delivery_days,a.type_id,d.seller_name,d.seller_id,f.mkp_valid,f.item_id,f.item_id1,b.on_hand from ct_item_master a,t_seller d,t_supplier_item e,t_tool_item_master f left join t_inventory_main b on f.item_id=b.item_id where f.buyer_id=").append(newBuyerID).append(" and upper(f.valid_flag)='Y' and  f.item_id1=a.item_id and  ").append("a.item_id=e.item_id and e.seller_id = d.seller_id ").append("and (upper(a.item_code) like '%").append(strKey.toUpperCase()).append("%' or upper(a.item_name) like '%").append(strKey.toUpperCase() ).append("%' or upper(a.chop_desc) like '%").append(strKey.toUpperCase() ).append("%' or upper(d.seller_name) like '%").append(strKey.toUpperCase()).append("%' ").append("or a.item_id in(select item_id from ct_item_property where upper(property_value) like '%").append(strKey.toUpperCase()).append("%'))").append(" union ").append("select a.Item_name,a.stock_nadir,a.unit_price,a.stand_unit,a.CHOP_DESC,a.NEW_FLAG,").append("'--' as web_valid_status,a.delivery_days,a.type_id,d.seller_name,d.seller_id,a.mkp_valid,a.item_id,a.item_id1,b.on_hand ").append(" from t_tool_item_master a left join t_inventory_main b on a.item_id=b.item_id left join t_seller d").append(" on a.default_supplier=d.seller_id").append(" where a.mkp_valid='N' and a.buyer_id=").append(newBuyerID).append("  and (upper(a.item_code) like '%").append(strKey.toUpperCase()).append("%' or upper(a.item_name) like '%").append(strKey.toUpperCase() ).append("%' or upper(a.chop_desc) like '%").append(strKey.toUpperCase()).append("%')").toString();
// Wraps the same UNION in a subquery so count(*) counts the rows left after duplicates are
// dropped; keep its WHERE clauses in step with the main query or paging totals will not match the
// rows shown.
strSqlCount = new StringBuffer().append("select count(*) from (select a.Item_name,a.stock_nadir,a.unit_price,a.stand_unit,a.CHOP_DESC,a.NEW_FLAG,a.web_valid_status,a.delivery_days,d.seller_name,d.seller_id,f.mkp_valid,f.item_id,f.item_id1,b.on_hand from ct_item_master a,t_seller d,t_supplier_item e,t_tool_item_master f left join t_inventory_main b on f.item_id=b.item_id where f.buyer_id=").append(newBuyerID).append(" and upper(f.valid_flag)='Y' and  f.item_id1=a.item_id and  ").append("a.item_id=e.item_id and e.seller_id = d.seller_id ").append("and (upper(a.item_code) like '%").append(strKey.toUpperCase()).append("%' or upper(a.item_name) like '%").append(strKey.toUpperCase() ).append("%' or upper(a.chop_desc) like '%").append(strKey.toUpperCase() ).append("%' or upper(d.seller_name) like '%").append(strKey.toUpperCase()).append("%' ").append("or a.item_id in(select item_id from ct_item_property where upper(property_value) like '%").append(strKey.toUpperCase()).append("%'))").append(" union ").append("select a.Item_name,a.stock_nadir,a.unit_price,a.stand_unit,a.CHOP_DESC,'--' as web_valid_status,").append("a.NEW_FLAG,a.delivery_days,d.seller_name,d.seller_id,a.mkp_valid,a.item_id,a.item_id1,b.on_hand ").append(" from t_tool_item_master a left join t_inventory_main b on a.item_id=b.item_id left join t_seller d").append(" on a.default_supplier=d.seller_id").append(" where a.mkp_valid='N' and a.buyer_id=").append(newBuyerID).append("  and (upper(a.item_code) like '%").append(strKey.toUpperCase()).append("%' or upper(a.item_name) like '%").append(strKey.toUpperCase() ).append("%' or upper(a.chop_desc) like '%").append(strKey.toUpperCase()).append("%')").append(")").toString();
                         init(strSql,strSqlCount,newPageSize,newPageNo);
    }
    
    /**
     * Delivery_Days of the current row, or 0 if the read throws.
     */
    public int getDeliveryDays()
    {
    	int intRet=0;
    	try{
    		intRet=mvarRs.getInt("Delivery_Days");
    	}catch(Exception e)
    	{
    		System.out.println(new StringBuffer().append("Product4:getDeliveryDays").append(e.getMessage()).toString());
    	}
    	return intRet;
    }
    /**
     * Item_ID1 is the catalogue item ID; in the first branch it equals ct_item_master.item_id
     * through f.item_id1=a.item_id. Returns 0 on a failed read.
     */
    public long getMkpProductID()
    {
    	long lngRet=0;
    	try{
    		lngRet=mvarRs.getLong("Item_ID1");
    	}catch(Exception e)
    	{
    		System.out.println(new StringBuffer().append("Product4:getMkpProductID").append(e.getMessage()).toString());
    	}
    	return lngRet;
    }
    /**
     * Stock on hand from t_inventory_main for the current row, or 0 if the read throws.
     */
    public long getOnHand()
    {
    	long lngRet=0;
    	try{
    		lngRet=mvarRs.getLong("on_hand");
    	}catch(Exception e)
    	{
    		System.out.println(new StringBuffer().append("Product4:getOnHand").append(e.getMessage()).toString());
    	}
    	return lngRet;
    }
    /**
     * Maps mkp_valid to a display word: "y", " Y " or "Y" give "Yes", and any other non-null value
     * gives "No". A null column makes trim throw, and the catch then returns null.
     */
    public String getOnline()
    {
    	String strRet=null;
    	try{
    		strRet=mvarRs.getString("mkp_valid");
    		if(strRet.trim().toUpperCase().equals("Y"))
    		{
    			strRet="Yes";
    		}else
    		{
    			strRet="No";
    		}
    	}catch(Exception e)
    	{
    		System.out.println(new StringBuffer().append("Product4:getOnline").append(e.getMessage()).toString());
    	}
    	return strRet;
    }
    /**
     * Runs a fresh ProductPrices search on each call, for the stored buyer and the current row's
     * getProductID, and reports whether it found at least one price row. Any exception, including
     * a buyer ID that does not parse, yields false without a message.
     */
    public boolean getPricePolicy()
    {
    	
        boolean blnRet = false;
        try
        {
        ProductPrices pps=null;
        pps=new ProductPrices();
        pps.searchPrice(Long.parseLong(buyerID),getProductID());
        if(pps.getRecordCount()==0)
        {
        	blnRet=false;
        }else
        {
        	blnRet=true;
        }
        }catch(Exception e){}
    	return blnRet;
    }
    public String getProductKey()
    {
    	return this.productKey;
    }
    /**
     * Delegates to the inherited getState and returns null, after printing, if that throws.
     */
    public String getProductState()
    {
    	String strRet=null;
    	try{	
    		strRet=super.getState();
    	}catch(Exception e)
    	{
    		System.out.println(new StringBuffer().append("Product4:getProductState").append(e.getMessage()).toString());
    	}
    	return strRet;
    }
    /**
     * Seller_Name comes from t_seller via e.seller_id in the first branch and via default_supplier
     * in the second; returns null if the read throws.
     */
    public String getSellerName()
    {
    	String strRet=null;
    	try{
    		strRet=String.valueOf(mvarRs.getItem("Seller_Name"));
    	}catch(Exception e)
    	{
    		System.out.println(new StringBuffer().append("Product4:getSellerName").append(e.getMessage()).toString());
    	}
    	return strRet;
    }
    
    /**
     * A stored status of "1" is shown as "--", the same text the second query branch already
     * supplies; other values are returned unchanged, and a null column ends in the catch with
     * null.
     */
    public String getValid()
    {
        String strRet=null;
        try{
            strRet=mvarRs.getString("web_valid_status");
            if(strRet.equals("1"))
            {
                strRet="--";
            }
        }catch(Exception e)
        {
             System.out.println(new StringBuffer().append("Product4:getValid").append(e.getMessage()).toString()); 
        }
        return strRet;
    }
    /**
     * Replaces the current search with one limited to items that have an inventory row, since both
     * branches inner-join t_inventory_main. Unlike the constructor it updates productKey but not
     * buyerID, so getPricePolicy keeps using the buyer given at construction.
     */
    public void searchForStock(String newBuyerID,String newKey,int newPageSize,int newPageNo){
         // Normalised first, as in the constructor: surrounding spaces and leading zeros are
         // dropped, and a non-numeric ID throws before any SQL is built.
         newBuyerID = String.valueOf(Long.parseLong(newBuyerID.trim()));
        
         String strSql  = null;
         String strSqlCount = null;
         // 关键字中的单引号转义后再拼入SQL
         String strKey = newKey.replace("'", "''");
         
         productKey = newKey;

         // This select list has no stand_unit, web_valid_status or type_id, and the first branch
         // does not filter on valid_flag; the second branch reaches the seller through an inner
         // join on default_supplier, so items without a matching seller are left out.
         strSql = new StringBuffer().append("select a.Item_name,a.stock_nadir,a.unit_price,a.CHOP_DESC,a.NEW_FLAG,a.delivery_days,d.seller_name,d.seller_id,f.mkp_valid,f.item_id,f.item_id1,g.on_hand from ct_item_master a,t_seller d,t_supplier_item e,t_tool_item_master f,t_inventory_main g where f.buyer_id=").append(newBuyerID).append(" and f.item_id1=a.item_id and  ").append("a.item_id=e.item_id and e.seller_id = d.seller_id and g.item_id=f.item_id ").append("and (upper(a.item_code) like '%").append(strKey.toUpperCase()).append("%' or upper(a.item_name) like '%").append(strKey.toUpperCase() ).append("%' or upper(a.chop_desc) like '%").append(strKey.toUpperCase() ).append("%' or upper(d.seller_name) like '%").append(strKey.toUpperCase()).append("%' ").append("or a.item_id in(select item_id from ct_item_property where upper(property_value) like '%").append(strKey.toUpperCase()).append("%'))").append(" union ").append("select a.Item_name,a.stock_nadir,a.unit_price,a.CHOP_DESC,a.NEW_FLAG,").append("a.delivery_days,d.seller_name,d.seller_id,a.mkp_valid,a.item_id,a.item_id1,b.on_hand ").append(" from t_tool_item_master a,t_inventory_main b,t_seller d ").append(" where a.mkp_valid='N' and a.default_supplier=d.seller_id and b.item_id=a.item_id").append(" and a.buyer_id=").append(newBuyerID).append("and (upper(a.item_code) like '%").append(strKey.toUpperCase()).append("%' or upper(a.item_name) like '%").append(strKey.toUpperCase() ).append("%' or upper(a.chop_desc) like '%").append(strKey.toUpperCase() ).append("%')").toString();
         // The count subquery leaves out the on_hand column but otherwise repeats both branches'
         // joins and filters, so it counts the same rows as the search.
         strSqlCount= new StringBuffer().append("select count(*) from (select a.Item_name,a.stock_nadir,a.unit_price,a.CHOP_DESC,a.NEW_FLAG,a.delivery_days,d.seller_name,d.seller_id,f.mkp_valid,f.item_id,f.item_id1 from ct_item_master a,t_seller d,t_supplier_item e,t_tool_item_master f,t_inventory_main g where f.buyer_id=").append(newBuyerID).append(" and f.item_id1=a.item_id and  ").append("a.item_id=e.item_id and e.seller_id = d.seller_id and g.item_id=f.item_id ").append("and (upper(a.item_code) like '%").append(strKey.toUpperCase()).append("%' or upper(a.item_name) like '%").append(strKey.toUpperCase() ).append("%' or upper(a.chop_desc) like '%").append(strKey.toUpperCase() ).append("%' or upper(d.seller_name) like '%").append(strKey.toUpperCase()).append("%' ").append("or a.item_id in(select item_id from ct_item_property where upper(property_value) like '%").append(strKey.toUpperCase()).append("%'))").append(" union ").append("select a.Item_name,a.stock_nadir,a.unit_price,a.CHOP_DESC,a.NEW_FLAG,").append("a.delivery_days,d.seller_name,d.seller_id,a.mkp_valid,a.item_id,a.item_id1 ").append(" from t_tool_item_master a,t_inventory_main b,t_seller d ").append(" where a.mkp_valid='N' and a.default_supplier=d.seller_id and b.item_id=a.item_id").append(" and a.buyer_id=").append(newBuyerID).append("and (upper(a.item_code) like '%").append(strKey.toUpperCase()).append("%' or upper(a.item_name) like '%").append(strKey.toUpperCase() ).append("%' or upper(a.chop_desc) like '%").append(strKey.toUpperCase() ).append("%')").append(")").toString();
         // Hands the new statements to init, which replaces whatever the constructor or an earlier
         // call set up.
         init(strSql,strSqlCount,newPageSize,newPageNo);
    }




}
