/*
 * Works out the unit price of an item for a seller. getPrice uses the buyer's level code: with no
 * level, or when no tier price applies, it falls back to the market price in ct_item_master, and
 * otherwise it takes the lowest matching price from t_price. Tool prices and a buyer's distributor
 * relation are looked up from their own tables. Each lookup opens its own connection.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.util.Debug;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Price{

   private long buyerID;
   private long sellerID;
   private long itemID;
   private long quantity;
   public String levelCode = null;

   /**
    * Sets buyerID for IsDistributor and leaves levelCode null, so getPrice on this object returns
    * the market price.
    */
   public Price(long buyerID  ,long sellerID, long itemID, long quantity){

     this.buyerID = buyerID;
     this.sellerID = sellerID;
     this.itemID = itemID;
     this.quantity = quantity;

   }

   /**
    * Leaves buyerID at 0; doUpdate in ManageShoppingCart prices its entries through this form.
    */
   public Price(long sellerID, String level, long itemID, long quantity){

     levelCode = level;
     this.sellerID = sellerID;
     this.itemID = itemID;
     this.quantity = quantity;

   }

   /**
    * Returns the unit price from ct_item_master, or 0 if the item has no row; any failure is
    * rethrown as EsuiteException.
    */
   public float getMarketPrice() throws Exception{

     String sql = " select unit_price  from  ct_item_master  " +
                    " where ITEM_ID=? " ;

     float price = 0;

     Connection conn = null;
     PreparedStatement preStmt = null;
     ResultSet rs = null;

     try{

       conn = DbConnectOdbc.getConnection();
       preStmt  = conn.prepareStatement(sql);

       preStmt.setLong(1,itemID);
       rs = preStmt.executeQuery();

       if(rs.next()){

         price = rs.getFloat("unit_price");

       }

       if(rs != null) rs.close();
       if(preStmt != null) preStmt.close();
       if(conn != null) conn.close();

       return price;


     }catch(Exception e){
        throw new EsuiteException(e.getMessage());

     }
  }

  /**
   * Logs and returns 0 instead of throwing when any lookup fails. For example, level "A" with tier
   * prices 10 and 8 returns 8, while with no tier row getValidPrice gives 0 and the market price
   * is returned.
   */
  public float getPrice(){
      float price = 0;
      String isDistributor = null;

      try{

        if(levelCode == null){
          price = getMarketPrice();
        }else if(getValidPrice() == 0){

          price = getMarketPrice();

       }else{

          price = getValidPrice();

       }

        return price;

      }catch(Exception err){
        Debug.print(err);
        return 0;

      }

  }

  /**
   * Same lookup as getMarketPrice, but against t_tool_item_master.
   */
  public float getToolPrice() throws Exception{

    String sql = " select unit_price  from  t_tool_item_master  " +
                     " where item_id=? " ;

    float price = 0;

    Connection conn = null;
    PreparedStatement preStmt = null;
    ResultSet rs = null;

    try{

        conn = DbConnectOdbc.getConnection();
        preStmt  = conn.prepareStatement(sql);

        preStmt.setLong(1,itemID);
        rs = preStmt.executeQuery();

        if(rs.next()){

          price = rs.getFloat("UNIT_PRICE");
        }


        if(rs != null) rs.close();
        if(preStmt != null) preStmt.close();
        if(conn != null) conn.close();

        return price;

      }catch(Exception e){
        throw new EsuiteException(e.getMessage());

      }

   }


  public float getValidPrice() throws Exception{

    // A tier applies when its level is the object's level or 'All', its minimum quantity is at
    // most the requested quantity, it has started and it has not finished; a null finish date
    // never expires. For example, quantity 50 matches a tier with minimum_qty 20 but not one with
    // 100.
    String sqlCmd = new StringBuffer().append("select units_price  from t_price  where item_id=")
            .append(itemID).append(" ")
            .append(" and seller_id=").append(sellerID).append(" ")
            .append(" and (level_code= ? or level_code = 'All') ")
            .append(" and minimum_qty<=").append(quantity).append(" ")
            .append(" and start_date<=sysdate ")
            .append(" ")
            .append(" and (finish_date IS null OR finish_date >= sysdate)")
            .toString();

    float price = 0;
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try{
      conn = DbConnectOdbc.getConnection();
      stmt = conn.prepareStatement(sqlCmd);
      // The level is bound as a parameter, while the numeric IDs and quantity are joined into the
      // text.
      stmt.setString(1,String.valueOf(levelCode));
      rs = stmt.executeQuery();

      // keep the lowest non-zero price found
      while(rs.next()){
           float price1 = rs.getFloat("units_price");

           // The first row seeds price and later rows replace it only when lower, so rows 10, 8
           // and 12 leave 8.
           if(price == 0){
              price = price1;
              continue;
           }else{
              if(price > price1){
                    price = price1;

              }
           }
      }


      if(rs != null) rs.close();
      if(stmt != null) stmt.close();
      if(conn != null) conn.close();

      return price;

    }catch(Exception e){
        throw new EsuiteException(e.getMessage());

     }


  }

 /**
  * Returns "yes" or "no" for the buyer and seller, decided by the last row's distributor_id. A
  * distributor_id equal to the seller gives "yes", another positive ID gives "no", and no row or
  * an ID of 0 or less gives "yes". For example, seller 5 with distributor 7 returns "no".
  */
 public String IsDistributor() throws Exception{

   long distributorID  = 0 ;
   Connection conn = null;
   PreparedStatement preStmt = null;
   ResultSet rs = null;
   String distributor = null;

   String sql = "select * from t_buyer_distributor " +
                " where  buyer_id=? and  seller_id=?";

   try{
     conn = DbConnectOdbc.getConnection();
     preStmt  = conn.prepareStatement(sql);

     preStmt.setLong(1,buyerID);
     preStmt.setLong(2,sellerID);

     rs = preStmt.executeQuery();

     while(rs.next()){

       distributorID = rs.getLong("distributor_id");

     }

     if(distributorID != sellerID){
        distributor = "no";

    }else{
        distributor = "yes";

    }

     if(distributorID <= 0){
        distributor = "yes";
    }

     if(rs != null) rs.close();
     if(preStmt != null) preStmt.close();

     return distributor;

    }catch(Exception e){
      throw new EsuiteException(e.getMessage());

    }finally{
        try {
          if(conn != null) conn.close();

        } catch (SQLException err){


        }
  }

}


}
