<%@ page import="com.lansalio.toolkit.stock.DataSetContainer" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the buyer's locations with the stock of the item each holds; tick the ones that receive the goods
	DataSetContainer locations = (DataSetContainer) request.getAttribute("DataSetContainer");
%>
<html>
<head><title>eSuite: receive into stock</title></head>
<body>
<h1>Receive item <%= html(request.getParameter("item_id")) %> of purchase order <%= html(request.getParameter("porder")) %></h1>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.StorageEnterServlet">
<table border="1">
<tr><th></th><th>Location</th><th>In stock</th><th>Quantity received</th></tr>
<% if (locations.getRecordNum() > 0) do { Object id = locations.getItem("LOC_ID"); %>
<tr><td><input type="checkbox" name="cgi<%= id %>" value="<%= id %>"><%= hidden("loc_id" + id, id) %></td>
<td><%= html(locations.getItem("LOC_CODE")) %></td><td><%= html(locations.getItem("QUANTITY")) %></td>
<td><input type="text" name="enterquantity<%= id %>" value=""></td></tr>
<% } while (locations.next()); %>
</table>
<table>
<tr><td>Ordered</td><td><%= html(request.getParameter("prodamount")) %></td></tr>
<%= field("Received in total, with this entry", "remain", request.getParameter("prodamount")) %>
</table>
<%= hidden("mkp", request.getParameter("mkp")) %><%= hidden("item_id", request.getParameter("item_id")) %>
<%= hidden("porder", request.getParameter("porder")) %><%= hidden("porderline", request.getParameter("porderline")) %>
<%= hidden("price", request.getParameter("price")) %><%= hidden("umum", request.getParameter("umum")) %>
<%= hidden("prodamount", request.getParameter("prodamount")) %>
<input type="submit" value="Receive">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
