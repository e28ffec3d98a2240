<%@ page import="com.lansalio.toolkit.stock.DataSetContainer" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// an item's stock figures and its stock at each location, with the way to the movements there
	DataSetContainer item = (DataSetContainer) request.getAttribute("DataSetContainerc");
	DataSetContainer held = (DataSetContainer) request.getAttribute("DataSetContainere");
%>
<html>
<head><title>eSuite: stock of an item</title></head>
<body>
<h1>Stock of item <%= html(request.getParameter("choice")) %></h1>
<% if (item.getRecordNum() > 0) { %>
<table border="1">
<tr><td>Name</td><td><%= html(item.getItem("ITEM_NAME")) %></td></tr>
<tr><td>Code</td><td><%= html(item.getItem("ITEM_CODE")) %></td></tr>
<tr><td>Unit</td><td><%= html(item.getItem("STAND_UNIT")) %></td></tr>
<tr><td>On hand</td><td><%= html(item.getItem("ON_HAND")) %></td></tr>
<tr><td>Safety stock</td><td><%= html(item.getItem("SAFE_STORE")) %></td></tr>
<tr><td>Reorder point</td><td><%= html(item.getItem("RECORDER_QTY")) %></td></tr>
<tr><td>Order batch</td><td><%= html(item.getItem("STOCK_BATCH")) %></td></tr>
<tr><td>Minimum order</td><td><%= html(item.getItem("STOCK_NADIR")) %></td></tr>
<tr><td>Last received</td><td><%= html(item.getItem("LAST_IN_DATE")) %>: <%= html(item.getItem("LAST_IN_QUANTITY")) %></td></tr>
<tr><td>Last picked</td><td><%= html(item.getItem("LAST_PICK_DATE")) %>: <%= html(item.getItem("LAST_PICK_QUANTITY")) %></td></tr>
</table>
<% } %>
<table border="1">
<tr><th>Location</th><th>In stock</th><th></th></tr>
<% if (held.getRecordNum() > 0) do { %>
<tr><td><%= html(held.getItem("LOC_CODE")) %></td><td><%= html(held.getItem("QUANTITY")) %></td>
<td><form method="post" action="/servlet/com.lansalio.toolkit.stock.StorageHistoryServlet"><%= hidden("id", "in") %><%= hidden("item_id", held.getItem("ITEM_ID")) %><%= hidden("loc_id", held.getItem("LOC_ID")) %><input type="submit" value="Stock in"></form>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.StorageHistoryServlet"><%= hidden("id", "out") %><%= hidden("item_id", held.getItem("ITEM_ID")) %><%= hidden("loc_id", held.getItem("LOC_ID")) %><input type="submit" value="Stock out"></form></td></tr>
<% } while (held.next()); %>
</table>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
