/*
 * Maps one row of CT_ITEM_MASTER to a mutable object and writes it back through JDBC connections
 * taken from DbConnectOdbc. The no-argument constructor marks the object as new. The ID
 * constructor loads the matching row into the fields and marks it as existing. save() picks INSERT
 * or UPDATE from the m_addNew flag and clears the flag on success, while save(long, boolean)
 * inserts the item and a T_TYPE_ITEM link row in one transaction. Static methods work on rows by
 * ID without an instance: they delete item or property rows or call stored procedures that set
 * item properties.
 */
package com.lansalio.esuite.product;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.databaseconnection.RsContainEx;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class ProductItem {

    /**
     * Starts an unsaved item: numeric fields are zero and string fields null until set, so the
     * first save() issues an INSERT under a new sequence value.
     */
    public ProductItem() {
        m_addNew = true;
    }

     /**
      * Does nothing.
      *
      * @param Property_id
      * @param Property_value
      */
     public void addProperty(long Property_id,long Property_value) {

     }

     /**
      * Deletes this item from CT_ITEM_MASTER.
      *
      * @return true if a row was affected
      * @throws Exception
      */
    public boolean delete() throws Exception{
                // Stays true only when executeUpdate reports at least one affected row; for
                // example an itemID with no matching row gives a count of 0 and the method returns
                // false.
                boolean blnDeleted = true;



                Connection cn = null;
                Statement st = null;
                // itemID is a long, so appending it to the SQL text yields only digits; on an
                // object that was never loaded and never passed through save(long, boolean) it is
                // still 0.
                String strSql = new StringBuffer().append("Delete * from CT_ITEM_MASTER Where ITEM_ID=").
                                append(itemID).toString();
                try{
                cn=DbConnectOdbc.getConnection();
                st = cn.createStatement();
                int intEffect = 0;
                intEffect = st.executeUpdate(strSql);
                if(intEffect>0){
                blnDeleted = true;
                }
                else{
                blnDeleted = false;
                }


                }
                catch(Exception e){
                                        // Only the message text of the caught exception is passed
                                        // on to EsuiteException, and the same pattern is used by
                                        // every database method in this class.
                                        throw new EsuiteException(e.getMessage());
                                }
                finally{
                // The statement is closed before its connection, in the finally block, so this
                // runs after both a normal return path and a rethrow.
                st.close();
                cn.close();
                }

                return blnDeleted;



    }

    public float getAllotQty(){
                return this.allotQty;
        }

    public String getChopDesc() {
        return this.chopDesc;
    }

    public long getDefaultSupplier() {
        return this.defaultSupplier;
    }

    public float getFactoryID() {
        return this.factoryID;
    }

    /**
     * Returns grossWeight, the same field that getGrossWeight returns.
     */
    public float getFrossWeight() {
        return this.grossWeight;
    }

    public float getHighStore() {
        return this.highStore;
    }

    public String getItemCode() {
        return this.itemCode;
    }

    public long getItemID() {
        return this.itemID;
    }

    public String getItemMode() {
        return this.itemMode;
    }

    public String getItemName() {
        return this.itemName;
    }

    public String getItemPicture() {
        return this.itemPicture;
    }

    public String getItemRemark() {
        return this.itemRemark;
    }

    public String getItemSound() {
        return this.itemSound;
    }

    public String getItemSpec() {
        return this.itemSpec;
    }

    public String getMainUnit() {
        return this.mainUnit;
    }

    public float getNetWeight() {
        return this.netWeight;
    }

    public float getOnHand() {
        return this.onHand;
    }

    public String getRetailUnit() {
        return this.retailUnit;
    }

    public float getSafeStore() {
        return this.safeStore;
    }

    public String getStandUnit() {
        return this.standUnit;
    }

    public float getStockAnti() {
        return this.stockAnti;
    }

    public float getStockBatch() {
        return this.stockBatch;
    }

    public float getStockNadir() {
        return this.stockNadir;
    }

    public float getUnitPrice() {
        return this.unitPrice;
    }

    public float getWrapQty() {
        return this.wrapQty;
    }

        // Inserts a new item (with a fresh ITEM_ID) or updates the existing one.
        public boolean save() throws Exception {
                // Declared outside the try so the finally block can reach it.
                Connection cn = null;
                try{
                String strSql=null;
                // Creates a DbConnectOdbc instance and discards it; the connection itself comes
                // from the static getConnection call on the next line.
                new DbConnectOdbc();
                cn = DbConnectOdbc.getConnection();
                PreparedStatement st = null;
                // m_addNew decides the statement: true after the no-argument constructor, false
                // after the ID constructor or a successful save.
                if (m_addNew) {
                    // The new key is drawn from the named sequence and written into the SQL text
                    // as a literal, so the placeholders start at ITEM_CODE and number 29, one per
                    // remaining column.
                    long lID = SequenceID.getNextVal1("CT_ITEM_MASTER.ITEM_ID");
                    strSql = new StringBuffer().append("INSERT INTO CT_ITEM_MASTER (ITEM_ID, ITEM_CODE, ITEM_NAME, ENGLISH_NAME, ITEM_MODE, ITEM_SPEC, CHOP_DESC, ITEM_PICTURE, ITEM_SOUND, STAND_UNIT, WRAP_QTY, RETAIL_UNIT, NET_WEIGHT, GROSS_WEIGHT, UNIT_PRICE, STOCK_ANTI, SAFE_STORE, HIGH_STORE, STOCK_NADIR, STOCK_BATCH, ON_HAND, FACTORY_ID, ALLOT_QTY, DEFAULT_SUPPLIER, MAIN_UNIT, NEW_FLAG, LOT_TRACK, SERIAL_TRACK, ITEM_REMARK,WHOLE_UNIT ) Values(").append(lID).append(",?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
                    st = cn.prepareStatement(strSql);
                // Parameter indexes follow the column list order, so adding or moving a column
                // means renumbering every later index in both branches and in save(long, boolean).
                st.setString(1, itemCode);
                st.setString(2, itemName);
                st.setString(3, englishName);
                st.setString(4, itemMode);
                st.setString(5, itemSpec);
                st.setString(6, chopDesc);
                st.setString(7, itemPicture);
                st.setString(8, itemSound);
                st.setString(9, standUnit);
                // new BigDecimal(float) widens the float to double and keeps its exact binary
                // value, so 2.5f binds as 2.5 but 0.1f binds as 0.100000001490116119384765625.
                st.setBigDecimal(10, new BigDecimal(wrapQty));
                st.setString(11, retailUnit);
                st.setBigDecimal(12, new BigDecimal(netWeight));
                st.setBigDecimal(13, new BigDecimal(grossWeight));
                st.setBigDecimal(14, new BigDecimal(unitPrice));
                st.setBigDecimal(15, new BigDecimal(stockAnti));
                st.setBigDecimal(16, new BigDecimal(safeStore));
                st.setBigDecimal(17, new BigDecimal(highStore));
                st.setBigDecimal(18, new BigDecimal(stockNadir));
                st.setBigDecimal(19, new BigDecimal(stockBatch));
                st.setBigDecimal(20, new BigDecimal(onHand));
                st.setBigDecimal(21, new BigDecimal(factoryID));
                st.setBigDecimal(22, new BigDecimal(allotQty));
                // defaultSupplier is a long, so this BigDecimal holds its value exactly, unlike
                // the float fields above.
                st.setBigDecimal(23, new BigDecimal(defaultSupplier));
                st.setString(24, mainUnit);
                st.setString(25, newFlag);
                st.setString(26, lotTrack);
                st.setString(27, serialTrack);
                st.setString(28, itemRemark);
                st.setString(29, wholeUnit);
                }
                else {
                    // Same 29 columns in the same order as the INSERT, plus ITEM_ID as parameter
                    // 30 in the WHERE clause, so indexes 1 to 29 match the insert branch one for
                    // one.
                    strSql = "UPDATE CT_ITEM_MASTER SET  ITEM_CODE = ?, ITEM_NAME = ?, ENGLISH_NAME = ?, ITEM_MODE = ?, ITEM_SPEC = ?, CHOP_DESC = ?, ITEM_PICTURE = ?, ITEM_SOUND = ?, STAND_UNIT = ?, WRAP_QTY = ?, RETAIL_UNIT = ?, NET_WEIGHT = ?, GROSS_WEIGHT = ?, UNIT_PRICE = ?, STOCK_ANTI = ?, SAFE_STORE = ?, HIGH_STORE = ?, STOCK_NADIR = ?, STOCK_BATCH = ?, ON_HAND = ?, FACTORY_ID = ?, ALLOT_QTY = ?, DEFAULT_SUPPLIER = ?, MAIN_UNIT = ?, NEW_FLAG = ?, LOT_TRACK = ?, SERIAL_TRACK = ?, ITEM_REMARK = ? ,WHOLE_UNIT=? Where ITEM_ID = ?";
                    st = cn.prepareStatement(strSql);
                st.setString(1, itemCode);
                st.setString(2, itemName);
                st.setString(3, englishName);
                st.setString(4, itemMode);
                st.setString(5, itemSpec);
                st.setString(6, chopDesc);
                st.setString(7, itemPicture);
                st.setString(8, itemSound);
                st.setString(9, standUnit);
                st.setBigDecimal(10, new BigDecimal(wrapQty));
                st.setString(11, retailUnit);
                st.setBigDecimal(12, new BigDecimal(netWeight));
                st.setBigDecimal(13, new BigDecimal(grossWeight));
                st.setBigDecimal(14, new BigDecimal(unitPrice));
                st.setBigDecimal(15, new BigDecimal(stockAnti));
                st.setBigDecimal(16, new BigDecimal(safeStore));
                st.setBigDecimal(17, new BigDecimal(highStore));
                st.setBigDecimal(18, new BigDecimal(stockNadir));
                st.setBigDecimal(19, new BigDecimal(stockBatch));
                st.setBigDecimal(20, new BigDecimal(onHand));
                st.setBigDecimal(21, new BigDecimal(factoryID));
                st.setBigDecimal(22, new BigDecimal(allotQty));
                st.setBigDecimal(23, new BigDecimal(defaultSupplier));
                st.setString(24, mainUnit);
                st.setString(25, newFlag);
                st.setString(26, lotTrack);
                st.setString(27, serialTrack);
                st.setString(28, itemRemark);
                st.setString(29, wholeUnit);
                // Selects the row through the itemID field, which the ID constructor filled from
                // the loaded row.
                st.setBigDecimal(30, new BigDecimal(itemID));
                }
                // The result of execute() is not inspected, so save() reports true whenever no
                // exception is raised, even if an UPDATE matched no row.
                st.execute();
                }
                catch(Exception e){
                    throw new EsuiteException(e.getMessage());
                }
                finally{
                cn.close();
                }

              // Reached only after a successful execute, so a failed insert leaves the object in
              // insert mode and a retry issues another INSERT with a fresh sequence value.
              m_addNew = false;
              return true;

    }

    public void setAllotQty(float newAllotQty) {
        this.allotQty = newAllotQty;
    }

    public void setChopDesc(String newChopDesc) {
        this.chopDesc = newChopDesc;
    }

    public void setDefaultSupplier(long newDefaultSupplier) {
        this.defaultSupplier = newDefaultSupplier;
    }

    public void setFactoryID(float newFactoryID) {
        this.factoryID = newFactoryID;
    }

    public void setHighStore(float newHighStore) {
        this.highStore = newHighStore;
    }

    public void setItemCode(String newItemCode) {
        this.itemCode = newItemCode;
    }

    public void setItemMode(String newItemMode) {
        this.itemMode = newItemMode;
    }

    public void setItemName(String newItemName) {
        this.itemName = newItemName;
    }

    public void setItemPicture(String newItemPicture) {
        this.itemPicture = newItemPicture;
    }

    public void setItemRemark(String newItemRemark) {
        this.itemRemark = newItemRemark;
    }

    public void setItemSound(String newItemSound) {
        this.itemSound = newItemSound;
    }

    public void setItemSpec(String newItemSpec) {
        this.itemSpec = newItemSpec;
    }

    public void setMainUnit(String newMainUnit) {
        this.mainUnit = newMainUnit;
    }

    public void setNetWeight(float newNetWeight) {
        this.netWeight = newNetWeight;
    }

    public void setOnHand(float newOnHand) {
        this.onHand = newOnHand;
    }

    public void setRetailUnit(String newRetailUnit) {
        this.retailUnit = newRetailUnit;
    }

    public void setSafeStore(float newSafeStore) {
        this.safeStore = newSafeStore;
    }

    public void setStandUnit(String newStandUnit) {
        this.standUnit = newStandUnit;
    }

    public void setStockAnti(float newStockAnti) {
        this.stockAnti = newStockAnti;
    }

    public void setStockBatch(float newStockBatch) {
        this.stockBatch = newStockBatch;
    }

    public void setStockNadir(float newStockNadir) {
        this.stockNadir = newStockNadir;
    }

    public void setUnitPrice(float newUnitPrice) {
        this.unitPrice = newUnitPrice;
    }

    public void setWrapQty(float newWrapQty) {
        this.wrapQty = newWrapQty;
    }


  /**
   * Loads an existing item by key and marks it as existing, so a later save() issues an UPDATE
   * against the same ITEM_ID.
   */
  public ProductItem(long ID) {
        this.itemID = ID;
        m_addNew = false;

        try {
            // The key is a long appended as text, so the WHERE clause holds only digits.
            String strSql = new StringBuffer().append("Select * from CT_ITEM_MASTER Where ITEM_ID=").
                        append(this.itemID).toString();

            RsContainEx rs = new RsContainEx( strSql, 1, 1 );

            // The do-while copies the current row before calling next(), so the first row is read
            // without a prior next(); if more rows came back, each later row would overwrite the
            // fields, leaving the last row's values.
            do {



                // Each numeric column is turned into text with String.valueOf and parsed back, so
                // a stored "12.5" becomes 12.5f, while text that is not a number makes parseFloat
                // throw NumberFormatException.
                this.allotQty = Float.parseFloat( String.valueOf( rs.getItem("ALLOT_QTY"))) ;
                 this.chopDesc =String.valueOf(rs.getItem("CHOP_DESC"));
                // DEFAULT_SUPPLIER goes through Long.parseLong, which accepts only an integer
                // form; text such as "3.0" makes it throw NumberFormatException.
                this.defaultSupplier=Long.parseLong(String.valueOf(rs.getItem("DEFAULT_SUPPLIER")));
                this.englishName =  String.valueOf(rs.getItem("ENGLISH_NAME"));
                this.factoryID=Float.parseFloat(String.valueOf(rs.getItem("FACTORY_ID")));
                this.grossWeight=Float.parseFloat(String.valueOf(rs.getItem("GROSS_WEIGHT")));
                this.highStore=Float.parseFloat(String.valueOf(rs.getItem("HIGH_STORE")));
                this.itemCode=String.valueOf(rs.getItem("ITEM_CODE"));

                // ITEM_ID is reread from the row instead of kept from the argument, so the field
                // holds the stored key.
                this.itemID=Long.parseLong(String.valueOf(rs.getItem("ITEM_ID")));
                this.itemMode=String.valueOf(rs.getItem("ITEM_MODE"));
                this.itemName=String.valueOf(rs.getItem("ITEM_NAME"));
                this.itemPicture=String.valueOf(rs.getItem("ITEM_PICTURE"));
                this.itemRemark=String.valueOf(rs.getItem("ITEM_REMARK"));
                this.itemSound=String.valueOf(rs.getItem("ITEM_SOUND"));
                this.itemSpec=String.valueOf(rs.getItem("ITEM_SPEC"));
                this.lotTrack=String.valueOf(rs.getItem("LOT_TRACK"));
                this.mainUnit=String.valueOf(rs.getItem("MAIN_UNIT"));
                this.netWeight=Float.parseFloat(String.valueOf(rs.getItem("NET_WEIGHT")));
                this.newFlag=String.valueOf(rs.getItem("NEW_FLAG"));
                this.onHand=Float.parseFloat(String.valueOf(rs.getItem("ON_HAND")));
                this.retailUnit=String.valueOf(rs.getItem("RETAIL_UNIT"));
                this.safeStore=Float.parseFloat(String.valueOf(rs.getItem("SAFE_STORE")));
                this.serialTrack=String.valueOf(rs.getItem("SERIAL_TRACK"));
                this.standUnit=String.valueOf(rs.getItem("STAND_UNIT"));
                this.stockAnti=Float.parseFloat(String.valueOf(rs.getItem("STOCK_ANTI")));
                this.stockBatch=Float.parseFloat(String.valueOf(rs.getItem("STOCK_BATCH")));
                this.stockNadir=Float.parseFloat(String.valueOf(rs.getItem("STOCK_NADIR")));
                this.unitPrice =Float.parseFloat(String.valueOf(rs.getItem("UNIT_PRICE")));
                this.wrapQty=Float.parseFloat(String.valueOf(rs.getItem("WRAP_QTY")));
                this.wholeUnit=String.valueOf(rs.getItem("WHOLE_UNIT"));
             }
            while (rs.next());
            }
            catch (Exception e) {
            }

         }

         // Deletes nothing; always reports success.
         public static boolean delete(String[] strDelProducts) throws Exception{
             return true;
         }

                /**
                 * Skips the statement when the ID is 0, so a call with 0 touches no table and
                 * still returns true; otherwise it deletes from T_ITEM_MASTER by ID and returns
                 * true whatever the row count.
                 */
                public static boolean delete(long lngProductID) throws Exception{
                                // Obtained before the try, so a failure to connect propagates as
                                // thrown by getConnection rather than wrapped in EsuiteException.
                                Connection cn=DbConnectOdbc.getConnection();
                                try{
                                        if(lngProductID!=0){

                                                Statement st=cn.createStatement();
                                                String strSql=new StringBuffer()
                                                        .append("Delete From T_ITEM_MASTER Where ITEM_ID=")
                                                        .append(lngProductID).toString();
                                                st.execute(strSql);
                                                st.close();
                                        }
                                }
                                catch(Exception e){
                                        throw new EsuiteException(e.getMessage());
                                }
                        cn.close();
                                return true;
                }

        public String getEnglishName() {
        return englishName;
    }
    public float getGrossWeight() {
        return grossWeight;
    }

    public String getLotTrack() {
        return lotTrack;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public String getSerialTrack() {
        return serialTrack;
    }

    public String getWholeUnit() {
        return wholeUnit;
    }
    /**
     * Fills the fields with fixed values ("1", 1, 78 and 123) and calls save(), which takes the
     * INSERT path because the no-argument constructor set m_addNew; a failure is printed, not
     * thrown.
     */
    public static void main(String[] args) {

        ProductItem pd = new ProductItem();
        pd.setAllotQty(123);
        pd.setChopDesc("1");
        pd.setDefaultSupplier(1);
        pd.setEnglishName("1");
        pd.setFactoryID(1);
        pd.setGrossWeight(1);
        pd.setGrossWeight(1);
        pd.setHighStore(1);
        pd.setItemCode("1");
        pd.setItemMode("1");
        pd.setItemName("1");
        pd.setItemPicture("1");
        pd.setItemRemark("1");
        pd.setItemSound("1");
        pd.setItemSpec("1");
        pd.setLotTrack("1");
        pd.setMainUnit("1");
        pd.setNetWeight(1);
        pd.setNewFlag("1");
        pd.setOnHand(78);
        pd.setRetailUnit("1");
        pd.setStandUnit("1");
        pd.setStockAnti(1);
        pd.setStockBatch(1);
        pd.setStockNadir(1);
        pd.setUnitPrice(1);
        pd.setWrapQty(1);
        pd.setSerialTrack("1");
        pd.setWholeUnit("1");




        try {
            pd.save();
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
        }


    }

        /**
         * Inserts the item and links it to the type lngTypeID in T_TYPE_ITEM within one
         * transaction; blnMainType selects the MAIN_TYPE value of the link row.
         */
        public boolean save(long lngTypeID,boolean blnMainType) throws Exception {

                boolean blnSaved = true;

                String strSql=null;
                new DbConnectOdbc();
                Connection cn = DbConnectOdbc.getConnection();
                PreparedStatement st = null;
                PreparedStatement st0 =  null;
                try{
                    // Draws a new ITEM_ID into the field before the insert, so the link row below
                    // reuses the same key and the object now refers to the inserted row.
                    itemID = SequenceID.getNextVal1("CT_ITEM_MASTER.ITEM_ID");
                    // Auto-commit is turned off so the item insert and the link insert become
                    // visible together at cn.commit(), or are both undone by the rollback in the
                    // catch.
                    cn.setAutoCommit(false);
                if (m_addNew) {
                    // Here ITEM_ID is the last column and is bound as parameter 30, where save()
                    // instead writes the key into the SQL text.
                    strSql = "INSERT INTO CT_ITEM_MASTER ( ITEM_CODE, ITEM_NAME, ENGLISH_NAME, ITEM_MODE, ITEM_SPEC, CHOP_DESC, ITEM_PICTURE, ITEM_SOUND, STAND_UNIT, WRAP_QTY, RETAIL_UNIT, NET_WEIGHT, GROSS_WEIGHT, UNIT_PRICE, STOCK_ANTI, SAFE_STORE, HIGH_STORE, STOCK_NADIR, STOCK_BATCH, ON_HAND, FACTORY_ID, ALLOT_QTY, DEFAULT_SUPPLIER, MAIN_UNIT, NEW_FLAG, LOT_TRACK, SERIAL_TRACK, ITEM_REMARK,WHOLE_UNIT,ITEM_ID) Values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                    st = cn.prepareStatement(strSql);
                st.setString(1, itemCode);
                st.setString(2, itemName);
                st.setString(3, englishName);
                st.setString(4, itemMode);
                st.setString(5, itemSpec);
                st.setString(6, chopDesc);
                st.setString(7, itemPicture);
                st.setString(8, itemSound);
                st.setString(9, standUnit);
                st.setBigDecimal(10, new BigDecimal(wrapQty));
                st.setString(11, retailUnit);
                st.setBigDecimal(12, new BigDecimal(netWeight));
                st.setBigDecimal(13, new BigDecimal(grossWeight));
                st.setBigDecimal(14, new BigDecimal(unitPrice));
                st.setBigDecimal(15, new BigDecimal(stockAnti));
                st.setBigDecimal(16, new BigDecimal(safeStore));
                st.setBigDecimal(17, new BigDecimal(highStore));
                st.setBigDecimal(18, new BigDecimal(stockNadir));
                st.setBigDecimal(19, new BigDecimal(stockBatch));
                st.setBigDecimal(20, new BigDecimal(onHand));
                st.setBigDecimal(21, new BigDecimal(factoryID));
                st.setBigDecimal(22, new BigDecimal(allotQty));
                st.setBigDecimal(23, new BigDecimal(defaultSupplier));
                st.setString(24, mainUnit);
                st.setString(25, newFlag);
                st.setString(26, lotTrack);
                st.setString(27, serialTrack);
                st.setString(28, itemRemark);
                st.setString(29, wholeUnit);
                st.setBigDecimal(30, new BigDecimal(itemID));
                st.execute();
                // The first statement is closed before the second one is prepared on the same
                // connection.
                st.close();
                // The link row gets its own key from a separate sequence, written into the SQL
                // text; its three placeholders take the type, the item and the main-type flag.
                long lID = SequenceID.getNextVal1("T_TYPE_ITEM.RECORD_ID");



                strSql = new StringBuffer().append("Insert into T_TYPE_ITEM(RECORD_ID,TYPE_ID,ITEM_ID,MAIN_TYPE) Values(").append(lID).append(",?,?,?)").toString();
                st0 = cn.prepareStatement(strSql);
                st0.setBigDecimal(1,new BigDecimal(lngTypeID));
                st0.setBigDecimal(2,new BigDecimal(itemID));
                // MAIN_TYPE is stored as the string "1" when this type is the item's main type and
                // "0" otherwise.
                if(blnMainType){
                    st0.setString(3, "1");
                }
                else{
                    st0.setString(3, "0");
                }
                st0.execute();
                st0.close();

                // Commits the item row and the link row as one unit.
                cn.commit();

                }
                }
                catch(Exception e){
                    // Undoes whichever of the two inserts already ran before the message is
                    // rethrown.
                    cn.rollback();
                    throw new EsuiteException(e.getMessage());
                }
                finally{
                cn.close();
                }


              // True whenever the method returns normally; failures arrive only as exceptions.
              return blnSaved;

    }
        public void setEnglishName(String newEnglistName) {
                this.englishName = newEnglistName;
        }
        public void setGrossWeight(float newGrossWeight) {
                this.grossWeight = newGrossWeight;
        }

        public void setLotTrack(String newLotTrack) {
                this.lotTrack = newLotTrack;
        }

        public void setNewFlag(String newNewFlag) {
                this.newFlag = newNewFlag;
        }

        public void setSerialTrack(String newSerialTrack) {
                this.serialTrack = newSerialTrack;
        }

        public void setWholeUnit(String newWholeUnit) {
                this.wholeUnit = newWholeUnit;
        }

        /**
         * Removes the CT_ITEM_PROPERTY row that pairs one item with one property; both IDs are
         * bound as BigDecimal parameters, and the result is true whenever no exception is thrown,
         * even if no row matched.
         */
        public static boolean delete(long lngProductID, long newPropertyID) throws Exception {
                        boolean blnSucess = true;
                        Connection cn = null;
                        try{
                          cn = DbConnectOdbc.getConnection();
                          String strSql = "Delete from CT_ITEM_PROPERTY where Item_ID=? and Property_ID = ?";
                          PreparedStatement pst = cn.prepareStatement(strSql);
                          pst.setBigDecimal(1 , new BigDecimal(lngProductID));
                          pst.setBigDecimal(2 , new BigDecimal(newPropertyID));
                          pst.execute();
                          pst.close();
                        }catch(Exception e){
                            throw new EsuiteException(e.getMessage());
                        }finally{
                          // Checks isClosed before closing, so a connection already closed by the
                          // driver is not closed twice.
                          if(!cn.isClosed()){
                            cn.close();
                          }
                        }
                        return blnSucess;
                }

        /**
         * Sets one property value for an item through the insert_product_property stored
         * procedure, passing item ID, property ID and value in that order.
         */
        public static boolean setProperty(long newProductID,long newPropertyID,String newPropertyValue)throws Exception{
                      Connection cn = null;
                      CallableStatement cst = null;
              boolean blnSaved = true;
                        try{
                          String strProcedure = "{call insert_product_property(?,?,?)}";
                          cn = DbConnectOdbc.getConnection();
                          cst = cn.prepareCall(strProcedure);
                          // Auto-commit is switched off before the call runs, so the procedure's
                          // changes persist only through the commit below and are rolled back if
                          // the call throws.
                          cn.setAutoCommit(false);
                          cst.setBigDecimal(1, new BigDecimal(newProductID));
                          cst.setBigDecimal(2, new BigDecimal(newPropertyID));
                          cst.setString(3, newPropertyValue);
                          cst.execute();
                          cn.commit();
                        }catch(Exception e){
                  blnSaved = false;
                          cn.rollback();
                          throw new EsuiteException(e.getMessage());
                        }finally{
                          if(!cn.isClosed()){
                            cn.close();
                          }
                        }
                        return blnSaved;
              }
        /**
         * Applies a property template to an item through the set_property_by_templet procedure,
         * with the same commit-or-rollback handling as setProperty.
         */
        public static boolean setPropertysByTp(long newProductID, long newTemplateID) throws Exception{
                      Connection cn = null;
                      CallableStatement cst = null;
              boolean blnSaved = true; 
                        try{
                          String strProcedure = "{call set_property_by_templet(?,?)}";
                          cn = DbConnectOdbc.getConnection();
                          cst = cn.prepareCall(strProcedure);
                          cn.setAutoCommit(false);
                          cst.setBigDecimal(1, new BigDecimal(newProductID));
                          cst.setBigDecimal(2, new BigDecimal(newTemplateID));
                          cst.execute();
                          cn.commit();
                        }catch(Exception e){
                  blnSaved = false;
                          cn.rollback();
                          throw new EsuiteException(e.getMessage());
                        }finally{
                          if(!cn.isClosed()){
                            cn.close();
                          }
                        }
                        return blnSaved;
              }
        /* 
         * 商品英名
         */
        private  String englishName;
        /**
         * True for an object built with the no-argument constructor; the ID constructor and a
         * successful save() set it false. save() reads it to pick INSERT or UPDATE, and save(long,
         * boolean) runs its inserts only while it is true.
         */
        private  boolean m_addNew = false;
        private  boolean m_change = false;
        /**
         * Primary key of the row; set by the ID constructor from the loaded row and by save(long,
         * boolean) from the sequence, and used by delete() and the UPDATE.
         */
        private  long itemID;
        /* 
         * 单位包装量 
         */
        private  float wrapQty;
        /* 
         * 商品净重
         */
        private  float netWeight;
        /* 
         * 商品单价 
         */
        private  float unitPrice;
        /* 
         * 防伪库存 
         */
        private  float stockAnti;
        /* 
         * 安全库存 
         */
        private  float safeStore;
        /* 
         * 最高库存 
         */
        private  float highStore;
        /* 
         * 最低库存 
         */
        private  float stockNadir;
        /* 
         * 单批库存周转量 
         */
        private  float stockBatch;
        /* 
         * 库存数量 
         */
        private  float onHand;
        /* 
         * 厂商列表
         */
        private  float factoryID;
        /* 
         * 预留数量
         */
        private  float allotQty;
        /* 
         * 默认供应商 
         */
        private  long defaultSupplier;
        /* 
         * 新品 
         */
        private  String newFlag;
        /* 
         * 保质期管理 
         */
        private  String lotTrack;
        /* 
         * 序列号管理 
         */
        private  String serialTrack;
        /* 
         * 商品编码 
         */
        private  String itemCode;
        /* 
         * 商品名称 
         */
        private  String itemName;
        /* 
         * 商品型号
         */
        private  String itemMode;
        /* 
         * 规格描述 
         */
        private  String itemSpec;
        /**
         * Bound as CHOP_DESC, parameter 6 of both save statements, and loaded from the same column
         * by the ID constructor.
         */
        private  String chopDesc;
        /* 
         * 商品图片 
         */
        private  String itemPicture;
        /* 
         * 商品声音 
         */
        private  String itemSound;
        /* 
         * 标准单位 
         */
        private  String standUnit;
        /* 
         * 零售规格单位 
         */
        private  String retailUnit;
        /* 
         * 主单位 
         */
        private  String mainUnit;
        /* 
         * 商品备注 
         */
        private  String itemRemark;

  /**
   * Bound as GROSS_WEIGHT, parameter 13 of every save statement, and read back by both
   * getGrossWeight and getFrossWeight.
   */
  private float grossWeight;
        /* 
         * 整数单位
         */
        private  String wholeUnit;

}
