package com.ralbelor.model;

/***
 * Base table class to be extended by every Local Data database table.
 */
public abstract class ZlLocalDataTable extends ZlTable {
    /**
     * Every local data table builds its content URI from this authority.
     */
    public static final String AUTHORITY = "com.belnetro.localdata";

    /**
     * The search suggestion queries have no table of their own; their TableData carry this name.
     */
    public static final String TABLE_NAME = "searchSuggestions";
}
