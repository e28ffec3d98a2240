/*
 * Saves a product's inventory figures from a form and reports the outcome on the category-save
 * page. Blank or absent numeric fields are replaced by "0", and everything is parsed and passed in
 * one call to Inventory.saveInventory. Its boolean result becomes a "Save Success" or "Save
 * Failed" message under "userObj". Only exceptions, such as an unparseable number, go to the error
 * page.
 */
package com.lansalio.product;

import com.lansalio.esuite.product.Inventory;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProductSave1 extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,
			IOException {
		try {
			
			//Preload
			
			String strProductID =  req.getParameter("ProductID");
			
			String strPrice = req.getParameter("ProductPrice");
			
			// Each such default saves a blank field as zero; for example, an empty Cost becomes
			// "0" and then 0.0f.
			if(strPrice == null || strPrice.trim().equals("")) strPrice = "0";
			
			String strSafeStore = req.getParameter("SafeStore");
			
			if(strSafeStore == null || strSafeStore.trim().equals("")) strSafeStore = "0";
			
			String strRecordQty = req.getParameter("RecordQty");
			
			if(strRecordQty == null || strRecordQty.trim().equals("")) strRecordQty = "0";
			
			// ABC is passed through unchanged, null included, since it is sent as text.
			String strAbc = req.getParameter("ABC");
			
			String strFmr = req.getParameter("FMR");
			
			if(strFmr == null || strFmr.trim().equals("")) strFmr = "0";
			
			String strCost = req.getParameter("Cost");
			
			if(strCost == null || strCost.trim().equals("")) strCost = "0";
			
			String strStockBatch =  req.getParameter("Stock_Batch");
			
			if(strStockBatch == null || strStockBatch.trim().equals("")) strStockBatch = "0";
			
			boolean blnSave = true;
			
			// The arguments go as product ID, safe store, ABC, FMR, price, record quantity, cost
			// and stock batch, which is not the order the fields are read above, so keep this
			// order when adding fields.
			blnSave = Inventory.saveInventory(Long.parseLong(strProductID),
				Float.parseFloat(strSafeStore), strAbc, Float.parseFloat(strFmr),
				Float.parseFloat(strPrice), Float.parseFloat(strRecordQty),
				Float.parseFloat(strCost), Float.parseFloat(strStockBatch));
			
			String strMessage = null;
			
			// A false result still forwards to the normal page, only with the failure message.
			if(blnSave){
				
				strMessage = "Save Success"; 
				
			} else {
				
				strMessage = "Save Failed"; 
				
			}
			
			req.setAttribute("userObj", strMessage);  
			
			
			String strNextUrl = new StringBuffer().append(
				Utility.getServletDir()).append("/seller/ProductCateSave.jsp")
			.toString();
			
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(
					Utility.getServletDir()).append("/theme/ErrorDisp.jsp")
					.toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(
					strNextUrl);
			rd.forward(req, res);
		}

	}
}
