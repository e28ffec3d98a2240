/*
 * Carries the head fields of one purchase order to ManagePorder.createPOHead, which binds the IDs,
 * code, total, and the ship and invoice fields into its insert. Every field has a plain getter and
 * setter with no checks. Numeric fields start at zero and text fields at null until set. Fields
 * for the export flag, status, create date and MKP column exist here, but createPOHead writes
 * fixed values to those columns instead of reading them.
 */
package com.lansalio.toolkit.proposal;

import java.sql.Date;

public class Porder {
	private long buyerID=0;
	/**
	 * Used as porder_id in the head insert and, through ManagePorder, for every line inserted
	 * after it, so it must be set before createPOHead.
	 */
	private long PorderID=0;
	private String exportToMKP=null;
	private String POCode=null;
	/**
	 * Stored as float and bound with setFloat, so the amount carries only float precision.
	 */
	private float totalCash=0;
	private String POStatus=null;
	private long distributorID=0;
	private long sellerID=0;
	private long creatorID=0;
	/**
	 * A java.sql.Date, the JDBC date type, rather than java.util.Date.
	 */
	private Date createDate=null;
	private String MKP=null;
	/**
	 * The ship fields are bound to the ship_ columns, parameters 8 to 13 of the head insert.
	 */
	private String shipAddr=null;
	private String shipCity=null;
	private String shipPostCode=null;
	private String shipCountry=null;
	private String shipProvince=null;
	private String shipPhone=null;

    /**
     * The invoice fields are bound to the invoice_ columns, parameters 14 to 19.
     */
    private String invoiceAddr=null;
	private String invoiceCity=null;
	private String invoiceCountry=null;
	private String invoiceProvince=null;
	private String invoicePhone=null;
    private String invoicePostCode=null;

	//--------------------------------------------------------------------------------------getXXX
	public long getBuyerID(){
		return buyerID;	
	}
	public Date getCreateDate(){
		return createDate;	
	}
	public long getCreatorID(){
		return creatorID;	
	}
	public long getDistributorID(){
		return distributorID;	
	}
	public String getExportToMKP(){
		return exportToMKP;	
	}
	public String getInvoiceAddr(){
		return invoiceAddr;	
	}
	public String getInvoiceCity(){
		return invoiceCity;	
	}
	public String getInvoiceCountry(){
		return invoiceCountry;	
	}
	public String getInvoicePhone(){
		return invoicePhone;	
	}
	public String getInvoicePostCode(){
		return invoicePostCode;	
	}
	public String getInvoiceProvince(){
		return invoiceProvince;	
	}
	public String getMKP(){
		return MKP;	
	}
	public String getPOCode(){
		return POCode;	
	}
	public long getPorderID(){
		return PorderID;	
	}
	public String getPOStatus(){
		return POStatus;	
	}
	public long getSellerID(){
		return sellerID;	
	}
	public String getShipAddr(){
		return shipAddr;	
	}
	public String getShipCity(){
		return shipCity;	
	}
	public String getShipCountry(){
		return shipCountry;	
	}
	public String getShipPhone(){
		return shipPhone;	
	}
	public String getShipPostCode(){
		return shipPostCode;	
	}
	public String getShipProvince(){
		return shipProvince;	
	}
	public float getTotalCash(){
		return totalCash;	
	}
		
	//--------------------------------------------------------------------------------------setXXX
	public void setBuyerID(long newBuerID){
		 buyerID=newBuerID;	
	}
	public void setCreateDate(Date newCreateDate){
		 createDate=newCreateDate;	
	}
	public void setCreatorID(long newCreatorID){
		 creatorID=newCreatorID;	
	}
	public void setDistributorID(long newDistributorID){
		 distributorID=newDistributorID;	
	}
	public void setExportToMKP(String newExportToMKP){
		 exportToMKP=newExportToMKP;	
	}
	public void setInvoiceAddr(String newInvoiceAddr){
		 invoiceAddr=newInvoiceAddr;	
	}
	public void setInvoiceCity(String newInvoiceCity){
		 invoiceCity=newInvoiceCity;	
	}
	public void setInvoiceCountry(String newInvoiceCountry){
		 invoiceCountry=newInvoiceCountry;	
	}
	public void setInvoicePhone(String newInvoicePhone){
		 invoicePhone=newInvoicePhone;	
	}
	public void setInvoicePostCode(String newInvoicePostCode){
		 invoicePostCode=newInvoicePostCode;	
	}
	public void setInvoiceProvince(String newInvoiceProvince){
		 invoiceProvince=newInvoiceProvince;	
	}
	public void setMKP(String newMKP){
		 MKP=newMKP;	
	}
	public void setPOCode(String newPOCode){
		 POCode=newPOCode;	
	}
	public void setPorderID(long newPorderID){
		 PorderID=newPorderID;	
	}
	public void setPOStatus(String newPOStatus){
		 POStatus=newPOStatus;	
	}
	public void setSellerID(long newSellerID){
		 sellerID=newSellerID;	
	}
	public void setShipAddr(String newShipAddr){
		 shipAddr=newShipAddr;	
	}
	public void setShipCity(String newShipCity){
		 shipCity=newShipCity;	
	}
	public void setShipCountry(String newShipCountry){
		 shipCountry=newShipCountry;	
	}
	public void setShipPhone(String newShipPhone){
		 shipPhone=newShipPhone;	
	}
	public void setShipPostCode(String newShipPostCode){
		 shipPostCode=newShipPostCode;	
	}
	public void setShipProvince(String newShipProvince){
		 shipProvince=newShipProvince;	
	}
	public void setTotalCash(float newTotalCash){
		 totalCash=newTotalCash;	
	}
	
	
		
}
