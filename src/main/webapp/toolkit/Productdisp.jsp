<%@ page import="com.lansalio.esuite.product.Product1" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// a toolkit product taken from the catalogue: its data is the catalogue's, the stock parameters are the buyer's
	Product1 product = (Product1) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: toolkit product</title></head>
<body>
<h1>Toolkit product <%= product.getProductID() %>: <%= html(product.getProductName()) %></h1>
<table border="1">
<tr><td>Code</td><td><%= html(product.getProductCode()) %></td></tr>
<tr><td>Supplier</td><td><%= html(product.getSellerName()) %> (<%= html(product.getSellerCode()) %>)</td></tr>
<tr><td>Type</td><td><%= html(product.getProductType()) %></td></tr>
<tr><td>Unit</td><td><%= html(product.getUm()) %></td></tr>
<tr><td>Pack quantity</td><td><%= product.getWrapQty() %></td></tr>
<tr><td>Minimum quantity</td><td><%= product.getMinQty() %></td></tr>
<tr><td>State</td><td><%= html(product.getState()) %></td></tr>
<tr><td>Specification</td><td><%= html(product.getRemark()) %></td></tr>
</table>
<form method="post" action="/servlet/com.lansalio.product.ProductSave1">
<%= hidden("ProductID", product.getProductID()) %>
<table>
<%= field("Price", "ProductPrice", product.getPrice()) %>
<%= field("Safety stock", "SafeStore", product.getSafeStore()) %>
<%= field("Reorder quantity", "RecordQty", product.getRecordQty()) %>
<%= field("Order batch", "Stock_Batch", product.getStockBatch()) %>
<%= field("ABC class", "ABC", product.getAbc()) %>
<%= field("FMR", "FMR", product.getFmr()) %>
<%= field("Cost", "Cost", product.getCost()) %>
</table>
<input type="submit" value="Save">
</form>
<form method="post" action="/servlet/com.lansalio.toolkitsv.DispPrice"><%= hidden("ProductID", product.getProductID()) %><input type="submit" value="Price breaks"></form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
