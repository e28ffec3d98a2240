/*
 * Changes the mileage of one car and then shows its owner's car list. The car is fetched from the
 * collection scoped to the user's corp ID. A new CarInfo carries the submitted mileage and owner
 * together with the stored car's type, manufacture date, owner type, status, series numbers and
 * colour. Every field other than mileage and owner therefore matches what fetch returned before
 * modifyCar is called. The owner's car IDs are then searched and passed to the car list page with
 * customerID and, when sent, pageNo. Failures go to a message page with back set to pass, not the
 * shared error page.
 */
package com.lansalio.ordersv;

import com.lansalio.esuite.EsuiteException;
import com.lansalio.esuite.user.User;
import com.lansalio.esuite.util.GlobalLogger;
import com.lansalio.esuite.util.Utility;
import com.lansalio.toolkit.customer.Car;
import com.lansalio.toolkit.customer.CarCollection;
import com.lansalio.toolkit.customer.CarInfo;
import com.lansalio.toolkit.customer.SQLFactory;

import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Updates the mileage of a customer's car and shows the customer's car list.
 */



public class SoUpdateCarInfo  extends HttpServlet
{
 
  public void doPost(HttpServletRequest req,HttpServletResponse res) throws ServletException, IOException
  {
    try {

      String strCarID = req.getParameter("carID");
      String strMileage = req.getParameter("mileage");
      String strCustomerID = req.getParameter("customerID");
      String strPageNo = req.getParameter("pageNo");
 
      
      
    CarInfo car = new CarInfo();
													           
      // Any parse failure, including a null mileage, is replaced by an EsuiteException whose
      // message reaches the message page.
      try {       car.setMileage(Float.parseFloat(strMileage)); }
      catch (Exception e) { throw new EsuiteException ("  Invlid Mileage"); }
      // An invalid customerID is not wrapped, so the NumberFormatException's own message is shown.
      car.setOwner (Long.parseLong (strCustomerID));

      
      HttpSession session = req.getSession();

      User user = (User) session.getValue("userBag");		        

      SQLFactory sqlFactory = new SQLFactory();

      // With no userBag in the session, user is null and this call throws.
      sqlFactory.setBuyerId (user.getCorpID());

      CarCollection carInfo = new CarCollection(sqlFactory);
      
     
      
      Car stored = carInfo.fetch(strCarID);
      car.setCarType(stored.getCarType());
      car.setDateManufactured(stored.getDateManufactured());
      car.setOwnerType(stored.getOwnerType());
      car.setStatus(stored.getStatus());
      car.setChassisSeriesNo(stored.getChassisSeriesNo());
      car.setSystemSeriesNo(stored.getSystemSeriesNo());
      car.setEngineSeriesNo(stored.getEngineSeriesNo());
      car.setColour(stored.getColour());
      carInfo.modifyCar(strCarID, car);
      
      
     // The search runs after modifyCar, so the list is built from the collection after the update.
     Vector carIdVector = carInfo.search (new Long (strCustomerID));
      
     if(strPageNo != null)
       req.setAttribute("pageNo",strPageNo); 
    
      req.setAttribute("customerID",strCustomerID);
      req.setAttribute("carIdVector",carIdVector); 
                
      
      String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/car_info.jsp").toString();

      RequestDispatcher rd = getServletContext().getRequestDispatcher (strNextUrl);

      rd.forward (req, res);

    }
    catch (Exception e) {

      GlobalLogger.getLogger().log(Level.SEVERE, e.getMessage());

      req.setAttribute("dispmessage", e.getMessage());      

      req.setAttribute("back","pass");

      String strNextUrl = new StringBuffer().append(Utility.getServletDir()).append("/toolkit/dispmessage.jsp").toString();

      RequestDispatcher rd = getServletContext().getRequestDispatcher (strNextUrl);

      rd.forward (req, res);
    }
  }
 }
