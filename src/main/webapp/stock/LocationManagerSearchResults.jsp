<%@ page import="com.lansalio.toolkit.stock.DataSetContainer" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	DataSetContainer locations = (DataSetContainer) request.getAttribute("DataSetContainer");
%>
<html>
<head><title>eSuite: stock locations</title></head>
<body>
<h1>Stock locations</h1>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.LocationUpdateServlet">
<table border="1">
<tr><th></th><th>Code</th><th>Description</th></tr>
<% if (locations.getRecordNum() > 0) do { Object id = locations.getItem("LOC_ID"); %>
<tr><td><input type="checkbox" name="cgi<%= id %>" value="<%= id %>"></td>
<td><input type="text" name="loc_code<%= id %>" value="<%= html(locations.getItem("LOC_CODE")) %>"></td>
<td><input type="text" name="description<%= id %>" value="<%= html(locations.getItem("DESCRIPTION")) %>"></td></tr>
<% } while (locations.next()); %>
</table>
<%= hidden("tag", "u") %><input type="submit" value="Save the ticked locations">
</form>

<h2>Delete locations</h2>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.LocationUpdateServlet">
<% if (locations.first()) do { Object id = locations.getItem("LOC_ID"); %>
<input type="checkbox" name="cgi<%= id %>" value="<%= id %>"><%= html(locations.getItem("LOC_CODE")) %><br>
<% } while (locations.next()); %>
<%= hidden("tag", "d") %><input type="submit" value="Delete the ticked locations">
</form>

<h2>New location</h2>
<form method="post" action="/servlet/com.lansalio.toolkit.stock.LocationAddServlet">
<table>
<%= field("Code", "loc_code", "") %>
<%= field("Description", "description", "") %>
</table>
<input type="submit" value="Add">
</form>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
