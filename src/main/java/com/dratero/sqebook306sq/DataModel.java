/*
 * Holds one index entry: a display title, the page number as a string, and the title passed on
 * when the entry is opened.
 */
package com.dratero.sqebook306sq;

public class DataModel
{
    String title;
    String pageNo;
    String titleNav;


    public DataModel(String title, String pageNo, String titleNav)
    {
        this.title=title;
        this.pageNo=pageNo;
        this.titleNav=titleNav;
    }

    public String getTitle()
    {
        return title;
    }

    public String getPageNo()
    {
        return pageNo;
    }

    public String getTitleNav() {return titleNav;}
}
