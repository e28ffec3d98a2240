/*
 * Applies an edited buyer form to an existing buyer. The buyer named by BuyerID is loaded, the
 * form fields are written over it through the setters, and save() stores it. On success a change
 * notice naming the buyer is sent through AboutMSG. The result text goes into userObj and the
 * request is forwarded to the shared result page. Any parse error or exception from Buyer is
 * logged and forwarded to the error page with the message in userErr.
 */
package com.lansalio.sysadminsv;

import com.lansalio.esuite.message.AboutMSG;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.sysadmin.Buyer;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BuyerUpdate1 extends HttpServlet
{
	/**
	 * handle the http post request, update the information of the buyer in the database
	 */
	public void doPost( HttpServletRequest req, HttpServletResponse res ) throws ServletException,IOException {
		try
		{
			String strBuyerID=req.getParameter("BuyerID");
			String strName=req.getParameter("BuyerName");
			String strFullName=req.getParameter("BuyerFullName");
			String strShortName=req.getParameter("ShortName");
			// Unlike the create servlet, BuyerCode has no fallback to the name here, so an absent
			// code is passed to the setter as null.
			String strBuyerCode=req.getParameter("BuyerCode");
			String strBuyerAddress=req.getParameter("BuyerAddress");
			String strBuyerCountry=req.getParameter("BuyerCountry");
			String strBuyerProvince=req.getParameter("BuyerProvince");
			String strBuyerCity=req.getParameter("BuyerCity");
			String strBuyerZip=req.getParameter("BuyerZip");
			String strBuyerFax=req.getParameter("BuyerFax");
			String strEmail=req.getParameter("Email");
			String strPhone=req.getParameter("Phone");

			String strBankName=req.getParameter("BankName");
			String strBankAccount=req.getParameter("BankAccount");
			String strTaxCode=req.getParameter("TaxCode");
			String strTaxRate=req.getParameter("TaxRate");
			String strBuyerArea=req.getParameter("BuyerArea");
			String strContact=req.getParameter("Contact");
			String strOperationScop=req.getParameter("OperationScop");
			String strBeginTime=req.getParameter("BeginTime");
			String strRegisterTime=req.getParameter("RegisterTime");
			String strInCome=req.getParameter("InCome");
			String strRemark=req.getParameter("Remark");
			String strShipAddress=req.getParameter("ShipAddress");
			String strShipCity=req.getParameter("ShipCity");
			String strShipZip=req.getParameter("ShipZip");
			String strShipCountry=req.getParameter("ShipCountry");
			String strShipProvince=req.getParameter("ShipProvince");
			String strShipPhone=req.getParameter("ShipPhone");
			String strInvoiceAddress=req.getParameter("InvoiceAddress");
			String strInvoiceCity=req.getParameter("InvoiceCity");
			String strInvoiceZip=req.getParameter("InvoiceZip");
			String strInvoiceCountry=req.getParameter("InvoiceCountry");
			String strInvoiceProvince=req.getParameter("InvoiceProvince");
			String strInvoicePhone=req.getParameter("InvoicePhone");
			String strValid=req.getParameter("ValidStatus");
			String strCreditCardNbr=req.getParameter("CreditCard");
			String strCreditCardExpire=req.getParameter("CreditCardExpire");
			String strCreditCardUserCode=req.getParameter("CreditCardCode");
			String strURL=req.getParameter("URL");
			String strCourier=req.getParameter("Courier");
			String strSalesID=req.getParameter("SalesID");
			// SalesID becomes 0 when absent or empty; a non-numeric value throws before the buyer
			// is loaded, so nothing is changed.
			long lSalesID=0;
			if (strSalesID!=null&&strSalesID.length()>0)
				lSalesID=Long.parseLong(strSalesID);

			// The buyer is loaded first so the setters below write onto the stored record. Each
			// setter receives the raw parameter, so a field absent from the post is passed as
			// null.
			Buyer by=new Buyer(Long.parseLong(strBuyerID));

			by.setBuyerName(strName);
			by.setBuyerFullName(strFullName);
			by.setBuyerCode(strBuyerCode);
			by.setBuyerShortName(strShortName);
			by.setBuyerAddress(strBuyerAddress);
			by.setBuyerCountry(strBuyerCountry);
			by.setBuyerProvince(strBuyerProvince);
			by.setBuyerCity(strBuyerCity);
			by.setBuyerZip(strBuyerZip);
			by.setBuyerEmail(strEmail);
			by.setPhone(strPhone);
			by.setFax(strBuyerFax);
			by.setBuyerBank(strBankName);
			by.setBankAccount(strBankAccount);
			by.setTaxCode(strTaxCode);
			// A blank or missing tax rate is stored as 0. For example, TaxRate=8 becomes 8.0 and
			// TaxRate="" becomes 0.0, while a value like 8% throws and leads to the error page.
			if(strTaxRate==null||strTaxRate.trim().equals("")){
				strTaxRate="0";
			}
			by.setTaxRate(Float.parseFloat(strTaxRate));
			by.setBuyerArea(strBuyerArea);
			by.setContact(strContact);
			by.setOperationScop(strOperationScop);
			by.setRemark(strRemark);
			by.setBeginTime(strBeginTime);
			by.setRegisterTime(strRegisterTime);
			by.setInCome(strInCome);
			by.setShipAddress(strShipAddress);
			by.setShipCity(strShipCity);
			by.setShipZip(strShipZip);
			by.setShipCountry(strShipCountry);
			by.setShipProvince(strShipProvince);
			by.setShipPhone(strShipPhone);
			by.setInventoryAddress(strInvoiceAddress);
			by.setInventoryCity(strInvoiceCity);
			by.setInventoryZip(strInvoiceZip);
			by.setInventoryCountry(strInvoiceCountry);
			by.setInventoryProvince(strInvoiceProvince);
			by.setInventoryPhone(strInvoicePhone);
			by.setValid(strValid);
			by.setCreditCardNbr(strCreditCardNbr);
			by.setCreditCardExpire(strCreditCardExpire);
			by.setCreditCardUserCode(strCreditCardUserCode);
			by.setURL(strURL);
			by.setCourier(strCourier);
			by.setSalesID(lSalesID);
			
			boolean blnSaved=true;
			// save() is called on the loaded buyer, and its boolean result alone decides the
			// message and whether the notice goes out.
			blnSaved=by.save();
			String strMsg="";
			if(blnSaved){
				// The notice names the buyer by the submitted BuyerName, so a renamed buyer is
				// announced under its new name.
				AboutMSG.sendNewFmtMessage(strName,"buyer {0} has been changed");
				strMsg="Save succeeded";
			}else{
				strMsg="Save failed";
			}
			req.setAttribute("userObj",strMsg);
			// The result page is the same one used after a create or delete; userObj is the only
			// attribute this path sets.
			String strNextURL=Utility.getServletDir()+"/seller/ProductCateSave.jsp";
			RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextURL);
			rd.forward(req,res);
		}
		catch ( Exception e )
		{
			// e.getMessage() can be null for some exceptions, in which case both the log entry and
			// userErr get null.
			GlobalLogger.getLogger().log( Level.SEVERE, e.getMessage() );
			req.setAttribute( "userErr", e.getMessage() );

			String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher( strNextUrl );
			rd.forward( req, res );

			return;
		}
	}
}
