<%@ page import="com.lansalio.common.AboutBuyer,com.lansalio.common.Buyer,com.lansalio.esuite.IDContainer,com.lansalio.esuite.user.User" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// the buyers found (searchResult: their ids)
	User user = (User) session.getValue("userBag");
	IDContainer buyers = (IDContainer) request.getAttribute("searchResult");
	buyers.reset();
%>
<html>
<head><title>eSuite: buyers</title></head>
<body>
<h1>Buyers (<%= buyers.getNum() %>)</h1>
<table border="1">
<tr><th>ID</th><th>Name</th><th>Short name</th><th>Code</th><th>City</th><th>Contact</th><th>Phone</th><th>Type</th><th></th></tr>
<% while (buyers.hasMoreElements()) {
	Buyer buyer = new Buyer(buyers.nextElement());
	String type;
	try {
		type = new AboutBuyer(buyer).getType(user.getCorpID());
	} catch (Exception e) {
		type = "";
	} %>
<tr><td><%= buyer.getBuyerID() %></td><td><%= html(buyer.getName()) %></td><td><%= html(buyer.getShortName()) %></td><td><%= html(buyer.getBuyerCode()) %></td>
<td><%= html(buyer.getCity()) %></td><td><%= html(buyer.getContact()) %></td><td><%= html(buyer.getPhone()) %></td><td><%= html(type) %></td>
<td><form method="post" action="/servlet/com.lansalio.logon.BuyerDetailInfo"><%= hidden("buyerid", buyer.getBuyerID()) %><input type="submit" value="Details"></form>
<form method="post" action="/servlet/com.lansalio.seller.GoBuyerMenu"><%= hidden("BuyerID", buyer.getBuyerID()) %><input type="submit" value="Act as this buyer"></form></td></tr>
<% } %>
</table>
<h2>Find buyers</h2>
<%@ include file="/WEB-INF/jspf/buyersearch.jspf" %>
<p><a href="/logon/index_seller.jsp">Home</a></p>
</body>
</html>
