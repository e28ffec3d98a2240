/*
 * Chooses one of four property-dictionary queries and passes it, with a matching count query, to
 * the inherited init; the rows are then read through the PropertyBase getters.
 */
package com.lansalio.esuite.product;

/**
* <p>Title: 属性操作类</p>
*/
public class PropertyAction extends PropertyBase
{

	public PropertyAction()
	{
	}

    /*
	 * 查询所有属性
	 *
	 */
   public void searchAll()
    {
        String strSql;
        String strSqlCount;

        // Lists every dictionary entry, without a filter.
        strSql = "Select * from ct_property_dictionary";
        strSqlCount = "Select count(*) from ct_property_dictionary";
        init(strSql,strSqlCount);
    }
   
   /*
    @param newProductID 商品ID
    */
   public void searchInProduct(long newProductID)
   {
   		String strSql;
        String strSqlCount;

		// Property values of one product; the join to ct_item_master keeps only values whose item
		// still exists. Each row carries property_value and Item_id, so getPropertyValue and
		// getProductID have columns to read.
		strSql = new StringBuffer().append("Select a.*,b.property_value,b.Item_id from ct_Property_Dictionary a,ct_item_property b,ct_item_master c where a.property_id=b.property_id and b.item_id=c.item_id and b.item_id=").append(newProductID).toString();
        strSqlCount = new StringBuffer().append("Select count(*) from ct_Property_Dictionary a,ct_item_property b,ct_item_master c where a.property_id=b.property_id and b.item_id=c.item_id and b.item_id=").append(newProductID).toString();
		init(strSql,strSqlCount);
   }
   /*
    @param newTemplateID 模板ID
    */
   public void searchInTemplate(long newTemplateID)
   {
   		String strSql;
        String strSqlCount;
		
		// Properties attached to one template through t_property_item; a property linked twice to
		// the template appears twice.
		strSql = new StringBuffer().append("Select a.* from ct_Property_Dictionary a,t_property_item b where a.property_id=b.property_id and  b.templet_id=").append(newTemplateID).toString();
        strSqlCount = new StringBuffer().append("Select count(*) from ct_Property_Dictionary a,t_property_item b where a.property_id=b.property_id and  b.templet_id=").append(newTemplateID).toString();
		init(strSql,strSqlCount);
   }
   /*
    @param newTemplateID 模板ID
    */
   public void searchNotInTemplate(long newTemplateID)
   {
   		String strSql;
        String strSqlCount;
		
		// The complement of searchInTemplate: dictionary entries not attached to the given
		// template.
		strSql = new StringBuffer().append("Select a.* from ct_Property_Dictionary a where a.property_id not in(Select b.Property_ID from t_property_item b where b.templet_id=").append(newTemplateID).append(")").toString();
        strSqlCount = new StringBuffer().append("Select count(*) from ct_Property_Dictionary a where a.property_id not in(Select b.Property_ID from t_property_item b where b.templet_id=").append(newTemplateID).append(")").toString();
		init(strSql,strSqlCount);
   }
}
