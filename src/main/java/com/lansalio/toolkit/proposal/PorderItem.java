/*
 * Holds one purchase-order line as plain fields with getters and setters and no checks. POItems
 * fills the item, quantity, delivery days, unit, price, proposal and seller fields.
 * ManagePorder.createPOItemLine reads the line number, quantity, unit, item ID and price for its
 * insert, and takes the order ID from the head rather than from porderID.
 */
package com.lansalio.toolkit.proposal;

public class PorderItem {
	private long quantity=0;
	/**
	 * Written as porder_lineid; POItems leaves it at 0, so callers must set it before
	 * createPOItemLine.
	 */
	private long lineNo=0;
	/**
	 * approveNum, lineStatuse, receiveNum and remark are not read by createPOItemLine, which
	 * inserts approval number 0 and line status '0' itself.
	 */
	private long approveNum=0;
	private long itemID=0;
	private String unit=null;
	private float price=0;
	private long delivDays=0;
	private String lineStatuse=null;
	private String remark=null;
	private long receiveNum=0;
	private long porderID=0;
	/**
	 * Has no initializer, but as a long field it still starts at 0.
	 */
	private long sellerID;
	private String sellerCode=null;
	private long proposalID=0;

	public long getApproveNum(){
		return approveNum;	
	}
	public long getDelivDays(){
		return delivDays;	
	}
	public long getItemID(){
		return itemID;	
	}
	public long getLineNo(){
		return lineNo;	
	}
	public String getLineStatuse(){
		return lineStatuse;	
	}
	public long getPorderID(){
		return porderID;	
	}
	public float getPrice(){
		return price;	
	}
	public long getProposalID(){
		return proposalID;
	}
	public long getQuantity(){
		return quantity;
	}
	public long getReceiveNum(){
		return receiveNum;
	}
	public String getRemark(){
		return remark;
	}
	public String getSellerCode(){
		return sellerCode;
	}
	public long getSellerID(){
		return sellerID;
	}
	public String getUnit(){
		return unit;
	}
	
	public void setApproveNum( long newApproveNumber){
		approveNum=newApproveNumber;	
	}
	public void setDelivDays(long newDelivDays){
		delivDays=newDelivDays;	
	}
	public void setItemID(long newItemID){
		 itemID=newItemID;	
	}
	public void setLineNo(long newLineNo){
		 lineNo=newLineNo;	
	}
	public void setLineStatuse(String newLineStatuse){
		 lineStatuse=newLineStatuse;	
	}
	public void setPorderID(long newPorderID){
		 porderID=newPorderID;	
	}
	public void setPrice(float newPrice){
		price=newPrice;	
	}
	public void setProposalID(long newProposalID){
		proposalID=newProposalID;
	}
	public void setQuantity(long newQuantity){
		quantity=newQuantity;
	}
	public void setReceiveNum(long newReceiveNum){
		receiveNum=newReceiveNum;
	}
	public void setRemark(String newRemark){
		remark=newRemark;
	}
	public void setSellerCode(String newSellerCode){
		sellerCode=newSellerCode;
	}
	public void setSellerID(long newSellerID){
		sellerID=newSellerID;
	}
	public void setUnit(String newUnit){
		unit=newUnit;
	}
}
