<%@ page import="com.lansalio.toolkit.stock.DataSetContainer" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the locations that hold the item, each with the location to move to and the quantity to move
	DataSetContainer held = (DataSetContainer) request.getAttribute("DataSetContainerc");
	DataSetContainer locations = (DataSetContainer) request.getAttribute("DataSetContainere");
%>
<html>
<head><title>eSuite: move stock</title></head>
<body>
<h1>Move item <%= html(request.getParameter("choice")) %></h1>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.StorageMoveServlet">
<table border="1">
<tr><th></th><th>From</th><th>In stock</th><th>To</th><th>Quantity moved</th></tr>
<% if (held.getRecordNum() > 0) do { Object id = held.getItem("LOC_ID"); %>
<tr><td><input type="checkbox" name="cgi<%= id %>" value="<%= html(held.getItem("ITEM_ID")) %>"><%= hidden("loc_id" + id, id) %><%= hidden("quantity" + id, held.getItem("QUANTITY")) %></td>
<td><%= html(held.getItem("LOC_CODE")) %></td><td><%= html(held.getItem("QUANTITY")) %></td>
<td><select name="to<%= id %>">
<% if (locations.first()) do { %><option value="<%= html(locations.getItem("LOC_ID")) %>"><%= html(locations.getItem("LOC_CODE")) %></option><% } while (locations.next()); %>
</select></td>
<td><input type="text" name="toquantity<%= id %>" value=""></td></tr>
<% } while (held.next()); %>
</table>
<input type="submit" value="Move">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
