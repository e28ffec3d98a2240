<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// RFQDetail, RFQSellerSave: an RFQ the seller prices, then saves, rejects or answers with a pro-forma invoice
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = (PorderItems) request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: RFQ <%= html(po.getRFQID()) %></title></head>
<body>
<h1>Request for quotation <%= html(po.getRFQID()) %></h1>
<%@ include file="/WEB-INF/jspf/orders/porder-head.jspf" %>
<form method="post" action="/servlet/com.lansalio.ordersv.RFQSellerSave">
<%= hidden("RFQID", po.getRFQID()) %><%= hidden("PorderID", po.getPorderID()) %><%= hidden("SellerRemark", po.getSellerRemark()) %>
<table border="1">
<tr><th>Line</th><th>Code</th><th>Product</th><th>Unit</th><th>Ordered</th><th>Wanted by</th><th>Price</th><th>Quantity</th><th>Delivery date (yyyy-mm-dd)</th></tr>
<% if (items.getRecordCount() > 0) do { %>
<tr><td><%= items.getItemNo() %><%= hidden("LineID", items.getItemNo()) %></td><td><%= html(items.getProductCode()) %></td><td><%= html(items.getSpec()) %></td>
<td><%= html(items.getUM()) %></td><td><%= items.getShopNumber() %></td><td><%= html(items.getDesireDate()) %></td>
<td><input type="text" name="Price" value="<%= items.getPrice() %>"></td>
<td><input type="text" name="ApproveNumber" value="<%= items.getApproveNumber() > 0 ? items.getApproveNumber() : items.getShopNumber() %>"></td>
<td><input type="text" name="ApprovedDate" value="<%= html(items.getApprovedDate()) %>"></td></tr>
<% } while (items.next()); %>
</table>
<table>
<%= field("Tax (whole percent)", "TaxRate", String.valueOf(po.getTaxRateInt())) %>
<%= field("Ship fee", "ShipRate", String.valueOf(po.getShipFee())) %>
<%= field("Ship days", "ShipDays", String.valueOf(po.getShipDays())) %>
<%= field("Customer no.", "CustNo", po.getCustNo()) %>
<%= field("Product type", "ProductType", po.getProductType()) %>
<%= field("Sales name", "SalesName", po.getInternalStaff()) %>
<%= field("Sales e-mail", "SalesEmail", po.getInternalStaffEmail()) %>
<%= field("Sales phone", "SalesPhone", po.getInternalStaffPhone()) %>
<%= field("Sales fax", "SalesFax", po.getInternalStaffFax()) %>
<%= field("First name", "FirstName", po.getFirstName()) %>
<%= field("Last name", "LastName", po.getLastName()) %>
<%= field("Phone", "Phone", po.getPhone()) %>
<%= field("Fax", "Fax", po.getFax()) %>
<%= field("E-mail", "Email", po.getEmail()) %>
<%= field("Company", "Company", po.getCompany()) %>
<%= field("Customer PO", "SellerOrderCode", po.getSellerOrderCode()) %>
<%= field("Courier", "Courier", po.getCourier()) %>
<%= field("New remark", "NewRemark", "") %>
</table>
<input type="submit" name="PerformanceInvoiceRFQ" value="Issue a pro-forma invoice"> <input type="submit" name="SaveRFQ" value="Save"> <input type="submit" name="RejectRFQ" value="Reject">
</form>
<form method="post" action="/servlet/com.lansalio.ordersv.RFQDetail">
Page <%= items.getPageNo() %> of <%= items.getPageCount() %> <%= hidden("RFQID", po.getRFQID()) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<form method="post" action="/servlet/com.lansalio.ordersv.RFQPrint"><%= hidden("PorderID", po.getPorderID()) %><input type="submit" value="Print"></form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
