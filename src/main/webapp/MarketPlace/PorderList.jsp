<% String listServlet = "PorderList1", dispServlet = "PorderDisp1"; %>
<%@ include file="/WEB-INF/jspf/orders/porders.jspf" %>
