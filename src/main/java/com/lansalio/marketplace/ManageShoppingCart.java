/*
 * Keeps one user's shopping cart as an in-memory table of ProductItem entries and moves it to and
 * from the t_shopping table. Callers load entries with fillShoppingcart or iniModifyData, then
 * persist them with save or doUpdate. The index-based getters that those methods use walk the
 * table's enumeration afresh on each call, so positions stay fixed only while the table is left
 * unchanged. userID scopes the user-bound delete, update and lookup queries, while buyerID is
 * written on insert and used to find the seller's level code for pricing. isInShoppingCart caches
 * the user's stored item IDs in an array, and save marks that cache stale so the next lookup reads
 * the database again.
 */
package com.lansalio.marketplace;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.util.Debug;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ManageShoppingCart{

  /**
   * The user-scoped deletes, updates and lookups bind this value.
   */
  private long userID;
  public long buyerID;
  /**
   * Maps a key string to its ProductItem; the fill methods key by item ID and iniModifyData by
   * cart ID, so a second entry with the same key replaces the first.
   */
  private Hashtable hashCart;
  public String levelCode;

  /**
   * One cart line; -1 in the ID, quantity and delivery fields and null in the references mark
   * values that no fill method set.
   */
  class ProductItem{
    public long itemID;
    public long quantity;
    public long sellerID;
    public Date desire_date;
    public float price;
    public String unitCode;
    public int deliv_date;
    public long PCartID;
    public String remark;
    public ProductItem(){
      itemID = -1;
      quantity = -1;
      sellerID = -1;
      desire_date = null;
      price = 0;
      unitCode = null;
      deliv_date = -1;
      PCartID = -1;
    }
  }

   public ManageShoppingCart(long userID,long bID){

     buyerID=0;
     hashCart = null;

     this.userID = userID;
     buyerID = bID;
     hashCart = new Hashtable();

  }


 /**
  * Deletes every listed PCART_ID in one transaction and returns false if any step fails, after
  * trying a rollback. Each element must parse as a long, so "12" works while "x" throws
  * NumberFormatException; that exception lands in the catch and undoes the earlier deletes. An
  * empty array commits nothing and returns true. Unlike the single-ID overload, rows are matched
  * by cart ID alone, not by user.
  */
 public boolean doDelete(String pCartID[]){
   boolean bIsDeleted = true;
   Connection conn = null;
   PreparedStatement preStmt = null;
   try{

       String sql = "Delete t_shopping " +
                    " where pcart_ID=?" ;

       conn = DbConnectOdbc.getConnection();
       preStmt  = conn.prepareStatement(sql);
       // Autocommit is off so the deletes in the loop stand or fall together at the commit below.
       conn.setAutoCommit(false);

       for(int i=0 ; i<pCartID.length; i++) {

         preStmt.setLong(1,Long.parseLong(pCartID[i]));
         preStmt.execute();

       }
       preStmt.close();

       conn.commit();


  }catch(Exception e){
    bIsDeleted = false;
     try{
        conn.rollback();

       }catch(SQLException err){

     }

  }finally{
     try{
          if(preStmt != null) preStmt.close();
          if(conn != null) conn.close();

     }catch(SQLException err){

     }
  }
  return bIsDeleted;

 }

  /**
   * Adds or replaces the entry for lItemID with every field except PCartID, which stays -1; the
   * key is the decimal string of the ID, so 42 becomes "42".
   */
  public void fillShoppingcart(long lItemID,long quantity,int deliv_date,long sellerID,String unitCode,float price, Date desireDate,String remark){

    ProductItem sci = new ProductItem();
    sci.itemID = lItemID;
    sci.quantity = quantity;
    sci.deliv_date = deliv_date;
    sci.sellerID = sellerID;
    sci.unitCode = unitCode;
    sci.desire_date = desireDate;
    sci.price = price;
    sci.remark = remark;

    String itemID = String.valueOf(lItemID);
    hashCart.put(itemID,sci);

  }



 /**
  * Returns the delivery date of the entry at position index in enumeration order. The walk skips
  * index elements and takes the next one, so index 2 in a three-entry cart skips two and returns
  * the third. An index at or past getRecordCount() leaves product null, and the field read then
  * throws NullPointerException. The other index getters follow the same walk.
  */
 public int getDelivDate(int index ){

    int i = 0;
    ProductItem product = null;

    Enumeration enumeration =  hashCart.elements();
    while(enumeration.hasMoreElements()){

      if(i==index ){
         product = (ProductItem)enumeration.nextElement();
         break;

      }else{

         enumeration.nextElement();
         i++;
      }
   }
      return product.deliv_date;

  }


 /**
  * Same positional walk as getDelivDate; returns null when the entry was filled without a desire
  * date.
  */
 public Date getDesireDate(int index ){

  int i = 0;
    ProductItem product = null;

    Enumeration enumeration =  hashCart.elements();
    while(enumeration.hasMoreElements()){

      if(i==index ){
         product = (ProductItem)enumeration.nextElement();
         break;

      }else{

         enumeration.nextElement();
         i++;
      }
   }
    return product.desire_date;

  }




   public long getItemID(int index ){

     int i = 0;
    ProductItem product = null;

    Enumeration enumeration =  hashCart.elements();
    while(enumeration.hasMoreElements()){

      if(i==index ){
         product = (ProductItem)enumeration.nextElement();
         break;

      }else{

         enumeration.nextElement();
         i++;
      }
   }
    return product.itemID;

  }


   /**
    * Same positional walk; the cart ID is -1 unless the entry came from the six-argument
    * fillShoppingcart or from iniModifyData.
    */
   public long getPCartID(int index ){

    int i = 0;
    ProductItem product = null;

    Enumeration enumeration =  hashCart.elements();
    while(enumeration.hasMoreElements()){

      if(i==index ){
         product = (ProductItem)enumeration.nextElement();
         break;

      }else{

         enumeration.nextElement();
         i++;
      }
   }
      return product.PCartID;


  }


  /**
   * Same positional walk; returns 0 for entries whose fill method sets no price.
   */
  public float getPrice(int index ){

    int i = 0;
    ProductItem product = null;

    Enumeration enumeration =  hashCart.elements();
    while(enumeration.hasMoreElements()){

      if(i==index ){
         product = (ProductItem)enumeration.nextElement();
         break;

      }else{

         enumeration.nextElement();
         i++;
      }
   }
      return product.price;


  }

   public String getRemark(int index ){

     int i = 0;
    ProductItem product = null;

    Enumeration enumeration =  hashCart.elements();
    while(enumeration.hasMoreElements()){

      if(i==index ){
         product = (ProductItem)enumeration.nextElement();
         break;

      }else{

         enumeration.nextElement();
         i++;
      }
   }
      return product.remark;
  }


   public long getQuantity(int index ){

     int i = 0;
     ProductItem product = null;

     Enumeration enumeration =  hashCart.elements();
     while(enumeration.hasMoreElements()){

      if(i==index ){
         product = (ProductItem)enumeration.nextElement();
         break;

      }else{

         enumeration.nextElement();
         i++;
      }
   }
      return product.quantity;


  }


   /**
    * Upper bound for the index getters; save and doUpdate loop from 0 up to this count.
    */
   public int getRecordCount(){

    return hashCart.size();

  }



   public long getSellerID(int index ){

    int i = 0;
    ProductItem product = null;

    Enumeration enumeration =  hashCart.elements();
    while(enumeration.hasMoreElements()){

      if(i==index ){
         product = (ProductItem)enumeration.nextElement();
         break;

      }else{

         enumeration.nextElement();
         i++;
      }
   }
      return product.sellerID;

   }


   public String getUnitcode(int index ){

     int i = 0;
    ProductItem product = null;

    Enumeration enumeration =  hashCart.elements();
    while(enumeration.hasMoreElements()){

      if(i==index ){
         product = (ProductItem)enumeration.nextElement();
         break;

      }else{

         enumeration.nextElement();
         i++;
      }
   }
      return product.unitCode;

   }

  /**
   * Compares each key with the given string, so it finds an entry only under the key form it was
   * stored with: an item ID for the fill methods, a cart ID for iniModifyData. A null argument
   * never matches and gives false.
   */
  public boolean isInCart(String itemID){

     Enumeration enuKeys = hashCart.keys();
     while(enuKeys.hasMoreElements()){

       if(enuKeys.nextElement().equals(itemID)){
          return true;

       }
     }
     return false;

  }

  /**
   * Inserts one t_shopping row per cart entry inside a single transaction. Each row gets a fresh
   * PCART_ID from the sequence, the current date as PUR_DATE and VALID_FLAG 'Y'. Any failure is
   * logged and rethrown as EsuiteException.
   */
  public boolean save() throws EsuiteException{
     boolean bIsSaved = true;
     boolean bExisting = false;
     boolean ret = false;
     Connection conn = null;
     PreparedStatement preStmt = null;
     try{


       String sql = " Insert into t_shopping " +
                 " (  PCART_ID,      USERID,        BUYER_ID,      ITEM_ID,       PUR_NUMBER,    " +
                 " DELIVE_DATE,   SELLER_ID,     UNIT_CODE,     PUR_DATE,      PRICE,        VALID_FLAG  " +
                 " )   ";
       String values = " values(?,?,?,?,?,"+
                        "?,?,?,?,?,'Y') ";

       sql = sql + values;

       conn = DbConnectOdbc.getConnection();
       preStmt = conn.prepareStatement(sql);
       conn.setAutoCommit(false);

       // The inserts change what the user has stored, so the cached item list is marked stale and
       // isInShoppingCart reloads it on its next call.
       this.isInShoppingCartUserID = -1;

       for(int i = 0 ; i < this.getRecordCount();i++){

         if(bExisting){
          ret = true;
          break;
         }

         // A new sequence value is drawn for each row rather than one per batch, so the inserted
         // rows get distinct PCART_IDs.
         long cartID = SequenceID.getNextVal1("T_SHOPPING.PCART_ID");
         long itemID = this.getItemID(i);
         long sellerID = this.getSellerID(i);

         int k=1;
         preStmt.setLong(k++,cartID);
         preStmt.setLong(k++,userID);
         preStmt.setLong(k++,buyerID);
         preStmt.setLong(k++,this.getItemID(i));
         preStmt.setLong(k++,this.getQuantity(i));
         preStmt.setInt(k++,this.getDelivDate(i));
         preStmt.setLong(k++,this.getSellerID(i));
         preStmt.setString(k++,this.getUnitcode(i));
         // PUR_DATE records when save ran, not any date held in the entry.
         Date dt = new Date(System.currentTimeMillis());
         preStmt.setDate(k++,dt);
         preStmt.setFloat(k++,this.getPrice(i));

         preStmt.executeUpdate();

       }

       // The commit runs only after every entry has been inserted.
       conn.commit();
       preStmt.close();
       conn.close();

       return ret;

   }catch(SQLException e){
      Debug.print(e);
      throw new EsuiteException(e.getMessage());

    }catch(Exception err){
      Debug.print(err);
      throw new EsuiteException(err.getMessage());

    }
  }



 /**
  * Deletes one cart row only if it also belongs to this cart's user, so a cart ID owned by someone
  * else deletes nothing and raises no error. SQL failures are logged and rethrown as
  * EsuiteException.
  */
 public boolean doDelete(long pCartID) throws EsuiteException{
   boolean bIsDeleted = false;

   Connection conn = null;
   PreparedStatement preStmt = null;
   try{

       String sql = " Delete from t_shopping  " +
                    " where pcart_ID=? "  +

                    "  and userID = ?";



       conn = DbConnectOdbc.getConnection();
       preStmt  = conn.prepareStatement(sql);
       // Autocommit is on here, so the delete takes effect as soon as executeUpdate runs.
       conn.setAutoCommit(true);
       preStmt.setLong(1,pCartID);
       preStmt.setLong(2,userID);

       preStmt.executeUpdate();
       conn.commit();


  }catch(SQLException e){
     Debug.print(e);
     throw new EsuiteException(e.getMessage());

  }finally{
     try{
          if(preStmt != null) preStmt.close();
          if(conn != null) conn.close();

     }catch(SQLException err){

     }
  }
  return bIsDeleted;

 }

 /**
  * Cached item IDs of the user's stored rows, ended by -1; the terminator takes one of the 2048
  * slots, so at most 2047 IDs fit.
  */
 private long ItemIDs[] = new long[2048];
 /**
  * User whose rows ItemIDs holds, or -1 when the cache is stale.
  */
 private long isInShoppingCartUserID = -1;

/**
 * Reports whether the user already has a stored row for lItemID, reading from ItemIDs. For
 * example, stored rows for items 11 and 42 give {11, 42, -1}. A lookup of 42 fails at slot 0,
 * matches at slot 1 and returns true, while a lookup of 7 reaches the -1 and returns false.
 */
public boolean isInShoppingCart(long lItemID) throws EsuiteException{

     boolean bExisting = false;
     Connection conn = null;
     PreparedStatement stmt = null;
     ResultSet rs = null;


     int i = 0;

     if(this.isInShoppingCartUserID == -1){
        this.ItemIDs[0] = -1;
      }

      // the item list is cached per user and terminated by -1
      if(this.isInShoppingCartUserID != userID)
     try{

      // This try runs only when the cache belongs to another user or is stale, because the
      // unbraced if above governs the whole statement.
      String sql = "select item_id from  " +
                   " t_shopping  " +
                    " where userid = ?";

      conn = DbConnectOdbc.getConnection();
      stmt = conn.prepareStatement(sql);
      stmt.setLong(1,userID);

      rs = stmt.executeQuery();

      isInShoppingCartUserID = userID;

      while (rs.next()) {

        ItemIDs[i++] = rs.getLong(1);

      }
      rs.close();

      stmt.close();
      // The terminator follows the last ID, so an empty result leaves -1 in slot 0 and every
      // lookup returns false.
      ItemIDs[i] = -1;


    }catch(SQLException e){
      Debug.print(e);
      throw new EsuiteException(e.getMessage());

    }finally{
       try{
          if(conn != null) conn.close();

       }catch(SQLException err){

       }
    }

     int g=0;

    // g advances only in the comparison step, so a -1 slot ends the loop before it is compared
    // with lItemID.
    while(true){

      if(ItemIDs[g] == -1){
         break;
      }

      if(ItemIDs[g++] == lItemID ){
         bExisting = true;
         break;

      }
    }


      return bExisting;

  }

  /**
   * Adds quantity to the stored purchase number of the user's row for lItemID, so 3 plus 2 gives
   * 5. The long values are joined into the SQL text. Exactly one row must match; zero or several
   * matches throw EsuiteException and skip the commit.
   */
  public boolean update(long quantity,long lItemID) throws EsuiteException{
  boolean bIsUpdated = true;
  Connection conn = null;
  Statement stmt = null;


  int count = 0;
  try{

      String sql = " update t_shopping set " +
                   "  pur_number = pur_number + " + quantity +" "+
                   " where userID= " +userID+" "+
                   " and   item_id = " + lItemID +" ";

      conn = DbConnectOdbc.getConnection();
      stmt = conn.createStatement();
      conn.setAutoCommit(false);
      count = stmt.executeUpdate(sql);

      if(count!=1){
          bIsUpdated = false;
          throw new EsuiteException("Error updating ShoppingCart");
      }

      conn.commit();
      stmt.close();



  }catch(SQLException e){
      Debug.print(e);
      throw new EsuiteException(e.getMessage());

  }finally{
      try{
           if(conn != null) conn.close();

       }catch(SQLException err){

       }
  }
  return bIsUpdated;
}
//Writes quantity, recalculated price, desire date and remark of each cart entry back to t_shopping
public void doUpdate() throws EsuiteException{
     Connection conn = null;
     PreparedStatement preStmt = null;

     try{

       // Rows are matched by PCartID, so every entry needs one from the six-argument
       // fillShoppingcart or from iniModifyData. An entry left at -1 matches no row and ends the
       // loop with an exception.
       String sql = " Update t_shopping  set pur_number = ? , price = ?, desire_date =?, remark=?   " +
                     " where pcart_ID= ? " ;
       conn = DbConnectOdbc.getConnection();
       preStmt  = conn.prepareStatement(sql);
       // All rows are updated in one transaction, which is committed only after every entry has
       // updated exactly one row.
       conn.setAutoCommit(false);

       for(int i=0; i< this.getRecordCount(); i++) {

         long sellerID = this.getSellerID(i);
         // The price is recalculated for each entry from the buyer's level with that seller. Price
         // uses the t_price tier when a level exists and has a valid price, and otherwise the
         // item's market price.
         String level = getLevelCode(this.getSellerID(i));
         Price priObj = new Price(this.getSellerID(i),level,this.getItemID(i),this.getQuantity(i));

         float price = priObj.getPrice();

         preStmt.setLong(1,this.getQuantity(i));
         preStmt.setFloat(2,price);
         preStmt.setDate(3,this.getDesireDate(i));
         preStmt.setString(4,this.getRemark(i));
         preStmt.setLong(5,this.getPCartID(i));

         int count = preStmt.executeUpdate();

         if(count != 1){
           throw new EsuiteException("Error updating shoppingcart");
         }
     }

    conn.commit();
    preStmt.close();

  }catch(SQLException e){

     Debug.print(e);
     throw new EsuiteException(e.getMessage());

  }finally{
     try{
          if(conn != null) conn.close();

     }catch(SQLException err){

     }
  }


}

  /**
   * Same as the eight-argument overload, but the desire date stays null.
   */
  public void fillShoppingcart(long lItemID,long quantity,int deliv_date,long sellerID,String unitCode,float price,String remark){

    ProductItem sci = new ProductItem();
    sci.itemID = lItemID;
    sci.quantity = quantity;
    sci.deliv_date = deliv_date;
    sci.sellerID = sellerID;
    sci.unitCode = unitCode;
    sci.price = price;
    sci.remark = remark;

    String itemID = String.valueOf(lItemID);
    hashCart.put(itemID,sci);

  }

  /**
   * Loads an entry read back from t_shopping, carrying the PCartID that doUpdate needs; unit code
   * and price stay unset and deliv_date stays -1.
   */
  public void fillShoppingcart(long pCartID,long lItemID,long quantity,Date desireDate,long sellerID,String remark){

    ProductItem sci = new ProductItem();
    sci.PCartID = pCartID;
    sci.itemID = lItemID;
    sci.quantity = quantity;
    sci.desire_date = desireDate;
    sci.sellerID = sellerID;
    sci.remark = remark;

    String itemID = String.valueOf(lItemID);
    hashCart.put(itemID,sci);
  }

  //Marks the cart entries listed (comma separated PCART_IDs) valid for an order, the user's other entries not
  public void selectForOrder(String pCartIDs) throws EsuiteException{
     Connection conn = null;
     PreparedStatement preStmt = null;
     try{
       conn = DbConnectOdbc.getConnection();
       // Clearing every row first and then flagging the listed ones leaves exactly the listed rows
       // at 'Y'; a null or empty list leaves all of the user's rows at 'N'.
       preStmt = conn.prepareStatement("update t_shopping set valid_flag = 'N' where userid = ?");
       preStmt.setLong(1,userID);
       preStmt.executeUpdate();
       preStmt.close();

       preStmt = conn.prepareStatement("update t_shopping set valid_flag = 'Y' where userid = ? and pcart_id = ?");
       // Tokens are split on commas and trimmed, so "12, 15" flags cart IDs 12 and 15. A
       // non-numeric token throws NumberFormatException, which is not caught here; the finally
       // block still closes the statement and connection.
       StringTokenizer token = new StringTokenizer(pCartIDs == null ? "" : pCartIDs, ",");
       while(token.hasMoreTokens()){
         preStmt.setLong(1,userID);
         preStmt.setLong(2,Long.parseLong(token.nextToken().trim()));
         preStmt.executeUpdate();
       }
     }catch(SQLException e){
       Debug.print(e);
       throw new EsuiteException(e.getMessage());
     }finally{
       try{
          if(preStmt != null) preStmt.close();
          if(conn != null) conn.close();
       }catch(SQLException err){
       }
     }
  }

  public long getBuyerID(){

    return buyerID;

  }

  /**
   * Returns the level code from t_buyer_type for this buyer with the given seller, or null when no
   * row matches; when several rows match, the last one read wins.
   */
  String getLevelCode(long seller_ID)throws EsuiteException{

    String level = null;
    Connection conn = null;
    PreparedStatement preStmt = null;
    ResultSet rs = null;
    try{

      String sqlCmd = "select level_code from t_buyer_type "+
                      " where seller_id = ? " +
                      " and   buyer_id = ?";


      conn = DbConnectOdbc.getConnection();
      preStmt = conn.prepareStatement(sqlCmd);

      preStmt.setLong(1,seller_ID);
      preStmt.setLong(2,buyerID);

      rs = preStmt.executeQuery();
        while(rs.next()){

           level = rs.getString("level_code");

        }

        rs.close();
        preStmt.close();
        conn.close();

        return level;

    }catch(SQLException e){
      Debug.print(e);
      throw new EsuiteException(e.getMessage());

    }


  }


  /**
   * Builds an entry holding only a quantity and a cart ID, keyed by the cart ID string, for edits
   * that are later applied by cart ID.
   */
  public void iniModifyData(long cartID,long quantity){
    ProductItem sci = new ProductItem();
    sci.quantity = quantity;
    sci.PCartID = cartID;
    String serialID = String.valueOf(cartID);
    hashCart.put(serialID,sci);
  }

  /**
   * Same as above, but the entry also carries the desire date that doUpdate writes.
   */
  public void iniModifyData(long cartID,long quantity,Date desireDate){
    ProductItem sci = new ProductItem();
		sci.quantity = quantity;
    sci.PCartID = cartID;
    sci.desire_date = desireDate;
    String serialID = String.valueOf(cartID);
    hashCart.put(serialID,sci);
  }

  void setBuyerID(long newBuyerID){
    buyerID = newBuyerID;
  }

  public void setLevelCode(String newLevelCode){
    levelCode = newLevelCode;
  }

}
