<%@ page import="com.lansalio.order.ShipAddress" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// ShipAddressDisp: the ship address of a purchase order
	ShipAddress address = (ShipAddress) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: ship address</title></head>
<body>
<h1>Ship address of purchase order <%= address.getShipAddressID() %></h1>
<form method="post" action="/servlet/com.lansalio.ordersv.ShipAddressSave">
<%= hidden("ShipAddressID", address.getShipAddressID()) %>
<table>
<%= field("Address", "Address", address.getAddress()) %>
<%= field("City", "City", address.getCity()) %>
<%= field("Postcode", "PostCode", address.getPostCode()) %>
<%= field("Country", "Country", address.getCountry()) %>
<%= field("Phone", "Phone", address.getPhone()) %>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
