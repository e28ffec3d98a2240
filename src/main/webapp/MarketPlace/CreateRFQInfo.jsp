<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the requests for quotation just made (porderIDs: their RFQ ids, comma separated)
	String porderIDs = (String) request.getAttribute("porderIDs");
	String[] ids = porderIDs == null || porderIDs.length() == 0 ? new String[0] : porderIDs.split(",");
%>
<html>
<head><title>eSuite: requests for quotation created</title></head>
<body>
<% if (ids.length == 0) { %>
<p>No request for quotation was created.</p>
<% } else { %>
<h1>Requests for quotation created</h1>
<table border="1">
<tr><th>RFQ</th><th></th></tr>
<% for (int i = 0; i < ids.length; i++) { %>
<tr><td><%= html(ids[i]) %></td>
<td><form method="post" action="/servlet/com.lansalio.ordersv.RFQList1"><%= hidden("RFQID", ids[i]) %><%= hidden("CustomerPO", "") %><%= hidden("SellerName", "") %><%= hidden("Status", "") %><%= hidden("DateMin", "") %><%= hidden("DateMax", "") %><%= hidden("PageNo", "1") %><input type="submit" value="Open"></form></td></tr>
<% } %>
</table>
<% } %>
<p><a href="/logon/index_buyer.jsp">Home</a></p>
</body>
</html>
