<% String searchServlet = "BuyerSearch"; %>
<%@ include file="/WEB-INF/jspf/buyers.jspf" %>
