package com.lansalio.order;

/**
 * Maps an order state code to its display name.
 */
public class PorderState {

	private String strCode;
	private String strName;
	private String[] strAllState = {"0", "Open", "1", "Pending", "2", "Rejected", "3", "Deleted", "4", "Closed",
									"A", "New", "B", "Submitted", "C", "Rejected", "D", "Deleted", "E", "Performa Invoice",
									"P", "Paid", "R", "Approved to Ship", "S", "Shipped"};
	public PorderState(String newStateCode) {
		strCode = newStateCode;

		// pairs of code and name; setting i past the end stops the search on a match
		for(int i=0; i<strAllState.length; i+=2){
			if (newStateCode.equalsIgnoreCase(strAllState[i])) {
				strName = strAllState[i+1];
				i = strAllState.length;
			} else {
				strName = "Not registered";
			}
		}
	}

	public String getStateCode() {
		return strCode;
	}

	public String getStateName() {
		return strName;
	}
}
