<%@ page import="com.lansalio.esuite.product.Categorys" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the sub-categories of a category that holds no products itself (fatherID 0: the top level)
	Categorys catalogs = (Categorys) request.getAttribute("catalogs");
	String path;
	try {
		path = catalogs.getAncestorString();
	} catch (Exception e) {
		path = e.getMessage();
	}
%>
<html>
<head><title>eSuite: catalogue</title></head>
<body>
<h1>Catalogue: <%= html(path) %></h1>
<table border="1">
<tr><th>Category</th><th>Code</th><th></th></tr>
<% if (catalogs.getRecordCount() > 0) do { %>
<tr><td><%= html(catalogs.getTypeName()) %></td><td><%= html(catalogs.getTypeCode()) %></td>
<td><form method="post" action="/servlet/com.lansalio.marketplace.SearchByCatalog"><%= hidden("fatherID", catalogs.getTypeID()) %><input type="submit" value="Open"></form></td></tr>
<% } while (catalogs.next()); %>
</table>
<form method="post" action="/servlet/com.lansalio.marketplace.SearchByCatalog">
Page <%= catalogs.getPageNo() %> of <%= catalogs.getPageCount() %>
<%= hidden("fatherID", request.getAttribute("fatherID")) %>
<input type="text" name="PageNo" size="3"><input type="submit" value="Go to page">
</form>
<% if (catalogs.getFatherID() != 0) { %>
<form method="post" action="/servlet/com.lansalio.marketplace.SearchByCatalog">
<%= hidden("fatherID", catalogs.getGrandpaID()) %><input type="submit" value="Up">
</form>
<% } %>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
