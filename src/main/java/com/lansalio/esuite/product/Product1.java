/*
 * Holds one item in a buyer's toolkit, keyed by t_tool_item_master.item_id. The id constructor
 * first reads the toolkit row, then reloads the details by one of two queries chosen by mkp_valid
 * and copies them into the fields. With mkp_valid 'Y' the details come from the linked catalogue
 * item and its seller; otherwise they come from the toolkit row's own columns and its default
 * supplier. The static methods addToToolkit and delete add and remove toolkit rows directly, and
 * errors during loading are printed rather than thrown.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;

/**采购商的工具箱产品*/
public class Product1 {

    private String productCode;
    private String productName;
    private String sellerName;
    private String productType;
    private String um;         //存货单位
    private String state;
    private float price;
    private long minQty;
    /**
     * The constructor does not fill this; it is set only through setDeliveryDay.
     */
    private long deliveryDay;
    private  float safeStore;
    private String abc;
    private float fmr;
    private String remark;
    /**
     * Loaded with getLong and widened to float.
     */
    private float wrapQty;
    private  float recordQty;
    private float cost;
    /**
     * Starts true, and no method here changes it.
     */
    private  boolean blnAddNew = true;
    private long productID;
    private float stockBatch;
    private long sellerID;
    private String mkpValid;
    private String sellerCode;
    public Product1() {
  }

   public Product1(long newProductID) {
      String strSql = null;
      // This first query only confirms that the toolkit row exists and supplies mkp_valid for
      // choosing the detail query.
      strSql = new StringBuffer().append("Select * from t_tool_item_master where item_id=").append(newProductID).toString();
      try {
          RsContainEx rs = new RsContainEx(strSql, 1, 1);
          if ( rs.getActualRecordsNum()==1 )  {
            // 'Y' means the toolkit row points at a catalogue item through item_id1. Details come
            // from ct_item_master and that item's supplier link, and the inventory and type tables
            // are left-joined so that a missing row in either does not drop the result.
            if (rs.getString("mkp_valid").equals("Y")){

                  strSql = new StringBuffer().append("select  a.mkp_valid,b.item_code,b.stock_nadir,b.item_name,b.stand_unit,b.wrap_qty,b.new_flag,b.item_spec, ").append(
                  "b.delivery_days,d.seller_name,d.seller_code,d.seller_id,e.safe_store,e.recorder_qty,e.stock_batch,e.abc,e.fmr,e.cost,e.unit_price,f.type_name ").append(
                  "from t_tool_item_master a left join t_inventory_main e on a.item_id=e.item_id,ct_item_master b left join ct_type_define f on b.type_id=f.type_id,t_supplier_item c,t_seller d ").append(
                  "where a.item_id1=b.item_id and b.item_id=c.item_id and c.seller_id=d.seller_id ").append(
                  "and a.item_id=").append(newProductID).
                  toString();
            rs = new RsContainEx(strSql);
            } else {

            // The item's data lives in the toolkit row itself, and the supplier comes from
            // default_supplier. The type and inventory tables use inner joins here, so a missing
            // row in either yields no result.
            strSql = new StringBuffer().append("Select a.*,c.seller_name,c.seller_code,b.seller_ID,d.type_name,e.safe_store,e.recorder_qty,e.stock_batch,e.abc,e.fmr,e.cost ").append(" from t_tool_item_master a,t_tool_supplier_item b,t_seller c,").append(
                  "ct_type_define d,t_inventory_main e  ").append(
                  "where a.default_supplier=b.seller_id and b.seller_id=c.seller_id  and a.type_id=d.type_id and a.item_id = e.item_id and a.item_id=").
                  append(newProductID).toString();
                rs = new RsContainEx(strSql);
            }

            // The reads below use the second result set, because rs was replaced by whichever
            // detail query ran.
            productID = newProductID;
            productCode = rs.getString("Item_Code");
            productName = rs.getString("Item_Name");
            sellerName=rs.getString("Seller_Name");
            sellerCode=rs.getString("Seller_Code");
            sellerID=rs.getLong("Seller_ID");
            productType =rs.getString("Type_Name");
            um = rs.getString("stand_unit");
            wrapQty = rs.getLong("Wrap_qty");
            state = rs.getString("new_flag");
            this.minQty = rs.getLong("stock_nadir");
            this.remark  = rs.getString("item_spec");
             price = rs.getFloat("unit_price");
             safeStore =rs.getFloat("safe_store");
             recordQty =rs.getFloat("recorder_qty");
             this.abc = rs.getString("ABC");
             this.fmr =  rs.getFloat("FMR");
             this.cost= rs.getFloat("cost");
             stockBatch=rs.getFloat("stock_batch");
             mkpValid= rs.getString("Mkp_valid");
          }
          else {
            // With zero or several toolkit rows nothing is loaded, and every field, productID
            // included, keeps its default.
            System.out.println("Product1: no such record");
          }

      }
      catch (Exception e) {
        System.out.println(new StringBuffer().append("Product1:Product1").append(e.getMessage()).toString());
      }
  }

  //添加到工具箱
  public static boolean addToToolkit(String[] newProductIDs,long newBuyerID ) throws Exception
  {
     // For each id string, inserts a toolkit row for the buyer with a fresh sequence value as
     // item_id, the catalogue id in item_id1 and mkp_valid 'Y', so the constructor later takes the
     // catalogue branch.
     Connection cn = null;
    PreparedStatement pst = null;
    boolean blnSaved=true;
    try {
      long nowProductID = 0;
      cn = DbConnectOdbc.getConnection();
      int i=0;
      // No transaction is set up here, so rows inserted before a failure are not undone by this
      // method.
      for (i = 0; i < newProductIDs.length; i++) {
      long lID= SequenceID.getNextVal1("T_TOOL_ITEM_MASTER.ITEM_ID");
      String strSql = new StringBuffer().append("insert into t_tool_item_master(buyer_id,item_id,item_id1,mkp_valid) values(?,").append(lID).append(",?,'Y')").toString();
      pst = cn.prepareStatement(strSql);
      // A non-numeric entry throws inside the loop and ends it. For {"12","x"}, the row for 12 is
      // inserted and the method returns false.
      nowProductID = Long.parseLong(newProductIDs[i]);
      pst.setBigDecimal(1, new BigDecimal((double) newBuyerID));
      pst.setBigDecimal(2, new BigDecimal((double) nowProductID));
      pst.execute();
      pst.close();
      }
    }
    catch (Exception e) {
      System.out.println(new StringBuffer().append("Product1:addToToolkit").append(e.getMessage()).toString());

      blnSaved = false;
    }
    finally {
        cn.close();
    }
   return blnSaved;

  }
  //从工具箱删除
  public static boolean delete(long newProductID) throws Exception {
    // Deletes the toolkit row with the given item_id. Any failure is replaced by an Exception with
    // a fixed message, and the original cause is dropped.
    Connection cn = null;
    PreparedStatement pst = null;
    boolean blnSaved=true;
    try {
      long nowProductID = 0;
      String strSql ="Delete from t_tool_item_master where Item_id=?";
      cn = DbConnectOdbc.getConnection();
      pst = cn.prepareStatement(strSql);
      pst.setBigDecimal(1,new BigDecimal((double)newProductID));
      boolean blnSucess=true;
      blnSucess=pst.execute();
      pst.close();
     }
     catch (Exception e) {
      blnSaved=false;
      throw new Exception("Cannot delete, product is being used");
     }
     finally {
        cn.close();
     }
    return blnSaved;
  }

  public String getAbc() {
    return this.abc;
  }
  //取商标
  public String getBrand() {
    return "test";
  }

  public float getCost() {
    return this.cost;
  }

   public long getDeliveryDay() { return deliveryDay;}
  //取商品描述
  public String getDescription() {
    // Returns productName, the same value as getProductName.
    return productName;
  }
  public float getFmr() {
    return this.fmr;
  }

  //取批发数量
  public long getMinQty() {
    return this.minQty;
  }

  public String getMkp() {
    return "";
  }

  public String getMkpValid() {
    return  this.mkpValid;
  }
  //取商品价格
   public float getPrice() {
    return this.price;
  }
  //取商品代码
  public String getProductCode() {
    return this.productCode;
  }
  //取商品ID
  public long getProductID() {
    return this.productID;
  }
  //取商品名称
  public String getProductName() {
    return this.productName;
  }
 //取商品型号
  public String getProductType() {
    return this.productType;
  }

  public float getRecordQty() {
    return this.recordQty;
  }
  //取商品备注
  public String getRemark() {
    return this.remark;
  }

  public float getSafeStore() {
    return this.safeStore;
  }
  public String getSellerCode() {
    return this.sellerCode;
  }

  public long getSellerID() {
    return sellerID;
  }
  //取商品批来源组织
  public String getSellerName() {
    return this.sellerName;
  }
  //是否新品
  public String getState() {
    return this.state;
  }



  public float getStockBatch() {
    return this.stockBatch;
  }

  public String getUm() {
      return this.um;
  }

  //最小批发独立单元
  public float getWrapQty() {
    return this.wrapQty;
  }

  public boolean save() throws Exception{
      Connection cn = null;
      PreparedStatement pst = null;
      boolean blnSucess=true;
      String strSql=null;
      try {
          cn = DbConnectOdbc.getConnection();
          if ( blnAddNew ){
          strSql= "Insert into t_tool_item_master(" ;
          }else    {
              strSql= "Update t_tool_item_master set.... Where .." ;
          }
       }
       catch (Exception e) {
         System.out.println(new StringBuffer().append("Product1:Save").append(e.getMessage()).toString());

       }
       finally {
           cn.close();
       }
       return blnSucess;
  }

  public void setAbc(String newAbc) {
     abc = newAbc;
  }
  public void setCost(float newCost) {
    cost = newCost;
  }

   public void setDeliveryDay(long newDeliveryDay){ deliveryDay=newDeliveryDay;}

  public void setFmr(float newFmr) {
    fmr = newFmr;
  }
  //保存批发数量
  public void setMinQty(int newMinQty) {
    // Takes an int, which is widened to the long field.
    minQty = newMinQty;
  }

  public void setMkpValid(String newMkpValid)
  {

      mkpValid=newMkpValid;
  }

  //保存商品价格
  public void setPrice(float newPrice) {
    price = newPrice;
  }
  //保存商品代码
  public void setProductCode(String newProductCode) {
    productCode = newProductCode;
  }
  //保存商品ID
  public void setProductID(long newProductID) {
    productID = newProductID;
  }
  //保存商品名称
  public void setProductName(String newProductName) {
    productName = newProductName;
  }
 //保存商品型号
  public void setProductType(String newProductType) {
    productType = newProductType;
  }

  public void setRecordQty(float newRecordQty) {
      recordQty = newRecordQty;
  }
  //保存商品备注
  public void setRemark(String newRemark) {
    remark = newRemark;
  }

  public void setSafeStore(long newSafeStore) {
    // Takes a long, which is stored in the float field.
    safeStore = newSafeStore;
  }

  public void setSellerCode(String newSellerCode) {
    sellerCode = newSellerCode;
  }

  public void setSellerID(long newSellerID) {
    sellerID = newSellerID;
  }
  //保存商品批来源组织
  public void setSellerName(String newSellerName) {
    sellerName = newSellerName;
  }
  //是否新品
  public void setState(String newState) {
    state = newState;
  }


  public void setStockBatch(float newStockBatch) {
    stockBatch = newStockBatch;
  }

  public void setUm(String newUm) {
    um = newUm;
  }

  //最小批发独立单元
  public void setWrapQty(float newWrapQty) {
    wrapQty = newWrapQty;
  }


}
