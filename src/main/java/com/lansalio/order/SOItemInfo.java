/*
 * Pairs an SOItem with a Product1 built from its item id, so a sales-order line can show
 * description, price and unit name. The getters return "" or -1 when their object is absent, which
 * happens only after the no-argument constructor and before setSOItemObj. Price comes from the
 * product, not from the line's stored price.
 */
package com.lansalio.order;

import com.lansalio.common.Unit;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.Product1;

/*-----------组合商品明细单项----------------*/
public class SOItemInfo {
        private SOItem SOItemObj = null;
        private Product1 notMKPproduct = null;
        /*-----------构造----------------*/
        public SOItemInfo() {
                super();
        }
        /*-----------构造----------------*/
        public SOItemInfo(SOItem soItem) {
                super();
                SOItemObj = soItem;
                // The product is resolved once here, so a later setItemID on the SOItem is not
                // reflected until setSOItemObj runs again.
                notMKPproduct = new Product1(SOItemObj.getItemID());
        }
        //------------查询方法--------------------------------------
        public String getDescription() {
                if (notMKPproduct != null) {
                        return notMKPproduct.getDescription();
                } else {
                        return "";
                }
        }
        public final long getLindID() {
                if (SOItemObj != null) {
                        return SOItemObj.getSOrderLineID();
                } else {
                        return -1;
                }
        }
        public long getNumber() {
                if (SOItemObj != null) {
                        return SOItemObj.getSONumber();
                } else {
                        return -1;
                }
        }
        /**
         * Returns the product's float price rather than the line's BigDecimal price.
         */
        public float getPrice() {
                if (notMKPproduct != null) {
                        return notMKPproduct.getPrice();
                } else {
                        return -1;
                }
        }
        public SOItem getSOItemObj() {
                return SOItemObj;
        }
        /**
         * Builds a new Unit from the line's unit code and the given language on each call.
         */
        public String getUnit(String Language) throws EsuiteException {
                if (SOItemObj != null) {
                        String unitCode = SOItemObj.getUnitCode();
                        Unit unitObj = new Unit(unitCode, Language);
                        return unitObj.getUnitName();
                } else {
                        return "";
                }
        }
        //----------------修改方法--------------------------------------------
        public void setSOItemObj(SOItem newSOItemObj) {
                SOItemObj = newSOItemObj;
                // newSOItemObj must be non-null, since its item id is read at once to rebuild the
                // product.
                notMKPproduct = new Product1(SOItemObj.getItemID());
        }
}
