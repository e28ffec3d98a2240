<% String listServlet = "PorderList", dispServlet = "PorderDisp"; %>
<%@ include file="/WEB-INF/jspf/orders/porders.jspf" %>
