<%@ page import="com.lansalio.toolkit.customer.Car,com.lansalio.toolkit.customer.CarCollection,com.lansalio.toolkit.customer.SQLFactory,com.lansalio.esuite.user.User,java.util.Vector" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Vector carIds = (Vector) request.getAttribute("carIdVector");
	String customerID = (String) request.getAttribute("customerID");
	String pageNo = (String) request.getAttribute("pageNo");
	int pageNumber = pageNo == null || pageNo.trim().equals("") ? 1 : Integer.parseInt(pageNo.trim());
	int pageSize = 10;
	SQLFactory factory = new SQLFactory();
	factory.setBuyerId(((User) session.getValue("userBag")).getCorpID());
	CarCollection cars = new CarCollection(factory);
%>
<html>
<head><title>eSuite: car of the sales order</title></head>
<body>
<h1>Choose the car of the sales order</h1>
<p>Page <%= pageNumber %> of <%= (carIds.size() + pageSize - 1) / pageSize %></p>
<table border="1">
<tr><th>Registration number</th><th>Model</th><th>Made</th><th>Owner</th><th>Colour</th><th>Condition</th><th>Mileage</th><th></th></tr>
<% for (int i = (pageNumber - 1) * pageSize; i >= 0 && i < carIds.size() && i < pageNumber * pageSize; i++) { Car car = cars.fetch((String) carIds.get(i)); %>
<tr><td><%= html(car.getRegistrationMarkNo()) %></td><td><%= html(car.getCarType()) %></td><td><%= html(car.getDateManufactured()) %></td>
<td><%= html(car.getOwnerType()) %></td><td><%= html(car.getColour()) %></td><td><%= html(car.getStatus()) %></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.SoUpdateCarInfo">
<%= hidden("carID", car.getId()) %><%= hidden("customerID", customerID) %><%= hidden("pageNo", String.valueOf(pageNumber)) %>
<input type="text" name="mileage" value="<%= car.getMileage() %>"> <input type="submit" value="Update mileage"></form></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.SoSelectCar"><%= hidden("carID", car.getId()) %><input type="submit" value="Choose"></form></td></tr>
<% } %>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.SoCarPage">
<%= hidden("customerID", customerID) %>
Page <input type="text" name="PageNo" value=""> <input type="submit" value="Go">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
