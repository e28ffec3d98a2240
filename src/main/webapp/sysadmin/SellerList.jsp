<% String searchServlet = "SellerSearch1"; %>
<%@ include file="/WEB-INF/jspf/sellers.jspf" %>
