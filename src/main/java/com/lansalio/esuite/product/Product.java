package com.lansalio.esuite.product;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class Product {

  private long productID;//商品序号
  private String description;//商品描述
  private long lotSize;//出货批量
  private long multiple;//出货倍数
  private String comment;//说明
  private String picture;//图片路径
  private long deliveryTime; //发货期
  private String status;    //是否新产品标志
  private long minimum; //批发起量
  private String um; //库存单位
  private String url;  //本产品的 具体url
  private String sound; //本产品的声音文件路径
  private String brand; //产品商标
  private long mainType; //主要类别
  private String mkp; //产品分销标志
  private float price;
  private String productCode;
  private String productName = "";
  private long sellerID;
  private String sellerName;

  public Product() {
  }

  public Product(long newProductID) {
    try {
      productID = newProductID;
      String strSql = new StringBuffer().append("select a.item_code,a.item_name,a.delivery_days,a.item_name,a.wrap_qty,a.unit_price,a.item_sound,a.type_id,a.new_flag,a.chop_desc,a.stock_nadir,a.item_remark,a.stand_unit,a.item_picture,a.url,d.seller_id,e.seller_name from ct_item_master a,t_supplier_item d,t_seller e where a.item_id=d.item_id and a.WEB_VALID_STATUS='Y' and e.seller_id=d.seller_id and a.item_id=")
          .append(newProductID).toString();
      RsContainEx rs = new RsContainEx(strSql, 10, 1);
      if (rs.getActualRecordsNum() == 1) {
        productCode = rs.getString("item_code");
        deliveryTime = rs.getLong("delivery_days");
        description = rs.getString("ITEM_REMARK");
        productName = rs.getString("ITEM_NAME");
        status = rs.getString("NEW_FLAG");
        brand = rs.getString("CHOP_DESC");
        comment = rs.getString("Item_remark");
        um = rs.getString("STAND_UNIT");
        picture = rs.getString("ITEM_PICTURE");
        url = rs.getString("URL");
        minimum = rs.getLong("STOCK_NADIR");
        multiple = rs.getLong("WRAP_QTY");
        price = rs.getFloat("UNIT_PRICE");
        sound = rs.getString("ITEM_SOUND");
        mainType=rs.getLong("type_id");
        sellerID=rs.getLong("Seller_id");
        sellerName=rs.getString("seller_name");
      }
    }
    catch (Exception e) {
      System.out.println(new StringBuffer().append("Product(long newProductID)").append(e.getMessage()).toString());
    }
  }

  private long saveNew(Connection cn) throws EsuiteException, Exception {
    // begin transaction
    cn.setAutoCommit(false);
	long newProductID = SequenceID.getNextVal1("item_master.item_id");
	//如果是第一次就插入
	String  sql = " insert into ct_item_master(ITEM_CODE,DELIVERY_days,ITEM_NAME,NEW_FLAG,CHOP_DESC,STOCK_NADIR,ITEM_REMARK,"+
				"STAND_UNIT,ITEM_PICTURE,URL,WRAP_QTY,UNIT_PRICE,ITEM_SOUND,ITEM_ID,TYPE_ID) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			PreparedStatement stmt = cn.prepareStatement(sql);
			stmt.setString(1,productCode);
			stmt.setLong(2,deliveryTime);
			stmt.setString(3,description);
			stmt.setString(4,status);
			stmt.setString(5,brand);
			stmt.setLong(6,minimum);
			stmt.setString(7,comment);
			stmt.setString(8,um);
			stmt.setString(9,picture);
			stmt.setString(10,url);
			stmt.setLong(11,multiple);
			stmt.setFloat(12,price);
			stmt.setString(13,sound);
			stmt.setLong(14,newProductID);
			stmt.setLong(15,mainType);
		  stmt.executeUpdate();
	  //如果是第一次就插入
	   sql = " insert into t_supplier_item(seller_id,item_id) values(?,?)";
	   	stmt = cn.prepareStatement(sql);
			stmt.setLong(1,sellerID);
			stmt.setLong(2,newProductID);
		stmt.executeUpdate();

    cn.commit();
    stmt.close();
    cn.setAutoCommit(true);
    return newProductID;
  }

  private void saveUpdate(Connection cn) throws EsuiteException, Exception {
	   cn.setAutoCommit(false);
	   String  sql = "update ct_item_master set ITEM_CODE=?,DELIVERY_days=?, ITEM_NAME=?,NEW_FLAG=?,CHOP_DESC=?,STOCK_NADIR=?,"+
		"ITEM_REMARK=?, STAND_UNIT=?,ITEM_PICTURE=?,URL=?,WRAP_QTY=?,UNIT_PRICE=?, ITEM_SOUND=? where Item_id = ?";
   	   PreparedStatement stmt = cn.prepareStatement(sql);

  		 stmt.setString(1,productCode);
         stmt.setLong(2,deliveryTime);
         stmt.setString(3,description);
         stmt.setString(4,status);
         stmt.setString(5,brand);
         stmt.setLong(6,minimum);
         stmt.setString(7,comment);
         stmt.setString(8,um);
         stmt.setString(9,picture);
         stmt.setString(10,url);
         stmt.setLong(11,multiple);
         stmt.setFloat(12,price);
         stmt.setString(13,sound);
         stmt.setLong(14,productID);
 		  stmt.executeUpdate();
   		cn.commit();
	    stmt.close();
	    cn.setAutoCommit(true);
	  }

  //保存商品
  public boolean save() throws EsuiteException, Exception {
    Connection cn = null;
    CallableStatement cst = null;
    boolean blnSaved = true;
    try {

      if (sellerID == 0) {
        throw new EsuiteException(" Product: Invalid Seller");

      }

      cn = DbConnectOdbc.getConnection();

      if (productID == 0) {
        productID = saveNew(cn);
      }
      else {
        saveUpdate(cn);
      }
    }
    catch (EsuiteException ex) {
      blnSaved = false;
      throw ex;
    }
    catch (Exception e) {
      blnSaved = false;
      throw e;
    }
    finally {
      if (cn != null && ! (cn.isClosed())) {
        cn.close();
      }
    }
    return blnSaved;
  }
  //产品标签处理
  public boolean categoryDel() throws Exception {
    Connection cn = null;
    PreparedStatement pst = null;
    boolean blnSaved = true;
    try {
      String strSql = "Delete from t_type_item where item_id=? and type_id=?";
      cn = DbConnectOdbc.getConnection();
      pst = cn.prepareStatement(strSql);
    }
    catch (Exception e) {
      blnSaved = false;
    }
    finally {
      if (! (cn.isClosed())) {
        cn.close();
      }
    }
    return blnSaved;
  }
  //属性替换
  public static boolean changeTemplate(long newProductID, long newTemplateID) throws
      Exception {
    Connection cn = null;
    Statement st = null;
    boolean blnSaved = true;
    try {
      String strSql = new StringBuffer().append(
          "delete a from ct_item_property a where a.item_id=").append(newProductID).
          toString();
      long lID = SequenceID.getNextVal1("ct_item_property.record_id");
      String strSql1 = new StringBuffer().append(
          "insert into ct_item_property(item_id,property_id,record_id,property_value) select ").
          append(newProductID).append(
          " as item_id, t_property_item.property_id,").
          append(lID).append(
          " as record_id,'None' as property_value").append(
          " from t_property_item ").append(" where templet_id=").append(
          newTemplateID).toString();
      cn = DbConnectOdbc.getConnection();
      cn.setAutoCommit(false);
      st = cn.createStatement();
      st.executeUpdate(strSql);
      st.executeUpdate(strSql1);
      cn.commit();
      st.close();
    }
    catch (Exception e) {
      blnSaved = false;
      cn.rollback();
      throw new EsuiteException(e.getMessage());
    }
    finally {
      if (! (cn.isClosed())) {
        cn.close();
      }
    }
    return blnSaved;
  }

  //删除商品

  public static boolean delete(long newProductID) throws Exception {
    Connection cn = null;
    PreparedStatement pst = null;
    boolean blnSaved = true;
    try {
      long nowProductID = 0;
      String strSql = "update ct_item_master set  web_valid_status='N' where Item_ID=?";
      cn = DbConnectOdbc.getConnection();
      pst = cn.prepareStatement(strSql);
      pst.setBigDecimal(1, new BigDecimal((double) newProductID));
      pst.execute();
      pst.close();
    }
    catch (Exception e) {
       throw new EsuiteException( new StringBuffer().append("Product:delete").append(e.getMessage()).toString());
    }
    finally {
      if (! (cn.isClosed())) {
        cn.close();
      }
    }
    return blnSaved;
  }
  //删除category
  public static boolean deleteCategory(long newProductID, long newCategoryID) throws
      Exception {
    Connection cn = null;
    PreparedStatement pst = null;
    boolean blnSaved = true;
    try {
      String strSql = "Delete from t_type_item where item_id = ? and type_id = ?";
      cn = DbConnectOdbc.getConnection();
      pst = cn.prepareStatement(strSql);
      pst.setBigDecimal(1, new BigDecimal((double) newProductID));
      pst.setBigDecimal(2, new BigDecimal((double) newCategoryID));
      pst.execute();
      pst.close();
    }
    catch (Exception e) {
      blnSaved = false;
    }
    finally {
      if (! (cn.isClosed())) {
        cn.close();
      }
    }
    return blnSaved;
  }
  //保存产品标签
  public static boolean saveCategory(long newProductID, long newCategoryID,
                                     long newAdd) throws Exception {
    Connection cn = null;
    PreparedStatement stmt = null;
    long recordID = 0;
    long cnt =0;
    boolean blnSaved = true;
    ResultSet rs =null;
    try {
      cn = DbConnectOdbc.getConnection();
      String sql = "select count(*) from t_type_item where item_id=? and type_id=?";
      stmt = cn.prepareStatement(sql);
      stmt.setLong(1, newProductID);
      stmt.setLong(2, newAdd);
      rs = stmt.executeQuery();
      if(rs.next()){
          cnt = rs.getLong(1);
      } else {
          throw new EsuiteException("Product.saveCategory: next() error");
      }
      rs.close();
      stmt.close();
      if(cnt == 0){
		 recordID = SequenceID.getNextVal1("t_type_item.record_id");
		 sql = "insert into t_type_item(item_id,type_id,record_id) values(? ,?, ?)";
	     stmt = cn.prepareStatement(sql);
		 stmt.setLong(1, newProductID);
		 stmt.setLong(2, newCategoryID);
		 stmt.setLong(3, recordID);
		 stmt.executeUpdate();
		 stmt.close();
      } else {
   		  sql = "update t_type_item set type_id = ? where item_id=? and type_id=?";
   		  stmt = cn.prepareStatement(sql);
   		  stmt.setLong(1, newCategoryID);
   		  stmt.setLong(2, newProductID);
   		  stmt.setLong(3, newAdd);
   		  stmt.executeUpdate();
   		  stmt.close();
      }
    }
    catch (Exception e) {
      throw new EsuiteException(e.getMessage());
    }
    finally {
      if(! (cn.isClosed()))
      cn.close();
    }
    return blnSaved;
  }
  //取产品说明
  public String getComment() {
    return comment;
  }
  //取发货时间
  public long getDeliveryTime() {
    return deliveryTime;
  }
  //取产品简单描述
  public String getDescription() {
    return description;
  }
  //取出货批量
  public long getLotSize() {
    return lotSize;
  }
  //取批发数量
  public long getMinimum() {
    return minimum;
  }
  //取产品图片路径
  public String getPicture() {
    return picture;
  }
  //取产品ID
  public long getProductID() {
    return productID;
  }
  //声音素材路径
  public String getSound() {
    return sound;
  }
  public String getStatus() {
    return status;
  }
  //取库存单位
  public String getUM() {
    return um;
  }
  //取URL
  public String getURL() {
    return url;
  }
  //保存产品说明
  public void setComment(String newComment) {
    comment = newComment;
  }
  //保存发货时间
  public void setDeliverTime(long newDeliverTime) {
    deliveryTime = newDeliverTime;
  }
  //保存产品简单描述
  public void setDescription(String newDescription) {
    description = newDescription;
  }
  //保存出货批量
  public void setLotSize(long newLotSize) {
    lotSize = newLotSize;
  }
  //保存批发数量
  public void setMinimum(long newMinimum) {
    minimum = newMinimum;
  }
  //保存产品图片路径
  public void setPicture(String newPicture) {
    picture = newPicture;
  }
  //保存产品ID
  public void setProductID(long newProductID) {
    productID = newProductID;
  }
  public void setSound(String newSound) {
    sound = newSound;
  }
  //保存库存单位
  public void setUM(String newUM) {
    um = newUM;
  }
  //保存URL
  public void setURL(String newUrl) {
    url = newUrl;
  }
  //保存状态
  public void setStatus(String newStatus) {
    status = newStatus;
  }
  //取商标
  public String getBrand() {
    return brand;
  }
  public long getMainType() {
    return mainType;
  }
  public String getMkp() {
    return mkp;
  }
  public long getMultiple() {
    return multiple;
  }
  public float getPrice() {
    return price;
  }
  public String getProductCode() {
    return productCode;
  }
  public String getProductName() {
    return productName;
  }
  public long getSellerID() {
    return sellerID;
  }
  public String getSellerName() {
    return sellerName;
  }
  //put Brand and kind ,multiple,mainType etc
  public void setBrand(String newBrand) {
    brand = newBrand;
  }
  public void setMainType(long newMainType) {
    mainType = newMainType;
  }
  public void setMkp(String newMkp) {
    mkp = newMkp;
  }
  public void setMultiple(long newMultiple) {
    multiple = newMultiple;
  }
  public void setPrice(float newPrice) {
    price = newPrice;
  }
  public void setProductCode(String newProductCode) {
    productCode = newProductCode;
  }
  public void setProductName(String newProductName) {
    productName = newProductName;
  }
  public void setSellerID(long newSellerID) {
    sellerID = newSellerID;
  }
  public void setSellerName(String newSellerName) {
    sellerName = newSellerName;
  }

}
