<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PorderDisp2, toolkit.pordersv.PorderSaveAddress: one purchase order of the buyer, in the toolkit
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = (PorderItems) request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: purchase order <%= po.getPorderID() %></title></head>
<body>
<h1>Purchase order <%= po.getPorderID() %></h1>
<%@ include file="/WEB-INF/jspf/orders/porder-head.jspf" %>
<%@ include file="/WEB-INF/jspf/orders/porder-items.jspf" %>
<form method="post" action="/servlet/com.lansalio.ordersv.PorderDisp2">
Page <%= items.getPageNo() %> of <%= items.getPageCount() %> <%= hidden("PorderID", po.getPorderID()) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<h2>Addresses</h2>
<form method="post" action="/servlet/com.lansalio.toolkit.pordersv.PorderSaveAddress">
<%= hidden("PorderID", po.getPorderID()) %>
<table>
<%= field("Invoice address", "InvoiceAddress", po.getInvoiceAddress()) %>
<%= field("Invoice city", "InvoiceCity", po.getInvoiceCity()) %>
<%= field("Invoice postcode", "InvoicePostCode", po.getInvoicePostCode()) %>
<%= field("Invoice country", "InvoiceCountry", po.getInvoiceCountry()) %>
<%= field("Invoice phone", "InvoicePhone", po.getInvoicePhone()) %>
<%= field("Ship address", "ShipAddress", po.getShipAddress()) %>
<%= field("Ship city", "ShipCity", po.getShipCity()) %>
<%= field("Ship postcode", "ShipPostCode", po.getShipPostCode()) %>
<%= field("Ship country", "ShipCountry", po.getShipCountry()) %>
<%= field("Ship phone", "ShipPhone", po.getShipPhone()) %>
</table>
<input type="submit" value="Save">
</form>
<h2>Cancel</h2>
<form method="post" action="/servlet/com.lansalio.toolkit.pordersv.PorderDel">
<%= hidden("PorderID", po.getPorderID()) %><input type="submit" value="Cancel the purchase order">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
