<%@ page import="com.lansalio.order.Porder,com.lansalio.order.PorderItems" %>
<%@ include file="/WEB-INF/jspf/html.jspf" %>
<%
	// PorderPrint: a purchase order to print
	Porder po = (Porder) request.getAttribute("userObj");
	PorderItems items = (PorderItems) request.getAttribute("userObj1");
%>
<html>
<head><title>eSuite: purchase order <%= po.getPorderID() %></title></head>
<body>
<h1>Purchase order <%= po.getPorderID() %></h1>
<p><%= html(po.getSellerFullName()) %>, <%= html(po.getSellerAddress()) %>, <%= html(po.getSellerCity()) %>, <%= html(po.getSellerCountry()) %>, <%= html(po.getSellerPhone()) %></p>
<%@ include file="/WEB-INF/jspf/orders/porder-head.jspf" %>
<%@ include file="/WEB-INF/jspf/orders/porder-items.jspf" %>
</body>
</html>
