/*
 * Turns seller search criteria into two SQL statements over t_seller, one listing rows and one
 * counting them. Both go to the inherited init together with the page size and page number, and
 * the SellerBase accessors then read the resulting rows. Each method appends the same WHERE text
 * to both statements so the count matches the listed rows. search and searchByName also keep the
 * entered terms for redisplay through the two getters.
 */
package com.lansalio.sysadmin;

public class SellerAction extends SellerBase{
    private String searchName ="";
    private String searchCode ="";

    public String getSearchSellerCode(){
        return this.searchCode;
    }
    public String getSearchSellerName(){
        return this.searchName;
    }

    /**
     * The code must match exactly. The name matches as a case-insensitive substring because both
     * sides are upper-cased. A null or empty criterion adds no condition, so with both empty every
     * seller is listed. For code "A1" and name "o'b" the filter becomes where SELLER_CODE = 'A1'
     * And upper(Seller_Name) like '%O''B%'.
     */
    public void search(String newSellerName,String newSellerCode,int newPageSize,int newPageNo){
        String strSql = "Select * from t_seller ";
        String strSqlCount = "Select count(*) from t_seller ";

        // Tracks whether any condition has been added yet: the first one gets Where and a later
        // one gets And.
        boolean initial  = true;
        if(newSellerCode !=null && newSellerCode.length() >0){
            String strCode = "'" + newSellerCode.replace("'", "''") + "'";
            strSql  = strSql + "where SELLER_CODE = " + strCode;
            strSqlCount  = strSqlCount + "where SELLER_CODE = " + strCode;
            initial = false;
        }

        if(newSellerName !=null && newSellerName .length() >0){
            if(initial){
                strSql  = strSql + " Where ";
                strSqlCount  = strSqlCount + " Where ";
            }else{
                strSql  = strSql + " And ";
                strSqlCount  = strSqlCount + " And ";
            }
            // quotes are doubled so the name stays inside the SQL string literal
            strSql  = strSql + " upper(Seller_Name) like '%"  +newSellerName.toUpperCase().replace("'", "''") + "%' ";
            strSqlCount  = strSqlCount + " upper(Seller_Name) like '%"  +newSellerName.toUpperCase().replace("'", "''") + "%' ";
        }
        super.init(strSql,strSqlCount,newPageSize,newPageNo);
        // Stored after init exactly as given, so a null term stays null here.
        this.searchName  = newSellerName;
        this.searchCode  = newSellerCode;
    }

    /**
     * Input that is null or not numeric falls back to 0, so the list holds only rows with buyer_id
     * 1 or 0. Input "42" gives buyer_id=1 or buyer_id=42.
     */
    public void searchByBuyer( String newBuyerID ,int newPageSize,int newPageNo){
        // only a numeric id goes into the SQL text
        long lngBuyerID = 0;
        try{
            lngBuyerID = Long.parseLong(newBuyerID);
        }catch(Exception e){}
        String strSql      = "Select * from t_seller where buyer_id=1 or buyer_id=" + lngBuyerID;
        String strSqlCount = "Select count(*) from t_seller where buyer_id=1 or buyer_id=" + lngBuyerID ;
        super.init(strSql,strSqlCount,newPageSize,newPageNo);
    }

    public void searchByName(String newSellerName,int newPageSize,int newPageNo){
        String strSql = "Select * from t_seller ";
        String strSqlCount = "Select count(*) from t_seller ";
        if(newSellerName !=null && newSellerName .length() >0){
            // quotes are doubled so the name stays inside the SQL string literal
            strSql  = strSql + " Where upper(Seller_Name) like '%"  +newSellerName.toUpperCase().replace("'", "''") + "%' ";
            strSqlCount  = strSqlCount + " Where upper(Seller_Name) like '%"  +newSellerName.toUpperCase().replace("'", "''") + "%' ";
        }
        super.init(strSql,strSqlCount,newPageSize,newPageNo);
        // searchCode keeps whatever an earlier search stored.
        this.searchName  = newSellerName;
    }
}
