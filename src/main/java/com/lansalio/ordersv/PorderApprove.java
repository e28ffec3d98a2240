/*
 * Handles a seller's form post that approves a purchase order. It reads per-line price, quantity,
 * date and line-ID arrays plus header fields for sales contact, invoice address, shipping address,
 * buyer and courier from the request. It adds a stamp with the session user and today's date to
 * the seller remark and passes everything to Porder.approved. On success it forwards to the seller
 * approve-order page with the order ID; any exception is logged and its message is shown on the
 * shared error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.Porder;

import java.io.IOException;
import java.text.DateFormat;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>Title: PorderApprove</p>
 * <p>Description: approve an PO by seller </p>
 *
 */

public class PorderApprove extends HttpServlet {


  /**
   * Runs the whole approval in one try block, so a bad number, a missing parameter or a failure
   * inside Porder.approved skips the success forward and lands in the catch below.
   */
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

    try{
      // get values from servlet parameter
      String strPorderID = req.getParameter("PorderID");
      // These four arrays are parallel: entry i of each belongs to the same order line, and they
      // are handed to Porder.approved in that order.
      String[] strPrice = req.getParameterValues("Price");
      String[] strApproveNumber = req.getParameterValues("ApproveNumber");
      String[] strApprovedDate = req.getParameterValues("ApprovedDate");
      String[] strLineID = req.getParameterValues("LineID");
      String strTaxRate = req.getParameter("TaxRate");
      String strShipRate = req.getParameter("ShipRate");
      // Ship rate defaults to 0 when missing or blank; a non-numeric value throws
      // NumberFormatException and ends on the error page.
      float fShipRate = 0;
      if (strShipRate!=null && strShipRate.trim().length() > 0 )
        fShipRate = Float.parseFloat(strShipRate);

      String strCustNo = req.getParameter("CustNo");
      String strProductType = req.getParameter("ProductType");

      String strSalesName = req.getParameter("SalesName");
      String strSalesEmail= req.getParameter("SalesEmail");
      String strSalesPhone = req.getParameter("SalesPhone");
      String strSalesFax = req.getParameter("SalesFax");

      String strInvoiceAddress = req.getParameter("InvoiceAddress");
      String strInvoiceCity = req.getParameter("InvoiceCity");
      String strInvoiceZip = req.getParameter("InvoiceZip");
      String strInvoiceProvince = req.getParameter("InvoiceProvince");
      String strInvoiceCountry = req.getParameter("InvoiceCountry");
      String strInvoicePhone = req.getParameter("InvoicePhone");

      String strShipAddress = req.getParameter("ShipAddress");
      String strShipCity = req.getParameter("ShipCity");
      String strShipZip = req.getParameter("ShipZip");
      String strShipProvince = req.getParameter("ShipProvince");
      String strShipCountry = req.getParameter("ShipCountry");
      String strShipPhone = req.getParameter("ShipPhone");

      String strFirstName = req.getParameter("FirstName");
      String strLastName = req.getParameter("LastName");
      String strPhone = req.getParameter("Phone");
      String strFax = req.getParameter("Fax");
      String strEmail = req.getParameter("Email");
      String strCompany = req.getParameter("Company");

      String strSellerOrderCode = req.getParameter("SellerOrderCode");
      String strCourier = req.getParameter("Courier");
      String strApproveShip = req.getParameter("ApproveShipVal");
      // Shipping approval is only turned on when ApproveShipVal is exactly "ApproveShip"; any
      // other value, or none, leaves it false.
      boolean approveShip = false;
      if (strApproveShip != null && strApproveShip.equals("ApproveShip"))
        approveShip = true;

      // Expects an existing session that holds the logged-in user under "userBag";
      // getSession(false) does not create one.
      HttpSession usersession = req.getSession(false);
      com.lansalio.esuite.user.User user = (com.lansalio.esuite.user.User)usersession.getValue("userBag");
      // userID stays empty when no user is stored, so the remark stamp then reads "[,date]".
      String userID = "";
      if (user !=null)
        userID = "" + user.getUserID();
      // remark
      String strSellerRemark = req.getParameter("SellerRemark");
      java.util.Date utilDate = new java.util.Date();
      java.sql.Date dtNow = new java.sql.Date(utilDate.getTime());
      // Stamp that starts each new remark entry, e.g. user 42 gives "\n[42,<locale short date>] -
      // ", so every entry begins on its own line.
      String label = "\n["+userID+","+DateFormat.getDateInstance(DateFormat.SHORT).format(dtNow)+"] - " ;
      String strNewRemark = req.getParameter("NewRemark");
      // Builds the remark as old text + stamp + new text, e.g. "Checked" + "\n[42,d] - " + "OK";
      // with no old remark it starts with the stamp.
      if (strSellerRemark !=null)
        strSellerRemark = strSellerRemark + label;
      else
        strSellerRemark = label;
      if (strNewRemark !=null)
        strSellerRemark = strSellerRemark + strNewRemark ;

      // Tax rate defaults to "0" and is later parsed as an int, so a decimal value such as "7.5"
      // throws and goes to the error page.
      if (strTaxRate == null || strTaxRate.equals(""))
        strTaxRate = "0";

      Porder.approved(Long.parseLong(strPorderID),strPrice,strApproveNumber,strApprovedDate,strLineID,Integer.parseInt(strTaxRate),fShipRate,strSellerRemark,
                      strCustNo, strProductType,strSalesName,strSalesEmail,strSalesPhone,strSalesFax,strInvoiceAddress,strInvoiceCity,strInvoiceZip,strInvoiceProvince,
                      strInvoiceCountry,strInvoicePhone,strShipAddress,strShipCity,strShipZip,strShipProvince,strShipCountry,strShipPhone,
                      strFirstName,strLastName,strPhone,strFax,strEmail,strCompany,strSellerOrderCode,strCourier,approveShip,user.getUserID());

      // The JSP receives only the order ID string, under "userObj".
      req.setAttribute("userObj",strPorderID);

      String strNextUrl = Utility.getServletDir() + "/seller/approveorder.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);

    }catch(Exception e){
      // Logs the exception message and passes it to the error page as "userErr".
      GlobalLogger.getLogger().log(java.util.logging.Level.SEVERE, e.getMessage());
      req.setAttribute("userErr", e.getMessage());
      String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
      RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
      rd.forward(req, res);
    }
  }

}
