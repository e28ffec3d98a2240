<%@ page import="com.lansalio.esuite.product.Product" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the product that ProductUpdate loaded or that ProductUpdate1, ProductAddNotOnline or ProductSave saved
	Product product = (Product) request.getAttribute("userObj");
	Object key = request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: product</title></head>
<body>
<h1>Product <%= product.getProductID() %>: <%= html(product.getDescription()) %></h1>
<p>Supplier: <%= html(product.getSellerName()) %> (<%= product.getSellerID() %>), main type <%= product.getMainType() %></p>
<form method="post" action="/servlet/com.lansalio.product.ProductUpdate1">
<%= hidden("ProductID", product.getProductID()) %>
<table>
<%= field("Code", "ProductCode", product.getProductCode()) %>
<%= field("Name", "Description", product.getDescription()) %>
<%= field("Remark", "Comment", product.getComment()) %>
<%= field("Brand", "Brand", product.getBrand()) %>
<%= field("New (1) or existing (0)", "Status", product.getStatus()) %>
<%= field("Unit", "UM", product.getUM()) %>
<%= field("Picture", "Picture", product.getPicture()) %>
<%= field("URL", "URL", product.getURL()) %>
<%= field("Sound", "Sound", product.getSound()) %>
<%= field("Delivery days", "DeliveryTime", product.getDeliveryTime()) %>
<%= field("Minimum quantity", "Minimum", product.getMinimum()) %>
<%= field("Pack quantity", "Multiple", product.getMultiple()) %>
<%= field("Price", "Price", product.getPrice()) %>
</table>
<input type="submit" value="Save">
</form>
<form method="post" action="/servlet/com.lansalio.product.ProductDetail"><%= hidden("ProductID", product.getProductID()) %><input type="submit" value="Detail"></form>
<form method="post" action="/servlet/com.lansalio.product.CategoryList"><%= hidden("ProductID", product.getProductID()) %><%= hidden("TypeID", product.getMainType()) %><input type="submit" value="Categories"></form>
<form method="post" action="/servlet/com.lansalio.sellersv.TemplateList"><%= hidden("ProductID", product.getProductID()) %><input type="submit" value="Property template"></form>
<form method="post" action="/servlet/com.lansalio.product.PropertyList"><%= hidden("ProductID", product.getProductID()) %><input type="submit" value="Property values"></form>
<form method="post" action="/servlet/com.lansalio.product.ProductDel1"><%= hidden("ProductID", product.getProductID()) %><input type="submit" value="Deactivate"></form>
<form method="post" action="/servlet/com.lansalio.product.ProductSearch1"><%= hidden("ProdcutKey", key == null ? "" : key) %><input type="submit" value="Back to the search"></form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
