/*
 * Handles the seller form POST: it reads the seller, shipping and invoice fields from the request,
 * copies them onto a new Seller, and calls its save method. A non-empty SellerID makes the request
 * count as an update, which changes the status text and the notice wording. On success a formatted
 * notice naming the seller is sent through AboutMSG. In both outcomes the status text is put in
 * the userObj request attribute and the request is forwarded to the ProductCateSave page under the
 * servlet directory. Any exception, including bad number input, is logged, and the request is
 * forwarded to the error page with the message in userErr.
 */
package com.lansalio.sysadminsv;

import com.lansalio.esuite.message.AboutMSG;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.sysadmin.Seller;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SellerSave extends HttpServlet {

	public SellerSave() {
		super();
	}

	/**
	 * The doPost method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to post.
	 * 
	 * @param req the request send by the client to the server
	 * @param res the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		// Parsing, saving and forwarding all run inside this block, so any exception thrown along
		// the way lands on the error page instead of reaching the container.
		try{			
			String strName = req.getParameter("SellerName");
			long   sID =0;
		    String strSID = req.getParameter("SellerID");
			// A missing or empty SellerID leaves sID at 0, so the request is treated as a new
			// seller; a non-numeric value such as "abc" throws NumberFormatException and goes to
			// the error page.
			if (strSID!=null && strSID.length()>0) {
				sID = Long.parseLong(strSID);
			} 
			
			// a non-zero seller id means an existing seller is being updated
			boolean bUpdate = sID!=0;
			String        strShortName = req.getParameter("ShortName");
			String        strSellerCode =req.getParameter("SellerCode");
			// The seller code falls back to the seller name when the form leaves it blank, so
			// SellerCode "" with SellerName "Acme" passes "Acme" as the code.
			if (strSellerCode==null || strSellerCode.length()==0) {
				strSellerCode = strName;
			}
			String        strSellerAddress =req.getParameter("SellerAddress");
		    String        strSellerCountry =req.getParameter("SellerCountry");
		    String        strSellerProvince =req.getParameter("SellerProvince");
			String        strSellerCity =req.getParameter("SellerCity");
			String        strSellerZip =req.getParameter("SellerZip");
			String        strSellerFax =req.getParameter("SellerFax");
			String        strEmail =req.getParameter("Email");
			String        strPhone =req.getParameter("Phone");
			String        strBankName =req.getParameter("BankName");
			String        strBankAccount =req.getParameter("BankAccount");
			String        strTaxCode =req.getParameter("TaxCode");
		    String        strTaxRate=req.getParameter("TaxRate");
		   
			String        strContact=req.getParameter("Contact");
			
			String        strOperationScop=req.getParameter("OperationScop");
			String        strInCome=req.getParameter("InCome");
			String        strRemark=req.getParameter("Remark");		

			String		  strShipAddress=req.getParameter("ShipAddress");
		    
			String		  strShipCity=req.getParameter("ShipCity");
			String		  strShipZip=req.getParameter("ShipZip");
			String		  strShipCountry=req.getParameter("ShipCountry");
			String		  strShipProvince=req.getParameter("ShipProvince");
			String		  strShipPhone=req.getParameter("ShipPhone");
			
			String		  strInvoiceAddress=req.getParameter("InvoiceAddress");
			String		  strInvoiceCity=req.getParameter("InvoiceCity");
			String		  strInvoiceZip=req.getParameter("InvoiceZip");
			String		  strInvoiceCountry=req.getParameter("InvoiceCountry");
			String		  strInvoiceProvince=req.getParameter("InvoiceProvince");
			
			String		  strInvoicePhone=req.getParameter("InvoicePhone");
			String		  strValid=req.getParameter("ValidStatus");
			String		  strURL=req.getParameter("URL");
		 
		    // A fresh Seller is built for every request, and the id, 0 for a new seller, is set
		    // through setSellerID.
		    Seller se = new Seller();
		    se.setSellerID(sID);
		    
		    se.setSellerName(strName);
		    se.setSellerFullName(req.getParameter("SellerFullName"));
		    se.setSellerCode(strSellerCode);
		    se.setSellerShortName(strShortName);
		    se.setSellerAddress(strSellerAddress);
		    
		    se.setSellerCountry(strSellerCountry);
		    se.setSellerProvince(strSellerProvince);
		    se.setSellerCity(strSellerCity);
		    
		    se.setSellerZip(strSellerZip);
		    se.setSellerEmail(strEmail);
		    se.setPhone(strPhone);
		    
		    se.setSellerBank(strBankName);
		    se.setBankAccount(strBankAccount);
		    se.setTaxCode(strTaxCode);
		    
		    // A null or whitespace-only tax rate becomes "0", so parsing yields 0.0f; other
		    // non-numeric text such as "5%" makes Float.parseFloat throw and sends the request to
		    // the error page.
		    if(strTaxRate == null || strTaxRate.trim().equals(""))
		    	strTaxRate = "0";
		    se.setTaxRate(Float.parseFloat(strTaxRate));
		    se.setContact(strContact);
		    
		    
		    se.setOperationScop(strOperationScop);
			se.setRemark(strRemark);
			se.setInCome(strInCome);

		    se.setShipAddress(strShipAddress);
		    se.setShipCity(strShipCity);
		    se.setShipZip(strShipZip);
		    
		    
		    se.setFax(strSellerFax);
		    se.setShipCountry(strShipCountry);
		    se.setShipProvince(strShipProvince);
		    se.setShipPhone(strShipPhone);
		    
		    se.setInventoryAddress(strInvoiceAddress);
		    se.setInventoryCity(strInvoiceCity);
		    se.setInventoryZip(strInvoiceZip);
		    se.setInventoryCountry(strInvoiceCountry);
		    se.setInventoryProvince(strInvoiceProvince);
		    se.setInventoryPhone(strInvoicePhone);
		    se.setValid(strValid);
		    se.setURL(strURL);
		  
			boolean blnSaved = true;
		
			// The result of save alone decides the status text and whether a notice is sent; the
			// initial true is always overwritten.
			blnSaved = se.save();
		  
			
			String strMsg = "";
			// There are four outcomes: SellerID "42" with a true save gives "update succeeded" and
			// sends the changed notice, while no id with a false save gives "Save failed" and
			// sends nothing.
			if( blnSaved ) {
			  if (bUpdate) {
				strMsg = "update succeeded";
				
				AboutMSG.sendNewFmtMessage(strName,"seller {0} has been changed");
			  } else {
				strMsg = "Save succeeded";	
				
				AboutMSG.sendNewFmtMessage(strName,"seller {0} has been added");
			  }
			} else {
				if (bUpdate) 
					strMsg = "update failed";
				else
					strMsg = "Save failed";
			}
			// The next page reads the status text from userObj, whichever of the four messages was
			// chosen.
			req.setAttribute("userObj", strMsg);
			
			String strNextUrl = new StringBuffer().append(Utility.getServletDir())
			.append("/seller/ProductCateSave.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);

		} catch(Exception e){
			// Only the exception message is logged, without the stack trace, and the same text
			// becomes the userErr attribute shown on the error page.
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir())
				.append("/theme/ErrorDisp.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
	 
}
