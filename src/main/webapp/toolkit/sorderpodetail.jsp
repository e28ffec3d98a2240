<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = (PorderItems) request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: purchase order</title></head>
<body>
<h1>Purchase order <%= po.getPorderID() %></h1>
<table>
<tr><td>Date</td><td><%= html(po.getCreateDate()) %></td></tr>
<tr><td>Status</td><td><%= html(po.getStatusName()) %></td></tr>
<tr><td>Seller</td><td><%= html(po.getSellerName()) %></td></tr>
<tr><td>Buyer</td><td><%= html(po.getBuyerName()) %></td></tr>
<tr><td>Seller's order code</td><td><%= html(po.getSellerOrderCode()) %></td></tr>
<tr><td>Ship to</td><td><%= html(po.getShipTo()) %>, <%= html(po.getShipCity()) %> <%= html(po.getShipPostCode()) %>, <%= html(po.getShipCountry()) %>, <%= html(po.getShipPhone()) %></td></tr>
<tr><td>Invoice to</td><td><%= html(po.getInvoiceAddress()) %>, <%= html(po.getInvoiceCity()) %> <%= html(po.getInvoicePostCode()) %>, <%= html(po.getInvoiceCountry()) %>, <%= html(po.getInvoicePhone()) %></td></tr>
<tr><td>Total</td><td><%= po.getTotCash() %></td></tr>
<tr><td>Remark</td><td><%= html(po.getRemark()) %></td></tr>
</table>
<p>Lines: page <%= items.getPageNo() %> of <%= items.getPageCount() %></p>
<table border="1">
<tr><th>Product</th><th>Description</th><th>Unit</th><th>Price</th><th>Ordered</th><th>Approved</th><th>Shipped</th><th>Required</th><th>Delivery</th><th>Remark</th></tr>
<% if (items.getRecordCount() > 0) do { %>
<tr><td><%= html(items.getProductCode()) %></td><td><%= html(items.getDescription()) %></td><td><%= html(items.getUM()) %></td><td><%= items.getPrice() %></td>
<td><%= items.getShopNumber() %></td><td><%= items.getApproveNumber() %></td><td><%= items.getShipNumber() %></td>
<td><%= html(items.getRequireDate()) %></td><td><%= html(items.getDeliveryDate()) %></td><td><%= html(items.getRemark()) %></td></tr>
<% } while (items.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.ordersv.SorderPoDetail">
<%= hidden("PorderID", String.valueOf(po.getPorderID())) %>
Page <input type="text" name="PageNo" value=""> <input type="submit" value="Go">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
