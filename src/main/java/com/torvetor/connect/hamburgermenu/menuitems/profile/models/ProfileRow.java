/*
 * Describes one row of a profile list by combining optional header data (name, description,
 * resource id, empty flag, hyperlink) with a field's tag, title, value, editable and mandatory
 * flags and input type. Every value is set through a plain setter with no validation. The class
 * only stores these values and reports them back, and leaves any layout decision to its callers.
 */
package com.torvetor.connect.hamburgermenu.menuitems.profile.models;

public class ProfileRow {
	private String hyperlink;
	private String headerName;
	private String headerDesc;
	/**
	 * Both explicit defaults equal Java's own zero and false, so a row built without header
	 * setters reports headerResId 0 and headerEmpty false.
	 */
	private int headerResId = 0;
	private boolean headerEmpty = false;
	
	public String getHeaderDesc()
	{
		return headerDesc;
	}
	
	public String getHeaderName()
	{
		return headerName;
	}
	
	public int getHeaderResId()
	{
		return headerResId;
	}
	
	public String getHyperlink() { return hyperlink; }
	
	/**
	 * inputType is declared further down the class; Java lets methods use fields declared after
	 * them.
	 */
	public int getInputType()
	{
		return inputType;
	}
	
	private String tag;
	private String title;
	private String value;
	private boolean editable;
	private boolean mandatory;
	/**
	 * Held as a raw int and returned unchanged; nothing here checks it against any set of allowed
	 * values.
	 */
	private int inputType;
	
	public String getTag()
	{
		return tag;
	}
	
	public String getTitle()
	{
		return title;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public boolean isEditable()
	{
		return editable;
	}
	
	public boolean isHeaderEmpty()
	{
		return headerEmpty;
	}
	
	public boolean isMandatory()
	{
		return mandatory;
	}
	
	public void setEditable(boolean editable)
	{
		this.editable = editable;
	}
	
	public void setHeaderDesc(String headerDesc)
	{
		this.headerDesc = headerDesc;
	}
	
	public void setHeaderEmpty(boolean headerEmpty)
	{
		this.headerEmpty = headerEmpty;
	}
	
	public void setHeaderName(String headerName)
	{
		this.headerName = headerName;
	}
	
	public void setHeaderResId(int headerResId)
	{
		this.headerResId = headerResId;
	}
	
	public void setHyperlink(String hyperlink) {
		this.hyperlink = hyperlink;
	}
	
	public void setInputType(int inputType)
	{
		this.inputType = inputType;
	}
	
	public void setMandatory(boolean mandatory)
	{
		this.mandatory = mandatory;
	}
	
	public void setTag(String tag)
	{
		this.tag = tag;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}
	
	@Override
	public String toString() {
		return "ProfileRow{" +
				"hyperlink='" + hyperlink + '\'' +
				", headerName='" + headerName + '\'' +
				", headerDesc='" + headerDesc + '\'' +
				", headerResId=" + headerResId +
				", headerEmpty=" + headerEmpty +
				", tag='" + tag + '\'' +
				", title='" + title + '\'' +
				", value='" + value + '\'' +
				", editable=" + editable +
				", mandatory=" + mandatory +
				", inputType=" + inputType +
				'}';
	}
}
