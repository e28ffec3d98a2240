<%@ page import="com.lansalio.esuite.product.Category,com.lansalio.esuite.product.Products" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the products of a category, ten a page
	Products products = (Products) request.getAttribute("products");
	String fatherID = (String) request.getAttribute("fatherID");
%>
<html>
<head><title>eSuite: products</title></head>
<body>
<% if (products == null) { %>
<p>No category was chosen.</p>
<% } else { %>
<h1>Products of <%= html(new Category(Long.parseLong(fatherID)).getTypeName()) %></h1>
<table border="1">
<tr><th>Code</th><th>Product</th><th>Brand</th><th>Seller</th><th>Price</th><th>Unit</th><th>Minimum</th><th>Multiple</th><th>Delivery days</th><th></th></tr>
<% StringBuilder cart = new StringBuilder(); // the rows of the cart form below
	int i = 0;
	if (products.getRecordCount() > 0) do {
		cart.append("<tr><td><input type=\"checkbox\" name=\"check" + i + "\" value=\"Y\"></td><td>" + html(products.getItemName()) + "</td><td>"
				+ html(products.getSellerName()) + "</td><td><input type=\"text\" name=\"quantity" + i + "\" value=\"" + Math.max(1, products.getMinQuty()) + "\">"
				+ hidden("itemID" + i, products.getItemID()) + hidden("unitCode" + i, products.getStandUnit()) + hidden("sellerID" + i, products.getSellerID())
				+ hidden("delivTime" + i, products.getDeliveryDay()) + hidden("MKPPrice" + i, products.getUnitPrice()) + "</td></tr>\n"); %>
<tr><td><%= html(products.getItemCode()) %></td><td><%= html(products.getItemName()) %></td><td><%= html(products.getBrand()) %></td>
<td><%= html(products.getSellerName()) %></td><td><%= products.getUnitPrice() %></td><td><%= html(products.getStandUnit()) %></td>
<td><%= products.getMinQuty() %></td><td><%= (long) products.getWrapQty() %></td><td><%= products.getDeliveryDay() %></td>
<td><form method="post" action="/servlet/com.lansalio.marketplace.ProDetailsListServlet"><%= hidden("itemID", products.getItemID()) %><input type="submit" value="Details"></form></td></tr>
<% i++; } while (products.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.marketplace.CatalogProductServlet">
Page <%= products.getPageNo() %> of <%= products.getPageCount() %>
<%= hidden("pagination", "byCatalog") %><%= hidden("fatherID", fatherID) %><%= hidden("grandpaID", request.getAttribute("grandpaID")) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<h2>Add to the cart</h2>
<form method="post" action="/servlet/com.lansalio.marketplace.LoadShoppingCartServlet">
<%= hidden("FillCart", "FillCart") %>
<table border="1">
<tr><th></th><th>Product</th><th>Seller</th><th>Quantity</th></tr>
<%= cart %>
</table>
<input type="submit" value="Add the ticked products to the cart">
</form>
<% } %>
<form method="post" action="/servlet/com.lansalio.marketplace.SearchByCatalog">
<%= hidden("fatherID", "0") %><input type="submit" value="Catalogue">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
