<%@ page import="com.lansalio.esuite.product.ProductToolkit" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	ProductToolkit product = (ProductToolkit) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: toolkit product</title></head>
<body>
<h1>Toolkit product <%= product.getProductID() %>: <%= html(product.getProductName()) %></h1>
<p>Supplier: <%= html(product.getSellerName()) %> (<%= product.getSellerID() %>)</p>
<form method="post" action="/servlet/com.lansalio.toolkitsv.ProductToolkitUpdate">
<%= hidden("ProductID", product.getProductID()) %>
<table>
<%= field("Code", "ProductCode", product.getProductCode()) %>
<%= field("Name", "Description", product.getDescription()) %>
<%= field("Remark", "Remark", product.getComment()) %>
<%= field("Brand", "Brand", product.getBrand()) %>
<%= field("New (1) or existing (0)", "Status", product.getStatus()) %>
<%= field("Unit", "UM", product.getUM()) %>
<%= field("Picture", "Picture", product.getPicture()) %>
<%= field("Delivery days", "DeliveryTime", product.getDeliveryTime()) %>
<%= field("Minimum quantity", "Minimum", product.getMinimum()) %>
<%= field("Price", "Price", product.getPrice()) %>
<%= field("Type ID", "TypeID", product.getMainType()) %>
<%= field("Buying price", "BuyPrice", product.getBuyPrice()) %>
<%= field("Safety stock", "SafeStore", product.getSafeStore()) %>
<%= field("Reorder quantity", "RecordQty", product.getRecordQty()) %>
<%= field("Order batch", "StockBatch", product.getStockBatch()) %>
<%= field("ABC class", "ABC", product.getAbc()) %>
<%= field("FMR", "FMR", product.getFmr()) %>
<%= field("Cost", "Cost", product.getCost()) %>
</table>
<input type="submit" value="Save">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
