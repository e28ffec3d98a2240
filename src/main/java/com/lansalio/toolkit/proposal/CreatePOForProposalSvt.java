/*
 * Converts the proposals a buyer ticked into purchase orders, one order per group produced by
 * PODispatch, and then removes the converted proposals. Ticked rows are fed to
 * patchObj.dispatchItem, which groups them; for each group a ManagePorder transaction writes a
 * header built from the buyer's stored ship and invoice addresses, then numbered item lines,
 * commits, and passes that group's proposal ids to doDelte. The new order ids, joined with commas,
 * end the message forwarded to CreateOffLinePOInfo.jsp; failures go to ProposalInfo.jsp. The user
 * needs right 19.
 */
package com.lansalio.toolkit.proposal;

import com.lansalio.common.Buyer;
import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.SequenceID;
import com.lansalio.esuite.product.Product1;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.toolkit.stock.ManagePOProposal;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Create POs offline from buyer's view
 */

public class CreatePOForProposalSvt extends BaseServlet {
	
    public void performTask(HttpServletRequest request, HttpServletResponse response) {

    	// Only row suffixes 0 to 9 are read, as in the other proposal servlets.
    	int pageSize = 10;

        String proType = null;
        String vendor = null;
        String strTemp = null;
        long buyerID = 0L;
        long userID = 0L;
        Buyer buyerObj = null;
        PODispatch patchObj = new PODispatch();
        Porder POObj = null;
        PorderItem POItemObj = null;
        ManagePorder mpObj = null;
        // Comma-separated ids of all orders created in this request, such as 501,502; it stays
        // null when no order header is written.
        String POIDs = null;
        
        try {
            //Validate user
            HttpSession session = request.getSession();
           	User user = (User)session.getValue("userBag");
           	if (user == null) throw new EsuiteException(" User Not In Session") ;
			//Validate user right.
			boolean bRight = user.validateRight(19);
			if(!bRight)
				throw new EsuiteException(" Invalid Function") ;
			buyerID = user.getCorpID();
			userID = user.getUserID();
			buyerObj = new Buyer(buyerID);			
			//Obtain Information passed over the data input screen.
			proType = (String)request.getParameter("proType");
			vendor = (String)request.getParameter("vendor");
			long itemID = 0L;
			long quantity = 0L;
			long propID = 0L;
			String unitCode = null;
			ManagePOProposal manager = new ManagePOProposal(buyerID);
			for(int i = 0;i < pageSize;i ++){
				strTemp = request.getParameter("check"+i);
				// Each ticked row needs itemID, quantity and propID; values are trimmed before
				// parsing, and a missing one throws into the generic catch before any order is
				// written.
				if(strTemp != null){
					strTemp = request.getParameter("itemID"+i).toString().trim();
					itemID = Long.parseLong(strTemp);
					strTemp = request.getParameter("quantity"+i).toString().trim();
					quantity = Long.parseLong(strTemp);
					strTemp = request.getParameter("propID"+i).toString().trim();
					propID = Long.parseLong(strTemp);
                    Product1 productObj = new Product1(itemID);
                    patchObj.dispatchItem(productObj,quantity,propID);
				}
			}
			ArrayList poList = patchObj.getPOrderList();
			Iterator iterator = poList.iterator(); 
			String allPropID = null;
			while(iterator.hasNext()){ 
				POItems poObj = (POItems) iterator.next();
				ArrayList poItemsList = poObj.getLineItems();
				Iterator itemsList = poItemsList.iterator();
				// IsPO makes the first pass of the inner loop write the header without consuming
				// the iterator; each later pass consumes one item, so a group of n items takes n+1
				// passes, and an empty group writes no header.
				boolean IsPO = true;
				long lineNo = 1;
				mpObj = new ManagePorder();
				mpObj.beginTransaction(); 
				while(itemsList.hasNext()){
					if(IsPO == true) {
						if(allPropID != null)
							allPropID = allPropID.toString(); 
						else
							allPropID = "";
						// allPropID is reset for each new order, so each doDelte call receives
						// only the ids of its own group.
						if(allPropID.length() != 0)
							allPropID = "";							
                      	float totalCash = 0.0f;
                       	long sellerID = 0;
						long disID = 0;
                       	String sellerCode = null;
                       	String POCode = null;
                       	long porderID = SequenceID.getNextVal1("s_t_porder.porder_id");
                     	// One pass over the group sums price times quantity, so 2.5 x 4 plus 1.0 x
                     	// 3 gives 13.0, and takes seller id and code from the last item; proposal
                     	// ids are joined as " 7,9,12", with a leading space before the first.
                     	for(int j = 0;j < poItemsList.size();j++){
                         	PorderItem tempObj = (PorderItem) poItemsList.get(j);
                         	totalCash += tempObj.getPrice() * tempObj.getQuantity();  
                         	sellerID = tempObj.getSellerID();
                         	sellerCode = tempObj.getSellerCode();
                         	if(allPropID.length() != 0)
                         		allPropID += "," + tempObj.getProposalID(); 
                         	else
                         		allPropID = " " + tempObj.getProposalID();
                     	}
						Date date = new Date(System.currentTimeMillis());
						String strDate = date.toString();
						// java.sql.Date prints yyyy-mm-dd, so the three substrings give the
						// eight-digit yyyymmdd form used inside the order code.
						String strOut = strDate.substring(0,4)+strDate.substring(5,7)+strDate.substring(8,10);
						disID = FavorateTool.getDistributorID(buyerID,sellerID);
						// A zero distributor id from FavorateTool.getDistributorID falls back to
						// the seller id.
						if(disID == 0)
							disID = sellerID;                     			
                    	// The order code joins the seller code, today's yyyymmdd and the new
                    	// sequence id, which is drawn before the header is built.
                    	POCode = sellerCode + strOut + porderID;
                    	POObj = new Porder();
                     	POObj.setPorderID(porderID);
                    	POObj.setBuyerID(buyerID);
                    	POObj.setPOCode(POCode);
                    	POObj.setTotalCash(totalCash);
                     	POObj.setDistributorID(disID);
                     	POObj.setSellerID(sellerID);
                    	POObj.setCreatorID(userID);
       					POObj.setShipAddr(buyerObj.getShipAddress());
						POObj.setShipCity(buyerObj.getShipCity());
						POObj.setShipCountry(buyerObj.getShipCountry());
						POObj.setShipPhone(buyerObj.getShipPhone());
						POObj.setShipPostCode(buyerObj.getShipPostcode());
						POObj.setShipProvince(buyerObj.getShipProvince());
						POObj.setInvoiceAddr(buyerObj.getInvoiceAddress());
						POObj.setInvoiceCity(buyerObj.getInvoiceCity());
						POObj.setInvoiceCountry(buyerObj.getInvoiceCountry());
						POObj.setInvoicePhone(buyerObj.getInvoicePhone());
						POObj.setInvoicePostCode(buyerObj.getInvoicePostcode());
						POObj.setInvoiceProvince(buyerObj.getInvoiceProvince());
                    	mpObj.createPOHead(POObj); 
						if(POIDs != null)
							POIDs += ","+ porderID;
						else
							POIDs = "" + porderID;
                    	IsPO = false; 
					}
					else {
						POItemObj = (PorderItem)itemsList.next();
						// Each line takes its header's order id, and line numbers count from 1
						// within each order.
						POItemObj.setPorderID(POObj.getPorderID());
						POItemObj.setLineNo(lineNo);
						mpObj.createPOItemLine(POItemObj); 
						lineNo++;				
					}
				} 
				mpObj.commitTransaction(); 					
				// The proposals are removed only after the order's transaction has been committed;
				// an exception earlier leaves this group's proposals in place.
				manager.doDelte(allPropID);
			}
				// The message text ends with the joined order ids.
				String message = "\u00c4\u00fa\u00d2\u00d1\u00be\u00ad\u00c9\u00fa\u00b3\u00c9\u00b5\u00c4\u00b6\u00a9\u00b5\u00a5\u00b1\u00e0\u00ba\u00c5\u00ce\u00aa:" + POIDs;
				request.setAttribute("vendor",vendor);
				request.setAttribute("proType",proType);
				request.setAttribute("message", message);
                //Transfer control to Display screen.
                String toURL = Utility.getServletDir() + "/toolkit/CreateOffLinePOInfo.jsp";
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);
        }catch(EsuiteException ee) {
            Debug.print(ee); 

            String message = ee.toString();

            try {

                request.setAttribute("message", message);
                String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);

            }catch(Exception e) {
                Debug.print(e); 
            }
        }catch(Exception e) {
            GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());

            Debug.print(e); 
            String message = e.toString();
            try {
                request.setAttribute("message", message);

                String toURL = Utility.getServletDir() + "/toolkit/ProposalInfo.jsp";
				RequestDispatcher rd = getServletContext().getRequestDispatcher(toURL);
				rd.forward(request, response);

            }catch(Exception ee) {
                Debug.print(ee); 
            }
        }
    }
}
