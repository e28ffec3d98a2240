<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PorderDisp1, AddressSave: one purchase order of the buyer
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = (PorderItems) request.getAttribute("userObj1");
	String sv = "/servlet/com.lansalio.ordersv.";
%>
<html>
<head><title>eSuite: purchase order <%= po.getPorderID() %></title></head>
<body>
<h1>Purchase order <%= po.getPorderID() %></h1>
<%@ include file="/WEB-INF/jspf/orders/porder-head.jspf" %>
<%@ include file="/WEB-INF/jspf/orders/porder-items.jspf" %>
<form method="post" action="<%= sv %>PorderDisp1">
Page <%= items.getPageNo() %> of <%= items.getPageCount() %> <%= hidden("PorderID", po.getPorderID()) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>

<h2>Contact, addresses and remark</h2>
<form method="post" action="<%= sv %>AddressSave">
<%= hidden("PorderID", po.getPorderID()) %><%= hidden("BuyerRemark", po.getRemark()) %>
<table>
<%= field("First name", "FirstName", po.getFirstName()) %>
<%= field("Last name", "LastName", po.getLastName()) %>
<%= field("Phone", "Phone", po.getPhone()) %>
<%= field("Fax", "Fax", po.getFax()) %>
<%= field("E-mail", "Email", po.getEmail()) %>
<%= field("Company", "Company", po.getCompany()) %>
<%= field("Customer PO", "SellerOrderCode", po.getSellerOrderCode()) %>
<%= field("Courier", "Courier", po.getCourier()) %>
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
<%= field("New remark", "NewRemark", "") %>
</table>
<input type="submit" value="Save">
</form>
<form method="post" action="<%= sv %>InvoiceAddressDisp"><%= hidden("InvoiceAddressID", po.getInvoiceAddressID()) %><input type="submit" value="Invoice address only"></form>
<form method="post" action="<%= sv %>ShipAddressDisp"><%= hidden("ShipAddressID", po.getShipAddressID()) %><input type="submit" value="Ship address only"></form>

<h2>Payment, changes and shipment</h2>
<form method="post" action="<%= sv %>PayMentDisp"><%= hidden("PorderID", po.getPorderID()) %><%= hidden("SellerID", po.getSellerID()) %><%= hidden("DistributerID", po.getDistributerID()) %><input type="submit" value="Pay"></form>
<form method="post" action="<%= sv %>PorderPayBuyer"><%= hidden("PorderID", po.getPorderID()) %><input type="submit" value="Payments"></form>
<form method="post" action="<%= sv %>PorderChangeBuyer"><%= hidden("PorderID", po.getPorderID()) %><%= hidden("BuyerID", po.getBuyerID()) %><%= hidden("SellerID", po.getSellerID()) %><input type="submit" value="Ask for changes"></form>
<form method="post" action="<%= sv %>PorderShipBuyer"><%= hidden("PorderID", po.getPorderID()) %><input type="submit" value="Shipment"></form>
<form method="post" action="<%= sv %>PorderPrint"><%= hidden("PorderID", po.getPorderID()) %><input type="submit" value="Print"></form>

<h2>Delete</h2>
<form method="post" action="<%= sv %>PorderDel">
<%= hidden("PorderID", po.getPorderID()) %><%= hidden("BuyerRemark", po.getRemark()) %>
Reason <input type="text" name="NewRemark" value=""> <input type="submit" value="Delete the purchase order">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
