/*
 * Builds buyer list queries and passes each row query, together with a count query carrying the
 * same conditions, to the inherited init, with page size and number for the name searches. Name
 * searches match an upper-cased substring of Name and remember the name searched; the code filter
 * matches Buyer_Code exactly. Distributor searches list the buyers that a seller has placed on one
 * of its levels marked resale = 'Y'.
 */
package com.lansalio.sysadmin;

public class BuyerAction extends  BuyerBase {

    /**
     * searchName holds the name passed to the last searchByName call, null included; both start
     * empty.
     */
    private String searchName = "";
    private String searchCode = "";

    public String getSearchBuyerCode(){
        return searchCode;
    }
    public String getSearchBuyerName(){
        return searchName;
    }

    /**
     * A null or empty name adds no WHERE clause, so every buyer is listed; "ab" adds upper(Name)
     * like '%AB%' to both queries, so the count matches the rows paged through.
     */
    public void searchByName( String newBuyerName, int newPageSize, int newPageNo){
        String strSql = "Select * from t_Buyer ";
        String strSqlCount = "Select count(*) from t_Buyer ";
        if( newBuyerName != null && newBuyerName.length()>0){
            // quotes are doubled so the name stays inside the SQL literal
            String escapedName = newBuyerName.toUpperCase().replace("'", "''");
            strSql = strSql + " Where upper(Name) like '%" + escapedName + "%'";
            strSqlCount = strSqlCount + " Where upper(Name) like '%" + escapedName + "%'";
        }
        init(strSql, strSqlCount,newPageSize, newPageNo);
        searchName = newBuyerName;
    }

    /**
     * bMore records whether the name filter already opened a WHERE clause, so the code filter
     * joins with And; name "ab" and code " X1 " give upper(Name) like '%AB%' And Buyer_Code =
     * 'X1'.
     */
    public void searchByName( String newBuyerName,String newBuyerCode, int newPageSize, int newPageNo){
        String strSql = "Select * from t_Buyer ";
        String strSqlCount = "Select count(*) from t_Buyer";
        boolean bMore = false;

        if( newBuyerName != null && newBuyerName.length()>0){
            // quotes are doubled so the name stays inside the SQL literal
            String escapedName = newBuyerName.toUpperCase().replace("'", "''");
            strSql = strSql + " Where upper(Name) like '%" + escapedName + "%'";
            strSqlCount = strSqlCount + " Where upper(Name) like '%" + escapedName + "%'";
            bMore = true;
        }
        if( newBuyerCode != null && newBuyerCode.length()>0){
            if (! bMore){
                strSql = strSql + " Where ";
                strSqlCount = strSqlCount + " Where ";
            }else{
                strSql = strSql + " And ";
                strSqlCount = strSqlCount + " And ";
            }
            // The code is trimmed and its quotes are doubled but its case is kept, unlike the
            // upper-cased name match.
            String buyerCode = "'" + newBuyerCode.trim().replace("'", "''") + "'";
            strSql = strSql + " Buyer_Code = " + buyerCode;
            strSqlCount = strSqlCount + " Buyer_Code = " + buyerCode;
        }
        init(strSql, strSqlCount,newPageSize, newPageNo);
        // Only the name is remembered; the code searched is not stored.
        searchName = newBuyerName;
    }

    /**
     * Joins t_buyer_type to t_buyer on buyer_id for one seller and keeps buyers whose level_code
     * that seller defined with resale = 'Y'; it calls init without page size or number.
     */
    public void searchDistributer(long newSellerID){

        String strSql = "select b.* from t_buyer_type a,t_buyer b where "+
                "a.buyer_id=b.buyer_id and a.seller_id="+ newSellerID
                +" and a.level_code in "+
                "( select level_code from t_level_define where seller_id ="+ newSellerID+" and resale = 'Y')";
        String strSqlCount = "select count(*) from t_buyer_type a,t_buyer b where "+
                "a.buyer_id=b.buyer_id and a.seller_id="+ newSellerID
                +" and a.level_code in "+
                "( select level_code from t_level_define where seller_id ="+ newSellerID+" and resale = 'Y')";


        init(strSql, strSqlCount);
    }

    /**
     * Same selection as the one-argument version, but it also drops buyers who already appear in
     * t_porder for the given porder_id.
     */
    public void searchDistributer(long newSellerID,long newPorderID){

        String strSql = "select b.* from t_buyer_type a,t_buyer b where "+
                "a.buyer_id=b.buyer_id and a.seller_id="+ newSellerID
                +" and a.level_code in "+
                "( select level_code from t_level_define where seller_id ="+newSellerID+" and resale = 'Y')" +
                " and b.buyer_id not in(select buyer_id from t_porder where porder_id="+newPorderID+")";

        String strSqlCount = "select count(*) from t_buyer_type a,t_buyer b where "+
                "a.buyer_id=b.buyer_id and a.seller_id="+ newSellerID
                +" and a.level_code in "+
                "( select level_code from t_level_define where seller_id ="+newSellerID+" and resale = 'Y')" +
                " and b.buyer_id not in(select buyer_id from t_porder where porder_id="+newPorderID+")";


        init(strSql, strSqlCount);
    }

}
