<%@ page import="com.lansalio.esuite.user.SalesAndBranch" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	SalesAndBranch branches = (SalesAndBranch) request.getAttribute("SalesAndBranch");
%>
<html>
<head><title>eSuite: branches</title></head>
<body>
<h1>Branches (<%= branches.getBranchNumber() %>)</h1>
<table border="1">
<tr><th>ID</th><th>Branch</th><th></th></tr>
<% branches.branchBegin(); while (branches.branchNext()) { %>
<tr><td><%= branches.getBranchID() %></td><td><%= html(branches.getBranchName()) %></td>
<td><form method="post" action="/servlet/com.lansalio.seller.MaintainBranches"><%= hidden("BranchDelete", "BranchDelete") %><%= hidden("BranchID", branches.getBranchID()) %><input type="submit" value="Delete"></form></td></tr>
<% } %>
</table>
<form method="post" action="/servlet/com.lansalio.seller.MaintainBranches">
<%= hidden("BranchNew", "BranchNew") %>New branch <input type="text" name="BranchName"> <input type="submit" value="Add">
</form>
<h2>Sales staff (<%= branches.getSalesNumber() %>)</h2>
<table border="1">
<tr><th>Last name</th><th>First name</th><th>Branch</th></tr>
<% branches.salesBegin(); while (branches.salesNext()) { %>
<tr><td><%= html(branches.getSalesLastName()) %></td><td><%= html(branches.getSalesFirstName()) %></td><td><%= html(branches.getSalesBranchString()) %></td></tr>
<% } %>
</table>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
