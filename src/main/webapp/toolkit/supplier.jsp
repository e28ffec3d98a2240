<%@ page import="com.lansalio.sysadmin.Seller" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	Seller seller = (Seller) request.getAttribute("userObj");
%>
<html>
<head><title>eSuite: supplier</title></head>
<body>
<h1>Supplier <%= html(seller.getSellerName()) %></h1>
<table border="1">
<tr><td>Code</td><td><%= html(seller.getSellerCode()) %></td></tr>
<tr><td>Full name</td><td><%= html(seller.getSellerFullName()) %></td></tr>
<tr><td>Address</td><td><%= html(seller.getSellerAddress()) %>, <%= html(seller.getSellerCity()) %>, <%= html(seller.getSellerCountry()) %></td></tr>
<tr><td>Phone</td><td><%= html(seller.getPhone()) %></td></tr>
<tr><td>Fax</td><td><%= html(seller.getFax()) %></td></tr>
<tr><td>E-mail</td><td><%= html(seller.getSellerEmail()) %></td></tr>
<tr><td>Contact</td><td><%= html(seller.getContact()) %></td></tr>
<tr><td>URL</td><td><%= html(seller.getURL()) %></td></tr>
</table>
<form method="post" action="/servlet/com.lansalio.toolkitsv.ProductToolkitAdd1"><%= hidden("SellerID", seller.getSellerID()) %><%= hidden("SellerName", seller.getSellerName()) %><input type="submit" value="Choose"></form>
<form method="post" action="/servlet/com.lansalio.toolkitsv.SellerPage"><input type="submit" value="Back to the suppliers"></form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
