/*
 * Registers a car for a customer after checking that the session user holds right 35. Request
 * parameters fill a CarInfo, and CarCollection, bound to the user's corporation as buyer, first
 * checks the registration mark and then inserts the car. Every normal outcome, and the text of any
 * EsuiteException, goes to customer/warning.jsp in the warning_sentence attribute. Any other
 * exception is logged at SEVERE and redirects the browser to errorPage/sysError.jsp.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AddCustomerCarServlet extends BaseServlet {

	public AddCustomerCarServlet() {
		super();
	}

	public void performTask(HttpServletRequest request, HttpServletResponse response) {
		try {
			// getSession(false) never creates a session, so the user must already have a User
			// stored under userBag; without a session the next call throws, and the generic catch
			// redirects to sysError.jsp.
			HttpSession session = request.getSession(false);
			User user = (User) session.getValue("userBag");
			if (user == null)
				throw new EsuiteException(" User Not In Session");
			boolean bRight = user.validateRight(35L);
			if (!bRight)
				throw new EsuiteException(" Invalid Function");

			// Get customer Id from request
			Long ownerId = new Long(request.getParameter("OwnerId"));

			SQLFactory sqlFactory = new SQLFactory(); ;
			// The corporation id becomes the buyer id, which createCar writes into the new row.
			sqlFactory.setBuyerId(user.getCorpID());
			CarCollection collection = new CarCollection(sqlFactory);

			CarInfo carInfo = new CarInfo();
			carInfo.setOwner(ownerId.longValue());
			carInfo.setRegistrationMarkNo(request.getParameter("registration_mark_No"));
			carInfo.setCarType(request.getParameter("car_type"));
			String dateManufactured = request.getParameter("date_manufactured");
			// An empty field leaves dateManufactured null. Any other text must be in yyyy-mm-dd
			// form for java.sql.Date.valueOf, for example 2003-05-17; otherwise
			// IllegalArgumentException ends on sysError.jsp.
			if (!dateManufactured.equalsIgnoreCase("")) {
				carInfo.setDateManufactured(java.sql.Date.valueOf(dateManufactured));
			}
			carInfo.setOwnerType(request.getParameter("owner_type"));
			String mileage = request.getParameter("mileage");
			// An empty mileage keeps the default 0.0, and non-numeric text makes parseFloat throw.
			if (!mileage.equalsIgnoreCase("")) {
				carInfo.setMileage(Float.parseFloat(mileage));
			}
			carInfo.setChassisSeriesNo(request.getParameter("chassis_series_No"));
			carInfo.setStatus(request.getParameter("status"));
			carInfo.setSystemSeriesNo(request.getParameter("system_series_No"));
			carInfo.setColour(request.getParameter("colour"));
			carInfo.setEngineSeriesNo(request.getParameter("engine_series_No"));

			// Existence is tested by registration mark alone, so a mark already stored for any
			// owner blocks the insert.
			if (collection.isCarExist(carInfo)) {
				request.setAttribute("warning_sentence", WarningMessage.getCarExistMessage());
				RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
				rd.forward(request, response);
			} else {
				// The returned Car is not used; the success message follows whenever createCar
				// returns.
				collection.createCar(carInfo);
				request.setAttribute("warning_sentence", WarningMessage.getCarAddSuccessMessage());
				RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
				rd.forward(request, response);
			}
		} catch (EsuiteException e) {
			Debug.print(e);
			String message = e.toString();
			try {
				request.setAttribute("warning_sentence", message);
				RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir()+"/customer/warning.jsp");
				rd.forward(request, response);
			}
			catch (Exception err) {}
		} catch (Exception err) {
			GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
			Debug.print(err);
			try {
				response.sendRedirect(Utility.getServletDir()+"/errorPage/sysError.jsp");
			} catch (Exception e) {}
		}
	}
}
