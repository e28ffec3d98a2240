<%@ page import="com.lansalio.common.TypeDefine" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	TypeDefine type = (TypeDefine) request.getAttribute("levels");
%>
<html>
<head><title>eSuite: buyer type</title></head>
<body>
<h1>Buyer type <%= html(request.getAttribute("oldType")) %></h1>
<form method="post" action="/servlet/com.lansalio.seller.ModifyBuyerType">
<%= hidden("oldType", request.getAttribute("oldType")) %>
<table>
<%= field("Type", "newType", type.getLevelCode()) %>
<%= field("Description", "description", type.getDescription()) %>
<%= field("Reseller (Y/N)", "reSale", type.getReSale()) %>
</table>
<input type="submit" value="Save">
</form>
</body>
</html>
