/*
 * Label arrays for the result sets of java.sql.DatabaseMetaData calls, one layout per call, each
 * with an empty element 0 so that array index i names the result column that JDBC numbers i.
 */
package com.lansalio.esuite.xmlutility;

/*
 * Column labels of the DatabaseMetaData result sets. Element [i] labels JDBC column i;
 * element [0] is not a column.
 */
public interface GetColumnIndices
{
	/**
	 * Layout of getColumns: colHeaders[4] is "COLUMN_NAME", the value rs.getString(4) returns; the
	 * array runs to index 24, "IS_GENERATEDCOLUMN".
	 */
	public static final String[] colHeaders = {"",
		"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE",
		"BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "REMARKS", "COLUMN_DEF", "SQL_DATA_TYPE",
		"SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH", "ORDINAL_POSITION", "IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA",
		"SCOPE_TABLE", "SOURCE_DATA_TYPE", "IS_AUTOINCREMENT", "IS_GENERATEDCOLUMN"};

	/**
	 * Layout of getBestRowIdentifier, whose column order getVersionColumns shares.
	 */
	public static final String[] BRIHeaders = {"",
		"SCOPE", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE", "BUFFER_LENGTH", "DECIMAL_DIGITS",
		"PSEUDO_COLUMN"};

	/**
	 * The same array object as BRIHeaders, not a copy, so a change to an element through either
	 * name shows through both.
	 */
	public static final String[] VersionColumnHeaders = BRIHeaders;

	public static final String[] colPrivilegeHeaders = {"",
		"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "GRANTOR", "GRANTEE", "PRIVILEGE", "IS_GRANTABLE"};

	public static final String[] ExportedKeysHeaders = {"",
		"PKTABLE_CAT", "PKTABLE_SCHEM", "PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_CAT", "FKTABLE_SCHEM",
		"FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ", "UPDATE_RULE", "DELETE_RULE", "FK_NAME", "PK_NAME",
		"DEFERRABILITY"};

	/**
	 * Also an alias: imported and exported key results share one column layout and one array.
	 */
	public static final String[] ImportedKeyHeaders = ExportedKeysHeaders;

	/**
	 * Layout of getIndexInfo: here index 9 is "COLUMN_NAME", not 4 as in colHeaders, so each array
	 * must be paired with the call it describes.
	 */
	public static final String[] IndexInfoHeaders = {"",
		"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "NON_UNIQUE", "INDEX_QUALIFIER", "INDEX_NAME", "TYPE",
		"ORDINAL_POSITION", "COLUMN_NAME", "ASC_OR_DESC", "CARDINALITY", "PAGES", "FILTER_CONDITION"};

	public static final String[] PrimaryKeyHeaders = {"",
		"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ", "PK_NAME"};

	public static final String[] ProcedureHeaders = {"",
		"PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "RESERVED1", "RESERVED2", "RESERVED3", "REMARKS",
		"PROCEDURE_TYPE", "SPECIFIC_NAME"};

	public static final String[] sSuperTableHeaders = {"",
		"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "SUPERTABLE_NAME"};

	public static final String[] sSuperTypeHeaders = {"",
		"TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "SUPERTYPE_CAT", "SUPERTYPE_SCHEM", "SUPERTYPE_NAME"};

	public static final String[] tableHeaders = {"",
		"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS", "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME",
		"SELF_REFERENCING_COL_NAME", "REF_GENERATION"};

	public static final String[] tablePrivilegeHeaders = {"",
		"TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "GRANTOR", "GRANTEE", "PRIVILEGE", "IS_GRANTABLE"};

	public static final String[] typeInfoHeaders = {"",
		"TYPE_NAME", "DATA_TYPE", "PRECISION", "LITERAL_PREFIX", "LITERAL_SUFFIX", "CREATE_PARAMS", "NULLABLE",
		"CASE_SENSITIVE", "SEARCHABLE", "UNSIGNED_ATTRIBUTE", "FIXED_PREC_SCALE", "AUTO_INCREMENT",
		"LOCAL_TYPE_NAME", "MINIMUM_SCALE", "MAXIMUM_SCALE", "SQL_DATA_TYPE", "SQL_DATETIME_SUB", "NUM_PREC_RADIX"};

	public static final String[] UDTHeaders = {"",
		"TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME", "CLASS_NAME", "DATA_TYPE", "REMARKS", "BASE_TYPE"};
}
