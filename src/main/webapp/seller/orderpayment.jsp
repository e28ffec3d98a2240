<%@ include file="/seller/POrderPayItems.jsp" %>
