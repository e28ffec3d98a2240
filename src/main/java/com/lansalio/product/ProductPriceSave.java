/*
 * Validates a price form, stores it as a new price for the logged-in seller's product, then shows
 * that product's refreshed price list on the seller price page. The date fields are checked first,
 * and a Price is then filled from the parameters and the session user. AboutPrice.createPrice
 * writes it, and the item-and-seller query used after a delete lists the prices newest start date
 * first. Any exception, including the date format error raised here, is logged and forwarded to
 * the error page with its message under "userErr".
 */
package com.lansalio.product;

import com.lansalio.common.AboutPrice;
import com.lansalio.common.Price;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ProductPriceSave extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException,
			IOException {
		try {
			//Preload	
			String 	strMiniMum = req.getParameter("miniMum");
			String 	strStartDate = req.getParameter("startDate");
			String	strFinishDate = req.getParameter("finishDate");
			String 	strBuyerType = req.getParameter("buyerType");
			String 	strUnitPrice = req.getParameter("unitPrice");
			String 	strProductID = req.getParameter("productID");
			String strPromotion = req.getParameter("promotion");
			
			// Date.valueOf accepts only the form yyyy-[m]m-[d]d, so a value in any other form,
			// such as one with slashes, becomes " Date Format Error"; a null startDate throws
			// NullPointerException at equals instead.
			if( !strStartDate.equals("")){
				try{Date.valueOf(strStartDate);}catch(Exception e){throw new EsuiteException(" Date Format Error");}
			}
			if( !strFinishDate.equals("")){
				try{Date.valueOf(strFinishDate);}catch(Exception e){throw new EsuiteException(" Date Format Error");}
			}
			
			
			//Events
			HttpSession usersession = req.getSession(false);
			User user = (User) usersession.getValue("userBag"); 
			
			Price aPrice = new Price();
			aPrice.setMinimumQTY(Long.parseLong(strMiniMum));
			// The start date is always converted, so an empty one gets past the check above but
			// throws IllegalArgumentException here and reaches the error page with that message.
			aPrice.setStartDate(Date.valueOf(strStartDate));
			// An empty finish date leaves the finish date unset on the price.
			if(!strFinishDate.equals(""))
			aPrice.setFinishDate(Date.valueOf(strFinishDate));
			aPrice.setLevelCode(strBuyerType);
			aPrice.setUnitsPrice(new BigDecimal(strUnitPrice));
			aPrice.setSellerID(user.getCorpID());
			aPrice.setItemID(Long.parseLong(strProductID));
			// Any value, even an empty one, marks the price as a promotion; only an absent
			// parameter leaves the unit code untouched.
			if (strPromotion != null){
				aPrice.setUnitCode("PROMOTION");
			}
			// The new row is written before the search, so it appears in the list shown next.
			AboutPrice.createPrice(aPrice);
			//--price search
			String strProductIDdisp = req.getParameter("productID");
			String strSQL = "select * from t_price where item_id = " + Long.parseLong(strProductIDdisp) + " and seller_id = " + user.getCorpID() + " ORDER BY START_DATE DESC";
			AboutPrice aboutprice = new AboutPrice();
			ArrayList priceResult = aboutprice.searchPrice(strSQL);
			
			req.setAttribute("priceResult", priceResult);
			req.setAttribute("productID",strProductIDdisp);
			req.setAttribute("buyerType",strBuyerType);
			
			String strNextUrl = new StringBuffer().append(
				Utility.getServletDir()).append("/seller/prices.jsp")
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
