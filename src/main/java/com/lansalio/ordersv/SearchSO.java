/*
 * Runs a sales order search and shows the results in one of two lists. doPost requires a logged-in
 * user, drops any soHead and soItemList draft from the session, and builds an SQL query over
 * t_sorder from the filters. When orderType is "0" the query goes through AboutSO.searchSO, and
 * the IDContainer it returns is kept in the session for SOPage and shown by ordersch.jsp. Any
 * other orderType passes the raw filters to Porders1.searchAsSo for the user's corp ID and shows
 * orderPorderList.jsp.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.IDContainer;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.order.AboutSO;
import com.lansalio.order.Porders1;

import java.io.IOException;
import java.sql.Date;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet implementation class for Servlet : SearchSO
 * 
 */
public class SearchSO extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

		try {
			// getSession() creates a session when none exists, so a missing login shows up as the
			// "User Not In Session" message.
			HttpSession session = req.getSession();
			if (session.getValue("userBag") == null) {
				throw new EsuiteException(" User Not In Session");
			}
			User user = (User) session.getValue("userBag");

			// Clearing soHead and soItemList discards any sales order draft built by SellerOrder
			// and SelectItemForSo.
			if (session.getValue("soHead") != null) {
				session.removeValue("soHead");
			}

			if (session.getValue("soItemList") != null) {
				session.removeValue("soItemList");
			}

			String strSorderCode = req.getParameter("sorderCode");
			String strCustomerName = req.getParameter("customerName");
			String strStatusSo = req.getParameter("statusSo");
			String strStatusPo = req.getParameter("statusPo");
			String strDateMin = req.getParameter("dateMin");
			String strDateMax = req.getParameter("dateMax");
			String strOrderType = req.getParameter("orderType");
			String strPageNo = req.getParameter("PageNo");

			String strSQLSo = null;
			// haveAnd stays null until the first condition is written; each later filter checks it
			// to choose "where" for the first condition and "and" for the rest.
			String haveAnd = null;
			if (strStatusSo != null && !strStatusSo.equals("")) {
				// Single quotes in the status, order code and customer name are doubled before
				// being placed inside the quoted SQL literals.
				strSQLSo = new StringBuffer().append(
						"select sorder_id,create_date,sorder_code,task,ship_date,pay_code,sorder_status from t_sorder ").append(
						"where sorder_status = '").append(strStatusSo.replace("'", "''")).append("' ").toString();

				haveAnd = "pass";
			} else {

				strSQLSo = new StringBuffer()
						.append("select sorder_id,create_date,sorder_code,task,ship_date,pay_code,sorder_status from t_sorder ")
						.toString();
			}

			if (!strSorderCode.equals("") && strSorderCode != null) {
				if (haveAnd != null) {
					strSQLSo = new StringBuffer().append(strSQLSo).append("and sorder_code = '").append(strSorderCode.replace("'", "''")).append(
							"' ").toString();
				} else {
					strSQLSo = new StringBuffer().append(strSQLSo).append("where sorder_code = '").append(strSorderCode.replace("'", "''")).append(
							"' ").toString();
					haveAnd = "pass";
				}
			}

			// For example, statusSo "1", an empty sorderCode and customerName "A" with no dates
			// give: select ... from t_sorder where sorder_status = '1' and custom_id in ( select
			// custom_id from t_customer where corp_name = 'A') order by sorder_id desc.
			if (!strCustomerName.equals("") && strCustomerName != null) {
				if (haveAnd != null) {
					strSQLSo = new StringBuffer()
							.append(strSQLSo)
							.append("and custom_id in ( select custom_id from t_customer where corp_name = '").append(
									strCustomerName.replace("'", "''")).append("') ").toString();
				} else {
					strSQLSo = new StringBuffer()
							.append(strSQLSo)
							.append("where custom_id in ( select custom_id from t_customer where corp_name = '").append(
									strCustomerName.replace("'", "''")).append("') ").toString();
					haveAnd = "pass";
				}
			}

			// The dates are a pair: one filled and the other empty is rejected with "Date
			// Condition Short".
			if (!strDateMin.equals("") && strDateMin != null && (strDateMax.equals("") || strDateMax == null)) {
				throw new EsuiteException(" Date Condition Short");
			}

			if (!strDateMax.equals("") && strDateMax != null && (strDateMin.equals("") || strDateMin == null)) {
				throw new EsuiteException(" Date Condition Short");
			}

			// validate the date format only
			try {
				// Date.valueOf accepts only yyyy-[m]m-[d]d text, so only dates in that form reach
				// the DATE literals below, which bound create_date inclusively at both ends;
				// anything else becomes "Date Format Error".
				if (!strDateMin.equals("") && strDateMin != null && !strDateMax.equals("") && strDateMax != null) {
					Date.valueOf(strDateMin);
					Date.valueOf(strDateMax);
				}
			} catch (Exception e) {
				throw new EsuiteException(" Date Format Error");
			}

			if (!strDateMin.equals("") && strDateMin != null) {
				if (haveAnd != null) {
					strSQLSo = new StringBuffer().append(strSQLSo).append("and create_date >= DATE '").append(strDateMin).append(
							"' and create_date <= DATE '").append(strDateMax).append("'").toString();
				} else {
					strSQLSo = new StringBuffer().append(strSQLSo).append("where create_date >= DATE '").append(strDateMin).append(
							"' and create_date <= DATE '").append(strDateMax).append("'").toString();
					haveAnd = "pass";
				}
			}

			strSQLSo = new StringBuffer().append(strSQLSo).append(" order by sorder_id desc ").toString();

			if (strOrderType.equals("0")) {
				// Keeping the IDContainer in the session lets SOPage page through the same results
				// without rerunning the query.
				IDContainer soObj = AboutSO.searchSO(strSQLSo);
				session.putValue("soObj", soObj);

				req.setAttribute("statusSo", strStatusSo);
				//file: ordersch.jsp
				req.setAttribute("soObj", soObj);
				// forward jsp
				String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/ordersch.jsp").toString();
				RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
				rd.forward(req, res);
			} else {
				// This branch does not use the SQL built above; Porders1 searches with the raw
				// parameters, with statusPo in place of statusSo, and PageNo must be an integer or
				// parseInt throws.
				Porders1 pos = new Porders1();
				pos.setBuyerID(user.getCorpID());

				pos.searchAsSo(strSorderCode, strCustomerName, strStatusPo, strDateMin, strDateMax, 10, Integer.parseInt(strPageNo));

				// set up Response content
				req.setAttribute("userObj", pos);

				// forward jsp
				String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/orderPorderList.jsp")
						.toString();
				RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
				rd.forward(req, res);
			}

		} catch (Exception e) {
			GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());
			// Errors here go to dispmessage.jsp, which gets "dispmessage" and a "back" flag rather
			// than ErrorDisp.jsp's "userErr".
			req.setAttribute("dispmessage", e.getMessage());
			req.setAttribute("back", "pass");
			String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/dispmessage.jsp").toString();
			RequestDispatcher rd = getServletContext().getRequestDispatcher(strNextUrl);
			rd.forward(req, res);
		}
	}
}
