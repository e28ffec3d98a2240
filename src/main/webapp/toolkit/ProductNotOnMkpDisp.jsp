<%@ page import="com.lansalio.esuite.product.ProductToolkit" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the new product that ProductToolkitAdd keeps in the session, with the supplier that ProductToolkitAdd1 set
	ProductToolkit product = (ProductToolkit) session.getValue("SessionObj");
%>
<html>
<head><title>eSuite: new toolkit product</title></head>
<body>
<h1>New toolkit product <%= html(product.getProductName()) %></h1>
<table border="1">
<tr><td>Supplier</td><td><%= html(product.getSellerName()) %> (<%= product.getSellerID() %>)</td></tr>
<tr><td>Code</td><td><%= html(product.getProductCode()) %></td></tr>
<tr><td>Remark</td><td><%= html(product.getComment()) %></td></tr>
<tr><td>Brand</td><td><%= html(product.getBrand()) %></td></tr>
<tr><td>New</td><td><%= html(product.getStatus()) %></td></tr>
<tr><td>Unit</td><td><%= html(product.getUM()) %></td></tr>
<tr><td>Picture</td><td><%= html(product.getPicture()) %></td></tr>
<tr><td>Delivery days</td><td><%= product.getDeliveryTime() %></td></tr>
<tr><td>Minimum quantity</td><td><%= product.getMinimum() %></td></tr>
<tr><td>Price</td><td><%= product.getPrice() %></td></tr>
<tr><td>Type ID</td><td><%= product.getMainType() %></td></tr>
<tr><td>Buying price</td><td><%= product.getBuyPrice() %></td></tr>
<tr><td>Safety stock</td><td><%= product.getSafeStore() %></td></tr>
<tr><td>Reorder quantity</td><td><%= product.getRecordQty() %></td></tr>
<tr><td>Order batch</td><td><%= product.getStockBatch() %></td></tr>
<tr><td>ABC class</td><td><%= html(product.getAbc()) %></td></tr>
<tr><td>FMR</td><td><%= product.getFmr() %></td></tr>
<tr><td>Cost</td><td><%= product.getCost() %></td></tr>
</table>
<form method="post" action="/servlet/com.lansalio.toolkitsv.ProductToolkitAdd2"><input type="submit" value="Save"></form>
<form method="post" action="/servlet/com.lansalio.toolkitsv.SellerPage"><input type="submit" value="Choose another supplier"></form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
