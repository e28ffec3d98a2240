/*
 * Searches buyers for the logged-in seller. It assembles one SQL string from optional type, code,
 * name and city filters and passes it to AboutBuyer.searchBuyer. The resulting IDContainer is
 * stored as "searchResult" in both the request and the session before forwarding to
 * buyerinformation.jsp. The session copy is what BuyerInoformationUpdate reads back after a type
 * change to redisplay the same list.
 */
package com.lansalio.logon;

import com.lansalio.common.AboutBuyer;
import com.lansalio.esuite.IDContainer;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class BuyerInformation extends HttpServlet {
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		try {
			String strBuyertype = req.getParameter("buyertype");
			// City, code and name are upper-cased as they are read, so a parameter absent from the
			// form throws NullPointerException here and the request ends on the error page.
			String strCity = req.getParameter("buyercity").toUpperCase();
			String strBuyercode = req.getParameter("buyercode").toUpperCase();
			String strBuyername = req.getParameter("buyername").toUpperCase();
			HttpSession usersession = req.getSession(false);
			// The User stored under "userBag" supplies the seller corp id that limits the type
			// filter to this seller's own buyer types.
			User user = (User) usersession.getValue("userBag");
			String strSQL = null;
			// An empty type searches t_buyer alone across all valid buyers. Any other value joins
			// t_buyer_type for this seller and filters on level_code.
			if (strBuyertype.equals(""))
				strSQL = new StringBuffer().append("select buyer_id from t_buyer a where VALID_STATUS = 'Y' ")
						.toString();
			else {
				strSQL = new StringBuffer()
						.append(
								"select a.buyer_id from t_buyer a,t_buyer_type b  where VALID_STATUS = 'Y'  and a.buyer_id = b.buyer_id  and b.seller_id = ")
						.append(user.getCorpID()).toString();

				// quotes in user input are doubled so they stay inside the SQL literal
				if ((strBuyertype != null) && (strBuyertype.length() > 0))
					strSQL = new StringBuffer().append(strSQL).append(" and b.level_code = '").append(
							strBuyertype.replaceAll("'", "''")).append("' ").toString();
			}

			if ((strBuyercode != null) && (strBuyercode.length() > 0)) {
				try {
					// The code is appended unquoted only if it parses as a long, and a non-numeric
					// code is silently dropped from the search. For example, "123" adds " and
					// a.buyer_id =123", while "AB1" adds nothing.
					Long.parseLong(strBuyercode);
					strSQL = new StringBuffer().append(strSQL).append(" and a.buyer_id =").append(strBuyercode)
							.toString();
				} catch (Exception e) {
				}
			}

			// Name and city are matched as case-insensitive substrings. For example, name "smi"
			// adds " and upper(a.name) like '%SMI%' ".
			if ((strBuyername != null) && (strBuyername.length() > 0))
				strSQL = new StringBuffer().append(strSQL).append(" and upper(a.name) like '%").append(
						strBuyername.toUpperCase().replaceAll("'", "''")).append("%' ").toString();
			if ((strCity != null) && (strCity.length() > 0))
				strSQL = new StringBuffer().append(strSQL).append(" and upper(a.city) like '%").append(
						strCity.toUpperCase().replaceAll("'", "''")).append("%' ").toString();
			IDContainer idContainer = AboutBuyer.searchBuyer(strSQL);
			// "pass" is the same flag value that BuyerInoformationUpdate sets when it forwards to
			// this JSP.
			String flag = "pass";
			req.setAttribute("searchResult", idContainer);
			// Keeping the container in the session lets the update servlet show these results
			// again without repeating the query.
			usersession.setAttribute("searchResult", idContainer);
			req.setAttribute("flag", flag);
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append(
					"/seller/buyerinformation.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			req.setAttribute("userErr", e.getMessage());
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/theme/ErrorDisp.jsp")
					.toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
