package com.lansalio.esuite.product;

import com.lansalio.esuite.databaseconnection.RsContainEx;
import com.lansalio.esuite.util.Utility;

import java.util.Vector;

/**
 * <P/>
 * The Class ProductPrices is that searching for value of the products
 * depending on long Business-to-business mode's Requirement.So Products
 * are divided into many Sales volume section.User can get their most suitable
 * price by searching Sales volume section.
 *
 */
public class ProductPrices {
    private String sellerName;
    private String productName;
    private Vector mvarRs = new Vector(); //MIN_QTY
    private Vector mvarRs1 = new Vector(); //MAX_QTY
    private Vector mvarRs2 = new Vector(); //START_DATE
    private Vector mvarRs3 = new Vector(); //END_DATE
    private Vector mvarRs4 = new Vector(); //PRICE
    
    /**
     * <P/>
     * Creates a new ProductPrices object.
     */
    public ProductPrices() {
        // do nothing
    }

    /**
     * <P/>
     * Gets the starting date of a prices section.
     *
     * @param index the index of the prices list
     * @return starting date of the value in the prices section,The date for
     * format is 2001-01-01.
     *
     */
    public String getBeginDate(int index) {
        String strTemp = null;

        if (mvarRs2.get(index) != null) {
            strTemp = mvarRs2.get(index).toString();

            if (((strTemp != null) && !strTemp.trim().equals("")) &&
                    (strTemp.length() >= 11)) {
                strTemp = strTemp.substring(0, 10);
            }
        }

        return strTemp;
    }

    /**
     * <P/>
     * Gets the begin quantitys.
     *
     * @param index the index of the prices list
     * @return Returns the beginning quantity of a section
     * the each of Prices section for a product
     *
     */
    public long getBeginQty(int index) {
        long lngRet = 0;
        String strTemp = null;

        if (mvarRs.get(index) != null) {
            strTemp = mvarRs.get(index).toString();

            if ((strTemp != null) && !strTemp.trim().equals("")) {
                lngRet = Long.parseLong(strTemp);
            }
        }

        return lngRet;
    }

    /**
     * <P/>
     * Gets the ending date of a prices section.
     *
     * @param index the index of the prices list
     * @return Time of ending section, "--" if the section has no end.The date for
     * format is 2001-01-01
     *
     */
    public String getEndDate(int index) {
        String strTemp = null;

        if (mvarRs3.get(index) != null) {
            strTemp = mvarRs3.get(index).toString();

            if (((strTemp != null) && !strTemp.trim().equals("")) &&
                    (strTemp.length() >= 10)) {
                strTemp = strTemp.substring(0, 10);
            } else {
                strTemp = "--";
            }
        }

        return strTemp;
    }

    /**
     * <P/>
     * Gets the ending quantity of a Sales volume 
     * section to Gets the values of this section.
     *
     * @param index the index of the prices list
     * @return String The ending quantity of a section, "--" if the section has no end.
     *
     */
    public String getEndQty(int index) {
        String strRet = "";
        String strTemp = null;

        if (mvarRs1.get(index) != null) {
            strTemp = mvarRs1.get(index).toString();

            if ((strTemp != null) && !strTemp.trim().equals("")) {
                strRet = strTemp;
            } else {
                strRet = "--";
            }
        }

        return strRet;
    }

    /**
     * <P/>
     * Get values of the prices section for a product.
     *
     * @param index the index of the prices list
     * @return value of the prices section .
     *
     */
    public String getPrice(int index) {
        String strTemp = null;

        if (mvarRs4.get(index) != null) {
            strTemp = mvarRs4.get(index).toString();

            if ((strTemp != null) && !strTemp.trim().equals("")) {
                double dbTemp = Double.parseDouble(strTemp);
                strTemp = Utility.formatCurrency(dbTemp);
            }
        }

        return strTemp;
    }

    /**
     * Gets the product name.
     *
     * @return the product name
     */
    public String getProductName() {
        return productName;
    }

    /**
     * <P/>
     * Get counts of records.
     *
     * @return Sales volume section for a product .
     *
     */
    public int getRecordCount() {
        return mvarRs.size();
    }

    /**
     * Gets the seller name.
     *
     * @return the seller name
     */
    public String getSellerName() {
        return sellerName;
    }

    /**
     * <P/>
     * Searching for a value of a product and some other informations.
     *
     * @param newBuyerID {@link long} Member's ID because every
     * buyer have its onlyone class of customer
     * @param newProductID {@link long} commodity's ID
     *
     * @throws Exception Not found this commodity of the buyer.
     *
     */
    @SuppressWarnings("unchecked")
	public void searchPrice(long newBuyerID, long newProductID)
        throws Exception {
        try {
            RsContainEx tRs = null;
            long lngSellerID = 0;
            String strSql0 = new StringBuffer().append("Select a.seller_id,b.Item_id,d.Seller_name from ")
                                               .append("t_supplier_item a,")
                                               .append("ct_item_master b")
                                               .append(",t_tool_item_master c,")
                                               .append("t_seller d  where a.seller_id=d.seller_id ")
                                               .append("and c.item_id1=b.item_id and b.item_id=a.item_id and c.item_id=")
                                               .append(newProductID).toString();

            tRs = new RsContainEx(strSql0);

            if (tRs.getActualRecordsNum() != 1) {
                throw new Exception("t_tool_item_master,ct_item_master,t_supplier_item data consistency problem");
            }

            lngSellerID = tRs.getLong("Seller_ID");
            sellerName = tRs.getString("Seller_Name");

            String strLevelCode = "";
            strSql0 = new StringBuffer()
               .append("Select level_code from t_buyer_type where seller_id=")
               .append(lngSellerID).append(" and buyer_id=")
               .append(newBuyerID).toString();

            tRs = new RsContainEx(strSql0);

            if (tRs.getActualRecordsNum() != 1) {
                throw new Exception("No Buyer Level ");
            }

            strLevelCode = tRs.getString("Level_Code");

            String strSql = new StringBuffer().append("select  e.*,c.item_name,f.name   ")
                                              .append("from t_tool_item_master a,")
                                              .append("t_supplier_item b,")
                                              .append("ct_item_master c,  ")
                                              .append("t_buyer_type d,")
                                              .append("t_price e,")
                                              .append("t_buyer f    ")
                                              .append("where a.mkp_valid='Y'  and a.valid_flag='Y'  and a.buyer_id=f.buyer_id  and a.item_id1=c.item_id  and a.item_id1=b.item_id  and a.item_id1=e.item_id  and a.buyer_id=d.buyer_id  and b.seller_id=d.seller_id  and b.seller_id=e.seller_id  and d.level_code=e.level_code  and e.level_code='")
                                              .append(strLevelCode).append("'")
                                              .append("  and a.item_id=")
                                              .append(newProductID).append(" order by minimum_qty")
                                              .toString();

            RsContainEx rs = new RsContainEx(strSql);

            if (rs.getActualRecordsNum() > 0) {
                productName = rs.getString("item_name");

                int i = 0;

                // each section ends where the next one begins; the last one has no end
                do {
                    mvarRs.add(i, rs.getString("minimum_qty"));

                    if (i > 0) {
                        mvarRs1.add(i - 1, rs.getString("minimum_qty"));
                    }

                    mvarRs2.add(i, rs.getString("Start_Date"));

                    if (i > 0) {
                        mvarRs3.add(i - 1, rs.getString("Start_Date"));
                    }

                    mvarRs4.add(i, rs.getString("units_price"));
                    i++;
                } while (rs.next());

                mvarRs1.add(i - 1, "");
                mvarRs3.add(i - 1, "");
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("searchPrice")
                                                 .append(e.getMessage())
                                                 .toString());
            throw new Exception(e.getMessage());
        }
    }

}
