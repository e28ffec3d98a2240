<% String listServlet = "PorderSearch", dispServlet = "PorderDisp2"; %>
<%@ include file="/WEB-INF/jspf/orders/porders.jspf" %>
