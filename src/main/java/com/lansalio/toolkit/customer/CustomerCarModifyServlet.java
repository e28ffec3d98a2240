/*
 * Handles a request to change one customer's car. It first checks that the session holds a user
 * with the car-modify right. It then builds a CarInfo from the form parameters and hands it, with
 * the car id, to a CarCollection scoped to the user's corporate id. Success and EsuiteException
 * failures are both forwarded to the customer warning page with a message. Any other exception is
 * logged and redirected to the system error page.
 */
package com.lansalio.toolkit.customer;

import com.lansalio.esuite.BaseServlet;
import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.Debug;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;

import java.sql.Date;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class CustomerCarModifyServlet extends BaseServlet {

    public void performTask(HttpServletRequest request, HttpServletResponse response) {
        try {
            // Passing false means no new session is created, so a visitor without a session is
            // treated like one with no user.
            HttpSession session = request.getSession(false);
            // getValue is the older servlet name for getAttribute.
            User user = session == null ? null : (User) session.getValue("userBag");
            if (user == null)
                throw new EsuiteException(" User Not In Session");
            /* 35 is the right to modify a customer's car */
            boolean bRight = user.validateRight(35L);
            if (bRight == false)
                throw new EsuiteException(" Invalid Function");

            // A missing or non-numeric OwnerId makes the Long constructor throw
            // NumberFormatException. The general catch handles it, so the request ends on the
            // system error page.
            Long ownerId = new Long(request.getParameter("OwnerId"));
            String carId = request.getParameter("CarId");
            /* gather individual information get a SQLFactory for building SQL statement */
            /* set the buyerId to the current user's buyerId */
            SQLFactory sqlFactory = new SQLFactory();
            // The collection built from this factory works under the logged-in user's corporate
            // id.
            sqlFactory.setBuyerId(user.getCorpID());

            /* get a car collection with the sqlFactory */
            CarCollection collection = new CarCollection(sqlFactory);

            /* fill the information to the car object */
            CarInfo carInfo = new CarInfo();
            carInfo.setOwner(ownerId.longValue());
            /* set car type */
            carInfo.setCarType(request.getParameter("car_type"));
            String dateManufactured = request.getParameter("date_manufactured");
            // An empty field leaves the date unset. Otherwise Date.valueOf needs year-month-day
            // form and throws IllegalArgumentException for other text, which also ends on the
            // system error page.
            if (!dateManufactured.equalsIgnoreCase("")) {
                carInfo.setDateManufactured(Date.valueOf(dateManufactured));
            }
            // The boolean result is ignored, so an owner type other than Company or Individual
            // leaves the stored type unchanged.
            carInfo.setOwnerType(request.getParameter("owner_type"));
            String mileage = request.getParameter("mileage");
            if (!mileage.equalsIgnoreCase("")) {
                // Text such as "abc" throws NumberFormatException. A parsed value of zero or below
                // is silently dropped by setMileage.
                carInfo.setMileage(Float.parseFloat(mileage));
            }
            carInfo.setChassisSeriesNo(request.getParameter("chassis_series_No"));
            carInfo.setStatus(request.getParameter("status"));
            carInfo.setSystemSeriesNo(request.getParameter("system_series_No"));
            carInfo.setColour(request.getParameter("colour"));
            carInfo.setEngineSeriesNo(request.getParameter("engine_series_No"));
            /* save the car info to db */
 			collection.modifyCar(carId, carInfo);

            /* forward to the warning page */

            request.setAttribute("warning_sentence", WarningMessage.getCarModifySuccessMessage());
            // Forwarding rather than redirecting keeps the warning_sentence request attribute
            // visible to the JSP.
            RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir() + "/customer/warning.jsp");
            rd.forward(request, response);

        } catch (EsuiteException e) {
            Debug.print(e);
            // The exception's toString text becomes the warning shown to the user.
            String message = e.toString();
            /* forward to the warning page */
            try {
                request.setAttribute("warning_sentence", message);
                RequestDispatcher rd = getServletContext().getRequestDispatcher(Utility.getServletDir() + "/customer/warning.jsp");
                // If this forward itself fails, the error is swallowed and no page is sent from
                // here.
                rd.forward(request, response);
            } catch (Exception err) {}

        } catch (Exception err) {
			/* print out exception debug information */
            GlobalLogger.getLogger().log(Level.SEVERE, err.getMessage());
            Debug.print(err);
            try {
                // This catch is for everything except EsuiteException, and a failure of the
                // redirect is ignored.
                response.sendRedirect(Utility.getServletDir() + "/errorPage/sysError.jsp");
            } catch (Exception e) {}
        }

    }

}
