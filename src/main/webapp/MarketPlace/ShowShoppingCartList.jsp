<%@ page import="com.lansalio.marketplace.ShoppingCart" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the user's cart, ten entries a page; an empty cart has no first entry (PCartID 0)
	ShoppingCart cart = (ShoppingCart) request.getAttribute("shoppingCart");
%>
<html>
<head><title>eSuite: shopping cart</title></head>
<body>
<h1>Shopping cart</h1>
<% if (cart.getPCartID() == 0) { %>
<p>The shopping cart is empty.</p>
<% } else { %>
<form method="post" action="/servlet/com.lansalio.marketplace.AcceptServlet">
<table border="1">
<tr><th></th><th>Product</th><th>Seller</th><th>Quantity</th><th>Unit</th><th>Price</th><th>Delivery days</th><th>Added</th><th>Wanted by (yyyy-mm-dd)</th><th>Remark</th></tr>
<% StringBuilder delete = new StringBuilder(); // the rows of the delete table below
	int i = 0;
	do {
		delete.append("<tr><td>" + html(cart.getSpec()) + "</td><td><form method=\"post\" action=\"/servlet/com.lansalio.marketplace.DeleteShoppingCartServlet\">"
				+ hidden("cartID", cart.getPCartID()) + "<input type=\"submit\" value=\"Delete\"></form></td></tr>\n"); %>
<tr><td><input type="checkbox" name="check<%= i %>" value="Y"><%= hidden("PCartID" + i, cart.getPCartID()) %><%= hidden("itemID" + i, cart.getItemID()) %><%= hidden("sellerID" + i, cart.getSellerID()) %></td>
<td><%= html(cart.getSpec()) %></td><td><%= html(cart.getSellerName()) %></td>
<td><input type="text" name="quantity<%= i %>" value="<%= cart.getPurNumber() %>" size="6"></td><td><%= html(cart.getUnitCode()) %></td>
<td><%= cart.getPrice() %></td><td><%= cart.getDeliveTime() %></td><td><%= html(cart.getPurDate()) %></td>
<td><input type="text" name="desiredate<%= i %>" value="<%= html(cart.getDesireDate()) %>" size="10"></td>
<td><input type="text" name="Remark" value="<%= html(cart.getRemark()) %>"></td></tr>
<% i++; } while (cart.next()); %>
</table>
For the ticked entries:
<input type="submit" name="saveSubmit" value="Save changes">
<input type="submit" name="rfqSubmit" value="Request quotations">
<input type="submit" name="agreeSubmit" value="Order">
</form>
<h2>Remove from the cart</h2>
<table border="1">
<%= delete %>
</table>
<form method="post" action="/servlet/com.lansalio.marketplace.ViewShoppingCartServlet">
Page <%= cart.getPageNo() %> of <%= cart.getPageCount() %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<% } %>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
