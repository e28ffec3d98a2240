<% String searchServlet = "BuyerSearch1"; %>
<%@ include file="/WEB-INF/jspf/buyers.jspf" %>
