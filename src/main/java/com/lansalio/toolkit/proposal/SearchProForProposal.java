/*
 * Servlet that searches products to add to a proposal, ten per page. After the same session-user
 * and right-18 checks as the print servlet, it passes the user's corporation ID as text, the
 * primKey search parameter and the page number to Products4. It then forwards to
 * ToolkitProSearchResult.jsp with the result under "toolkit". Errors forward their message to
 * ProposalInfo.jsp.
 */
package com.lansalio.toolkit.proposal;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.product.Products4;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SearchProForProposal extends BaseServlet {

 	public void performTask(HttpServletRequest request, HttpServletResponse response){   
			
    	String primKey=null;
    	String corpID=null;
		int pageNo=0;
		// Results per page; the page number defaults to 1 when PageNo is absent.
		int pageSize=10;
                
			
		try{
			HttpSession session = request.getSession();

			User user=(User)session.getValue( "userBag" );
			if(user==null){
				throw new EsuiteException(" User Not In Session");
			}
			boolean bRight=user.validateRight(18L);
			if(!bRight){
				throw new EsuiteException(" Invalid Function");
			}
			corpID=String.valueOf(user.getCorpID());

			if (request.getParameter("PageNo")!=null  ) {
				// Trimmed before parsing, so surrounding spaces are accepted; other non-numeric
				// text throws NumberFormatException and goes to the generic catch.
				pageNo=Integer.parseInt(request.getParameter("PageNo").toString().trim());
			}else{
				pageNo=1;
			}

			// May be null when the parameter is absent; it is passed to Products4 unchanged.
			primKey=request.getParameter("primKey");


			Products4 toolkit=new Products4(corpID, primKey, pageSize, pageNo);
			request.setAttribute("toolkit",toolkit);		
			// Exposed to the result page next to the results, exactly as received in the request.
			request.setAttribute("primKey",primKey);
			String  toURL=new StringBuffer().append(Utility.getServletDir()).append("/toolkit/ToolkitProSearchResult.jsp").toString();
			RequestDispatcher rd=getServletContext().getRequestDispatcher(toURL);
			rd.forward(request,response);
        
		}catch(EsuiteException e){
			Debug.print(e);
			String message=e.toString();
			try{
				request.setAttribute("message",message);
				String toURL=new StringBuffer().append(Utility.getServletDir()).append("/toolkit/ProposalInfo.jsp").toString();
				RequestDispatcher rd=getServletContext().getRequestDispatcher(toURL);
				rd.forward(request,response);
			}catch(Exception err){
				Debug.print(err);
			}
		}catch(Exception err){
			// Only unexpected exceptions are logged at SEVERE; otherwise both branches end the
			// same way, and a failed forward is only printed.
			GlobalLogger.getLogger().log(Level.SEVERE,err.getMessage());
			Debug.print(err);
			String message=err.toString();
			try{
				request.setAttribute("message",message);
				String toURL=new StringBuffer().append(Utility.getServletDir()).append("/toolkit/ProposalInfo.jsp").toString();
				RequestDispatcher rd=getServletContext().getRequestDispatcher(toURL);
				rd.forward(request,response);
			}catch(Exception e){
				Debug.print(e);
			}
		}
	}

}
