/*
 * Turns the rows a buyer ticked on a results page into proposal records, one insert per ticked row
 * through a single AboutPOProposal manager, and reports how many were added. The session user must
 * exist and pass right 18, and its corporation id becomes the buyer of every proposal. An
 * EsuiteException or any other exception forwards its text to ProposalInfo.jsp, the latter also
 * logged as severe.
 */
package com.lansalio.toolkit.proposal;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.toolkit.stock.AboutPOProposal;
import com.lansalio.toolkit.stock.Proposal;

import java.math.BigDecimal;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
From buyer side, generate proposals by ProductID
*/

public class AddProToProposalSvt extends BaseServlet {
	
	public void performTask(HttpServletRequest request, HttpServletResponse response) {
		// Rows are read by suffix 0 to 9, so only the first ten indexed parameter sets on the form
		// are ever examined.
		int pageSize = 10;
		Proposal proposal = null;
		String unit = null;
		String strPrice  = null;
		long sellerID = 0L;
		long buyerID = 0L;
		long quty = 0L;
		long itemID = 0L;
		long count = 0L;//count of proposal requirment
		String onLine = null;
		AboutPOProposal manager = new AboutPOProposal();
		try{
			 HttpSession session = request.getSession();
	         User user = (User) session.getValue("userBag"); 
	         if (user == null) throw new EsuiteException(" User Not In Session") ;
	        //Validate user right.
	         boolean bRight = user.validateRight(18);
	         if(!bRight)
	        	throw new EsuiteException(" Invalid Function") ;
			buyerID = user.getCorpID();
			//create proposal objects for checked rows and insert them
			for(int i = 0;i < pageSize;i++){
				String strTemp = null;
				strTemp = request.getParameter("check"+i);
				// A row counts as chosen when its check parameter is present at all, whatever its
				// value; unticked rows are skipped without reading their other fields.
				if(strTemp != null){
					unit = (String)request.getParameter("unitCode"+i);
					// For a chosen row, quantity, itemID, sellerID, price and onLine must all be
					// present; a missing one throws on toString and a non-numeric one throws on
					// parsing, going to the generic catch after any earlier rows were already
					// inserted.
					strTemp = request.getParameter("quantity"+i).toString();					
					quty = Long.parseLong(strTemp);
					strTemp = request.getParameter("itemID"+i).toString();
					itemID =Long.parseLong(strTemp);
					strTemp = request.getParameter("sellerID"+i).toString();
					sellerID =Long.parseLong(strTemp);
					strPrice = request.getParameter("price"+i).toString();
					onLine = request.getParameter("onLine"+i).toString();
					proposal = new Proposal();
					proposal.setBuyerID(buyerID);
					proposal.setItemID(itemID);
					proposal.setPropNumber(quty);
					proposal.setUnitCode(unit);
					proposal.setSellerID(sellerID);
					BigDecimal price = new BigDecimal(strPrice);		
					proposal.setPrice(price);
					// An onLine value equal to Yes in any letter case sets catalog flag Y; every
					// other value, such as No, sets N.
					if(onLine.equalsIgnoreCase("Yes"))
						proposal.setCatalogFlag("Y");
					else
						proposal.setCatalogFlag("N");
					manager.insert(proposal);
					count ++;
				}
			}
				String toURL = Utility.getServletDir() + "/toolkit/ShowAddInfo.jsp";
				// count is the number of rows inserted, so ticking rows 0, 3 and 7 yields a
				// message about 3 products.
				request.setAttribute("message","You have successfully added " + count +" products");
				request.setAttribute("curPos","Toolkit>>Purchase>>Proposal");
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);
		}
		catch (EsuiteException e){ 
			Debug.print(e);
			String message = e.toString();
			try{
				request.setAttribute("message",message);
				String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);
			}catch(Exception err){
				Debug.print(err);
			}
		}
		catch (Exception err){ 
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print(err);
			String message = err.toString();
			try{
				request.setAttribute("message",message);
				String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);
			}catch(Exception e){
				Debug.print(e);
			}
		}
	}
}
