/*
 * Deletes one buyer chosen by the BuyerID parameter, announces the deletion through AboutMSG when
 * it succeeds, and forwards a short result text in userObj to a shared result page. A missing or
 * non-numeric BuyerID, or any exception from loading or deleting, is logged and sent to the error
 * page instead.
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

public class BuyerDel extends HttpServlet
{
	/**
	 * handle the http post request, delete the buyer from the database
	 */
	public void doPost( HttpServletRequest req, HttpServletResponse res ) throws ServletException,IOException {
		try
		{
			String strBuyerID=req.getParameter("BuyerID");
			boolean blnSaved=true;
			long lidBuyer=Long.parseLong(strBuyerID);
			Buyer b=new Buyer(lidBuyer);
			// The name is read from the loaded buyer before the delete, so the notice can still
			// name the buyer afterwards.
			String strBuyerName=b.getBuyerName();
			blnSaved=Buyer.deleteByBuyerID(lidBuyer);
			String strMsg="";
			if(blnSaved){
				strMsg="Delete Succeed";
				// The notice is sent only when deleteByBuyerID returns true; on false the page
				// just receives Delete Failed.
				AboutMSG.sendNewFmtMessage(strBuyerName,"buyer {0} has been deleted");
				
			}else{
				strMsg="Delete Failed";
			}
			req.setAttribute("userObj",strMsg);
			String strNextURL=Utility.getServletDir()+"/seller/ProductCateSave.jsp";
			RequestDispatcher rd=getServletContext().getRequestDispatcher(strNextURL);
			rd.forward(req,res);
		}
		catch ( Exception e )
		{
			GlobalLogger.getLogger().log( Level.SEVERE, e.getMessage() );
			req.setAttribute( "userErr", e.getMessage() );

			String strNextUrl = Utility.getServletDir() + "/theme/ErrorDisp.jsp";
			RequestDispatcher rd = getServletContext().getRequestDispatcher( strNextUrl );
			rd.forward( req, res );

			return;
		}
	}
}
