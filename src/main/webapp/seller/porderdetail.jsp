<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PorderDetail, PorderReject (close): a purchase order the seller approves, rejects, closes, changes, ships or is paid for
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = (PorderItems) request.getAttribute("userObj1");
	String sv = "/servlet/com.lansalio.ordersv.";
%>
<html>
<head><title>eSuite: purchase order <%= po.getPorderID() %></title></head>
<body>
<h1>Purchase order <%= po.getPorderID() %></h1>
<%@ include file="/WEB-INF/jspf/orders/porder-head.jspf" %>
<h2>Approve</h2>
<form method="post" action="<%= sv %>PorderApprove">
<%= hidden("PorderID", po.getPorderID()) %><%= hidden("SellerRemark", po.getSellerRemark()) %>
<table border="1">
<tr><th>Line</th><th>Code</th><th>Product</th><th>Unit</th><th>Ordered</th><th>Wanted by</th><th>Shipped</th><th>Price</th><th>Quantity</th><th>Delivery date (yyyy-mm-dd)</th></tr>
<% if (items.getRecordCount() > 0) do { %>
<tr><td><%= items.getItemNo() %><%= hidden("LineID", items.getItemNo()) %></td><td><%= html(items.getProductCode()) %></td><td><%= html(items.getSpec()) %></td>
<td><%= html(items.getUM()) %></td><td><%= items.getShopNumber() %></td><td><%= html(items.getDesireDate()) %></td><td><%= items.getShipNumber() %></td>
<td><input type="text" name="Price" value="<%= items.getPrice() %>"></td>
<td><input type="text" name="ApproveNumber" value="<%= items.getApproveNumber() > 0 ? items.getApproveNumber() : items.getShopNumber() %>"></td>
<td><input type="text" name="ApprovedDate" value="<%= html(items.getApprovedDate()) %>"></td></tr>
<% } while (items.next()); %>
</table>
<table>
<%= field("Tax (whole percent)", "TaxRate", String.valueOf(po.getTaxRateInt())) %>
<%= field("Ship fee", "ShipRate", String.valueOf(po.getShipFee())) %>
<%= field("Customer no.", "CustNo", po.getCustNo()) %>
<%= field("Product type", "ProductType", po.getProductType()) %>
<%= field("Sales name", "SalesName", po.getInternalStaff()) %>
<%= field("Sales e-mail", "SalesEmail", po.getInternalStaffEmail()) %>
<%= field("Sales phone", "SalesPhone", po.getInternalStaffPhone()) %>
<%= field("Sales fax", "SalesFax", po.getInternalStaffFax()) %>
<%= field("Invoice address", "InvoiceAddress", po.getInvoiceAddress()) %>
<%= field("Invoice city", "InvoiceCity", po.getInvoiceCity()) %>
<%= field("Invoice postcode", "InvoiceZip", po.getInvoicePostCode()) %>
<%= field("Invoice province", "InvoiceProvince", po.getInvoiceProvince()) %>
<%= field("Invoice country", "InvoiceCountry", po.getInvoiceCountry()) %>
<%= field("Invoice phone", "InvoicePhone", po.getInvoicePhone()) %>
<%= field("Ship address", "ShipAddress", po.getShipAddress()) %>
<%= field("Ship city", "ShipCity", po.getShipCity()) %>
<%= field("Ship postcode", "ShipZip", po.getShipPostCode()) %>
<%= field("Ship province", "ShipProvince", po.getShipProvince()) %>
<%= field("Ship country", "ShipCountry", po.getShipCountry()) %>
<%= field("Ship phone", "ShipPhone", po.getShipPhone()) %>
<%= field("First name", "FirstName", po.getFirstName()) %>
<%= field("Last name", "LastName", po.getLastName()) %>
<%= field("Phone", "Phone", po.getPhone()) %>
<%= field("Fax", "Fax", po.getFax()) %>
<%= field("E-mail", "Email", po.getEmail()) %>
<%= field("Company", "Company", po.getCompany()) %>
<%= field("Customer PO", "SellerOrderCode", po.getSellerOrderCode()) %>
<%= field("Courier", "Courier", po.getCourier()) %>
<tr><td>Approve shipping</td><td><input type="checkbox" name="ApproveShipVal" value="ApproveShip"></td></tr>
<%= field("New remark", "NewRemark", "") %>
</table>
<input type="submit" value="Approve">
</form>
<form method="post" action="<%= sv %>PorderDetail">
Page <%= items.getPageNo() %> of <%= items.getPageCount() %> <%= hidden("PorderID", po.getPorderID()) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>

<h2>Reject or close</h2>
<form method="post" action="<%= sv %>PorderReject">
<%= hidden("PorderID", po.getPorderID()) %><%= hidden("SellerRemark", po.getSellerRemark()) %>
Remark <input type="text" name="NewRemark" value=""> <input type="submit" value="Reject"> <input type="submit" name="POClose" value="Close">
</form>

<h2>Changes, payments and shipping</h2>
<form method="post" action="<%= sv %>PorderChangeSeller"><%= hidden("PorderID", po.getPorderID()) %><%= hidden("BuyerID", po.getBuyerID()) %><%= hidden("SellerID", po.getSellerID()) %><input type="submit" value="Changes"></form>
<form method="post" action="<%= sv %>Porderorderpay"><%= hidden("PorderID", po.getPorderID()) %><input type="submit" value="Payments"></form>
<form method="post" action="<%= sv %>PorderPayItems"><%= hidden("PorderID", po.getPorderID()) %><input type="submit" value="Payment ledger"></form>
<form method="post" action="<%= sv %>PorderShip"><%= hidden("PorderID", po.getPorderID()) %><input type="submit" value="Ship"></form>
<form method="post" action="<%= sv %>ShipPrint"><%= hidden("PorderID", po.getPorderID()) %><input type="submit" value="Print the shipment"></form>
<form method="post" action="/servlet/com.lansalio.sellersv.PorderTransfer"><%= hidden("PorderID", po.getPorderID()) %><%= hidden("SellerID", po.getSellerID()) %><input type="submit" value="Transfer to a distributor"></form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
