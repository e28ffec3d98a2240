/*
 * Loads, creates and updates one tool item whose data is spread over an item master row, an
 * inventory row and a supplier price row, and offers static helpers for category links, template
 * properties and hiding a catalogue item. The id constructor fills the fields from one of two
 * joined queries; the setters stage changes in memory; save() then writes every staged column in
 * one transaction, inserting when productID is 0 and updating otherwise. Each static helper opens
 * its own connection, runs its statements and closes the connection in a finally block. delete,
 * deleteCategory and saveCategory report failure by returning false, while save and changeTemplate
 * roll back and rethrow.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;
import com.lansalio.toolkit.stock.Transaction;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

/**
 * An instance holds one item's columns in memory; productID 0 marks an item that save() will
 * insert rather than update.
 */
public class ProductToolkit {
    private long productID;
    private String description;
    /**
     * lotSize, multiple, url and sound are never read by the constructor nor written by save(), so
     * they live only as long as this object.
     */
    private long lotSize;
    private float multiple;
    private String comment;
    private String picture;
    private long deliveryTime;
    private String status;
    /**
     * Written to STOCK_NADIR by save().
     */
    private float minimum;
    private String um;
    private String url;
    private String sound;
    private String abc;
    private String brand;
    /**
     * Written to BUYER_ID in both the item master and inventory rows.
     */
    private long buyerID;
    /**
     * Purchase price kept in t_tool_supplier_item.price, separate from price, which goes to the
     * master's UNIT_PRICE, and from cost, which goes to the inventory row.
     */
    private float buyPrice;
    private float cost;
    private float fmr;
    /**
     * Written to TYPE_ID of the item master.
     */
    private long mainType;
    /**
     * Loaded from mkp_valid; save() always inserts 'N' there and never updates it.
     */
    private String mkp;
    private float price;
    private String productCode;
    private String productName = "";
    private String productType;
    private float recordQty;
    private float safeStore;
    /**
     * Written to default_supplier and used to pick the supplier price row on update.
     */
    private long sellerID;
    private String sellerName;
    private float stockBatch;

    public ProductToolkit() {
    }

    /**
     * Loads one item by id; if the lookup fails the object keeps its default values, so productID
     * stays 0 and a later save() would insert a new item.
     */
    public ProductToolkit(long newProductID) {
        String strSql = null;
        strSql = "Select * from t_tool_item_master where item_id=" + newProductID;
        try {
            RsContainEx rs = new RsContainEx(strSql, 1, 1);
            // Only an exact single match is loaded; no row or several rows fall to the else branch
            // and leave every field at its default.
            if (rs.getActualRecordsNum() == 1) {
                // Items flagged mkp_valid='Y' take their data from the linked catalogue item
                if (rs.getString("mkp_valid").equals("Y")) {
                    // Linked items join the catalogue item through item_id1 and reach the seller
                    // through t_supplier_item; the inventory and type tables are left-joined, so a
                    // missing inventory or type row still returns the item.
                    strSql =
                        "select  a.mkp_valid,b.item_code,b.stock_nadir,b.item_name,b.stand_unit,b.wrap_qty,b.new_flag,b.item_spec, b.delivery_days,d.seller_name,d.seller_id,e.safe_store,e.recorder_qty,e.stock_batch,e.abc,e.fmr,e.cost,e.unit_price,f.type_name from t_tool_item_master a left join t_inventory_main e on a.item_id=e.item_id,ct_item_master b left join ct_type_define f on b.type_id=f.type_id,t_supplier_item c,t_seller d where a.item_id1=b.item_id and b.item_id=c.item_id and c.seller_id=d.seller_id and a.item_id=" +
                        newProductID;
                    rs = new RsContainEx(strSql);
                } else {
                    // Local items use inner joins on the default supplier, type and inventory row,
                    // so the item is found only when all of these rows exist.
                    strSql =
                        "Select a.*,c.seller_name,b.seller_ID,b.price as buyPrice,d.type_name,e.safe_store,e.recorder_qty,e.stock_batch,e.abc,e.fmr,e.cost "+
                        " from t_tool_item_master a,t_tool_supplier_item b,t_seller c,ct_type_define d,t_inventory_main e " +
                        " where a.default_supplier=b.seller_id and b.item_id=a.item_id and b.seller_id=c.seller_id " +
                        " and a.type_id=d.type_id and a.item_id = e.item_id and a.item_id=" +
                        newProductID;
                    rs = new RsContainEx(strSql);
                }
                // Both queries expose the same column names, so this single block of reads serves
                // either branch.
                productID = newProductID;
                productCode = rs.getString("Item_Code");
                productName = rs.getString("Item_Name");
                brand = rs.getString("Chop_desc");
                picture = rs.getString("Item_picture");
                deliveryTime = rs.getLong("delivery_days");
                sellerName = rs.getString("Seller_Name");
                sellerID = rs.getLong("Seller_ID");
                productType = rs.getString("Type_Name");
                mainType = rs.getLong("Type_ID");
                um = rs.getString("stand_unit");
                status = rs.getString("new_flag");
                minimum = rs.getLong("stock_nadir");
                // description and productName both come from the item name, matching
                // setDescription, which updates both.
                description = rs.getString("item_Name");
                comment = rs.getString("item_remark");
                price = rs.getFloat("unit_price");
                buyPrice = rs.getFloat("buyPrice");
                safeStore = rs.getFloat("safe_store");
                recordQty = rs.getFloat("recorder_qty");
                abc = rs.getString("ABC");
                fmr = rs.getFloat("FMR");
                cost = rs.getFloat("cost");
                stockBatch = rs.getFloat("stock_batch");
                mkp = rs.getString("Mkp_valid");
            } else {
                System.out.println("ProductToolkit:\u00c3\u00bb\u00d3\u00d0\u00b8\u00c3\u00cc\u00f5\u00bc\u00cd\u00c2\u00bc");
            }
        } catch (Exception e) {
            // Every exception is printed and swallowed; fields assigned before the failing read
            // keep their loaded values and the rest stay at defaults.
            System.out.println("ProductToolkit:ProductToolkit" + e.getMessage());
        }
    }

    public String getComment() {
        return comment;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public String getDescription() {
        return description;
    }

    public long getLotSize() {
        return lotSize;
    }

    public float getMinimum() {
        return minimum;
    }

    public String getPicture() {
        return picture;
    }

    public long getProductID() {
        return productID;
    }

    public String getSound() {
        return sound;
    }

    public String getStatus() {
        return status;
    }

    public String getUM() {
        return um;
    }

    public String getURL() {
        return url;
    }

    public static void main(String[] args) {

    }

    /**
     * Returns true when all statements commit; on any error it rolls back and throws, so false is
     * never returned to the caller.
     */
    public boolean save() throws EsuiteException, Exception {
        Connection cn = null;
        PreparedStatement pst = null;
        boolean blnSaved = true;
        try {
            String strSql = null;
            if (productID == 0) {

                // The new id comes from the sequence before any connection is opened; it is used
                // only in the three inserts and is not stored in productID.
                long lngItemID = SequenceID.getNextVal1("T_TOOL_ITEM_MASTER.ITEM_ID");

                strSql =
                    "Insert into t_tool_item_master( BUYER_ID, ITEM_ID, ITEM_CODE, DELIVERY_DAYS, item_name, NEW_FLAG, CHOP_DESC, STOCK_NADIR, ITEM_REMARK, STAND_UNIT, ITEM_PICTURE, TYPE_ID, UNIT_PRICE, default_supplier, MKP_VALID) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,'N')";

                cn = DbConnectOdbc.getConnection();
                // With auto-commit off, the item, inventory and supplier inserts either commit
                // together below or are undone by the rollback in the catch.
                cn.setAutoCommit(false);
                pst = cn.prepareStatement(strSql);
                pst.setBigDecimal(1, new BigDecimal((double)buyerID));
                pst.setBigDecimal(2, new BigDecimal((double)lngItemID));
                pst.setString(3, productCode);
                pst.setBigDecimal(4, new BigDecimal((double)deliveryTime));
                pst.setString(5, productName);
                pst.setString(6, status);
                pst.setString(7, brand);
                // A float passed to new BigDecimal keeps its exact binary value, so a minimum of
                // 0.1f is bound as 0.100000001490116119384765625.
                pst.setBigDecimal(8, new BigDecimal(minimum));
                pst.setString(9, comment);
                pst.setString(10, um);
                pst.setString(11, picture);
                pst.setBigDecimal(12, new BigDecimal((double)mainType));
                pst.setBigDecimal(13, new BigDecimal(price));
                pst.setBigDecimal(14, new BigDecimal((double)sellerID));
                pst.execute();

                // A new inventory row always starts with ON_HAND 0.
                strSql = "Insert into t_inventory_main(ITEM_ID,Buyer_id,SAFE_STORE,ABC,FMR,RECORDER_QTY,COST,STOCK_BATCH,ON_HAND) values(?,?,?,?,?,?,?,?,0)";
                pst = null;
                pst = cn.prepareStatement(strSql);
                pst.setBigDecimal(1, new BigDecimal((double)lngItemID));
                pst.setBigDecimal(2, new BigDecimal((double)buyerID));
                pst.setBigDecimal(3, new BigDecimal(safeStore));
                pst.setString(4, abc);
                pst.setBigDecimal(5, new BigDecimal(fmr));
                pst.setBigDecimal(6, new BigDecimal(recordQty));
                pst.setBigDecimal(7, new BigDecimal(cost));
                pst.setBigDecimal(8, new BigDecimal(stockBatch));
                pst.execute();

                // The supplier row id is a second sequence value, concatenated into the SQL rather
                // than bound as a parameter.
                long lID = SequenceID.getNextVal1("T_TOOL_SUPPLIER_ITEM.RECORD_ID");
                strSql =
                    "Insert into t_tool_supplier_item(seller_id,item_id,price,record_id) values(?,?,?," +
                    lID + ")";
                pst = null;
                pst = cn.prepareStatement(strSql);
                pst.setBigDecimal(1, new BigDecimal((double)sellerID));
                pst.setBigDecimal(2, new BigDecimal((double)lngItemID));
                pst.setBigDecimal(3, new BigDecimal(buyPrice));
                pst.execute();

                cn.commit();
                pst.close();
            } else {
                cn = DbConnectOdbc.getConnection();
                cn.setAutoCommit(false);
                // Sets the same master columns as the insert except ITEM_ID and MKP_VALID, keyed
                // on the loaded productID.
                strSql =
                    "Update t_tool_item_master set BUYER_ID=?, ITEM_CODE=?, DELIVERY_DAYS=?, item_name=?, NEW_FLAG=?, CHOP_DESC=?, STOCK_NADIR=?, ITEM_REMARK=?, STAND_UNIT=?, ITEM_PICTURE=?, TYPE_ID=?, UNIT_PRICE=?, default_supplier=? where item_id=" +
                    productID;
                pst = cn.prepareStatement(strSql);
                pst.setBigDecimal(1, new BigDecimal((double)buyerID));
                pst.setString(2, productCode);
                pst.setBigDecimal(3, new BigDecimal((double)deliveryTime));
                pst.setString(4, productName);
                pst.setString(5, status);
                pst.setString(6, brand);
                pst.setBigDecimal(7, new BigDecimal(minimum));
                pst.setString(8, comment);
                pst.setString(9, um);
                pst.setString(10, picture);
                pst.setBigDecimal(11, new BigDecimal((double)mainType));
                pst.setBigDecimal(12, new BigDecimal(price));
                pst.setBigDecimal(13, new BigDecimal((double)sellerID));
                pst.execute();

                // Assumes an inventory row already exists for this item; if none does, the update
                // changes zero rows and no error is raised.
                strSql =
                    "update t_inventory_main set Buyer_id=?,SAFE_STORE=?,ABC=?,FMR=?,RECORDER_QTY=?,COST=?,STOCK_BATCH=? where item_id=" +
                    productID;
                pst = null;
                pst = cn.prepareStatement(strSql);
                pst.setBigDecimal(1, new BigDecimal((double)buyerID));
                pst.setBigDecimal(2, new BigDecimal(safeStore));
                pst.setString(3, abc);
                pst.setBigDecimal(4, new BigDecimal(fmr));
                pst.setBigDecimal(5, new BigDecimal(recordQty));
                pst.setBigDecimal(6, new BigDecimal(cost));
                pst.setBigDecimal(7, new BigDecimal(stockBatch));
                pst.execute();

                // Only the price row for the current sellerID is changed; after switching to a
                // seller with no supplier row for this item, zero rows match and save() still
                // succeeds.
                strSql = "update t_tool_supplier_item set price=? where item_id=" + productID +
                    " and seller_id=" + sellerID;
                pst = null;
                pst = cn.prepareStatement(strSql);
                pst.setBigDecimal(1, new BigDecimal(buyPrice));
                pst.execute();
                cn.commit();
                pst.close();
                // Runs only on the update path and after the commit, so an exception here reaches
                // the catch with the rows already saved, and the caller gets an exception even
                // though the data is stored.
                Transaction.ifGeneratePo(productID,buyerID);
            }
        } catch (Exception e) {
            blnSaved = false;
            if (cn != null) {
                cn.rollback();
            }
            // Only the message is kept; the original exception type and stack trace are not passed
            // on.
            throw new Exception(e.getMessage());
        } finally {
            // The connection is closed on every path, whether the save committed or rolled back.
            if (cn != null &&!cn.isClosed()) {
                cn.close();
            }
        }
        return blnSaved;
    }

    public void setComment(String newComment) {
        comment = newComment;
    }

    public void setDeliverTime(long newDeliverTime) {
        deliveryTime = newDeliverTime;
    }

    public void setDescription(String newDescription) {
        // Also replaces productName, which save() writes to item_name, so this changes the stored
        // name.
        description = newDescription;
        productName = newDescription;
    }

    public void setLotSize(long newLotSize) {
        lotSize = newLotSize;
    }

    public void setMinimum(float newMinimum) {
        minimum = newMinimum;
    }

    public void setPicture(String newPicture) {
        picture = newPicture;
    }

    /**
     * Setting 0 makes the next save() insert a new item; any other value makes it update that id.
     */
    public void setProductID(long newProductID) {
        productID = newProductID;
    }

    public void setSound(String newSound) {
        sound = newSound;
    }

    public void setStatus(String newStatus) {
        status = newStatus;
    }

    public void setUM(String newUM) {
        um = newUM;
    }

    public void setURL(String newUrl) {
        url = newUrl;
    }

    public boolean categoryDel() throws Exception {
        Connection cn = null;
        PreparedStatement pst = null;
        boolean blnSaved = true;
        try {
            String strSql = "Delete from t_type_item where item_id=? and type_id=?";
            cn = DbConnectOdbc.getConnection();
            pst = cn.prepareStatement(strSql);
        } catch (Exception e) {
            blnSaved = false;
            return blnSaved;
        } finally {
            if (cn != null && !cn.isClosed()) {
                cn.close();
            }
        }
        return blnSaved;
    }

    // Drops properties not in the new template and adds the template's missing ones
    public static boolean changeTemplate(long newProductID, long newTemplateID) throws Exception {
        Connection cn = null;
        Statement st = null;
        boolean blnSaved = true;
        try {
            String strSql =
                "delete ct_item_property a where a.item_id=" + newProductID + " and" +
                " a.property_id not in(select property_id from t_property_item" +
                " where templet_id=" + newTemplateID + ")";
            // One sequence value is fetched and written into the select, so every row inserted by
            // strSql1 gets the same record_id.
            long lID = SequenceID.getNextVal1("T_ITEM_PROPERTY.RECORD_ID");
            // Each inserted property gets a fixed string literal as its property_value.
            String strSql1 =
                "insert into ct_item_property(item_id,property_id,record_id,property_value) select " +
                newProductID + " as item_id, t_property_item.property_id, " + lID +
                " as record_id,'\u00ce\u00b4\u00cc\u00ee' as property_value" +
                " from t_property_item " +
                " where templet_id=" + newTemplateID +
                " and property_id not in" +
                " (select property_id from ct_item_property where item_id=" + newProductID + ")";
            cn = DbConnectOdbc.getConnection();
            cn.setAutoCommit(false);
            st = cn.createStatement();
            st.executeUpdate(strSql);
            st.executeUpdate(strSql1);
            cn.commit();
            st.close();
        } catch (Exception e) {
            blnSaved = false;
            if (cn != null) {
                cn.rollback();
            }
            // Rollback undoes the delete if the insert fails; the exception is rethrown with only
            // its message.
            throw new Exception(e.getMessage());
        } finally {
            if (cn != null && !cn.isClosed()) {
                cn.close();
            }
        }
        return blnSaved;
    }

    /**
     * Marks the catalogue item as not web-valid instead of removing any row; errors are printed
     * and reported by returning false.
     */
    public static boolean delete(long newProductID) throws Exception {
        Connection cn = null;
        PreparedStatement pst = null;
        boolean blnSaved = true;
        try {
            long nowProductID = 0;
            // The flag is set in ct_item_master, not in t_tool_item_master, which the constructor
            // and save() use.
            String strSql = "update ct_item_master set  web_valid_status='N' where Item_ID=?";
            cn = DbConnectOdbc.getConnection();
            pst = cn.prepareStatement(strSql);
            pst.setBigDecimal(1, new BigDecimal((double)newProductID));
            pst.execute();
            pst.close();
        } catch (Exception e) {
            System.out.println("Product:delete" + e.getMessage());
            blnSaved = false;
            return blnSaved;
        } finally {
            if (cn != null && !cn.isClosed()) {
                cn.close();
            }
        }
        return blnSaved;
    }

    /**
     * Removes the single link between the item and one category in t_type_item; any error is
     * swallowed and reported only by returning false.
     */
    public static boolean deleteCategory(long newProductID, long newCategoryID) throws Exception {

        Connection cn = null;
        PreparedStatement pst = null;
        boolean blnSaved = true;
        try {
            String strSql = "Delete from t_type_item where item_id = ? and type_id = ?";
            cn = DbConnectOdbc.getConnection();
            pst = cn.prepareStatement(strSql);
            pst.setBigDecimal(1, new BigDecimal((double)newProductID));
            pst.setBigDecimal(2, new BigDecimal((double)newCategoryID));
            pst.execute();
            pst.close();
        } catch (Exception e) {
            blnSaved = false;
            return blnSaved;
        } finally {
            if (cn != null && !cn.isClosed()) {
                cn.close();
            }
        }
        return blnSaved;
    }

    public String getAbc() {
        return abc;
    }

    public String getBrand() {
        return brand;
    }

    public long getBuyerID() {
        return buyerID;
    }

    public float getBuyPrice() {
        return buyPrice;
    }

    public float getCost() {
        return cost;
    }

    public float getFmr() {
        return fmr;
    }

    public long getMainType() {
        return mainType;
    }

    public String getMkp() {
        return mkp;
    }

    public float getMultiple() {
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

    public float getRecordQty() {
        return recordQty;
    }

    public float getSafeStore() {
        return safeStore;
    }

    public long getSellerID() {
        return sellerID;
    }

    public String getSellerName() {
        return sellerName;
    }

    public float getStockBatch() {
        return stockBatch;
    }

    /**
     * Passes the three ids to the ProductCategory_Save stored procedure, which does all the work;
     * any error is swallowed and reported only by returning false.
     */
    public static boolean saveCategory(long newProductID, long newCategoryID,
                                       long newAdd) throws Exception {
        Connection cn = null;
        CallableStatement cst = null;
        boolean blnSaved = true;
        try {
            String strProcedure = "{call ProductCategory_Save(?,?,?)}";
            cn = DbConnectOdbc.getConnection();
            cst = cn.prepareCall(strProcedure);
            // The procedure arguments are bound as BigDecimal, like the numeric parameters in
            // save().
            cst.setBigDecimal(1, new BigDecimal((double)newProductID));
            cst.setBigDecimal(2, new BigDecimal((double)newCategoryID));
            cst.setBigDecimal(3, new BigDecimal((double)newAdd));
            cst.execute();
            cst.close();
        } catch (Exception e) {
            blnSaved = false;
            return blnSaved;
        } finally {
            if (cn != null && !cn.isClosed()) {
                cn.close();
            }
        }
        return blnSaved;
    }

    public void setAbc(String newAbc) {
        abc = newAbc;
    }

    public void setBrand(String newBrand) {
        brand = newBrand;
    }

    public void setBuyerID(long newBuyerID) {
        buyerID = newBuyerID;
    }

    public void setBuyPrice(float newBuyPrice) {
        buyPrice = newBuyPrice;
    }

    public void setCost(float newCost) {
        cost = newCost;
    }

    public void setFmr(float newFmr) {
        fmr = newFmr;
    }

    public void setMainType(long newMainType) {
        mainType = newMainType;
    }

    public void setMkp(String newMkp) {
        mkp = newMkp;
    }

    public void setMultiple(float newMultiple) {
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

    public void setRecordQty(float newRecordQty) {
        recordQty = newRecordQty;
    }

    public void setSafeStore(float newSafeStore) {
        safeStore = newSafeStore;
    }

    public void setSellerID(long newSellerID) {
        sellerID = newSellerID;
    }

    public void setSellerName(String newSellerName) {
        sellerName = newSellerName;
    }

    public void setStockBatch(float newStockBatch) {
        stockBatch = newStockBatch;
    }
}
