package com.lansalio.order;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.user.User;
import com.lansalio.toolkit.customer.Customer;
import com.lansalio.toolkit.customer.CustomerMaintain;
import com.lansalio.toolkit.stock.StorageMain;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * AboutSO class encapsualtes operations which cannot be simply invoked by calling SOrder object directly
 */
public class AboutSO {
    private SOrder SOObj = null;
    private HttpServletRequest request = null;

    /**
     * Constructor
     */
    public AboutSO() {
    }

    /**
     * Constructor
     */
    public AboutSO(SOrder so) {
        SOObj = so;
    }

    /**
     * Creates a sales order and returns the ID of the new order.
     * @param so the SOrder object to be created
     * @return the ID of the newly created sales order
     */
    public static long createSO(SOrder so) throws EsuiteException {
        return so.createSO();
    }

    /**
     * Builds a new sales order head with a fresh ID and order code for the given customer.
     * @param user the current login user
     * @param customID the ID of the customer
     * @return the new sales order head
     * @exception EsuiteException if any SQLException occurred
     */
    public static SOrder createSOHead(User user, long customID) throws EsuiteException {
        SOrder soValue = null;

        try {
            Connection dbConn = null;
            ResultSet rs = null;
            PreparedStatement stmt = null;

            try {
                dbConn = DatabaseConnection.getConnection();
                soValue = new SOrder();
                soValue.setSOrderID(SequenceID.getNextVal1("s_t_sorder.sorder_id"));

                java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
                String strDate = date.toString();
                String strOut = new StringBuffer().append(strDate.substring(0, 4)).append(strDate.substring(5, 7)).append(strDate.substring(8, 10)).toString();
                
                com.lansalio.common.Buyer buyer = new com.lansalio.common.Buyer(user.getCorpID());
                String strOrderCode = new StringBuffer().append("SO").append(buyer.getBuyerCode()).append(strOut).toString();
                String SQLString = new StringBuffer().append("select max(to_number(substr(sorder_code, ").append((strOrderCode.length() + 1)).append("))) from t_sorder where sorder_code like ?").toString();
                stmt = dbConn.prepareStatement(SQLString);
                stmt.setString(1, strOrderCode + "%");
                rs = stmt.executeQuery();
                rs.next();
                int strMaxOrderCode = rs.getInt(1);
                strOrderCode = new StringBuffer().append(strOrderCode).append(strMaxOrderCode + 1).toString();
                soValue.setSOrderCode(strOrderCode);

                Customer customer = (new CustomerMaintain(user.getCorpID())).fetchItem(customID);
                soValue.setCustomID(customID);
                soValue.setSOrderStatus("0");
                soValue.setCustomTypeCode(customer.getTypeId());
                soValue.setCustomerCode(customer.getCode());
                soValue.setCreateDate(date);
                soValue.setCustomerName(customer.getName());
            } finally {
                if (null != dbConn && (!dbConn.isClosed())) {
                    dbConn.close();
                }
            }
            return soValue;
        } catch (SQLException e) {
            EsuiteException.logIt(e);
            throw new EsuiteException(e.getMessage());
        }
    }

    /**
     * Deletes the specified sales order.
     * @param orderID the ID of the sales order to be deleted
     */
    public static void delSO(long orderID) throws EsuiteException {
        SOrder so = new SOrder(orderID);
        so.delOrder();
    }

    /**
     * Gets the car id
     */
    public String getCarID() {
        if (SOObj != null) {
            return SOObj.getCarID();
        }
        return "";
    }

    /**
     * Gets the creating date of the sales order which this object encapsualtes.
     */
    public String getCreateDate() {
        if (SOObj != null) {
            return SOObj.getCreateDate().toString();
        }
        return "";
    }

    /**
     * Gets the customer code of the sales order which this object encapsualtes.
     */
    public String getCustomerCode() {
        if (SOObj != null) {
            return SOObj.getCustomerCode();
        }
        return "";
    }

    /**
     * Gets the customer Name of the sales order which this object encapsualtes.
     */
    public String getCustomerName() {
        if (SOObj != null) {
            return SOObj.getCustomerName();
        }
        return "";
    }

    /**
     * Gets the customer Order Code of the sales order which this object encapsualtes.
     */
    public String getCustomerOrderCode() {
        if (SOObj != null) {
            return SOObj.getCustomerOrderID();
        }
        return "";
    }

    /**
     * Gets the DeliveryDays of the sales order which this object encapsualtes.
     */
    public long getDeliveryDays() {
        if (SOObj != null) {
            return SOObj.getDeliveryDays();
        }
        return -1;
    }

    /**
     * Gets the history of the payments of the sales order which this object encapsualtes.
     */
    public ArrayList getPayHistory() throws EsuiteException {
        ArrayList result = new ArrayList();
        if (SOObj != null) {
            long key = SOObj.getSOrderID();
            try {
                Connection dbConn = null;
                ResultSet rs = null;
                PreparedStatement stmt = null;

                try {
                    dbConn = DatabaseConnection.getConnection();
                    String SQLString = "select serial_no from t_salcash where sorder_id = ?";
                    stmt = dbConn.prepareStatement(SQLString);
                    stmt.setLong(1, key);
                    rs = stmt.executeQuery();

                    try {
                        while (rs.next()) {
                            result.add(new SalCash(key, rs.getLong("serial_no")));
                        }
                    } finally {
                        rs.close();
                        stmt.close();
                    }
                } finally {
                    if (null != dbConn && (!dbConn.isClosed())) {
                        dbConn.close();
                    }
                }
            } catch (SQLException e) {
                EsuiteException.logIt(e);
                throw new EsuiteException(e.getMessage());
            }
        }
        return result;
    }

    /**
     * Gets the payment mode of the sales order which this object encapsualtes.
     */
    public String getPayment() throws EsuiteException {
        if (SOObj != null) {
            String key = SOObj.getPayCode();
            if (request == null) {
                throw new EsuiteException(" Condition Not Satisfied");
            }
            String strLanguage = ((User) request.getSession(false).getValue("userBag")).getLanguage();
            com.lansalio.common.Payment pay = new com.lansalio.common.Payment(strLanguage, key);
            return pay.getPayMode();
        }
        return "";
    }

    /**
     * Gets the remark of the sales order which this object encapsualtes.
     */
    public String getReMark() {
        if (SOObj != null) {
            return SOObj.getRemark();
        }
        return "";
    }

    /**
     * Gets the request used for looking up the user's language.
     */
    public HttpServletRequest getRequest() {
        return request;
    }

    /**
     * Gets the shipping time of the sales order which this object encapsualtes.
     */
    public Date getShipDate() {
        if (SOObj != null) {
            return SOObj.getShipDate();
        }
        return null;
    }

    /**
     * Gets the sales order which this object encapsualtes.
     */
    public SOrder getSOObj() {
        return SOObj;
    }

    /**
     * Gets the code of the sales order which this object encapsualtes.
     */
    public String getSOrderCode() {
        if (SOObj != null) {
            return SOObj.getSOrderCode();
        }
        return "";
    }

    /**
     * Gets the ID of the sales order which this object encapsualtes.
     */
    public long getSOrderID() {
        if (SOObj != null) {
            return SOObj.getSOrderID();
        }
        return -1;
    }

    /**
     * Gets the status of the sales order which this object encapsualtes.
     */
    public String getSOrderStatus() {
        if (SOObj != null) {
            return SOObj.getSOrderStatus();
        }
        return "";
    }

    /**
     * Gets the task type of the sales order which this object encapsualtes.
     */
    public String getTask() {
        if (SOObj != null) {
            return SOObj.getTask();
        }
        return "";
    }

    /**
     * Gets the total amount paid of the sales order which this object encapsualtes.
     */
    public BigDecimal getTotalCashPaid() throws EsuiteException {
        BigDecimal result = null;
        if (SOObj != null) {
            long key = SOObj.getSOrderID();
            try {
                Connection dbConn = null;
                ResultSet rs = null;
                PreparedStatement stmt = null;

                try {
                    dbConn = DatabaseConnection.getConnection();
                    String SQLString = "select sum(cash) from t_salcash where sorder_id = ?";
                    stmt = dbConn.prepareStatement(SQLString);
                    stmt.setLong(1, key);
                    rs = stmt.executeQuery();

                    try {
                        if (rs.next()) {
                            result = rs.getBigDecimal(1);
                        }
                    } finally {
                        rs.close();
                        stmt.close();
                    }
                } finally {
                    if (null != dbConn && (!dbConn.isClosed())) {
                        dbConn.close();
                    }
                }
            } catch (SQLException e) {
                EsuiteException.logIt(e);
                throw new EsuiteException(e.getMessage());
            }
        }
        return null == result ? new BigDecimal(0) : result;
    }

    /**
     * Gets the total amount of the sales order which this object encapsualtes.
     */
    public BigDecimal getTotCash() {
        if (SOObj != null) {
            return SOObj.getTotCash();
        }
        return null;
    }

    /**
     * Pays to the specified sales order.
     * @param obj the SalCash object to encapsulate the payment information
     */
    public static void payIt(SalCash obj) throws EsuiteException {
        SalCash.pay(obj);
    }

    /**
     * Searches sales orders.
     * @param strSQL the SQL string of the search
     * @return the results of the search
     */
    public static IDContainer searchSO(String strSQL) throws EsuiteException {
        IDContainer results = null;

        try {
            Connection dbConn = null;
            ResultSet rs = null;
            PreparedStatement stmt = null;

            try {
                dbConn = DatabaseConnection.getConnection();
                stmt = dbConn.prepareStatement(strSQL);
                rs = stmt.executeQuery();
                results = new IDContainer();

                while (rs.next()) {
                    results.add(rs.getLong(1));
                }

                stmt.close();
                return results;
            } finally {
                if (null != dbConn && (!dbConn.isClosed())) {
                    dbConn.close();
                }
            }
        } catch (SQLException e) {
            EsuiteException.logIt(e);
            throw new EsuiteException(e.getMessage());
        }
    }

    /**
     * Sets the request, the request is used for getting the language in order to show the payment mode
     * in the corresponding language
     * @param newRequest the current request
     */
    public void setRequest(HttpServletRequest newRequest) {
        this.request = newRequest;
    }

    /**
     * Sets the order object
     * @param newSOObj the order object
     */
    public void setSOObj(SOrder newSOObj) {
        SOObj = newSOObj;
    }

    /**
     * Ships the sales order and reduces the storage of each of its items.
     * @param shipper the specified shipper
     * @exception EsuiteException if no sales order has been set
     */
    public void shipIt(long shipper) throws EsuiteException {
        if (SOObj != null) {
            SOObj.ship(shipper);
            IDContainer items = SOObj.getItems();

            while (items.hasMoreElements()) {
                SOItem item = SOObj.getItem(items.nextElement());
                StorageMain.reduceStorage(item.getItemID(), item.getSONumber(), SOObj.getBuyerID(), shipper);
            }
        } else {
            throw new EsuiteException("please call setSOObj() first !");
        }
    }
}
