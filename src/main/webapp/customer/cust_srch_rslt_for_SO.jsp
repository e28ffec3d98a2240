<%@ include file="/customer/cust_srch_for_SO.jsp" %>
