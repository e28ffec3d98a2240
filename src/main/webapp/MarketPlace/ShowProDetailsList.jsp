<%@ page import="com.lansalio.esuite.product.Product,com.lansalio.esuite.product.PropertyAction" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Product product = (Product) request.getAttribute("product");
	PropertyAction properties = (PropertyAction) request.getAttribute("propertys");
%>
<html>
<head><title>eSuite: product</title></head>
<body>
<h1><%= html(product.getProductName()) %></h1>
<table border="1">
<tr><td>ID</td><td><%= product.getProductID() %></td></tr>
<tr><td>Code</td><td><%= html(product.getProductCode()) %></td></tr>
<tr><td>Brand</td><td><%= html(product.getBrand()) %></td></tr>
<tr><td>Description</td><td><%= html(product.getDescription()) %></td></tr>
<tr><td>Seller</td><td><%= html(product.getSellerName()) %></td></tr>
<tr><td>Price</td><td><%= product.getPrice() %></td></tr>
<tr><td>Unit</td><td><%= html(product.getUM()) %></td></tr>
<tr><td>Minimum</td><td><%= product.getMinimum() %></td></tr>
<tr><td>Multiple</td><td><%= product.getMultiple() %></td></tr>
<tr><td>Delivery days</td><td><%= product.getDeliveryTime() %></td></tr>
<tr><td>New</td><td><%= html(product.getStatus()) %></td></tr>
<tr><td>Picture</td><td><%= html(product.getPicture()) %></td></tr>
<tr><td>Sound</td><td><%= html(product.getSound()) %></td></tr>
<tr><td>Web page</td><td><%= html(product.getURL()) %></td></tr>
</table>
<h2>Properties</h2>
<table border="1">
<tr><th>Property</th><th>Value</th><th>Unit</th></tr>
<% if (properties.getRecordCount() > 0) do { %>
<tr><td><%= html(properties.getPropertyName()) %></td><td><%= html(properties.getPropertyValue()) %></td><td><%= html(properties.getDataUnit()) %></td></tr>
<% } while (properties.next()); %>
</table>
<h2>Add to the cart</h2>
<form method="post" action="/servlet/com.lansalio.marketplace.LoadSingleItemToShCartServlet">
<%= hidden("itemID", product.getProductID()) %><%= hidden("unitCode", product.getUM()) %><%= hidden("sellerID", product.getSellerID()) %>
<%= hidden("delivTime", product.getDeliveryTime()) %><%= hidden("MKPPrice", product.getPrice()) %>
Quantity <input type="text" name="quantity" value="<%= Math.max(1, product.getMinimum()) %>"> <input type="submit" value="Add to the cart">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
