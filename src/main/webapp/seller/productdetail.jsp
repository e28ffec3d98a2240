<%@ page import="com.lansalio.esuite.product.Product,com.lansalio.esuite.product.Propertys" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Product product = (Product) request.getAttribute("userObj");
	Propertys propertys = (Propertys) request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: product detail</title></head>
<body>
<h1>Product <%= product.getProductID() %>: <%= html(product.getProductName()) %></h1>
<table border="1">
<tr><td>Code</td><td><%= html(product.getProductCode()) %></td></tr>
<tr><td>Supplier</td><td><%= html(product.getSellerName()) %></td></tr>
<tr><td>Remark</td><td><%= html(product.getComment()) %></td></tr>
<tr><td>Brand</td><td><%= html(product.getBrand()) %></td></tr>
<tr><td>Unit</td><td><%= html(product.getUM()) %></td></tr>
<tr><td>Price</td><td><%= product.getPrice() %></td></tr>
<tr><td>Minimum quantity</td><td><%= product.getMinimum() %></td></tr>
<tr><td>Pack quantity</td><td><%= product.getMultiple() %></td></tr>
<tr><td>Delivery days</td><td><%= product.getDeliveryTime() %></td></tr>
<tr><td>URL</td><td><%= html(product.getURL()) %></td></tr>
<tr><td>Picture</td><td><%= html(product.getPicture()) %></td></tr>
</table>
<h2>Properties</h2>
<table border="1">
<tr><th>Property</th><th>Value</th></tr>
<% if (propertys.getRecordCount() > 0) do { %>
<tr><td><%= html(propertys.getPropertyName()) %></td><td><%= html(propertys.getPropertyValue()) %></td></tr>
<% } while (propertys.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.product.ProductUpdate"><%= hidden("choice", product.getProductID()) %><input type="submit" value="Edit"></form>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
