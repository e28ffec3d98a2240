/*
 * Lists every template row from ct_property_templet through the inherited init, with a matching
 * count query.
 */
package com.lansalio.esuite.product;

public class TemplateAction extends TemplateBase {
	public TemplateAction(){
		
	}
	public void searchAll(){
		String strSql = "Select * from ct_property_templet";
		String strSqlCount = "Select count(*) from ct_property_templet";
		this.init(strSql,strSqlCount);
	}
}
