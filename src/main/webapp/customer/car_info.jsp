<%@ page import="com.lansalio.toolkit.customer.Car" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Car car = (Car) request.getAttribute("MyCar");
%>
<html>
<head><title>eSuite: cars</title></head>
<body>
<h1>Cars of <%= html(request.getAttribute("OwnerName")) %></h1>
<p>Car <%= request.getAttribute("CurrentPageNo") %> of <%= request.getAttribute("NumberOfPage") %></p>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.CustomerCarModifyServlet">
<%= hidden("OwnerId", request.getAttribute("OwnerId")) %><%= hidden("CarId", car.getId()) %>
<table>
<tr><td>Registration number</td><td><%= html(car.getRegistrationMarkNo()) %></td></tr>
<%= field("Model", "car_type", car.getCarType()) %>
<%= field("Made (yyyy-mm-dd)", "date_manufactured", car.getDateManufactured()) %>
<%= field("Owner (Company/Individual)", "owner_type", car.getOwnerType()) %>
<%= field("Mileage", "mileage", car.getMileage() > 0 ? String.valueOf(car.getMileage()) : "") %>
<%= field("Condition", "status", car.getStatus()) %>
<%= field("Chassis number", "chassis_series_No", car.getChassisSeriesNo()) %>
<%= field("System number", "system_series_No", car.getSystemSeriesNo()) %>
<%= field("Engine number", "engine_series_No", car.getEngineSeriesNo()) %>
<%= field("Colour", "colour", car.getColour()) %>
</table>
<input type="submit" value="Save">
</form>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.FetchCarPageServlet">
<%= hidden("CustomerId", request.getAttribute("OwnerId")) %><%= hidden("CustomerName", request.getAttribute("OwnerName")) %>
Car <input type="text" name="PageNo" value=""> <input type="submit" value="Go">
</form>
<h2>New car</h2>
<form method="post" action="/servlet/com.lansalio.toolkit.customer.AddCustomerCarServlet">
<%= hidden("OwnerId", request.getAttribute("OwnerId")) %>
<table>
<%= field("Registration number", "registration_mark_No", "") %>
<%= field("Model", "car_type", "") %>
<%= field("Made (yyyy-mm-dd)", "date_manufactured", "") %>
<%= field("Owner (Company/Individual)", "owner_type", "") %>
<%= field("Mileage", "mileage", "") %>
<%= field("Condition", "status", "") %>
<%= field("Chassis number", "chassis_series_No", "") %>
<%= field("System number", "system_series_No", "") %>
<%= field("Engine number", "engine_series_No", "") %>
<%= field("Colour", "colour", "") %>
</table>
<input type="submit" value="Add">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
