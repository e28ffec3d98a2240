<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// RFQDisp1, RFQSave: one RFQ of the buyer, to edit, submit or delete
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = (PorderItems) request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: RFQ <%= html(po.getRFQID()) %></title></head>
<body>
<h1>Request for quotation <%= html(po.getRFQID()) %></h1>
<%@ include file="/WEB-INF/jspf/orders/porder-head.jspf" %>
<%@ include file="/WEB-INF/jspf/orders/porder-items.jspf" %>
<form method="post" action="/servlet/com.lansalio.ordersv.RFQDisp1">
Page <%= items.getPageNo() %> of <%= items.getPageCount() %> <%= hidden("RFQID", po.getRFQID()) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<form method="post" action="/servlet/com.lansalio.ordersv.RFQSave">
<%= hidden("RFQID", po.getRFQID()) %><%= hidden("BuyerRemark", po.getRemark()) %>
<table>
<%= field("First name", "FirstName", po.getFirstName()) %>
<%= field("Last name", "LastName", po.getLastName()) %>
<%= field("E-mail", "Email", po.getEmail()) %>
<%= field("Phone", "Phone", po.getPhone()) %>
<%= field("Fax", "Fax", po.getFax()) %>
<%= field("Company", "Company", po.getCompany()) %>
<%= field("Customer PO", "SellerOrderCode", po.getSellerOrderCode()) %>
<%= field("Courier", "Courier", po.getCourier()) %>
<%= field("New remark", "NewRemark", "") %>
</table>
<input type="submit" name="SaveRFQ" value="Save"> <input type="submit" name="SubmitRFQ" value="Submit to the seller"> <input type="submit" name="DeleteRFQ" value="Delete">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
