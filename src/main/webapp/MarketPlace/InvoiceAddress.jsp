<%@ page import="com.lansalio.order.InvoiceAddress" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// InvoiceAddressDisp: the invoice address of a purchase order
	InvoiceAddress address = (InvoiceAddress) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: invoice address</title></head>
<body>
<h1>Invoice address of purchase order <%= address.getInvoiceAddressID() %></h1>
<form method="post" action="/servlet/com.lansalio.ordersv.InvoiceAddressSave">
<%= hidden("InvoiceAddressID", address.getInvoiceAddressID()) %>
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
